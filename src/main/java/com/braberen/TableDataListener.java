package com.braberen;

import java.util.ArrayList;

/**
 * Callback for the rows that FetchPricesTask parsed from a page
 *
 */
public interface TableDataListener {
	/**
	 * Result is the non-empty list of parsed cells, icon classes and update time.
	 */
	public void onDataReceived(ArrayList result);
}
