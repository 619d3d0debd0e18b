package com.braberen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import org.junit.Test;

/**
 * The start: the drawer with its nine rows, the home content and the banner.
 */
public class MainActivityTest extends AppRunning {

	@Test
	public void startShowsTheDrawerHomeAndBanner() {
		final MainActivity activity = start();
		final ListView drawer = (ListView) activity.findViewById(R.id.drawer_list);
		assertEquals(9, drawer.getAdapter().getCount());
		assertEquals("Home", ((TextView) drawer.getChildAt(0).findViewById(R.id.title)).getText().toString());
		assertEquals("Language", ((DrawerItem) drawer.getAdapter().getItem(8)).getTitle());
		assertTrue(activity.getFragmentManager().findFragmentById(R.id.content_frame) instanceof MainFragment);
		assertTrue(activity.getFragmentManager().findFragmentById(R.id.ad_fragment).getView() instanceof AdView);

		shadowOf(activity).clickMenuItem(android.R.id.home);
		assertEquals(View.GONE, drawer.getVisibility());
		shadowOf(activity).clickMenuItem(android.R.id.home);
		assertEquals(View.VISIBLE, drawer.getVisibility());
	}
}
