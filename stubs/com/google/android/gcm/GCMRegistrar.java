// Stand-in for Google's GCM client library (com.google.android.gcm), which can't be had here:
// registration makes a new id on this device instead of asking Google's servers.
package com.google.android.gcm;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.UUID;

public final class GCMRegistrar {

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences("com.google.android.gcm", Context.MODE_PRIVATE);
	}

	// Nothing to check here: the stand-in needs no Google services and no receiver.
	public static void checkDevice(Context context) {
	}

	/**
	 * Empty, unlike the library, which throws when the manifest lacks required entries.
	 */
	public static void checkManifest(Context context) {
	}

	// Nothing to free here.
	public static void onDestroy(Context context) {
	}

	// The stored registration id, or "" when the device is not registered.
	public static String getRegistrationId(Context context) {
		return prefs(context).getString("regId", "");
	}

	// Makes and stores a new id, then starts the app's GCMIntentService with it, as the
	// registration answer would.
	public static void register(Context context, String... senderIds) {
		// The sender ids are never used.
		String regId = UUID.randomUUID().toString();
		prefs(context).edit().putString("regId", regId).commit();
		context.startService(new Intent().setClassName(context,
				context.getPackageName() + ".GCMIntentService").putExtra("registration_id", regId));
	}
}
