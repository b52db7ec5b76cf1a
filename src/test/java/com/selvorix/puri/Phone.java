/*
 * Stands in for the system. Each round runs at most one started service, gives background threads
 * and main-looper posts time to run, then looks for an activity that the given one started.
 */
package com.selvorix.puri;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Plays the phone's part for the app under Robolectric, which records the services and activities
 * that the app asks for but runs none.
 */
class Phone {

	/** Runs each service the app starts until it opens an activity; null after about 5 s. */
	@SuppressWarnings("unchecked")
	static Intent nextActivity(Activity from) throws Exception {
		for (int i = 0; i < 50; i++) {
			Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
			if (service != null) {
				// Create, then startCommand with flags 0 and start id 1, as the system would
				// deliver it.
				Robolectric.buildService((Class<Service>) Class.forName(service.getComponent()
						.getClassName()), service).create().startCommand(0, 1);
			}
			// The real sleep lets worker threads such as HTTP calls progress, and idleFor then
			// runs the main-looper posts due within 100 ms.
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Intent next = shadowOf(from).getNextStartedActivity();
			if (next != null) {
				return next;
			}
		}
		return null;
	}
}
