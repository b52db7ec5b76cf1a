/*
 * Launches Splash under Robolectric and checks its expected paths. It stores a width bucket and
 * the screen sizes, and opens Weather at once when a token is stored or the device is offline.
 * Otherwise it registers with the backend first. It toasts broadcast messages, and it shows the
 * no-internet dialog if the network drops after registration has begun. Phone runs the services
 * that Splash starts.
 */
package com.selvorix.puri;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.google.android.gcm.GCMRegistrar;
import com.korovyansk.android.slideout.SlideoutActivity;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import constantcodes.Constants;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

	private final Context app = RuntimeEnvironment.getApplication();

	private SharedPreferences prefs() {
		// Mode 0 is MODE_PRIVATE, and the file name comes from R.string.pref_name.
		return app.getSharedPreferences(app.getString(R.string.pref_name), 0);
	}

	private Activity launch() {
		return Robolectric.buildActivity(Splash.class).setup().get();
	}

	private void goOffline() {
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE))
				.setActiveNetworkInfo(null);
	}

	private void assertOpensWeatherWithoutRegistering(Activity splash) throws Exception {
		Intent next = Phone.nextActivity(splash);
		assertEquals(Weather.class.getName(), next.getComponent().getClassName());
		// getIntExtra falls back to 0, so a missing "Activity" extra fails this check.
		assertEquals(1, next.getIntExtra("Activity", 0));
		assertTrue(splash.isFinishing());
		// No started service means no registration was begun.
		assertNull(shadowOf(splash).getNextStartedService());
	}

	@Test
	@Config(qualifiers = "w800dp-h1280dp-mdpi")
	public void storesTheWidthBucket() {
		// From Android 7 (API 24) on, world-readable or -writable preferences throw.
		app.getApplicationInfo().targetSdkVersion = 24;
		launch();
		// 800 px at mdpi lands in bucket 3.
		assertEquals(3, Constants.DeviceVersion);
		assertEquals(3, app.getSharedPreferences("DeviceDetail", 0).getInt("DeviceVersion", -1));
		assertEquals(3, prefs().getInt(app.getString(R.string.DeviceVersion), -1));
		assertFalse(prefs().getBoolean(app.getString(R.string.isFragment), true));
		assertEquals(800, SlideoutActivity.width);
		assertEquals(1280, SlideoutActivity.height);

		// The new qualifiers give 320 px, below 480, hence bucket 0.
		RuntimeEnvironment.setQualifiers("w320dp-h480dp");
		launch();
		assertEquals(0, Constants.DeviceVersion);
	}

	@Test
	public void aStoredTokenOpensWeather() throws Exception {
		prefs().edit().putString("GCM_REG_ID", "stored-token").commit();
		assertOpensWeatherWithoutRegistering(launch());
	}

	@Test
	public void offlineWithoutTokenOpensWeather() throws Exception {
		goOffline();
		assertOpensWeatherWithoutRegistering(launch());
	}

	@Test
	public void onlineWithoutTokenRegistersThenOpensWeather() throws Exception {
		Backend.start();
		Activity splash = launch();
		// Phone runs the registration services, whose post reaches Backend, until Splash opens
		// Weather.
		Intent next = Phone.nextActivity(splash);
		assertEquals(Weather.class.getName(), next.getComponent().getClassName());
		String token = GCMRegistrar.getRegistrationId(app);
		// The token that GCMRegistrar holds is also copied into the app's own preferences.
		assertEquals(token, prefs().getString("GCM_REG_ID", null));
		Map<String, String> device = Backend.devices.stream()
				.filter(d -> token.equals(d.get("device_token"))).findFirst().get();
		assertEquals("Jagannath puri", device.get("city_name"));
		assertEquals("android", device.get("device_type"));

		// A second launch now finds the stored token and skips registration.
		assertOpensWeatherWithoutRegistering(launch());
	}

	@Test
	public void anErrorMessageIsShownAsToastThenOpensWeather() throws Exception {
		Activity splash = launch();
		// Drops the services this launch started, so the later no-service check sees only what
		// follows the broadcast.
		shadowOf(splash).clearStartedServices();
		// The same action that GCMIntentService broadcasts on success, here carrying an arbitrary
		// text.
		app.sendBroadcast(new Intent("com.google.android.gcm.demo.app.DISPLAY_MESSAGE")
				.putExtra("message", "Registration failed"));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Registration failed", ShadowToast.getTextOfLatestToast());
		assertOpensWeatherWithoutRegistering(splash);
	}

	@Test
	public void registeredWhileOfflineShowsTheConnectionMessage() throws Exception {
		Activity splash = launch();
		// Registration has already begun; once the service reports success while offline, nothing
		// opens within Phone's rounds, and the NoInternet dialog is expected instead.
		goOffline();
		assertNull(Phone.nextActivity(splash));
		assertEquals(app.getString(R.string.NoInternet),
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
	}
}
