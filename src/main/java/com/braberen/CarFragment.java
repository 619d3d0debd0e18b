/*
 * Builds a grid of 39 image buttons from the car_fragment layout and turns a tap on any of them
 * into a zero-based index passed to the host activity. onCreateView inflates the layout, looks up
 * each button by its id and gives each one its own anonymous listener. Button N writes N minus one
 * into selectedIndex and then calls MainActivity.onCarSelected with that field. The button fields
 * are only filled once onCreateView has run, and the listeners then run on the UI thread on each
 * tap, so selectedIndex is the one piece of state they share with the rest of the class.
 */
package com.braberen;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

/**
 * Every listener casts getActivity() to MainActivity, so this fragment must be attached to a
 * MainActivity; under any other host a tap throws ClassCastException. The class is final, so no
 * subclass can change that cast or the index mapping.
 */
public final class CarFragment extends Fragment {

    /**
     * Package-private, so other classes in com.braberen can read it. It starts at 0, so before any
     * tap it names the same index as the first button, and each new instance starts at 0 again.
     * Inside this class only the listeners write it, and they write values from 0 to 38.
     */
    int selectedIndex = 0;
    /**
     * The 39 buttons of this fragment's own layout, set in onCreateView; they go with the fragment.
     */
    private ImageButton carButton1, carButton2, carButton3, carButton4, carButton5, carButton6, carButton7, carButton8, carButton9, carButton10, carButton11, carButton12, carButton13, carButton14, carButton15, carButton16, carButton17, carButton18, carButton19, carButton20, carButton21, carButton22, carButton23, carButton24, carButton25, carButton26, carButton27, carButton28, carButton29, carButton30, carButton31, carButton32, carButton33, carButton34, carButton35, carButton36, carButton37, carButton38, carButton39;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) {
        // attachToRoot is false so the inflated tree itself is returned; the fragment framework
        // adds it to container, and inflating with true would return container instead of the new
        // tree.
        View root = inflater.inflate(R.layout.car_fragment, container, false);
        // Fields match ids by number, from imageButton1 into carButton1 up to imageButton39 into
        // carButton39. If an id is missing from car_fragment, findViewById gives null and the
        // matching setOnClickListener call below throws NullPointerException; if the view with
        // that id is not an ImageButton, the cast throws ClassCastException.
        carButton1 = (ImageButton) root.findViewById(R.id.imageButton1);
        carButton2 = (ImageButton) root.findViewById(R.id.imageButton2);
        carButton3 = (ImageButton) root.findViewById(R.id.imageButton3);
        carButton4 = (ImageButton) root.findViewById(R.id.imageButton4);
        carButton5 = (ImageButton) root.findViewById(R.id.imageButton5);
        carButton6 = (ImageButton) root.findViewById(R.id.imageButton6);
        carButton7 = (ImageButton) root.findViewById(R.id.imageButton7);
        carButton8 = (ImageButton) root.findViewById(R.id.imageButton8);
        carButton9 = (ImageButton) root.findViewById(R.id.imageButton9);
        carButton10 = (ImageButton) root.findViewById(R.id.imageButton10);
        carButton11 = (ImageButton) root.findViewById(R.id.imageButton11);
        carButton12 = (ImageButton) root.findViewById(R.id.imageButton12);
        carButton13 = (ImageButton) root.findViewById(R.id.imageButton13);
        carButton14 = (ImageButton) root.findViewById(R.id.imageButton14);
        carButton15 = (ImageButton) root.findViewById(R.id.imageButton15);
        carButton16 = (ImageButton) root.findViewById(R.id.imageButton16);
        carButton17 = (ImageButton) root.findViewById(R.id.imageButton17);
        carButton18 = (ImageButton) root.findViewById(R.id.imageButton18);
        carButton19 = (ImageButton) root.findViewById(R.id.imageButton19);
        carButton20 = (ImageButton) root.findViewById(R.id.imageButton20);
        carButton21 = (ImageButton) root.findViewById(R.id.imageButton21);
        carButton22 = (ImageButton) root.findViewById(R.id.imageButton22);
        carButton23 = (ImageButton) root.findViewById(R.id.imageButton23);
        carButton24 = (ImageButton) root.findViewById(R.id.imageButton24);
        carButton25 = (ImageButton) root.findViewById(R.id.imageButton25);
        carButton26 = (ImageButton) root.findViewById(R.id.imageButton26);
        carButton27 = (ImageButton) root.findViewById(R.id.imageButton27);
        carButton28 = (ImageButton) root.findViewById(R.id.imageButton28);
        carButton29 = (ImageButton) root.findViewById(R.id.imageButton29);
        carButton30 = (ImageButton) root.findViewById(R.id.imageButton30);
        carButton31 = (ImageButton) root.findViewById(R.id.imageButton31);
        carButton32 = (ImageButton) root.findViewById(R.id.imageButton32);
        carButton33 = (ImageButton) root.findViewById(R.id.imageButton33);
        carButton34 = (ImageButton) root.findViewById(R.id.imageButton34);
        carButton35 = (ImageButton) root.findViewById(R.id.imageButton35);
        carButton36 = (ImageButton) root.findViewById(R.id.imageButton36);
        carButton37 = (ImageButton) root.findViewById(R.id.imageButton37);
        carButton38 = (ImageButton) root.findViewById(R.id.imageButton38);
        carButton39 = (ImageButton) root.findViewById(R.id.imageButton39);
        // Each listener hard-codes its index as the button's number minus one, so carButton1 gives
        // 0, carButton2 gives 1 and carButton39 gives 38. Which car a tap selects therefore
        // depends on which layout view carries which imageButton id, so the ids and these
        // constants must be changed together.
        carButton1.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // The field is written before the call, and the call reads it back, so code
                // reached from onCarSelected that reads selectedIndex already sees the new value.
                // A second tap on the same button writes the same number again and still calls
                // onCarSelected.
                selectedIndex = 0;
                ((MainActivity) getActivity()).onCarSelected(selectedIndex);
            }
        });
        carButton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                selectedIndex = 1;
                ((MainActivity) getActivity()).onCarSelected(selectedIndex);
            }
        });
        carButton3.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                selectedIndex = 2;
                ((MainActivity) getActivity()).onCarSelected(selectedIndex);
            }
        });
        carButton4.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                selectedIndex = 3;
                ((MainActivity) getActivity()).onCarSelected(selectedIndex);
            }
        });
        carButton5.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                selectedIndex = 4;
                ((MainActivity) getActivity()).onCarSelected(selectedIndex);
            }
        });
        carButton6.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                selectedIndex = 5;
                ((MainActivity) getActivity()).onCarSelected(selectedIndex);
            }
        });
        carButton7.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                selectedIndex = 6;
                ((MainActivity) getActivity()).onCarSelected(selectedIndex);
            }
        });
        carButton8.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                selectedIndex = 7;
                ((MainActivity) getActivity()).onCarSelected(selectedIndex);
            }
        });
        carButton9.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                selectedIndex = 8;
                ((MainActivity) getActivity()).onCarSelected(selectedIndex);
            }
        });
        // Tenth button, the first with a two-digit name; its index is 9, not 10, following the
        // same minus-one rule as every other button here.
        carButton10.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                selectedIndex = 9;
                ((MainActivity) getActivity()).onCarSelected(selectedIndex);
            }
        });
        carButton11.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                selectedIndex = 10;
                ((MainActivity) getActivity()).onCarSelected(selectedIndex);
            }
        });
        carButton12.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                selectedIndex = 11;
                ((MainActivity) getActivity()).onCarSelected(selectedIndex);
            }
        });
        carButton13.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                selectedIndex = 12;
                ((MainActivity) getActivity()).onCarSelected(selectedIndex);
            }
        });
        carButton14.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                selectedIndex = 13;
                ((MainActivity) getActivity()).onCarSelected(selectedIndex);
            }
        });
        carButton15.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                selectedIndex = 14;
                ((MainActivity) getActivity()).onCarSelected(selectedIndex);
            }
        });
        carButton16.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                selectedIndex = 15;
                ((MainActivity) getActivity()).onCarSelected(selectedIndex);
            }
        });
        carButton17.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                selectedIndex = 16;
                ((MainActivity) getActivity()).onCarSelected(selectedIndex);
            }
        });
        carButton18.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                selectedIndex = 17;
                ((MainActivity) getActivity()).onCarSelected(selectedIndex);
            }
        });
        carButton19.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                selectedIndex = 18;
                ((MainActivity) getActivity()).onCarSelected(selectedIndex);
            }
        });
        carButton20.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                selectedIndex = 19;
                ((MainActivity) getActivity()).onCarSelected(selectedIndex);
            }
        });
        carButton21.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                selectedIndex = 20;
                ((MainActivity) getActivity()).onCarSelected(selectedIndex);
            }
        });
        carButton22.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                selectedIndex = 21;
                ((MainActivity) getActivity()).onCarSelected(selectedIndex);
            }
        });
        carButton23.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                selectedIndex = 22;
                ((MainActivity) getActivity()).onCarSelected(selectedIndex);
            }
        });
        carButton24.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                selectedIndex = 23;
                ((MainActivity) getActivity()).onCarSelected(selectedIndex);
            }
        });
        carButton25.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                selectedIndex = 24;
                ((MainActivity) getActivity()).onCarSelected(selectedIndex);
            }
        });
        carButton26.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                selectedIndex = 25;
                ((MainActivity) getActivity()).onCarSelected(selectedIndex);
            }
        });
        carButton27.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                selectedIndex = 26;
                ((MainActivity) getActivity()).onCarSelected(selectedIndex);
            }
        });
        carButton28.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                selectedIndex = 27;
                ((MainActivity) getActivity()).onCarSelected(selectedIndex);
            }
        });
        carButton29.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                selectedIndex = 28;
                ((MainActivity) getActivity()).onCarSelected(selectedIndex);
            }
        });
        carButton30.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                selectedIndex = 29;
                ((MainActivity) getActivity()).onCarSelected(selectedIndex);
            }
        });
        carButton31.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                selectedIndex = 30;
                ((MainActivity) getActivity()).onCarSelected(selectedIndex);
            }
        });
        carButton32.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                selectedIndex = 31;
                ((MainActivity) getActivity()).onCarSelected(selectedIndex);
            }
        });
        carButton33.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                selectedIndex = 32;
                ((MainActivity) getActivity()).onCarSelected(selectedIndex);
            }
        });
        carButton34.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                selectedIndex = 33;
                ((MainActivity) getActivity()).onCarSelected(selectedIndex);
            }
        });
        carButton35.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                selectedIndex = 34;
                ((MainActivity) getActivity()).onCarSelected(selectedIndex);
            }
        });
        carButton36.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                selectedIndex = 35;
                ((MainActivity) getActivity()).onCarSelected(selectedIndex);
            }
        });
        carButton37.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                selectedIndex = 36;
                ((MainActivity) getActivity()).onCarSelected(selectedIndex);
            }
        });
        carButton38.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                selectedIndex = 37;
                ((MainActivity) getActivity()).onCarSelected(selectedIndex);
            }
        });
        // Last button; 38 is the highest index any listener sends, so the values passed to
        // onCarSelected span 0 to 38, 39 in all.
        carButton39.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                selectedIndex = 38;
                ((MainActivity) getActivity()).onCarSelected(selectedIndex);
            }
        });
        // The returned tree owns the buttons. The fields keep pointing at these buttons even after
        // the framework destroys the view, until the next onCreateView overwrites them.
        return root;
    }

    /**
     * Adds nothing beyond the base class. The super call must stay, because the framework checks
     * that lifecycle overrides call through and throws SuperNotCalledException when they do not.
     */
    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }
}
