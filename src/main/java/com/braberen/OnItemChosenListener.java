package com.braberen;

/**
 * Callback for a chosen item
 *
 */
public interface OnItemChosenListener {
	/**
	 * Which is the index of the chosen item.
	 */
	public void onItemChosen(int which);
}
