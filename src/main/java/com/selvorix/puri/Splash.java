/*
 * A launch screen that first buckets the screen width into a size code, then stores it in
 * Constants, in SlideoutActivity and in two preference files. If a GCM id is already stored, or
 * the device is offline, it waits one second and opens Weather. Otherwise it registers with GCM.
 * The result arrives either directly or through mHandleMessageReceiver, then registerTokenAsync
 * posts the id to the backend, and messageResultObtained saves it and opens Weather one second
 * later. reg_id is the state shared along this path.
 */
package com.selvorix.puri;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Display;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.selvorix.gcm.GsonParser;
import com.selvorix.gcm.MessageResult;
import com.google.android.gcm.GCMRegistrar;
import com.korovyansk.android.slideout.SlideoutActivity;

import constantcodes.Constants;

public class Splash extends Activity {

	/**
	 * myPrefs is the "DeviceDetail" file, while shPrefrence is the file named by
	 * R.string.pref_name, which holds the GCM and fragment keys.
	 */
	private SharedPreferences myPrefs;
	SharedPreferences shPrefrence;
	private SharedPreferences.Editor prefsEditor;
	SharedPreferences.Editor shPrefEditor;
	/**
	 * reg_id starts empty; register or the receiver fill it before registerTokenAsync and
	 * messageResultObtained read it.
	 */
	String device_check, reg_id = "";

	@Override
	public void onStart() {
		super.onStart();
		// Clearing the flag allows SlideLayout to run its rate-dialog check once more during this
		// launch.
		MyApplication.isRateDialogShown = false;
		RateThisApp.onStart(this);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_splashcreen);
		WindowManager wm = (WindowManager) this
				.getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		System.out.println("Width Of Device " + display.getWidth());

		// Buckets by width in pixels, so 1080 or more gives 4, 720 to 1079 gives 3, 600 to 719
		// gives 2, 480 to 599 gives 1, and anything smaller gives 0; for example, a width of 800
		// gives 3.
		if (display.getWidth() >= 1080) {
			Constants.DeviceVersion = 4;
		} else if (display.getWidth() >= 720) {
			Constants.DeviceVersion = 3;
		} else if (display.getWidth() >= 600) {
			Constants.DeviceVersion = 2;
		} else if (display.getWidth() >= 480) {
			Constants.DeviceVersion = 1;
		} else {
			Constants.DeviceVersion = 0;
		}
		SlideoutActivity.height = display.getHeight();
		SlideoutActivity.width = display.getWidth();

		myPrefs = this.getSharedPreferences("DeviceDetail", MODE_PRIVATE);
		prefsEditor = myPrefs.edit();

		prefsEditor.putInt("DeviceVersion", Constants.DeviceVersion);
		// commit writes synchronously, so the value is on disk before the code below runs.
		prefsEditor.commit();

		shPrefrence = getSharedPreferences(getString(R.string.pref_name), MODE_PRIVATE);
		shPrefEditor = shPrefrence.edit();
		shPrefEditor.putBoolean(getString(R.string.isFragment), false);
		shPrefEditor.putInt(getString(R.string.DeviceVersion),
				Constants.DeviceVersion);
		shPrefEditor.commit();

		device_check = shPrefrence.getString("GCM_REG_ID", null);

		// Both a missing and an empty stored id count as not registered.
		if (device_check == null || device_check.equals("")) {

			if (((MyApplication) (Splash.this.getApplicationContext()))
					.checkNetworkRechability()) {
				register();
			} else {
				// Offline with no stored id, registration is skipped and Weather opens after a
				// one-second pause on a background thread.
				Thread t = new Thread(new Runnable() {
					public void run() {
						try {
							Thread.sleep(1000);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						startActivity(new Intent(Splash.this, Weather.class)
								.putExtra("Activity", 1));
						finish();
					}
				});
				t.start();
			}
		} else {
			Log.e("Token", device_check);
			Thread t = new Thread(new Runnable() {
				public void run() {
					try {
						Thread.sleep(1000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					Intent intent = new Intent(Splash.this, Weather.class);
					intent.putExtra("Activity", 1);
					startActivity(intent);
					finish();
				}
			});
			t.start();
		}
	}

	/**
	 * Reached once a GCM id exists. Offline it only shows the connection message, and Weather is
	 * not opened on this branch.
	 */
	private void onRegistercompleted() {

		if (((MyApplication) (Splash.this.getApplicationContext()))
				.checkNetworkRechability()) {
			registerToken();
		} else {
			((MyApplication) (Splash.this.getApplicationContext()))
					.showConnectionMessage(Splash.this);
		}
	}

	private void registerToken() {
		new registerTokenAsync().execute();
	}

	public class registerTokenAsync extends
			AsyncTask<Void, Void, MessageResult> {
		GsonParser gsonParser = new GsonParser();
		MessageResult messageresult = new MessageResult();

		@Override
		protected MessageResult doInBackground(Void... params) {

			// Form-encoded body, with the city name already percent-encoded and reg_id appended as
			// device_token.
			String parameters = "city_name=Jagannath%20puri&device_type=android&device_token="
					+ reg_id;

			messageresult = (MessageResult) gsonParser.PostRequest(
					"http://apps.selvorix-backend.example/backend.php/cgws/registercitydevice?",
					parameters, messageresult, 60000);
			return messageresult;
		}

		@Override
		protected void onPostExecute(MessageResult result) {
			super.onPostExecute(result);
			// The returned MessageResult is not inspected, so the flow continues to Weather
			// whatever the server answered.
			messageResultObtained();
		}

	}

	public void messageResultObtained() {
		// The Handler binds to the calling thread's looper, the main thread when called from
		// onPostExecute or the receiver, so the delayed runnable runs there after 1000 ms; the
		// extra thread only posts it.
		final Handler handler = new Handler();

		Thread t = new Thread(new Runnable() {
			public void run() {
				handler.postDelayed(new Runnable() {

					@Override
					public void run() {
						try {
							// Stores the id under the R.string.Devce_token key.
							shPrefEditor.putString(
									getString(R.string.Devce_token), reg_id);
							shPrefEditor.commit();

							Intent intent = new Intent(Splash.this,
									Weather.class);
							intent.putExtra("Activity", 1);
							startActivity(intent);
							finish();

						} catch (Exception e) {
							e.printStackTrace();
						}

					}
				}, 1000);

			}
		});
		t.start();
	}

	/**
	 * Only the two "registered" messages continue to server registration. Any other message, such
	 * as an error, is shown as a toast and Weather opens unregistered.
	 */
	private final BroadcastReceiver mHandleMessageReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			Log.e("enter in on recive", "true");
			// Expects a "message" string extra, which is compared after trimming.
			String newMessage = intent.getExtras().getString("message");
			Log.e("newMessage", newMessage);
			if (newMessage.trim().equals(getString(R.string.gcm_registered))
					|| newMessage.trim().equals(
							getString(R.string.server_registered))) {
				// Re-reads the id from GCMRegistrar because it is set only after registration
				// finishes.
				reg_id = GCMRegistrar.getRegistrationId(Splash.this);
				Log.i("push registration id", GCMRegistrar
						.getRegistrationId(Splash.this));
				onRegistercompleted();
			} else {
				Toast.makeText(Splash.this, newMessage, Toast.LENGTH_LONG)
						.show();
				messageResultObtained();
			}

		}
	};

	@Override
	protected void onDestroy() {
		try {
			// The receiver field is final and never null, but unregisterReceiver throws when
			// register never ran, for example on the offline path; the catch absorbs that.
			if (mHandleMessageReceiver != null) {
				unregisterReceiver(mHandleMessageReceiver);
				GCMRegistrar.onDestroy(this);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onDestroy();
	}

	public void initComponents() {
	}

	public void addListener() {

	}

	private void register() {
		checkNotNull("YOUR_GCM_SENDER_ID", "SENDER_ID");

		// The receiver is registered before GCMRegistrar.register so that the broadcast carrying
		// the registration outcome is not missed.
		registerReceiver(mHandleMessageReceiver, new IntentFilter(
				"com.google.android.gcm.demo.app.DISPLAY_MESSAGE"));

		GCMRegistrar.checkDevice(this);
		GCMRegistrar.checkManifest(this);

		reg_id = GCMRegistrar.getRegistrationId(this);
		// An empty id starts an asynchronous registration whose outcome arrives through
		// mHandleMessageReceiver, while an existing id goes straight to the server step.
		if (reg_id.equals("")) {
			GCMRegistrar.register(this, "YOUR_GCM_SENDER_ID");
			Log.e("registration id", GCMRegistrar.getRegistrationId(this));
		} else {
			onRegistercompleted();
		}
	}

	/**
	 * Throws a NullPointerException whose message is R.string.error_config formatted with the
	 * given name.
	 */
	private void checkNotNull(Object reference, String name) {
		if (reference == null) {
			throw new NullPointerException(getString(R.string.error_config,
					name));
		}
	}
}
