package com.braberen;

/**
 * Nav Drawer Item Class
 *
 */
public final class DrawerItem {
	private String title; //Title Of Item
	private int iconRes; // Icon Resource For Drawer Item
	/**
	 * Defaults: counter text "0", counter hidden.
	 */
	private String counterText = "0";//Drawer Item Default Counter Is 0
	private boolean counterShown = false;//Drawer Item Counter Is Not Visible By Default
	public DrawerItem(){

	}
	public DrawerItem(final String title, final int iconRes){
		this.title = title;
		this.iconRes = iconRes;

	}
	public DrawerItem(final String title, final int iconRes, final boolean counterShown, final String counterText){
		this.title = title;
		this.iconRes = iconRes;
		this.counterShown = counterShown;
		this.counterText = counterText;
	}
	public final String getTitle() {
		return title;
	}
	public final int getIconRes() {
		return iconRes;
	}
	public final String getCounterText() {
		return counterText;
	}
	public final boolean isCounterShown() {
		return counterShown;
	}
}
