/*
 * Keeps the launch count, the first launch's time and an opt-out flag in the private "RateThisApp"
 * preferences. onStart must run once per launch to keep them current, and showRateDialogIfNeeded
 * decides from them. "Rate now" and "No, thanks" both set opt_out. "Later" sets nothing, so the
 * prompt returns at the next check.
 */
package com.selvorix.puri;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

/**
 * Counts the app's launches and asks for a rating once 10 launches or 7 days have passed since
 * the first, until the user rates the app or declines.
 */
public class RateThisApp {

	private static final int LAUNCH_TIMES = 10;
	/**
	 * Seven days in milliseconds, 7·24·60·60·1000 = 604,800,000, held as a long.
	 */
	private static final long INSTALL_DAYS_MILLIS = 7L * 24 * 60 * 60 * 1000;

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences("RateThisApp", Context.MODE_PRIVATE);
	}

	public static void onStart(Context context) {
		SharedPreferences pref = prefs(context);
		SharedPreferences.Editor editor = pref.edit();
		// The date is written only while none is stored, so it keeps the first launch's time.
		if (pref.getLong("install_date", 0) == 0) {
			editor.putLong("install_date", System.currentTimeMillis());
		}
		editor.putInt("launch_times", pref.getInt("launch_times", 0) + 1);
		editor.commit();
	}

	public static void showRateDialogIfNeeded(final Context context) {
		final SharedPreferences pref = prefs(context);
		// && binds tighter than ||: opt_out alone suppresses the prompt; otherwise it shows from
		// launch 10 or after 7 days, so 3 launches on day 8 shows it. A date never stored reads 0,
		// which makes the elapsed time huge and also shows it.
		if (pref.getBoolean("opt_out", false)
				|| pref.getInt("launch_times", 0) < LAUNCH_TIMES
				&& System.currentTimeMillis() - pref.getLong("install_date", 0) < INSTALL_DAYS_MILLIS) {
			return;
		}
		final DialogInterface.OnClickListener optOut = new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				pref.edit().putBoolean("opt_out", true).commit();
				// Both buttons record the opt-out, and only the positive one opens the store.
				if (which == DialogInterface.BUTTON_POSITIVE) {
					context.startActivity(new Intent(Intent.ACTION_VIEW, Uri
							.parse("https://play.google.com/store/apps/details?id=com.selvorix.puri")));
				}
			}
		};
		new AlertDialog.Builder(context).setTitle("Rate this app")
				.setMessage("If you enjoy this app, please take a moment to rate it.")
				.setPositiveButton("Rate now", optOut).setNeutralButton("Later", null)
				.setNegativeButton("No, thanks", optOut).show();
	}
}
