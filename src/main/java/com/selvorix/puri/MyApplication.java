/*
 * Creates one Tracker when the process starts and hands it out statically, and offers helpers for
 * the network check and for error messages. checkNetworkRechability is true only when an active
 * network exists and is connected. showConnectionMessage needs an Activity because it shows a
 * dialog. EnableTimeoutAlert takes any Context because it only posts a toast.
 */
package com.selvorix.puri;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.google.analytics.tracking.android.Tracker;

public class MyApplication extends Application {

	// Splash sets it back to false on each start, so SlideLayout asks for a rating once a launch.
	public static boolean isRateDialogShown;
	private static Tracker tracker;

	@Override
	public void onCreate() {
		super.onCreate();
		tracker = new Tracker();
	}

	public static Tracker getGaTracker() {
		// Returns null if it is called before onCreate has assigned the tracker.
		return tracker;
	}

	public boolean checkNetworkRechability() {
		NetworkInfo info = ((ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE))
				.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	public void showConnectionMessage(Activity activity) {
		new AlertDialog.Builder(activity).setTitle(R.string.alertDialogTitle)
				.setMessage(R.string.NoInternet).setPositiveButton("OK", null).show();
	}

	/**
	 * Shows the timeout message for "Timeout" and the server error message otherwise. Parsers call
	 * it from background threads, so the message is posted to the main thread.
	 */
	public static void EnableTimeoutAlert(final String type, final Context context) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				// Only the exact, case-sensitive "Timeout" picks the timeout text, so "timeout"
				// gets the server error text, and type must not be null or the posted runnable
				// throws.
				Toast.makeText(context, type.equals("Timeout") ? R.string.timeout
						: R.string.server_error, Toast.LENGTH_LONG).show();
			}
		});
	}
}
