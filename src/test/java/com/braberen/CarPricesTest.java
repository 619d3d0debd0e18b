/*
 * Drives section 5 through the screen: it opens the brand grid from the drawer, taps a brand
 * button, lets the page fetch finish and checks the price list, Back, a fetch cut short by Back,
 * how cells map onto a row, and the toast for a missing page.
 */
package com.braberen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.concurrent.CountDownLatch;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Section 5: the brand grid, a brand's price list and Back.
 */
public class CarPricesTest extends AppRunning {

	/**
	 * Idling after the drawer tap commits the CarFragment transaction, so the brand button exists
	 * before it is looked up; awaitFetch then lets the brand's fetch finish and hands its result
	 * to the list.
	 */
	private static MainActivity tapBrand(final int button) throws InterruptedException {
		final MainActivity activity = start();
		tapDrawer(activity, 5);
		shadowOf(Looper.getMainLooper()).idle();
		activity.findViewById(button).performClick();
		awaitFetch();
		return activity;
	}

	private static ListAdapter rows(final MainActivity activity) {
		return ((ListView) activity.findViewById(R.id.car_price_menu)).getAdapter();
	}

	@Test
	public void brandShowsItsPricesAndBackShowsTheGridAgain() throws Exception {
		final MainActivity activity = tapBrand(R.id.imageButton1);
		assertEquals("Iran Khodro", text(activity, R.id.carmodel));
		assertEquals(R.drawable.iran_khodro, image(activity, R.id.carPic));
		assertEquals(3, rows(activity).getCount());
		// The dialog shown while the page loaded must already be dismissed once the result has
		// arrived.
		assertTrue(shadowOf(ShadowDialog.getLatestDialog()).hasBeenDismissed());

		activity.findViewById(R.id.buttonBack).performClick();
		// Back only queues the switch to the grid, so the main looper must run before the second
		// brand button can be found.
		shadowOf(Looper.getMainLooper()).idle();
		activity.findViewById(R.id.imageButton2).performClick();
		awaitFetch();
		assertEquals("Peugeot", text(activity, R.id.carmodel));
		assertEquals(R.drawable.peugeot, image(activity, R.id.carPic));
		// Two rows after the first brand's three shows that the list was replaced rather than
		// added to.
		assertEquals(2, rows(activity).getCount());
		assertEquals("Peugeot 2008", ((CarPriceItem) rows(activity).getItem(0)).getCarModel());
	}

	@Test
	public void pricesStillOnTheWayReachNoOtherScreen() throws Exception {
		final MainActivity activity = start();
		tapDrawer(activity, 1);
		// The currency page is in, its result not yet handed on, when Cars is chosen.
		awaitBackground();
		tapDrawer(activity, 5);
		shadowOf(Looper.getMainLooper()).idle();
		// The brand's page waits behind this until Back has taken its list away.
		final CountDownLatch backTaken = new CountDownLatch(1);
		// The serial executor runs one task at a time in the order given, so this blocking task
		// keeps the brand fetch, which is queued after it by the click below, from running until
		// the latch opens.
		AsyncTask.SERIAL_EXECUTOR.execute(() -> {
			try {
				backTaken.await();
			} catch (final InterruptedException e) {
				throw new IllegalStateException(e);
			}
		});
		activity.findViewById(R.id.imageButton1).performClick();
		// Back cancels the brand's fetch and puts the grid back before that fetch has had any
		// chance to run.
		activity.findViewById(R.id.buttonBack).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Opened only after Back, so the brand's fetch can end no earlier than the removal of its
		// list.
		backTaken.countDown();
		awaitFetch();
		// The grid is still the content, so neither the held-back currency result nor the
		// cancelled brand result replaced it.
		assertTrue(activity.getFragmentManager().findFragmentById(R.id.content_frame) instanceof CarFragment);
	}

	@Test
	public void everySixCellsMakeOneRowAndAnEmptyCellShowsNoData() throws Exception {
		final MainActivity activity = tapBrand(R.id.imageButton1);
		final ListView list = (ListView) activity.findViewById(R.id.car_price_menu);
		// Row 1 is the page's second car, built with no view to reuse.
		final View row = rows(activity).getView(1, null, list);
		final int[] ids = {R.id.CarModel, R.id.MarketPriceData, R.id.ResellerPricesData, R.id.DescriptionData, R.id.LastUpdateData};
		// Cell 5 of a car ("details") is not shown.
		final String[] cells = {"Samand LX", "1,120,000,000", "No data", "Manual, 2025", "1405/09/20"};
		// Each of the five shown cells is compared with its TextView, in the order of ids.
		for (int i = 0; i < ids.length; i++) {
			assertEquals(cells[i], ((TextView) row.findViewById(ids[i])).getText().toString());
		}
	}

	@Test
	public void aMissingPageEndsInTheLowSpeedToast() throws Exception {
		// This brand has no file under stubs/pages, so the server answers 404 and the fetch ends
		// in the low-speed toast rather than in a list.
		final MainActivity activity = tapBrand(R.id.imageButton4);
		assertEquals(activity.getString(R.string.low_internet_speed), ShadowToast.getTextOfLatestToast());
	}
}
