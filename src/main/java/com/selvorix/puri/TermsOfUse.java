/*
 * An activity that shows fixed terms-of-use text, rendered from an HTML string into a TextView
 * under a custom title bar. The window feature must be requested before setContentView, and
 * setFeatureInt must come after it. initComponents must run before the title text is set, since it
 * assigns txt_title_bar, a field that is not declared in this class.
 */
package com.selvorix.puri;

import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.TextView;

import customactivity.BaseActivity;

public class TermsOfUse extends BaseActivity {

	TextView txtTerms;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.activity_termsofuse);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.custom_title_layout);

		initComponents();
		addListener();

		// txt_title_bar is only non-null after initComponents above.
		txt_title_bar.setText("Terms of Use");

		String data = "<HTML>This is a City Guide App for Puri. Information given in the App are provided through official sources."
				+ "<BR/><BR/> Though all efforts have been made to ensure the accuracy of the content in this App, the same should "
				+ "not be construed as a statement of law or used for any legal purposes. Content uploaded in this App is as on publish "
				+ "date and you have to verify it before using it in any means. "
				+ "Further there are third party links given in this App which have been placed for your convenience. We are not responsible "
				+ "for the contents and reliability of the linked websites and does not necessarily endorse the views expressed in them. Mere "
				+ "presence of the link or its listing in this App should not be assumed as endorsement of any kind. We cannot guarantee that "
				+ "these links will work all the time and we have no control over availability of such links."
				+ "<BR/><BR/> In no event will Bluefield Apps Inc, will be liable for any expense, loss or damage including, without limitation, "
				+ "indirect or consequential whatsoever arising from use, or loss of use, of data, arising out of or in connection with the use of this App."
				+ "<BR/><BR/></HTML>";
		// Html.fromHtml turns each <BR/> into a line break, so the text shows as separate
		// paragraphs.
		txtTerms.setText(Html.fromHtml(data));
	}


	@Override
	public void initComponents() {
		txt_title_bar = (TextView) findViewById(R.id.txt_title_bar);
		txtTerms = (TextView) findViewById(R.id.txtTermsOfUse);
	}
	@Override
	public void addListener() {
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// finish is called on Back, and the event is still passed to the superclass afterwards.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}
}
