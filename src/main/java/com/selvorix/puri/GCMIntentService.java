/*
 * Runs once the push service has registered the device and broadcasts the gcm_registered text on
 * the display-message action. That action must match the filter of Splash's receiver.
 */
package com.selvorix.puri;

import android.content.Context;
import android.content.Intent;

import com.google.android.gcm.GCMBaseIntentService;

/**
 * Tells Splash, through its receiver, that the device is registered for push messages.
 */
public class GCMIntentService extends GCMBaseIntentService {

	@Override
	protected void onRegistered(Context context, String registrationId) {
		context.sendBroadcast(new Intent("com.google.android.gcm.demo.app.DISPLAY_MESSAGE")
				.putExtra("message", getString(R.string.gcm_registered)));
	}
}
