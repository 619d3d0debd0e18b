package com.braberen;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Locale;

/**
 * The start: the drawer list over the content, the chosen section's fragment in content_frame,
 * and its prices fetched through a retained TaskFragment.
 */
public class MainActivity extends Activity implements TableDataListener, OnItemChosenListener {

	/**
	 * Section shown, which is the drawer position; FetchPricesTask picks its page by it.
	 */
	public static int currentSection;
	/**
	 * Brand chosen in CarFragment, the index into FetchPricesTask's car pages.
	 */
	public static int selectedCarIndex;
	/**
	 * Application context, for FetchPricesTask's toast.
	 */
	public static Context appContext;

	private static final String TASK_TAG = "task";

	private ListView drawerList;

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The application context, unlike the activity, outlives every recreation, so keeping it
		// in a static field holds no closed activity.
		appContext = getApplicationContext();

		// The language that LanguageFragment stored, applied before any view is inflated.
		final String language = getSharedPreferences("language", MODE_PRIVATE).getString("selectlan", null);
		if (language != null) {
			final Resources resources = getResources();
			final Configuration conf = resources.getConfiguration();
			conf.locale = new Locale(language);
			resources.updateConfiguration(conf, resources.getDisplayMetrics());
		}
		setContentView(R.layout.activity_main);
		getActionBar().setDisplayHomeAsUpEnabled(true);

		final String[] titles = getResources().getStringArray(R.array.drawer_titles);
		final TypedArray icons = getResources().obtainTypedArray(R.array.drawer_icons);
		final ArrayList items = new ArrayList();
		// Row i takes icon i; the titles alone set how many rows there are.
		for (int i = 0; i < titles.length; i++) {
			items.add(new DrawerItem(titles[i], icons.getResourceId(i, 0)));
		}
		// A TypedArray must be recycled once read; the resource ids taken from it stay valid.
		icons.recycle();

		drawerList = (ListView) findViewById(R.id.drawer_list);
		drawerList.setAdapter(new DrawerAdapter(this, items));
		drawerList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
				onItemChosen(position);
			}
		});

		// A recreated activity gets its fragments back, the retained TaskFragment among them.
		if (savedInstanceState == null) {
			showFragment(new MainFragment());
		}
	}

	@Override
	public boolean onOptionsItemSelected(final MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			// Home shows or hides the drawer list itself; there is no sliding drawer to open.
			drawerList.setVisibility(drawerList.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onItemChosen(final int which) {
		// Set before the fetch starts, since onDataReceived routes a result by the section current
		// when it arrives.
		currentSection = which;
		drawerList.setVisibility(View.GONE);
		switch (which) {
		case 1:
			showFragment(new CurrencyFragment());
			break;
		case 2:
			showFragment(new CurrencyBankFragment());
			break;
		case 3:
			showFragment(new CoinFragment());
			break;
		case 4:
		case 6:
		case 7:
			showFragment(new GoldFragment());
			break;
		case 5:
			// Cars fetch nothing until a brand is chosen, so only the earlier fetch is stopped
			// here.
			cancelFetch();
			showFragment(new CarFragment());
			return;
		case 8:
			showFragment(new LanguageFragment());
			return;
		default:
			showFragment(new MainFragment());
			return;
		}
		// Reached only by sections 1, 2, 3, 4, 6 and 7; the others return above.
		fetchPrices();
	}

	/**
	 * Called by CarFragment's buttons with the brand's index.
	 */
	public void onCarSelected(final int index) {
		selectedCarIndex = index;
		showFragment(new CarPriceFragment());
		fetchPrices();
	}

	/**
	 * Called by CarPriceFragment's Back button; true shows the brand grid again.
	 */
	public void showBackToCarFragment(final boolean show) {
		if (show) {
			cancelFetch();
			showFragment(new CarFragment());
		}
	}

	@Override
	public void onDataReceived(final ArrayList result) {
		// Results that arrive while section 0 or 8 is current go unused.
		switch (currentSection) {
		case 1:
			CurrencyFragment.populateRates(result);
			break;
		case 2:
			CurrencyBankFragment.populateRates(result);
			break;
		case 3:
			CoinFragment.fillTable(result);
			break;
		case 4:
		case 6:
		case 7:
			GoldFragment.showPrices(result);
			break;
		case 5:
			CarPriceFragment.updateCarPrices(result, selectedCarIndex);
			break;
		}
	}

	private void showFragment(final Fragment fragment) {
		// The commit runs later on the main thread, so the new fragment's views don't exist when
		// this returns.
		getFragmentManager().beginTransaction().replace(R.id.content_frame, fragment).commit();
	}

	/**
	 * Cancels the fetch still running for the section left, so that its result reaches no table
	 * that is gone.
	 */
	private void cancelFetch() {
		final FragmentManager fragmentManager = getFragmentManager();
		final TaskFragment previous = (TaskFragment) fragmentManager.findFragmentByTag(TASK_TAG);
		if (previous != null) {
			previous.toggleTask();
			// Removed so that the next lookup by TASK_TAG finds only the new task.
			fragmentManager.beginTransaction().remove(previous).commit();
		}
	}

	/**
	 * Cancels the fetch still running for the section left, then starts one for the current
	 * section in a new TaskFragment.
	 */
	private void fetchPrices() {
		cancelFetch();
		final TaskFragment taskFragment = new TaskFragment();
		getFragmentManager().beginTransaction().add(taskFragment, TASK_TAG).commit();
		// Runs the removal and the add at once, so the new fragment is attached before its task
		// starts.
		getFragmentManager().executePendingTransactions();
		taskFragment.toggleTask();
	}
}
