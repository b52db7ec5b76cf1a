/*
 * Stores "NightLife", the menu name that matches its button, each time the screen resumes.
 */
package com.selvorix.puri;

import android.app.Activity;

import constantcodes.Constants;

/**
 * Restaurants and night life screen, opened from the side menu. Its content is not part of this app's files.
 */
public class RestaurantInfo extends Activity {

	@Override
	protected void onResume() {
		super.onResume();
		Constants.CurrentClass = "NightLife";
	}
}
