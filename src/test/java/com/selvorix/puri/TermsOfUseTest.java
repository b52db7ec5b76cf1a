/*
 * Walks from More to TermsOfUse and checks the title, that the text keeps its paragraph break
 * without showing markup, and that Back finishes the screen.
 */
package com.selvorix.puri;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TermsOfUseTest {

	@Test
	public void moreOpensTheTermsAndBackClosesThem() {
		// More sets the button as its whole content, so the button is child 0 of
		// android.R.id.content.
		Activity more = Robolectric.buildActivity(More.class).setup().get();
		((ViewGroup) more.findViewById(android.R.id.content)).getChildAt(0).performClick();
		Intent next = shadowOf(more).getNextStartedActivity();
		assertEquals(TermsOfUse.class.getName(), next.getComponent().getClassName());

		Activity terms = Robolectric.buildActivity(TermsOfUse.class, next).setup().get();
		assertEquals("Terms of Use", ((TextView) terms.findViewById(R.id.txt_title_bar)).getText());
		String text = ((TextView) terms.findViewById(R.id.txtTermsOfUse)).getText().toString();
		// The blank line after "sources." must survive, and no angle bracket may remain from
		// markup.
		assertTrue(text, text.startsWith("This is a City Guide App for Puri.")
				&& text.contains("sources.\n\nThough") && !text.contains("<"));
		terms.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(terms.isFinishing());
	}
}
