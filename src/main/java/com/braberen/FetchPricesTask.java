/*
 * Downloads one price page in the background and turns its tables into a flat list of one-entry
 * maps for a TableDataListener. Both the page and the parse rules are chosen from
 * MainActivity.currentSection, plus selectedCarIndex for cars, read on the worker thread;
 * fetchPrices downloads with Jsoup and passes the document to parsePrices. onPostExecute runs on
 * the UI thread and hands a non-empty list to the listener, while an empty list, which any
 * download or parse failure yields, or a missing listener shows a low-speed toast instead. The
 * listener can be swapped or cleared while the task runs.
 */
package com.braberen;

import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

/**
 * AsyncTask Class to Fetch Prices
 *
 */
public final class FetchPricesTask extends AsyncTask {

	/**
	 * Tag of this task's log lines
	 */
	private static final String TAG = "braberen";

	/**
	 * Call Back Object of TableDataListener Interface
	 */
	private TableDataListener listener = null;

	/*
	 * (non-Javadoc)
	 * @see android.os.AsyncTask#doInBackground(Params[])
	 */
	@Override
	protected final Object doInBackground(final Object... params){
		// Runs on the worker thread; the list returned here arrives in onPostExecute on the UI
		// thread.
		return fetchPrices();
	}

	/*
	 * (non-Javadoc)
	 * @see android.os.AsyncTask#onPostExecute(Result)
	 */
	@Override
	protected final void onPostExecute(final Object result) {
		// Delivery needs both a listener and at least one row; a null listener, left by
		// clearListener, sends even a full result to the toast branch.
		if (listener != null&&!((ArrayList) result).isEmpty()) {
			listener.onDataReceived((ArrayList) result);
		}
		else
		{
			// Takes its context from MainActivity's static appContext rather than from the
			// listener, so the toast also shows when no listener is set.
			Toast.makeText(MainActivity.appContext, R.string.low_internet_speed, Toast.LENGTH_LONG).show();
			Log.d(TAG, "xs");
		}
	}

	/**
	 * Call Constructor of the Class which Assign Callback Object(TableDataListener) to the Variable
	 * @param listener callback that receives the parsed rows
	 */
	public FetchPricesTask(final TableDataListener listener) {
		super();
		this.listener = listener;
	}

	/**
	 * Assign Callback Object to the Interface Variable of the Class
	 * @param listener callback that receives the parsed rows
	 */
	public final void setListener(final TableDataListener listener) {
		// Lets a newly attached activity take over a running task, so the result reaches whichever
		// listener is set when onPostExecute runs.
		this.listener = listener;
	}

	/**
	 * Clear Callback Object
	 */
	public final void clearListener() {
		// After this the result is discarded and only the toast shows.
		this.listener = null;
	}

	/*
	 * (non-Javadoc)
	 * @see android.os.AsyncTask#onPreExecute()
	 */
	@Override
	protected final void onPreExecute() {
		if (listener != null) {
		}
	}

	/**
	 * Main Method of the Class.
	 * The Url is chosen based on the current section and the page is parsed.
	 * @return parsed rows, empty when loading or parsing failed
	 */
	private ArrayList fetchPrices() {
		// Car pages by index, 39 entries, so selectedCarIndex must be from 0 to 38.
		final String[] carsURL={"http://www.car.ir/price/IKCO","http://www.car.ir/price/Peugeot",
				"http://www.car.ir/price/Saipa","http://www.car.ir/price/Pars-Khodro","http://www.car.ir/price/MVM",
				"http://www.car.ir/price/Mazda","http://www.car.ir/price/Renault","http://www.car.ir/price/KIA",
				"http://www.car.ir/price/Hyundai","http://www.car.ir/price/Toyota",
				"http://www.car.ir/price/Subaro","http://www.car.ir/price/Alfa-Romeo","http://www.car.ir/price/Audi",
				"http://www.car.ir/price/MG","http://www.car.ir/price/BMW","http://www.car.ir/price/Poroton",
				"http://www.car.ir/price/Porsche","http://www.car.ir/price/Geely","http://www.car.ir/price/JAC",
				"http://www.car.ir/price/Hafei","http://www.car.ir/price/Diar-Khodro",
				"http://www.car.ir/price/Citroen","http://www.car.ir/price/Suzuki","http://www.car.ir/price/SsangYong",
				"http://www.car.ir/price/Lexus","http://www.car.ir/price/Capra","http://www.car.ir/price/Great-Wall",
				"http://www.car.ir/price/Lifan","http://www.car.ir/price/FAW","http://www.car.ir/price/VolksWagen",
				"http://www.car.ir/price/Fiat",
				"http://www.car.ir/price/Mitsubishi","http://www.car.ir/price/Mercedes-Benz",
				"http://www.car.ir/price/Maserati","http://www.car.ir/price/Mini",
				"http://www.car.ir/price/Moratab-Khodro","http://www.car.ir/price/Nissan",
				"http://www.car.ir/price/Volvo","http://www.car.ir/price/Honda"};
		// Stays empty when currentSection matches none of the branches, and the request below then
		// fails into the catch.
		String url = "";

		ArrayList result = new ArrayList();


		// currentSection is read again in parsePrices, so it must keep the same value from
		// download to parse, or the page and the table ids will not match.
		if (MainActivity.currentSection==1) {
			url="http://www.fibazar.ir/v/currency_prices";
		} else if (MainActivity.currentSection== 2) {
			// Sections 1 and 2 load the same page; parsePrices tells them apart by the table id it
			// selects.
			url="http://www.fibazar.ir/v/currency_prices";// cbi-curr
		} else if (MainActivity.currentSection==3) {
			url="http://www.fibazar.ir/v/coin_prices";
		} else if (MainActivity.currentSection==4) {
			url="http://www.fibazar.ir/v/gold_prices";
		} else if (MainActivity.currentSection==5) {
			url=carsURL[MainActivity.selectedCarIndex];

		} else if (MainActivity.currentSection==6) {
			url="http://www.fibazar.ir/";
		}
		else if (MainActivity.currentSection==7) {
			url="http://www.fibazar.ir/v/oil_prices";
		} 
		// Any failure, including a parse error such as a missing update-time span, is only logged,
		// so the caller receives the empty list created above.
		try {
			final Document doc = Jsoup.connect(url).get();
			result = parsePrices(doc);
		}catch (final IOException e) {
			Log.d(TAG, ""+e);
		} catch (final Exception ex) {
			Log.d(TAG, ""+ex);
		}

		// Either the parsed rows or, after a failure, an empty list; never null.
		return result;
	}

	/**
	 * Parse the Website
	 * Returns the price cells, the change icon classes and the update time
	 * @param doc downloaded page
	 * @return parsed rows
	 */
	private static ArrayList parsePrices(final Document doc) {
		// Layout for table sections: one single-key map per entry, first every value cell under
		// table, then every div's class under tableC, then the update time under Time. For
		// example, 12 cells and 6 divs give table at indices 0 to 11, tableC at 12 to 17 and Time
		// at 18. An unmatched section returns an empty list.
		final ArrayList list = new ArrayList();
		HashMap map = new HashMap();

		if(MainActivity.currentSection==1) {

			// Cells and divs are searched only inside this table, while the time span is looked up
			// in its container div.
			final Elements table = doc.select("table[id=tbl_curr-mrkt]");
			final Elements cells = table.select("td[class=tdValue]");
			final Elements icons = table.select("div");
			final Elements times=doc.select("div[id=tbl_container_curr-mrkt]").select("span[class=lastUpdate]");
			
		
			
			// Cells are taken in document order, so list indices follow the table's reading order.
			for (int i = 0; i < cells.size(); i++) {
				map = new HashMap();
				map.put("table",cells.get(i).text());
				if (!map.isEmpty()) {
					list.add(map);
				}
			}
			
			// Each div inside the table adds its whole class attribute, which
			// GoldFragment.showPrices compares as one string.
			for (int i = 0; i < icons.size(); i++) {
				map = new HashMap();
				map.put("tableC",icons.get(i).attr("class"));
				if (!map.isEmpty()) {
					list.add(map);
				}
			}

			map = new HashMap();
			// times.get(0) throws when the page has no update span; fetchPrices catches that and
			// returns an empty list.
			map.put("Time", times.get(0).text());
			if (!map.isEmpty()) {
				list.add(map);
			}

	 }    
		else if(MainActivity.currentSection==2) {

			// Same layout as section 1, taken from the other table on the same page.
			final Elements table = doc.select("table[id=tbl_cbi-curr]");
			final Elements cells = table.select("td[class=tdValue]");
			final Elements icons = table.select("div");
			final Elements times=doc.select("div[id=tbl_container_cbi-curr]").select("span[class=lastUpdate]");
			for (int i = 0; i < cells.size(); i++) {
				map = new HashMap();
				map.put("table",cells.get(i).text());
				if (!map.isEmpty()) {
					list.add(map);
				}
			}
			
			for (int i = 0; i < icons.size(); i++) {
				map = new HashMap();
				map.put("tableC",icons.get(i).attr("class"));
				if (!map.isEmpty()) {
					list.add(map);
				}
			}

			map = new HashMap();
			map.put("Time", times.get(0).text());
			if (!map.isEmpty()) {
				list.add(map);
			}



		}    
		else if(MainActivity.currentSection==3) {

			final Elements table = doc.select("table[id=tbl_coin-mrkt]");
			final Elements cells = table.select("td[class=tdValue]");
			final Elements icons = table.select("div");
			final Elements times=doc.select("div[id=tbl_container_coin-mrkt]").select("span[class=lastUpdate]");
	
			for (int i = 0; i < cells.size(); i++) {
				map = new HashMap();
				map.put("table",cells.get(i).text());
				if (!map.isEmpty()) {
					list.add(map);
				}
			}
			
			for (int i = 0; i < icons.size(); i++) {
				map = new HashMap();
				map.put("tableC",icons.get(i).attr("class"));
				if (!map.isEmpty()) {
					list.add(map);
				}
			}

			map = new HashMap();
			map.put("Time", times.get(0).text());
			if (!map.isEmpty()) {
				list.add(map);
			}



		}    
		else if(MainActivity.currentSection==4) {

			final Elements table = doc.select("table[id=tbl_gold-mrkt]");
			final Elements cells = table.select("td[class=tdValue]");
			final Elements icons = table.select("div");
			final Elements times=doc.select("div[id=tbl_container_gold-mrkt]").select("span[class=lastUpdate]");
		
			for (int i = 0; i < cells.size(); i++) {
				map = new HashMap();
				map.put("table",cells.get(i).text());
				if (!map.isEmpty()) {
					list.add(map);
				}
			}
			
			for (int i = 0; i < icons.size(); i++) {
				map = new HashMap();
				map.put("tableC",icons.get(i).attr("class"));
				if (!map.isEmpty()) {
					list.add(map);
				}
			}


			map = new HashMap();
			map.put("Time", times.get(0).text());
			if (!map.isEmpty()) {
				list.add(map);
			}



		}    
		else if(MainActivity.currentSection==5) {
			//car prices

			final Elements cells = doc.select("section[class=price-list-box]").select("tr[class=table-row1]").select("td");

			// Car pages give cells only: no tableC or Time entries follow.
			for (int i = 0; i < cells.size(); i++) {
				map = new HashMap();
				// Empty cells become No data, so every cell keeps its position in the list.
				if(!cells.get(i).text().isEmpty())map.put("table",cells.get(i).text());
				else map.put("table","No data");
				if (!map.isEmpty()) {
					list.add(map);
				}
			}

		} else if(MainActivity.currentSection==6) {
		//world stock markets

			final Elements table = doc.select("table[id=tbl_stock-wrld]");
			// World markets use the same three-part layout as the currency sections.
			final Elements cells = table.select("td[class=tdValue]");
			final Elements icons = table.select("div");
			final Elements times=doc.select("div[id=tbl_container_stock-wrld]").select("span[class=lastUpdate]");
			
			for (int i = 0; i < cells.size(); i++) {
				map = new HashMap();
				map.put("table",cells.get(i).text());
				if (!map.isEmpty()) {
					list.add(map);
				}
			}
			
			for (int i = 0; i < icons.size(); i++) {
				map = new HashMap();
				map.put("tableC",icons.get(i).attr("class"));
				if (!map.isEmpty()) {
					list.add(map);
				}
			}

			map = new HashMap();
			map.put("Time", times.get(0).text());
			if (!map.isEmpty()) {
				list.add(map);
			}


	} else if(MainActivity.currentSection==7) {
		//oil prices

		final Elements table = doc.select("table[id=tbl_oil-mrkt]");
		// Oil follows the same pattern with its own table id.
		final Elements cells = table.select("td[class=tdValue]");
		final Elements icons = table.select("div");
		final Elements times=doc.select("div[id=tbl_container_oil-mrkt]").select("span[class=lastUpdate]");
		
		for (int i = 0; i < cells.size(); i++) {
			map = new HashMap();
			map.put("table",cells.get(i).text());
			if (!map.isEmpty()) {
				list.add(map);
			}
		}
		
		for (int i = 0; i < icons.size(); i++) {
			map = new HashMap();
			map.put("tableC",icons.get(i).attr("class"));
			if (!map.isEmpty()) {
				list.add(map);
			}
		}

		map = new HashMap();
		map.put("Time", times.get(0).text());
		if (!map.isEmpty()) {
			list.add(map);
		}
		
	}

	// Logs the whole list, car cells included, under the shared tag.
	Log.d(TAG, "results=" + list);
	return list;
}



}
