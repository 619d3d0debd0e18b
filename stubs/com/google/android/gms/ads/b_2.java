package com.google.android.gms.ads;

/**
 * Stand-in for the ad library's constant that AdFragment passes to the request builder.
 */
public class b_2 {

	public static final String a = "";
}
