package com.google.android.gms.ads;

/**
 * Stand-in for the ad library's ad request builder: takes the app's strings and builds a
 * {@link b}.
 */
public class b$1 {

	public b$1 b(final String value) {
		return this;
	}

	public b a() {
		return new b();
	}
}
