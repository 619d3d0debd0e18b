/*
 * Checks the language screen: each button must ask to start MainActivity again, and that new
 * activity must show drawer titles in the chosen language; a stored choice must apply on a plain
 * start, while with nothing stored the device locale stays.
 */
package com.braberen;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Section 8: the English / Farsi buttons, the restart they ask for and the stored choice.
 */
public class LanguageTest extends AppRunning {

	/**
	 * Reads the title from the adapter's DrawerItem, so no row view has to be laid out.
	 */
	private static String drawerTitle(final MainActivity activity, final int position) {
		return ((DrawerItem) ((ListView) activity.findViewById(R.id.drawer_list)).getAdapter().getItem(position)).getTitle();
	}

	/** Taps a language button and starts what its intent resolves to. */
	private static MainActivity choose(final MainActivity activity, final int button) {
		tapDrawer(activity, 8);
		shadowOf(Looper.getMainLooper()).idle();
		activity.findViewById(button).performClick();
		// The click does not launch anything in Robolectric; the intent passed to startActivity is
		// only recorded and is taken from that record here.
		final Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		// Resolving through the package manager accepts any intent that lands on MainActivity,
		// whether explicit or by action.
		assertEquals(MainActivity.class.getName(), activity.getPackageManager()
				.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY).activityInfo.name);
		// The activity is built by hand from the recorded intent, as the real system would start
		// it.
		return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
	}

	@Test
	public void buttonsRestartTheAppInTheChosenLanguage() {
		final MainActivity farsi = choose(start(), R.id.Bfarsi);
		assertEquals("ارز", drawerTitle(farsi, 1));
		// Switching back starts from the Farsi activity, so English has to replace a stored Farsi
		// choice.
		final MainActivity english = choose(farsi, R.id.Benglish);
		assertEquals("Currency", drawerTitle(english, 1));
	}

	@Test
	public void storedChoiceLasts() {
		// Writes the same file and key that MainActivity reads in onCreate, before start() builds
		// the activity; commit() writes synchronously.
		RuntimeEnvironment.getApplication().getSharedPreferences("language", 0).edit().putString("selectlan", "fa").commit();
		assertEquals("سکه", drawerTitle(start(), 3));
	}

	@Test
	@Config(qualifiers = "fa")
	public void withNothingStoredTheDevicesLocaleStays() {
		assertEquals("سکه", drawerTitle(start(), 3));
	}
}
