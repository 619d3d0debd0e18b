/*
 * Checks the first screen (nine drawer rows, the home content, the banner view and the home button
 * that hides and shows the drawer) and that a MainActivity taken through sections 1 to 7, then
 * destroyed, can be collected.
 */
package com.braberen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import java.lang.ref.WeakReference;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start: the drawer with its nine rows, the home content and the banner; and a closed
 * activity that nothing keeps.
 */
public class MainActivityTest extends AppRunning {

	@Test
	public void startShowsTheDrawerHomeAndBanner() {
		final MainActivity activity = start();
		final ListView drawer = (ListView) activity.findViewById(R.id.drawer_list);
		assertEquals(9, drawer.getAdapter().getCount());
		// Row 0 is checked through its inflated view and row 8 through the adapter item, which
		// covers both the view binding and the data.
		assertEquals("Home", ((TextView) drawer.getChildAt(0).findViewById(R.id.title)).getText().toString());
		assertEquals("Language", ((DrawerItem) drawer.getAdapter().getItem(8)).getTitle());
		assertTrue(activity.getFragmentManager().findFragmentById(R.id.content_frame) instanceof MainFragment);
		// The banner fragment's root view must be the AdView that its layout inflates.
		assertTrue(activity.getFragmentManager().findFragmentById(R.id.ad_fragment).getView() instanceof AdView);

		// Each press of home flips the drawer between VISIBLE and GONE, starting from VISIBLE.
		shadowOf(activity).clickMenuItem(android.R.id.home);
		assertEquals(View.GONE, drawer.getVisibility());
		shadowOf(activity).clickMenuItem(android.R.id.home);
		assertEquals(View.VISIBLE, drawer.getVisibility());
	}

	@Test
	public void aClosedActivityIsFreedAfterEverySection() throws Exception {
		final WeakReference<MainActivity> activity = useEverySectionAndClose();
		// Robolectric's own record of the dialogs shown would keep them, and their activity,
		// reachable.
		ShadowDialog.reset();
		ShadowAlertDialog.reset();
		// At most 20 collections 50 ms apart, about one second in all, ending early as soon as the
		// reference clears.
		for (int i = 0; i < 20 && activity.get() != null; i++) {
			System.gc();
			Thread.sleep(50);
		}
		assertNull(activity.get());
	}

	/**
	 * Kept apart from the test so that no local variable in the test's own frame holds the
	 * activity strongly; this helper's locals go away when it returns.
	 */
	private static WeakReference<MainActivity> useEverySectionAndClose() throws InterruptedException {
		final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		for (int section = 1; section <= 7; section++) {
			tapDrawer(controller.get(), section);
			shadowOf(Looper.getMainLooper()).idle();
			// Section 5 first shows only the brand grid and fetches nothing, so a brand is tapped
			// to run a car fetch as well.
			if (section == 5) {
				controller.get().findViewById(R.id.imageButton1).performClick();
			}
			// Every fetch completes and delivers its result before the next section, so each
			// section's path to its fragment is exercised.
			awaitFetch();
		}
		// Takes the activity through pause, stop and destroy, and only a weak reference leaves the
		// helper.
		return new WeakReference<>(controller.pause().stop().destroy().get());
	}
}
