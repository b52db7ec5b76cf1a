/*
 * A menu fragment of nine image buttons, where a tap logs an analytics event, highlights that
 * button and opens the activity for its section. onCreateView calls initComponent to fill the
 * button fields. onActivityCreated then attaches this fragment as their click listener, and it
 * must come second because addlistner dereferences every field. The highlight works by setDefault
 * putting every button back on its resting drawable, then the chosen button getting its "_hover"
 * drawable. onResume repeats that highlight from the shared Constants.CurrentClass string. The
 * weather and hotel buttons check network reachability first and offer the wireless settings
 * screen instead when offline.
 */
package com.selvorix.puri;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.selvorix.hotel.HotelBookingActivity;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.android.gms.analytics.HitBuilders;

import constantcodes.Constants;

import java.util.ArrayList;

public class SlideLayout extends Fragment implements View.OnClickListener {

	/**
	 * Nine menu buttons, each looked up in initComponent and reset together by setDefault.
	 */
	ImageButton img_btn_weather, img_btn_share, img_btn_must_visit,
			img_btn_hotel, img_btn_night_life, img_btn_emergency,
			img_btn_lingo_help, img_btn_metro, img_btn_feedback;

	ListView lst;
	TextView txt_header;

	@Override
	public void onStart() {
		super.onStart();
		// The flag lives in MyApplication and Splash.onStart clears it, so the rate-dialog check
		// runs once per Splash start, not on every start of this fragment.
		if (!MyApplication.isRateDialogShown) {
			MyApplication.isRateDialogShown = true;
			RateThisApp.showRateDialogIfNeeded(getActivity());
		}

		// Sends an app-view hit on every onStart, separate from the per-button events sent by
		// setupGAEvent.
		MyApplication.getGaTracker().send(MapBuilder.createAppView().build());
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// initComponent has already run in onCreateView by this point, so every button field is
		// set; wiring listeners before that would throw a NullPointerException.
		addlistner();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.activity_slidelayout, null);
		initComponent(v);

		return v;
	}

	private void addlistner() {
		img_btn_weather.setOnClickListener(this);

		img_btn_metro.setOnClickListener(this);
		img_btn_must_visit.setOnClickListener(this);
		img_btn_hotel.setOnClickListener(this);
		img_btn_night_life.setOnClickListener(this);
		img_btn_emergency.setOnClickListener(this);
		img_btn_lingo_help.setOnClickListener(this);
		img_btn_share.setOnClickListener(this);
		img_btn_feedback.setOnClickListener(this);
	}

	private void initComponent(View v) {
		// Each id must exist in activity_slidelayout; a missing one leaves its field null and the
		// failure only appears later in addlistner or setDefault.
		img_btn_weather = (ImageButton) v.findViewById(R.id.imgweatherbtn);

		img_btn_metro = (ImageButton) v.findViewById(R.id.btnMetro);
		img_btn_must_visit = (ImageButton) v.findViewById(R.id.btnMustVisit);
		img_btn_hotel = (ImageButton) v.findViewById(R.id.btnHotels);
		img_btn_night_life = (ImageButton) v.findViewById(R.id.btnNightLife);
		img_btn_emergency = (ImageButton) v.findViewById(R.id.btnEmergency);
		img_btn_lingo_help = (ImageButton) v.findViewById(R.id.btnHelp);
		img_btn_share = (ImageButton) v.findViewById(R.id.btnShare);
		img_btn_feedback = (ImageButton) v.findViewById(R.id.btnFeedback);

		txt_header = (TextView) v.findViewById(R.id.txt_title_bar);
	}

	/**
	 * Builds the strings "0" through "8", nine entries, one per loop pass from i = 0 to 8.
	 */
	public ArrayList<String> getList() {
		ArrayList<String> lst = new ArrayList<String>();
		for (int i = 0; i < 9; i++)
			lst.add(i + "");
		return lst;
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();

		// Clears any highlight left from an earlier tap; for example, after Weather then Metro,
		// the weather button loses its hover drawable here before Metro gets its own.
		setDefault();
		Intent intent = null;
		switch (id) {
		case R.id.imgweatherbtn:
			// Each case sends category "Menu Screen" with an action and label taken from string
			// resources named after the section.
			setupGAEvent("Menu Screen", getResources().getString(R.string.ga_weather_btn_action), getResources().getString(R.string.ga_weather_btn_lable));
			setDefault();
			img_btn_weather.setBackgroundResource(R.drawable.weather_hover);
			intent = new Intent(getActivity(), Weather.class);
			getActivity().overridePendingTransition(R.anim.pull_in_from_right,
					0);
			// Only when the network check passes is Weather started; otherwise the dialog below is
			// shown and no activity opens until the user taps the button again.
			if (((MyApplication) (getActivity().getApplicationContext()))
					.checkNetworkRechability()) {
				startActivity(intent);

			} else {
				// Builds the same dialog as showNetworkAlert, without the alert icon and with the
				// weather-specific message.
				AlertDialog.Builder builder = new AlertDialog.Builder(
						getActivity());
				builder.setTitle(R.string.alertDialogTitle);
				builder.setMessage(R.string.weatheralert);

				final Intent setting = new Intent(
						Settings.ACTION_WIRELESS_SETTINGS);
				// FLAG_ACTIVITY_NEW_TASK starts the system settings screen in its own task rather
				// than on top of this app's stack.
				setting.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

				builder.setPositiveButton("Settings",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								startActivity(setting);
							}
						});

				builder.setNegativeButton("Cancel",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();
							}
						});
				android.app.AlertDialog alert = builder.create();
				alert.show();
			}
			break;
		case R.id.btnMetro:
			setupGAEvent("Menu Screen", getResources().getString(R.string.ga_citymap_btn_action), getResources().getString(R.string.ga_citymap_btn_lable));
			setDefault();
			img_btn_metro.setBackgroundResource(R.drawable.citymap_hover);
			intent = new Intent(getActivity(), CityInfo.class);
			getActivity().overridePendingTransition(R.anim.pull_in_from_right,
					R.anim.pull_out_to_right);
			startActivity(intent);
			break;
		case R.id.btnMustVisit:
			setupGAEvent("Menu Screen", getResources().getString(R.string.ga_mustvisit_btn_action), getResources().getString(R.string.ga_mustvisit_btn_lable));
			setDefault();
			img_btn_must_visit.setBackgroundResource(R.drawable.mustvisit_hover);
			intent = new Intent(getActivity(), MustVisitInfo.class);
			getActivity().overridePendingTransition(R.anim.pull_in_from_right,
					0);
			startActivity(intent);
			break;
		case R.id.btnHotels:
			setupGAEvent("Menu Screen", getResources().getString(R.string.ga_hotel_btn_action), getResources().getString(R.string.ga_hotel_btn_lable));
			setDefault();
			img_btn_hotel.setBackgroundResource(R.drawable.hotels_hover);
			intent = new Intent(getActivity(), HotelBookingActivity.class);
			getActivity().overridePendingTransition(R.anim.pull_in_from_right,
					0);
			// Same network gate as the weather case, but it reuses showNetworkAlert with the
			// general no-internet message.
			if (((MyApplication)(getActivity().getApplicationContext()))
					.checkNetworkRechability()) {
				startActivity(intent);
			} else {
				showNetworkAlert(R.string.alertDialogTitle, R.string.NoInternet);
			}
			break;
		case R.id.btnEmergency:
			setupGAEvent("Menu Screen", getResources().getString(R.string.ga_emergency_btn_action), getResources().getString(R.string.ga_emergency_btn_lable));
			setDefault();
			img_btn_emergency.setBackgroundResource(R.drawable.emergency_hover);
			intent = new Intent(getActivity(), EmergencyInfo.class);
			getActivity().overridePendingTransition(R.anim.pull_in_from_right,
					0);
			startActivity(intent);
			break;
		case R.id.btnNightLife:
			// The night-life button sends the restaurant analytics strings and opens
			// RestaurantInfo.
			setupGAEvent("Menu Screen", getResources().getString(R.string.ga_restaurant_btn_action), getResources().getString(R.string.ga_restaurant_btn_lable));
			setDefault();
			img_btn_night_life
					.setBackgroundResource(R.drawable.restaurants_hover);
			intent = new Intent(getActivity(), RestaurantInfo.class);
			getActivity().overridePendingTransition(R.anim.pull_in_from_right,
					0);
			startActivity(intent);
			break;
		case R.id.btnHelp:
			setupGAEvent("Menu Screen", getResources().getString(R.string.ga_help_btn_action), getResources().getString(R.string.ga_help_btn_lable));
			setDefault();
			img_btn_lingo_help.setBackgroundResource(R.drawable.help_hover);
			intent = new Intent(getActivity(), Help.class);
			getActivity().overridePendingTransition(R.anim.pull_in_from_right,
					0);
			startActivity(intent);
			break;
		case R.id.btnShare:
			setupGAEvent("Menu Screen", getResources().getString(R.string.ga_share_btn_action), getResources().getString(R.string.ga_share_btn_lable));
			setDefault();
			img_btn_share.setBackgroundResource(R.drawable.share_hover);
			intent = new Intent(getActivity(), Share.class);
			getActivity().overridePendingTransition(R.anim.pull_in_from_right,
					0);
			startActivity(intent);
			break;
		case R.id.btnFeedback:
			// The feedback button sends the "more" analytics strings and opens More.
			setupGAEvent("Menu Screen", getResources().getString(R.string.ga_more_btn_action), getResources().getString(R.string.ga_more_btn_lable));
			setDefault();
			img_btn_feedback.setBackgroundResource(R.drawable.more_hover);
			intent = new Intent(getActivity(), More.class);
			getActivity().overridePendingTransition(R.anim.pull_in_from_right,
					0);
			startActivity(intent);
			break;
		}

	}

	/**
	 * Sets all nine buttons to their resting drawables; onClick and onResume call this first so
	 * that only one button can carry a hover drawable afterwards.
	 */
	public void setDefault() {
		img_btn_weather.setBackgroundResource(R.drawable.weather);
		img_btn_metro.setBackgroundResource(R.drawable.citymap);
		img_btn_must_visit.setBackgroundResource(R.drawable.mustvisit);
		img_btn_hotel.setBackgroundResource(R.drawable.hotels);
		img_btn_night_life.setBackgroundResource(R.drawable.restaurants);
		img_btn_emergency.setBackgroundResource(R.drawable.emergency);
		img_btn_lingo_help.setBackgroundResource(R.drawable.help);
		img_btn_share.setBackgroundResource(R.drawable.share);
		img_btn_feedback.setBackgroundResource(R.drawable.more);
	}

	@Override
	public void onResume() {
		super.onResume();
		setDefault();
		// Constants.CurrentClass must be non-null here because equals is called on it. The keys
		// are matched literally: "Must" maps to must-visit, "NightLife" to the restaurant
		// drawable, "More" to feedback. Any unmatched value leaves every button at rest.
		if (Constants.CurrentClass.equals("Weather"))
			img_btn_weather.setBackgroundResource(R.drawable.weather_hover);
		else if (Constants.CurrentClass.equals("Metro"))
			img_btn_metro.setBackgroundResource(R.drawable.citymap_hover);
		else if (Constants.CurrentClass.equals("Must"))
			img_btn_must_visit.setBackgroundResource(R.drawable.mustvisit_hover);
		else if (Constants.CurrentClass.equals("Hotels"))
			img_btn_hotel.setBackgroundResource(R.drawable.hotels_hover);
		else if (Constants.CurrentClass.equals("Emergency"))
			img_btn_emergency.setBackgroundResource(R.drawable.emergency_hover);
		else if (Constants.CurrentClass.equals("NightLife"))
			img_btn_night_life.setBackgroundResource(R.drawable.restaurants_hover);
		else if (Constants.CurrentClass.equals("Help"))
			img_btn_lingo_help.setBackgroundResource(R.drawable.help_hover);
		else if (Constants.CurrentClass.equals("Share"))
			img_btn_share.setBackgroundResource(R.drawable.share_hover);
		else if (Constants.CurrentClass.equals("More"))
			img_btn_feedback.setBackgroundResource(R.drawable.more_hover);
	}

	/**
	 * title and message are string resource ids. Settings opens the wireless settings screen in a
	 * new task, and Cancel only dismisses the dialog.
	 */
	public void showNetworkAlert(int title, int message) {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setTitle(title);
		builder.setMessage(message);
		builder.setIcon(android.R.drawable.ic_dialog_alert);

		final Intent setting = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
		setting.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

		builder.setPositiveButton("Settings",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						startActivity(setting);
					}
				});

		builder.setNegativeButton("Cancel",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
		android.app.AlertDialog alert = builder.create();
		alert.show();

	}

	/**
	 * The three arguments are sent as-is as the category, action and label text of a GA event.
	 */
	public void setupGAEvent(String category,String action,String label) {
		// Uses the same shared MyApplication tracker as the app-view hit in onStart.
		MyApplication.getGaTracker().send(
				new HitBuilders.EventBuilder().setCategory(category)
						.setAction(action).setLabel(label)
						.build());
	}
}
