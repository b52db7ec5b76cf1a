/*
 * Builds its whole content from code as a single Terms of Use button, with no layout, and a tap
 * starts TermsOfUse. Because the button is the only content view, it is child 0 of
 * android.R.id.content. On resume the screen records "More" for the menu highlight.
 */
package com.selvorix.puri;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import constantcodes.Constants;

/**
 * More screen, opened from the side menu. Its one button opens the terms of use.
 */
public class More extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Button terms = new Button(this);
		terms.setText("Terms of Use");
		terms.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				startActivity(new Intent(More.this, TermsOfUse.class));
			}
		});
		setContentView(terms);
	}

	@Override
	protected void onResume() {
		super.onResume();
		Constants.CurrentClass = "More";
	}
}
