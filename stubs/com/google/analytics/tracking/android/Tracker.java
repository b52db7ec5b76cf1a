// Stand-in for Google Analytics' Tracker, which can't be had here: it logs each hit instead of
// sending it.
package com.google.analytics.tracking.android;

import android.util.Log;

import java.util.Map;

public class Tracker {

	public void send(Map<String, String> hit) {
		Log.i("Tracker", hit.toString());
	}
}
