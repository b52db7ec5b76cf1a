/*
 * Sends the update-now broadcast and expects it to cancel the notification named in its extra,
 * close system dialogs and open the store page in a new task.
 */
package com.selvorix.puri;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UpdateNowReceiverTest {

	@Test
	public void theUpdateActionCancelsTheNotificationAndOpensTheStore() {
		Application app = RuntimeEnvironment.getApplication();
		NotificationManager manager = (NotificationManager) app
				.getSystemService(Context.NOTIFICATION_SERVICE);
		// Two notifications, so cancelling one leaves a count of 1.
		manager.notify(0, new Notification());
		manager.notify(7, new Notification());

		app.sendBroadcast(new Intent(app, UpdateNowReceiver.class).putExtra("notificationId", 7));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, shadowOf(manager).size());
		assertEquals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS,
				shadowOf(app).getBroadcastIntents().get(1).getAction());
		Intent store = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("https://play.google.com/store/apps/details?id=com.selvorix.puri",
				store.getDataString());
		// An activity started from a receiver's context needs FLAG_ACTIVITY_NEW_TASK.
		assertTrue((store.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

		// Without the extra, notification 0 is the one cancelled, so the id defaults to 0.
		app.sendBroadcast(new Intent(app, UpdateNowReceiver.class));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, shadowOf(manager).size());
	}
}
