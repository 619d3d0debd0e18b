package com.google.android.gms.ads;

/**
 * Stand-in for the ad library's ad request, built by {@link b$1}; no ad service reads it.
 */
public class b {
}
