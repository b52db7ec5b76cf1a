/*
 * Marks itself as the front screen by storing "Must" whenever it resumes, not only when it is
 * first created.
 */
package com.selvorix.puri;

import android.app.Activity;

import constantcodes.Constants;

/**
 * Places to visit screen, opened from the side menu. Its content is not part of this app's files.
 */
public class MustVisitInfo extends Activity {

	@Override
	protected void onResume() {
		super.onResume();
		Constants.CurrentClass = "Must";
	}
}
