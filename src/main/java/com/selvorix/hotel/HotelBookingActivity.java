/*
 * On every resume it records "Hotels" as the front screen, so the side menu highlights the
 * matching button.
 */
package com.selvorix.hotel;

import android.app.Activity;

import constantcodes.Constants;

/**
 * Hotel booking screen, opened from the side menu. Its content is not part of this app's files.
 */
public class HotelBookingActivity extends Activity {

	@Override
	protected void onResume() {
		super.onResume();
		Constants.CurrentClass = "Hotels";
	}
}
