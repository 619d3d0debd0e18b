/*
 * Immutable value holding one car's five display strings, each set once in the constructor and
 * returned unchanged by its getter; nothing is parsed or checked, so null or empty strings are
 * kept as given.
 */
package com.braberen;

/**
 * One car's row in CarPriceFragment's list
 *
 */
public final class CarPriceItem {
	private final String carModel;
	private final String marketPrice;
	private final String resellerPrice;
	private final String description;
	private final String lastUpdate;

	/**
	 * The arguments follow the field order, and since all five are Strings, passing two of them in
	 * the wrong order still compiles and only shows up as wrong columns.
	 */
	public CarPriceItem(final String carModel, final String marketPrice, final String resellerPrice,
			final String description, final String lastUpdate) {
		this.carModel = carModel;
		this.marketPrice = marketPrice;
		this.resellerPrice = resellerPrice;
		this.description = description;
		this.lastUpdate = lastUpdate;
	}
	public final String getCarModel() {
		return carModel;
	}
	public final String getMarketPrice() {
		return marketPrice;
	}
	public final String getResellerPrice() {
		return resellerPrice;
	}
	public final String getDescription() {
		return description;
	}
	public final String getLastUpdate() {
		return lastUpdate;
	}
}
