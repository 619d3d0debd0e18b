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

/**
 * Shows ten table values, five trend arrows and a time text, all filled from a list of sixteen
 * maps by the static fillTable method. A loading dialog is shown when the view is created and
 * hidden once the table is filled.
 */
public final class CoinFragment extends Fragment {

    /**
     * These view fields are static so fillTable, which is static, can reach them without an
     * instance. They always point at the views of the most recently created fragment view.
     */
    private static TextView tableValue1, tableValue2, tableValue3, tableValue4, tableValue5, tableValue6, tableValue7, tableValue8, tableValue9, tableValue10;
    private static TextView timeText;
    private static ImageView arrowIcon1, arrowIcon2, arrowIcon3, arrowIcon4, arrowIcon5;
    /**
     * The dialog is built with the activity that is current in onCreateView, and dismissed when
     * the table is filled or the view goes.
     */
    private static ProgressDialog loadingDialog;

    @Override
    public final void onActivityCreated(Bundle state) {
        super.onActivityCreated(state);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) {
        View root = inflater.inflate(R.layout.coin_fragment, container, false);

        tableValue1 = (TextView) root.findViewById(R.id.textView1);
        tableValue2 = (TextView) root.findViewById(R.id.textView2);
        tableValue3 = (TextView) root.findViewById(R.id.textView3);
        tableValue4 = (TextView) root.findViewById(R.id.textView4);
        tableValue5 = (TextView) root.findViewById(R.id.textView5);
        tableValue6 = (TextView) root.findViewById(R.id.textView6);
        tableValue7 = (TextView) root.findViewById(R.id.textView7);
        tableValue8 = (TextView) root.findViewById(R.id.textView8);
        tableValue9 = (TextView) root.findViewById(R.id.textView9);
        tableValue10 = (TextView) root.findViewById(R.id.textView10);
        timeText = (TextView) root.findViewById(R.id.textTime);
        arrowIcon1 = (ImageView) root.findViewById(R.id.imageView1);
        arrowIcon2 = (ImageView) root.findViewById(R.id.imageView2);
        arrowIcon3 = (ImageView) root.findViewById(R.id.imageView3);
        arrowIcon4 = (ImageView) root.findViewById(R.id.imageView4);
        arrowIcon5 = (ImageView) root.findViewById(R.id.imageView5);
        // The dialog is shown before the view is returned. It stays up until fillTable or
        // onDestroyView dismisses it, or until the user cancels it, since it is cancelable. An
        // earlier view's dialog still up is dismissed before the field takes the new one.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        loadingDialog = new ProgressDialog(getActivity());
        loadingDialog.setMessage(getString(R.string.update));
        loadingDialog.setTitle(getString(R.string.connecting));
        loadingDialog.setCancelable(true);
        loadingDialog.setInverseBackgroundForced(false);
        loadingDialog.show();

        return root;
    }

    /**
     * Dismisses this view's dialog and lets go of its views, so that no static field keeps the
     * activity alive once the view is gone. A newer view that took the fields already keeps them.
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        if (getView().findViewById(R.id.textTime) == timeText) {
            loadingDialog.dismiss();
            loadingDialog = null;
            tableValue1 = tableValue2 = tableValue3 = tableValue4 = tableValue5 = null;
            tableValue6 = tableValue7 = tableValue8 = tableValue9 = tableValue10 = timeText = null;
            arrowIcon1 = arrowIcon2 = arrowIcon3 = arrowIcon4 = arrowIcon5 = null;
        }
    }

    /**
     * Must run on the UI thread after onCreateView, or the static views are still null. values
     * needs at least 16 entries, from index 0 to 15, or get throws IndexOutOfBoundsException.
     * Entries 0 to 9 need a "table" key, 10 to 14 a "tableC" key and 15 a "Time" key, and a
     * missing key gives a NullPointerException at toString.
     */
    public static void fillTable(ArrayList<HashMap<String, String>> values) {

        // Entry i fills tableValue(i+1) in order, so entry 0 goes to tableValue1 and entry 9 to
        // tableValue10.
        tableValue1.setText(values.get(0).get("table").toString());
        tableValue2.setText(values.get(1).get("table").toString());
        tableValue3.setText(values.get(2).get("table").toString());
        tableValue4.setText(values.get(3).get("table").toString());
        tableValue5.setText(values.get(4).get("table").toString());
        tableValue6.setText(values.get(5).get("table").toString());
        tableValue7.setText(values.get(6).get("table").toString());
        tableValue8.setText(values.get(7).get("table").toString());
        tableValue9.setText(values.get(8).get("table").toString());
        tableValue10.setText(values.get(9).get("table").toString());

        // Entries 10 to 14 hold trend classes that pick a down, unchanged or up arrow
        if (values.get(10).get("tableC").toString().equals("icon-state ico-d")) {
            arrowIcon1.setImageResource(R.drawable.down_arrow_red);
        } else if (values.get(10).get("tableC").toString().equals("icon-state ico-c")) {
            arrowIcon1.setImageResource(R.drawable.no_arrow_yellow);
        } else if (values.get(10).get("tableC").toString().equals("icon-state ico-u")) {
            arrowIcon1.setImageResource(R.drawable.up_arrow_green);
        } else {
            arrowIcon1.setImageResource(R.drawable.no_data_image);
        }
        if (values.get(11).get("tableC").toString().equals("icon-state ico-d")) {
            arrowIcon2.setImageResource(R.drawable.down_arrow_red);
        } else if (values.get(11).get("tableC").toString().equals("icon-state ico-c")) {
            arrowIcon2.setImageResource(R.drawable.no_arrow_yellow);
        } else if (values.get(11).get("tableC").toString().equals("icon-state ico-u")) {
            arrowIcon2.setImageResource(R.drawable.up_arrow_green);
        } else {
            arrowIcon2.setImageResource(R.drawable.no_data_image);
        }
        if (values.get(12).get("tableC").toString().equals("icon-state ico-d")) {
            arrowIcon3.setImageResource(R.drawable.down_arrow_red);
        } else if (values.get(12).get("tableC").toString().equals("icon-state ico-c")) {
            arrowIcon3.setImageResource(R.drawable.no_arrow_yellow);
        } else if (values.get(12).get("tableC").toString().equals("icon-state ico-u")) {
            arrowIcon3.setImageResource(R.drawable.up_arrow_green);
        } else {
            arrowIcon3.setImageResource(R.drawable.no_data_image);
        }
        if (values.get(13).get("tableC").toString().equals("icon-state ico-d")) {
            arrowIcon4.setImageResource(R.drawable.down_arrow_red);
        } else if (values.get(13).get("tableC").toString().equals("icon-state ico-c")) {
            arrowIcon4.setImageResource(R.drawable.no_arrow_yellow);
        } else if (values.get(13).get("tableC").toString().equals("icon-state ico-u")) {
            arrowIcon4.setImageResource(R.drawable.up_arrow_green);
        } else {
            arrowIcon4.setImageResource(R.drawable.no_data_image);
        }
        if (values.get(14).get("tableC").toString().equals("icon-state ico-d")) {
            arrowIcon5.setImageResource(R.drawable.down_arrow_red);
        } else if (values.get(14).get("tableC").toString().equals("icon-state ico-c")) {
            arrowIcon5.setImageResource(R.drawable.no_arrow_yellow);
        } else if (values.get(14).get("tableC").toString().equals("icon-state ico-u")) {
            arrowIcon5.setImageResource(R.drawable.up_arrow_green);
        } else {
            arrowIcon5.setImageResource(R.drawable.no_data_image);
        }
        // The time text comes from entry 15, which has to be the last of the sixteen used here.
        timeText.setText(values.get(15).get("Time").toString());
        // dismiss rather than hide, so the dialog's window does not outlive the table.
        loadingDialog.dismiss();

    }


}
