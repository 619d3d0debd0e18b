/*
 * Inflates fragment_main into the container without attaching it and keeps no state of its own.
 */
package com.braberen;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A placeholder fragment containing a simple view.
 */
public final class MainFragment extends Fragment {

	/**
	 * The system recreates fragments through a public no-argument constructor.
	 */
	public MainFragment() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_main, container, false);
	}
}
