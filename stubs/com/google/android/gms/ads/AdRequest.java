package com.google.android.gms.ads;

/**
 * Stand-in for the ad library's ad request, built by {@link Builder}; no ad service reads it.
 */
public class AdRequest {

	/** Stand-in for the ad library's constant that AdFragment passes to the request builder. */
	public static final String DEVICE_ID_EMULATOR = "";

	/**
	 * Stand-in for the ad library's ad request builder: takes the app's strings and builds an
	 * {@link AdRequest}.
	 */
	public static class Builder {

		/**
		 * Ignores the id, where the ad library registers it as a test device.
		 */
		public Builder addTestDevice(final String deviceId) {
			return this;
		}

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
