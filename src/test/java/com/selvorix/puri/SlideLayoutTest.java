/*
 * Drives the side menu that Weather hosts under Robolectric. It expects each button to open its
 * screen, highlight itself and send a Menu Screen event, and Weather and Hotels to show dialogs
 * when offline. It also expects the highlight to follow Constants.CurrentClass, every start to
 * send an app view, and the rate prompt to appear once when due. Hits are read back from log lines
 * tagged "Tracker".
 */
package com.selvorix.puri;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.Settings;

import com.selvorix.hotel.HotelBookingActivity;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import constantcodes.Constants;

@RunWith(RobolectricTestRunner.class)
public class SlideLayoutTest {

	/**
	 * BUTTONS, IMAGES and SCREENS are parallel: index i pairs a button with its drawable's base
	 * name and the activity it opens, so all three keep the same order and length.
	 */
	private static final int[] BUTTONS = { R.id.imgweatherbtn, R.id.btnMetro, R.id.btnMustVisit,
			R.id.btnHotels, R.id.btnNightLife, R.id.btnEmergency, R.id.btnHelp, R.id.btnShare,
			R.id.btnFeedback };
	private static final String[] IMAGES = { "weather", "citymap", "mustvisit", "hotels",
			"restaurants", "emergency", "help", "share", "more" };
	private static final Class<?>[] SCREENS = { Weather.class, CityInfo.class,
			MustVisitInfo.class, HotelBookingActivity.class, RestaurantInfo.class,
			EmergencyInfo.class, Help.class, Share.class, More.class };

	private final Context app = RuntimeEnvironment.getApplication();

	private ActivityController<Weather> weather() {
		return Robolectric.buildActivity(Weather.class).setup();
	}

	/** The button at index hover shows its hover image, the others their plain one; -1 for none. */
	private void assertHighlight(Activity menu, int hover) {
		// With hover 3 it expects hotels_hover on btnHotels and the plain image, such as weather
		// or citymap, on every other button. -1 equals no index, so all stay plain.
		for (int i = 0; i < BUTTONS.length; i++) {
			assertEquals(app.getResources().getIdentifier(IMAGES[i] + (i == hover ? "_hover" : ""),
					"drawable", app.getPackageName()), shadowOf(
					menu.findViewById(BUTTONS[i]).getBackground()).getCreatedFromResId());
		}
	}

	private long hits(String field) {
		// Counts Tracker-tagged log lines whose message holds the given text, such as an event
		// category or "appview".
		return ShadowLog.getLogsForTag("Tracker").stream().filter(l -> l.msg.contains(field)).count();
	}

	@Test
	public void eachButtonOpensItsScreenAndSendsAnEvent() {
		Activity menu = weather().get();
		for (int i = 0; i < BUTTONS.length; i++) {
			menu.findViewById(BUTTONS[i]).performClick();
			assertEquals(SCREENS[i].getName(),
					shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
			assertHighlight(menu, i);
			// The count rises by exactly one per click.
			assertEquals(i + 1, hits("&ec=Menu Screen"));
		}
		// Entry 0 is the app view sent while Weather was set up, so entry 1 is the event from the
		// first click, the weather button's.
		String hit = ShadowLog.getLogsForTag("Tracker").get(1).msg;
		assertTrue(hit, hit.contains("&ea=" + app.getString(R.string.ga_weather_btn_action))
				&& hit.contains("&el=" + app.getString(R.string.ga_weather_btn_lable)));
	}

	@Test
	public void offlineWeatherAndHotelsOfferTheSettings() {
		// With no active network, the app's connectivity check reports offline before the menu is
		// built.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE))
				.setActiveNetworkInfo(null);
		Activity menu = weather().get();
		menu.findViewById(R.id.imgweatherbtn).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(app.getString(R.string.weatheralert), shadowOf(dialog).getMessage());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Dialog button clicks are delivered through a Handler, so the looper must idle before the
		// listener's effects can be checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Settings.ACTION_WIRELESS_SETTINGS,
				shadowOf(menu).getNextStartedActivity().getAction());

		menu.findViewById(R.id.btnHotels).performClick();
		dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(app.getString(R.string.NoInternet), shadowOf(dialog).getMessage());
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		assertNull(shadowOf(menu).getNextStartedActivity());
	}

	@Test
	public void theHighlightFollowsTheScreenInFront() {
		Weather menu = weather().get();
		assertHighlight(menu, 0);
		SlideLayout slide = (SlideLayout) menu.getSupportFragmentManager()
				.findFragmentById(android.R.id.content);
		for (int i = 1; i < SCREENS.length; i++) {
			// Building each screen runs its onResume, which stores its menu name. SlideLayout's
			// onResume then reads that name again.
			Robolectric.buildActivity(SCREENS[i].asSubclass(Activity.class)).setup();
			slide.onResume();
			assertHighlight(menu, i);
		}
		// A name that matches no button leaves all of them plain. The field is static, so this
		// value outlives the test.
		Constants.CurrentClass = "Nowhere";
		slide.onResume();
		assertHighlight(menu, -1);
	}

	@Test
	public void eachStartOfTheMenuSendsAnAppView() {
		ActivityController<Weather> menu = weather();
		assertEquals(1, hits("appview"));
		// A stop and restart sends a second app view, so one is sent on every start, not only on
		// creation.
		menu.pause().stop().start().resume();
		assertEquals(2, hits("appview"));
	}

	@Test
	public void theRatePromptShowsOnceWhenDueUntilRated() {
		ActivityController<Splash> splash = Robolectric.buildActivity(Splash.class).setup();
		// One launch so far, under 10 and within 7 days, so no prompt yet.
		weather();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		// Setup plus nine restarts make 10 counted launches, the threshold in RateThisApp.
		for (int i = 1; i < 10; i++) {
			splash.pause().stop().start().resume();
		}
		ActivityController<Weather> menu = weather();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		// Restarting the menu shows no new dialog, so the prompt comes once per launch.
		menu.pause().stop().start().resume();
		assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());

		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent store = shadowOf(menu.get()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("https://play.google.com/store/apps/details?id=com.selvorix.puri",
				store.getDataString());
		// Reset clears the latest dialog, so the null below proves the opt-out set by rating
		// suppressed a new one.
		ShadowAlertDialog.reset();
		splash.pause().stop().start().resume();
		weather();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void getListGivesZeroToEight() {
		assertEquals(Arrays.asList("0", "1", "2", "3", "4", "5", "6", "7", "8"),
				new SlideLayout().getList());
	}
}
