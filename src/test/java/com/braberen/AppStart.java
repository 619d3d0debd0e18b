/*
 * Launches the app with the local page server as its proxy, renders the whole window into
 * target/screen.png and prints the visible texts; the finally block stops the server whether
 * drawing, writing or printing fails.
 */
package com.braberen;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import sites.PriceSites;

/**
 * The start, run with `mvn -B test -Dtest=AppStart`: the price-sites stand-in as the proxy,
 * MainActivity launched, target/screen.png of its window and the texts on screen printed.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

	@Test
	public void start() throws Exception {
		final PriceSites sites = PriceSites.startAsProxy(new File("stubs/pages"));
		try {
			final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
			// Runs the work posted to the main thread, such as fragment transactions, so the
			// content is in place before the window is drawn.
			shadowOf(Looper.getMainLooper()).idle();
			final View window = activity.getWindow().getDecorView();
			// The bitmap takes the decor view's laid-out size, which setup() provides; a window
			// with zero width or height would make createBitmap throw.
			final Bitmap screen = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
			window.draw(new Canvas(screen));
			try (OutputStream out = new FileOutputStream("target/screen.png")) {
				// PNG is lossless, so the quality argument of 100 has no effect here.
				screen.compress(Bitmap.CompressFormat.PNG, 100, out);
			}
			printTexts(window);
		} finally {
			sites.stop();
		}
	}

	/**
	 * Walks depth-first in child order and skips any view that is not VISIBLE together with its
	 * whole subtree, so a hidden drawer prints none of its rows.
	 */
	private static void printTexts(final View view) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView) {
			System.out.println(((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				printTexts(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
