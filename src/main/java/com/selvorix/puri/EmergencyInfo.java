/*
 * Each resume writes "Emergency" into Constants.CurrentClass, so coming back to this screen moves
 * the menu highlight here again.
 */
package com.selvorix.puri;

import android.app.Activity;

import constantcodes.Constants;

/**
 * Emergency numbers screen, opened from the side menu. Its content is not part of this app's files.
 */
public class EmergencyInfo extends Activity {

	@Override
	protected void onResume() {
		super.onResume();
		Constants.CurrentClass = "Emergency";
	}
}
