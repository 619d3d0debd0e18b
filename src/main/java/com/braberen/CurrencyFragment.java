/*
 * Shows eighteen text rows, nine trend images and a time label from one layout, with a cancelable
 * progress dialog over them until data arrives. onCreateView stores each view and a new dialog in
 * static fields shared by all instances. The static populateRates then writes one list of maps
 * into those fields, picking each image from a state string, and dismisses the dialog.
 * onDestroyView drops the fields only if they still belong to the view being destroyed, so a view
 * created later keeps its own.
 */
package com.braberen;

import android.app.Fragment;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

public final class CurrencyFragment extends Fragment
{

    /**
     * Labels bound to textView1 through textView18 of the latest view; rowTextN gets the "table"
     * value of entry N-1, so rowText18 reads entry 17.
     */
    private static TextView rowText1;
    private static TextView rowText2;
    private static TextView rowText3;
    private static TextView rowText4;
    private static TextView rowText5;
    private static TextView rowText6;
    private static TextView rowText7;
    private static TextView rowText8;
    private static TextView rowText9;
    private static TextView rowText10;
    private static TextView rowText11;
    private static TextView rowText12;
    private static TextView rowText13;
    private static TextView rowText14;
    private static TextView rowText15;
    private static TextView rowText16;
    private static TextView rowText17;
    private static TextView rowText18;
    /**
     * Receives the "Time" value of entry 27.
     */
    private static TextView timeText;
    /**
     * Only the latest view's dialog is held; onCreateView dismisses any earlier one before storing
     * a new one.
     */
    private static ProgressDialog progressDialog;

    /**
     * Bound to imageView1 through imageView9; arrowN is chosen from the "tableC" value of entry
     * 17+N, so arrow1 reads entry 18 and arrow9 reads entry 26.
     */
    private static ImageView arrow1;
    private static ImageView arrow2;
    private static ImageView arrow3;
    private static ImageView arrow4;
    private static ImageView arrow5;
    private static ImageView arrow6;
    private static ImageView arrow7;
    private static ImageView arrow8;
    private static ImageView arrow9;


    /**
     * Only calls the base method; nothing here depends on the activity having been created.
     */
    @Override
    public final void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Inflated without attaching, because the fragment framework places the returned view into
        // the container itself.
        View root = inflater.inflate(R.layout.currency_fragment, container, false);

        // A view id missing from currency_fragment leaves its field null here, and populateRates
        // throws when it reaches that field.
        rowText1 = (TextView) root.findViewById(R.id.textView1);
        rowText2 = (TextView) root.findViewById(R.id.textView2);
        rowText3 = (TextView) root.findViewById(R.id.textView3);
        rowText4 = (TextView) root.findViewById(R.id.textView4);
        rowText5= (TextView) root.findViewById(R.id.textView5);
        rowText6 = (TextView)root.findViewById(R.id.textView6);
        rowText7 = (TextView)root.findViewById(R.id.textView7);
        rowText8 = (TextView)root.findViewById(R.id.textView8);
        rowText9 = (TextView)root.findViewById(R.id.textView9);
        rowText10 = (TextView)root.findViewById(R.id.textView10);
        rowText11 = (TextView)root.findViewById(R.id.textView11);
        rowText12 = (TextView)root.findViewById(R.id.textView12);
        rowText13  = (TextView)root.findViewById(R.id.textView13);
        rowText14 = (TextView)root.findViewById(R.id.textView14);
        rowText15 = (TextView)root.findViewById(R.id.textView15);
        rowText16 = (TextView)root.findViewById(R.id.textView16);
        rowText17 = (TextView)root.findViewById(R.id.textView17);
        rowText18 = (TextView)root.findViewById(R.id.textView18);
        timeText = (TextView)root.findViewById(R.id.textTime);

        arrow1 = (ImageView)root.findViewById(R.id.imageView1);
        arrow2 = (ImageView)root.findViewById(R.id.imageView2);
        arrow3 = (ImageView)root.findViewById(R.id.imageView3);
        arrow4 = (ImageView)root.findViewById(R.id.imageView4);
        arrow5 = (ImageView)root.findViewById(R.id.imageView5);
        arrow6 = (ImageView)root.findViewById(R.id.imageView6);
        arrow7 = (ImageView)root.findViewById(R.id.imageView7);
        arrow8 = (ImageView)root.findViewById(R.id.imageView8);
        arrow9 = (ImageView)root.findViewById(R.id.imageView9);


        // A new dialog is shown on every view creation and is dismissed by populateRates or when
        // the view goes. It is cancelable, so the user can also back out of it while waiting.
        // An earlier view's dialog still up is dismissed before the field takes the new one.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        // getActivity() is non-null during onCreateView, since the fragment is attached, and the
        // dialog uses the activity as its window context.
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage(getString(R.string.update));
        progressDialog.setTitle(getString(R.string.connecting));
        progressDialog.setCancelable(true);
        progressDialog.setInverseBackgroundForced(false);

        // show() does not block; the rows keep their layout text under the dialog until
        // populateRates runs.
        progressDialog.show();


        return root;
    }

    /**
     * Dismisses this view's dialog and lets go of its views, so that no static field keeps the
     * activity alive once the view is gone. A newer view that took the fields already keeps them.
     */
    @Override
    public final void onDestroyView()
    {
        // getView() still returns this view after the super call, because the fragment clears its
        // view reference only once onDestroyView returns.
        super.onDestroyView();
        // True only when no later onCreateView has rebound timeText; with instances A then B
        // created, destroying A leaves B's views and dialog untouched.
        if (getView().findViewById(R.id.textTime) == timeText) {
            // Safe to repeat after populateRates has dismissed it, as dismissing a dialog that is
            // no longer showing does nothing more.
            progressDialog.dismiss();
            progressDialog = null;
            rowText1 = rowText2 = rowText3 = rowText4 = rowText5 = rowText6 = rowText7 = null;
            rowText8 = rowText9 = rowText10 = rowText11 = rowText12 = rowText13 = rowText14 = null;
            rowText15 = rowText16 = rowText17 = rowText18 = timeText = null;
            arrow1 = arrow2 = arrow3 = arrow4 = arrow5 = arrow6 = arrow7 = arrow8 = arrow9 = null;
        }
    }

    /**
     * Takes a list of maps laid out by position: entries 0 to 17 hold row text under "table", 18
     * to 26 hold image states under "tableC", and 27 holds the time under "Time". Fewer than 28
     * entries, or a read map without its key, makes it throw and leaves the dialog up. It changes
     * views, so it must run on the main thread, and only while a view is bound.
     */
    public static void populateRates(ArrayList values)
    {

        // The map value is shown through toString(), so any object type works as long as it is not
        // null.
        rowText1.setText(((HashMap) values.get(0)).get("table").toString());
        rowText2.setText(((HashMap) values.get(1)).get("table").toString());
        rowText3.setText(((HashMap) values.get(2)).get("table").toString());
        rowText4.setText(((HashMap) values.get(3)).get("table").toString());
        rowText5.setText(((HashMap) values.get(4)).get("table").toString());
        rowText6.setText(((HashMap) values.get(5)).get("table").toString());
        rowText7.setText(((HashMap) values.get(6)).get("table").toString());
        rowText8.setText(((HashMap) values.get(7)).get("table").toString());
        rowText9.setText(((HashMap) values.get(8)).get("table").toString());
        rowText10.setText(((HashMap) values.get(9)).get("table").toString());
        rowText11.setText(((HashMap) values.get(10)).get("table").toString());
        rowText12.setText(((HashMap) values.get(11)).get("table").toString());
        rowText13.setText(((HashMap) values.get(12)).get("table").toString());
        rowText14.setText(((HashMap) values.get(13)).get("table").toString());
        rowText15.setText(((HashMap) values.get(14)).get("table").toString());
        rowText16.setText(((HashMap) values.get(15)).get("table").toString());
        rowText17.setText(((HashMap) values.get(16)).get("table").toString());
        rowText18.setText(((HashMap) values.get(17)).get("table").toString());

        // Compares the whole string exactly and with case: "icon-state ico-d" sets down_arrow_red,
        // "icon-state ico-c" sets no_arrow_yellow, "icon-state ico-u" sets up_arrow_green, and any
        // other text, such as "icon-state ico-U", sets no_data_image.
        if(((HashMap) values.get(18)).get("tableC").toString().equals("icon-state ico-d")) { arrow1.setImageResource(R.drawable.down_arrow_red);}
        else if (((HashMap) values.get(18)).get("tableC").toString().equals("icon-state ico-c")) { arrow1.setImageResource(R.drawable.no_arrow_yellow);}
        else if (((HashMap) values.get(18)).get("tableC").toString().equals("icon-state ico-u")) { arrow1.setImageResource(R.drawable.up_arrow_green); }
        else { arrow1.setImageResource(R.drawable.no_data_image); }

        // Same three-way choice for entry 19 into arrow2; the entry is looked up again for each
        // comparison it reaches, up to three times.
        if(((HashMap) values.get(19)).get("tableC").toString().equals("icon-state ico-d")) { arrow2.setImageResource(R.drawable.down_arrow_red);}
        else if (((HashMap) values.get(19)).get("tableC").toString().equals("icon-state ico-c")) { arrow2.setImageResource(R.drawable.no_arrow_yellow);}
        else if (((HashMap) values.get(19)).get("tableC").toString().equals("icon-state ico-u")) { arrow2.setImageResource(R.drawable.up_arrow_green); }
        else { arrow2.setImageResource(R.drawable.no_data_image); }

        if(((HashMap) values.get(20)).get("tableC").toString().equals("icon-state ico-d")) { arrow3.setImageResource(R.drawable.down_arrow_red);}
        else if (((HashMap) values.get(20)).get("tableC").toString().equals("icon-state ico-c")) { arrow3.setImageResource(R.drawable.no_arrow_yellow);}
        else if (((HashMap) values.get(20)).get("tableC").toString().equals("icon-state ico-u")) { arrow3.setImageResource(R.drawable.up_arrow_green); }
        else { arrow3.setImageResource(R.drawable.no_data_image); }


        if(((HashMap) values.get(21)).get("tableC").toString().equals("icon-state ico-d")) { arrow4.setImageResource(R.drawable.down_arrow_red);}
        else if (((HashMap) values.get(21)).get("tableC").toString().equals("icon-state ico-c")) { arrow4.setImageResource(R.drawable.no_arrow_yellow);}
        else if (((HashMap) values.get(21)).get("tableC").toString().equals("icon-state ico-u")) { arrow4.setImageResource(R.drawable.up_arrow_green); }
        else { arrow4.setImageResource(R.drawable.no_data_image); }

        if(((HashMap) values.get(22)).get("tableC").toString().equals("icon-state ico-d")) { arrow5.setImageResource(R.drawable.down_arrow_red);}
        else if (((HashMap) values.get(22)).get("tableC").toString().equals("icon-state ico-c")) { arrow5.setImageResource(R.drawable.no_arrow_yellow);}
        else if (((HashMap) values.get(22)).get("tableC").toString().equals("icon-state ico-u")) { arrow5.setImageResource(R.drawable.up_arrow_green); }
        else { arrow5.setImageResource(R.drawable.no_data_image); }

        if(((HashMap) values.get(23)).get("tableC").toString().equals("icon-state ico-d")) { arrow6.setImageResource(R.drawable.down_arrow_red);}
        else if (((HashMap) values.get(23)).get("tableC").toString().equals("icon-state ico-c")) { arrow6.setImageResource(R.drawable.no_arrow_yellow);}
        else if (((HashMap) values.get(23)).get("tableC").toString().equals("icon-state ico-u")) { arrow6.setImageResource(R.drawable.up_arrow_green); }
        else { arrow6.setImageResource(R.drawable.no_data_image); }

        if(((HashMap) values.get(24)).get("tableC").toString().equals("icon-state ico-d")) { arrow7.setImageResource(R.drawable.down_arrow_red);}
        else if (((HashMap) values.get(24)).get("tableC").toString().equals("icon-state ico-c")) { arrow7.setImageResource(R.drawable.no_arrow_yellow);}
        else if (((HashMap) values.get(24)).get("tableC").toString().equals("icon-state ico-u")) { arrow7.setImageResource(R.drawable.up_arrow_green); }
        else { arrow7.setImageResource(R.drawable.no_data_image); }

        if(((HashMap) values.get(25)).get("tableC").toString().equals("icon-state ico-d")) { arrow8.setImageResource(R.drawable.down_arrow_red);}
        else if (((HashMap) values.get(25)).get("tableC").toString().equals("icon-state ico-c")) { arrow8.setImageResource(R.drawable.no_arrow_yellow);}
        else if (((HashMap) values.get(25)).get("tableC").toString().equals("icon-state ico-u")) { arrow8.setImageResource(R.drawable.up_arrow_green); }
        else { arrow8.setImageResource(R.drawable.no_data_image); }

        // Entry 26 is the last state read and fills arrow9; the time follows from entry 27.
        if(((HashMap) values.get(26)).get("tableC").toString().equals("icon-state ico-d")) { arrow9.setImageResource(R.drawable.down_arrow_red);}
        else if (((HashMap) values.get(26)).get("tableC").toString().equals("icon-state ico-c")) { arrow9.setImageResource(R.drawable.no_arrow_yellow);}
        else if (((HashMap) values.get(26)).get("tableC").toString().equals("icon-state ico-u")) { arrow9.setImageResource(R.drawable.up_arrow_green); }
        else { arrow9.setImageResource(R.drawable.no_data_image); }

        // The key is "Time" with a capital letter, unlike the other two keys; a missing key makes
        // get return null and toString() throw here.
        timeText.setText(((HashMap) values.get(27)).get("Time").toString());

        // dismiss() rather than hide(), so the dialog's window does not outlive the rates.
        progressDialog.dismiss();

    }
}
