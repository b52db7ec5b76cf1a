/*
 * Resuming stores "Share" in Constants.CurrentClass, the name by which the side menu picks this
 * screen's button.
 */
package com.selvorix.puri;

import android.app.Activity;

import constantcodes.Constants;

/**
 * Share screen, opened from the side menu. Its content is not part of this app's files.
 */
public class Share extends Activity {

	@Override
	protected void onResume() {
		super.onResume();
		Constants.CurrentClass = "Share";
	}
}
