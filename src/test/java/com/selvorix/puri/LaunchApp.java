/*
 * Prints each visible button and text of the first two screens, the second being found by letting
 * Phone run whatever services Splash starts.
 */
package com.selvorix.puri;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;

/**
 * Starts the app under Robolectric, its host here: starts the backend replacement, launches Splash
 * as the launcher does, runs what the app asks the system for and prints each screen it reaches.
 * Run it with: mvn -q test -Dtest=LaunchApp
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {

	@Test
	public void launch() throws Exception {
		Backend.start();
		// The launcher action and category start the app the way the home screen does, and setup
		// runs create through resume.
		Activity splash = Robolectric.buildActivity(Splash.class, new Intent(Intent.ACTION_MAIN)
				.addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
		show(splash);
		Intent next = Phone.nextActivity(splash);
		// The next screen is built from the very intent Splash sent, so its extras reach it.
		show(Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
				.asSubclass(Activity.class), next).setup().get());
	}

	private static void show(Activity activity) {
		System.out.println("== " + activity.getClass().getSimpleName() + ": " + activity.getTitle());
		show(activity.getWindow().getDecorView());
	}

	private static void show(View view) {
		// An invisible view is skipped along with all its children.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		// Button extends TextView, so it is tested before TextView. Image buttons have no text and
		// are named by their resource id.
		if (view instanceof ImageButton) {
			System.out.println("  [" + view.getResources().getResourceEntryName(view.getId()) + "]");
		} else if (view instanceof Button) {
			System.out.println("  [" + ((Button) view).getText() + "]");
		} else if (view instanceof TextView && ((TextView) view).length() > 0) {
			System.out.println("  " + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				show(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
