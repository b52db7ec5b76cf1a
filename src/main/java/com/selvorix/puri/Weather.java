/*
 * Puts the SlideLayout fragment into the content area when the activity is first created, and
 * records "Weather" as the front screen on each resume.
 */
package com.selvorix.puri;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import constantcodes.Constants;

/**
 * Home screen that Splash opens. It holds the side menu, SlideLayout.
 */
public class Weather extends FragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// After a recreation the fragment manager restores the fragment itself, so adding only on
		// a null state avoids a second copy.
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction()
					.add(android.R.id.content, new SlideLayout()).commit();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		Constants.CurrentClass = "Weather";
	}
}
