package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for the ad library's banner view: a plain view that layouts inflate. It takes the
 * request and loads no ad, so the banner area stays empty.
 */
public class AdView extends View {

	/**
	 * A plain View here; the library's banner is a ViewGroup.
	 */
	public AdView(final Context context, final AttributeSet attrs) {
		super(context, attrs);
	}

	/** Takes an ad request; no ad is loaded. */
	public void loadAd(final AdRequest request) {
	}
}
