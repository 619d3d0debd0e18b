/*
 * Shows one gold price table: twelve price texts, six change arrows and an update time, filled
 * from a list laid out by FetchPricesTask.parsePrices. The views and a progress dialog sit in
 * static fields so the static showPrices can reach them; onCreateView sets them and opens the
 * dialog, showPrices fills the views and closes it, and onDestroyView lets them go. showPrices
 * must therefore run on the UI thread between onCreateView and onDestroyView, since the fields can
 * be null outside that window.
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

public final class GoldFragment extends Fragment {

	/**
	 * Static so showPrices can reach the views without an instance; each new view from
	 * onCreateView replaces the previous references, and onDestroyView clears them.
	 */
	private static TextView priceText1,priceText2,priceText3,priceText4,
	priceText5,priceText6,priceText7,priceText8,priceText9,priceText10,
	priceText11,priceText12,
	timeText;
	/**
	 * Shown when the view is created and dismissed by showPrices, so it stays up until a result
	 * arrives or the view goes.
	 */
	private static ProgressDialog progressDialog;
	/**
	 * Arrows for result indices 12 to 17, in order.
	 */
	private static ImageView arrowImage1,arrowImage2,arrowImage3,arrowImage4,
	arrowImage5,arrowImage6;

	@Override
	public void onActivityCreated(final Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

	}

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup parent, final Bundle savedInstanceState) {
		// Inflated with attachToRoot false, as the fragment manager adds the view itself.
		final View v = inflater.inflate(R.layout.gold_fragment, parent, false);

		// Price slots 1 to 12 take result indices 0 to 11 in showPrices.
		priceText1 = (TextView) v.findViewById(R.id.textView1);
		priceText2 = (TextView) v.findViewById(R.id.textView2);
		priceText3 = (TextView) v.findViewById(R.id.textView3);
		priceText4 = (TextView) v.findViewById(R.id.textView4);
		priceText5 = (TextView) v.findViewById(R.id.textView5);
		priceText6 = (TextView) v.findViewById(R.id.textView6);
		priceText7 = (TextView) v.findViewById(R.id.textView7);
		priceText8 = (TextView) v.findViewById(R.id.textView8);
		priceText9 = (TextView) v.findViewById(R.id.textView9);
		priceText10 = (TextView) v.findViewById(R.id.textView10);
		priceText11 = (TextView) v.findViewById(R.id.textView11);
		priceText12 = (TextView) v.findViewById(R.id.textView12);

		// The update time text, filled from index 18.
		timeText = (TextView) v.findViewById(R.id.textTime);

		arrowImage1 = (ImageView) v.findViewById(R.id.imageView1);
		arrowImage2 = (ImageView) v.findViewById(R.id.imageView2);
		arrowImage3 = (ImageView) v.findViewById(R.id.imageView3);
		arrowImage4 = (ImageView) v.findViewById(R.id.imageView4);
		arrowImage5 = (ImageView) v.findViewById(R.id.imageView5);
		arrowImage6 = (ImageView) v.findViewById(R.id.imageView6);

		// An earlier view's dialog still up is dismissed before the field takes the new one.
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
		progressDialog = new ProgressDialog(getActivity());
		progressDialog.setMessage(getString(R.string.update));
		progressDialog.setTitle(getString(R.string.connecting));
		// Back closes the dialog; nothing here ties that to the fetch, and showPrices still
		// dismisses it later.
		progressDialog.setCancelable(true);
		progressDialog.setInverseBackgroundForced(false);
		progressDialog.show();

		return v;
	}

	/**
	 * Dismisses this view's dialog and lets go of its views, so that no static field keeps the
	 * activity alive once the view is gone. A newer view that took the fields already keeps them.
	 */
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// This view's own textTime equals the static field only while no newer onCreateView has
		// replaced it; otherwise the newer view's fields and dialog are left alone.
		if (getView().findViewById(R.id.textTime) == timeText) {
			progressDialog.dismiss();
			progressDialog = null;
			priceText1 = priceText2 = priceText3 = priceText4 = priceText5 = priceText6 = null;
			priceText7 = priceText8 = priceText9 = priceText10 = priceText11 = priceText12 = null;
			timeText = null;
			arrowImage1 = arrowImage2 = arrowImage3 = arrowImage4 = arrowImage5 = arrowImage6 = null;
		}
	}

	/**
	 * Expects at least 19 rows: indices 0 to 11 carry table, 12 to 17 tableC and 18 Time; a
	 * shorter list or a missing key throws.
	 */
	public static void showPrices(final ArrayList result) {

		// The price texts take the first twelve rows in the order the page lists its value cells.
		priceText1.setText(((HashMap) result.get(0)).get("table").toString());
		priceText2.setText(((HashMap) result.get(1)).get("table").toString());
		priceText3.setText(((HashMap) result.get(2)).get("table").toString());
		priceText4.setText(((HashMap) result.get(3)).get("table").toString());
		priceText5.setText(((HashMap) result.get(4)).get("table").toString());
		priceText6.setText(((HashMap) result.get(5)).get("table").toString());
		priceText7.setText(((HashMap) result.get(6)).get("table").toString());
		priceText8.setText(((HashMap) result.get(7)).get("table").toString());
		priceText9.setText(((HashMap) result.get(8)).get("table").toString());
		priceText10.setText(((HashMap) result.get(9)).get("table").toString());
		priceText11.setText(((HashMap) result.get(10)).get("table").toString());
		priceText12.setText(((HashMap) result.get(11)).get("table").toString());

		// Each arrow compares the div's whole class string: ico-d gives the red down arrow, ico-c
		// the yellow flat one, ico-u the green up arrow, and any other class, even one with extra
		// class names, the no-data image.
		if(((HashMap) result.get(12)).get("tableC").toString().equals("icon-state ico-d"))
			arrowImage1.setImageResource(R.drawable.down_arrow_red);
		else if(((HashMap) result.get(12)).get("tableC").toString().equals("icon-state ico-c"))
			arrowImage1.setImageResource(R.drawable.no_arrow_yellow);
		else if(((HashMap) result.get(12)).get("tableC").toString().equals("icon-state ico-u"))
			arrowImage1.setImageResource(R.drawable.up_arrow_green);
		else
			arrowImage1.setImageResource(R.drawable.no_data_image);


		if(((HashMap) result.get(13)).get("tableC").toString().equals("icon-state ico-d"))
			arrowImage2.setImageResource(R.drawable.down_arrow_red);
		else if(((HashMap) result.get(13)).get("tableC").toString().equals("icon-state ico-c"))
			arrowImage2.setImageResource(R.drawable.no_arrow_yellow);
		else if(((HashMap) result.get(13)).get("tableC").toString().equals("icon-state ico-u"))
			arrowImage2.setImageResource(R.drawable.up_arrow_green);
		else
			arrowImage2.setImageResource(R.drawable.no_data_image);

		if(((HashMap) result.get(14)).get("tableC").toString().equals("icon-state ico-d"))
			arrowImage3.setImageResource(R.drawable.down_arrow_red);
		else if(((HashMap) result.get(14)).get("tableC").toString().equals("icon-state ico-c"))
			arrowImage3.setImageResource(R.drawable.no_arrow_yellow);
		else if(((HashMap) result.get(14)).get("tableC").toString().equals("icon-state ico-u"))
			arrowImage3.setImageResource(R.drawable.up_arrow_green);
		else
			arrowImage3.setImageResource(R.drawable.no_data_image);



		if(((HashMap) result.get(15)).get("tableC").toString().equals("icon-state ico-d"))
			arrowImage4.setImageResource(R.drawable.down_arrow_red);
		else if(((HashMap) result.get(15)).get("tableC").toString().equals("icon-state ico-c"))
			arrowImage4.setImageResource(R.drawable.no_arrow_yellow);
		else if(((HashMap) result.get(15)).get("tableC").toString().equals("icon-state ico-u"))
			arrowImage4.setImageResource(R.drawable.up_arrow_green);
		else
			arrowImage4.setImageResource(R.drawable.no_data_image);


		if(((HashMap) result.get(16)).get("tableC").toString().equals("icon-state ico-d"))
			arrowImage5.setImageResource(R.drawable.down_arrow_red);
		else if(((HashMap) result.get(16)).get("tableC").toString().equals("icon-state ico-c"))
			arrowImage5.setImageResource(R.drawable.no_arrow_yellow);
		else if(((HashMap) result.get(16)).get("tableC").toString().equals("icon-state ico-u"))
			arrowImage5.setImageResource(R.drawable.up_arrow_green);
		else
			arrowImage5.setImageResource(R.drawable.no_data_image);


		// The sixth arrow reads index 17, the last div row before the time.
		if(((HashMap) result.get(17)).get("tableC").toString().equals("icon-state ico-d"))
			arrowImage6.setImageResource(R.drawable.down_arrow_red);
		else if(((HashMap) result.get(17)).get("tableC").toString().equals("icon-state ico-c"))
			arrowImage6.setImageResource(R.drawable.no_arrow_yellow);
		else if(((HashMap) result.get(17)).get("tableC").toString().equals("icon-state ico-u"))
			arrowImage6.setImageResource(R.drawable.up_arrow_green);
		else
			arrowImage6.setImageResource(R.drawable.no_data_image);


		// Index 18 is the Time row, which parsePrices appends after every div.
		timeText.setText(((HashMap) result.get(18)).get("Time").toString());

		// The progress dialog is dismissed only after every view is set, so an exception above
		// leaves it visible until the view goes.
		progressDialog.dismiss();

	}


}
