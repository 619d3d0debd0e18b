package android.support.v4.app;

import android.util.Log;

/**
 * Stand-in for the support library's logging helper: writes the text to the Android log.
 */
public class n {

	public static void k(final String text) {
		Log.d("braberen", text);
	}
}
