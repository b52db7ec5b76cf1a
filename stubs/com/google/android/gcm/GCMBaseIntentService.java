// Stand-in for the base service of Google's GCM client library, which can't be had here: it hands
// the registration id that GCMRegistrar.register starts it with to the app's subclass.
package com.google.android.gcm;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

public abstract class GCMBaseIntentService extends IntentService {

	protected GCMBaseIntentService() {
		super("GCMIntentService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		// Every intent is taken as a registration, unlike the library's.
		onRegistered(this, intent.getStringExtra("registration_id"));
	}

	protected abstract void onRegistered(Context context, String registrationId);
}
