// Stand-in for the slide-out menu library, which can't be had here: only the screen size that
// Splash hands it.
package com.korovyansk.android.slideout;

public class SlideoutActivity {

	public static int width, height;
}
