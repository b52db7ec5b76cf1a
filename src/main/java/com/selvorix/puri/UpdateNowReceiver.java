/*
 * Handles a tap on an update notification by cancelling the notification with the id in
 * "notificationId" (0 if absent), closing system dialogs, and opening the app's Play Store page.
 */
package com.selvorix.puri;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class UpdateNowReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		int notificationId = intent.getIntExtra("notificationId", 0);
		NotificationManager manager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		manager.cancel(notificationId);

		Intent it = new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
		context.sendBroadcast(it);

		Uri storePageLocation = Uri
				.parse("https://play.google.com/store/apps/details?id=com.selvorix.puri");

		Intent storePageIntent = new Intent(Intent.ACTION_VIEW,
				storePageLocation);
		// A receiver's context is not an activity, so starting one from it needs
		// FLAG_ACTIVITY_NEW_TASK.
		storePageIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(storePageIntent);
	}

}
