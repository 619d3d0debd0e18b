/*
 * Keeps one FetchPricesTask alive across activity recreation: the retained fragment outlives the
 * activity, onAttach gives the running task the new activity as its listener, and onDetach clears
 * it, so a result arriving in between only shows the toast.
 */
package com.braberen;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;

public final class TaskFragment extends Fragment {

	private FetchPricesTask fetchTask;
	private TableDataListener listener;

	@Override
	public final void onAttach(final Activity activity) {
		super.onAttach(activity);
		// The host activity must implement TableDataListener, or this cast throws.
		this.listener = (TableDataListener) activity;
		if (fetchTask != null)
			fetchTask.setListener(listener);
	}

	@Override
	public final void onActivityCreated(final Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setRetainInstance(true);
	}

	public final void toggleTask() {
		if (fetchTask != null) {
			fetchTask.cancel(true);
		} else { // no task created yet
			fetchTask = new FetchPricesTask(listener);
			fetchTask.execute();
		}
	}

	@Override
	public final void onDetach() {
		super.onDetach();
		listener = null;
		if (fetchTask != null) {
			fetchTask.clearListener();
		}
	}

}
