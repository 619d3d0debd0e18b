package com.braberen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Sections 1, 2, 3, 4, 6 and 7: a drawer row fetches its page and its fragment shows the prices,
 * the arrows for the pages' icon classes ico-u, ico-d, ico-c and ico-x, and the update time.
 */
public class PriceSectionsTest extends AppRunning {

	private static final int UP = R.drawable.up_arrow_green;
	private static final int DOWN = R.drawable.down_arrow_red;
	private static final int LEVEL = R.drawable.no_arrow_yellow;
	private static final int OTHER = R.drawable.no_data_image;

	/**
	 * Chooses a section and checks its first and last price, its time and its arrows, one for
	 * each row of the page.
	 */
	private static void assertShows(final int section, final int lastId, final String first,
			final String last, final String time, final int... arrows) throws InterruptedException {
		final MainActivity activity = start();
		tapDrawer(activity, section);
		awaitFetch();
		assertTrue(shadowOf(ShadowDialog.getLatestDialog()).hasBeenDismissed());
		assertEquals(first, text(activity, R.id.textView1));
		// lastId is the last price's view, at two per row: nine currency rows end at textView18,
		// five coin rows at textView10.
		assertEquals(last, text(activity, lastId));
		assertEquals(time, text(activity, R.id.textTime));
		final int[] ids = {R.id.imageView1, R.id.imageView2, R.id.imageView3, R.id.imageView4,
				R.id.imageView5, R.id.imageView6, R.id.imageView7, R.id.imageView8, R.id.imageView9};
		// One arrow per row; more than nine arrows runs past ids.
		for (int i = 0; i < arrows.length; i++) {
			// Arrows are numbered from 1 in the failure message.
			assertEquals("arrow " + (i + 1), arrows[i], image(activity, ids[i]));
		}
	}

	@Test
	public void currencyShowsFreeMarketRates() throws Exception {
		assertShows(1, R.id.textView18, "1,128,500", "739,400", "1405/09/21 14:30",
				UP, DOWN, LEVEL, OTHER, UP, DOWN, LEVEL, OTHER, UP);
	}

	@Test
	public void bankCurrencyShowsCentralBankRates() throws Exception {
		assertShows(2, R.id.textView16, "701,200", "506,600", "1405/09/21 09:00",
				DOWN, LEVEL, OTHER, UP, DOWN, LEVEL, OTHER, UP);
	}

	@Test
	public void coinsShowCoinPrices() throws Exception {
		assertShows(3, R.id.textView10, "1,012,000,000", "171,000,000", "1405/09/21 14:25",
				LEVEL, OTHER, UP, DOWN, LEVEL);
	}

	@Test
	public void goldShowsGoldPrices() throws Exception {
		assertShows(4, R.id.textView12, "96,450,000", "1,651.00", "1405/09/21 14:20",
				OTHER, UP, DOWN, LEVEL, OTHER, UP);
	}

	@Test
	public void worldMarketsShowStockIndices() throws Exception {
		assertShows(6, R.id.textView12, "47,954.99", "50,912.18", "1405/09/21 14:10",
				DOWN, LEVEL, OTHER, UP, DOWN, LEVEL);
	}

	@Test
	public void oilShowsOilPrices() throws Exception {
		assertShows(7, R.id.textView12, "61.28", "1.81", "1405/09/21 14:05",
				LEVEL, OTHER, UP, DOWN, LEVEL, OTHER);
	}

	@Test
	public void choosingAnotherSectionCancelsTheEarlierFetch() throws Exception {
		final MainActivity activity = start();
		tapDrawer(activity, 1);
		// The currency page is in, its result not yet handed on, when Coins is chosen.
		awaitBackground();
		// Coins is now current, so the currency result still waiting must not reach the screen.
		tapDrawer(activity, 3);
		awaitFetch();
		assertEquals("1,012,000,000", text(activity, R.id.textView1));
		// A cancelled fetch shows no low-speed toast.
		assertNull(ShadowToast.getLatestToast());
		assertNoDialogShowing();
	}

	@Test
	public void newViewsBeforeThePricesArriveLeaveNoDialogBehind() throws Exception {
		final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		// No idle between the taps: both fetches and the recreation come before any result is
		// handed on.
		tapDrawer(controller.get(), 4);
		// A new table of the same kind, then a rotation, while the prices are on the way.
		tapDrawer(controller.get(), 6);
		// currentSection is static, so section 6 stays current in the recreated activity.
		controller.recreate();
		awaitFetch();
		// Section 6's first price, so the last fetch's result reaches the new views.
		assertEquals("47,954.99", text(controller.get(), R.id.textView1));
		// Every dialog shown along the way, on the old views too, has been closed.
		assertNoDialogShowing();
	}

	private static void assertNoDialogShowing() {
		for (final Dialog dialog : ShadowDialog.getShownDialogs()) {
			assertFalse(dialog.isShowing());
		}
	}
}
