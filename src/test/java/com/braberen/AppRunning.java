package com.braberen;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import sites.PriceSites;

/**
 * Tests of the app as a user runs it, with the price-sites stand-in as the HTTP proxy.
 */
@RunWith(RobolectricTestRunner.class)
abstract class AppRunning {

	private PriceSites sites;

	@Before
	public final void startSites() throws Exception {
		// A fresh server and proxy port for every test; the folder is taken relative to the
		// working directory.
		sites = PriceSites.startAsProxy(new File("stubs/pages"));
	}

	@After
	public final void stopSites() {
		sites.stop();
	}

	static MainActivity start() {
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	/** Taps a drawer row; a fetch it starts runs on in the background. */
	static void tapDrawer(final MainActivity activity, final int position) {
		shadowOf((ListView) activity.findViewById(R.id.drawer_list)).performItemClick(position);
	}

	/** Waits for the fetches started so far to end in the background; their results wait on the main thread. */
	static void awaitBackground() throws InterruptedException {
		final CountDownLatch done = new CountDownLatch(1);
		// SERIAL_EXECUTOR runs one task at a time in order, so this counts down only after every
		// fetch queued before it has ended.
		AsyncTask.SERIAL_EXECUTOR.execute(done::countDown);
		// A fetch that hangs fails the test after 30 seconds rather than blocking it.
		assertTrue(done.await(30, TimeUnit.SECONDS));
	}

	/** Waits for the fetches started so far and hands their results on, as the main thread does. */
	static void awaitFetch() throws InterruptedException {
		awaitBackground();
		// Runs the results and fragment commits posted to the main thread.
		shadowOf(Looper.getMainLooper()).idle();
	}

	static String text(final Activity activity, final int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	static int image(final Activity activity, final int id) {
		// The resource id the drawable was made from, to compare with R.drawable values.
		return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
	}
}
