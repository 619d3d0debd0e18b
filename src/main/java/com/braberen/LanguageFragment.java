/*
 * Lets the user switch the app between English and Farsi: each button passes its language code to
 * setLanguage, which changes the locale of the app's Resources, stores the code in the language
 * preferences file under selectlan, and starts an activity in the app's package as a new task.
 */
package com.braberen;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import java.util.Locale;

public final class LanguageFragment extends Fragment {

	private Button en,fa;

	@Override
	public final void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		final View v = inflater.inflate(R.layout.language_fragment, container, false);

		en = (Button) v.findViewById(R.id.Benglish);
		fa = (Button) v.findViewById(R.id.Bfarsi);

		en.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(final View v) {
				setLanguage("en");
			}

		});
		fa.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(final View v) {
				setLanguage("fa");
			}

		});

		return v;
	}

	public void setLanguage(final String language) {
		final Resources resources = getResources();
		final Configuration conf = resources.getConfiguration();
		// Later lookups through these Resources use the new locale.
		conf.locale = new Locale(language);
		resources.updateConfiguration(conf,resources.getDisplayMetrics());

		//store the selected language in shared preferences
		final SharedPreferences.Editor editor = getActivity().getSharedPreferences("language", Context.MODE_PRIVATE).edit();
		editor.putString("selectlan",language);
		// commit writes synchronously, so the choice is saved before the new activity starts.
		editor.commit();

		final Intent intent = new Intent();
		// Starting from the application context, not from an activity, requires
		// FLAG_ACTIVITY_NEW_TASK.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setPackage(getActivity().getApplicationContext().getPackageName());
		getActivity().getApplicationContext().startActivity(intent);

	}

}
