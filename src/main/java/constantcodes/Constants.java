/*
 * Holds two static values shared across screens, which last only as long as the process.
 */
package constantcodes;

public class Constants {

	// Screen width bucket that Splash works out: 0 (below 480 px) to 4 (1080 px and wider).
	public static int DeviceVersion;

	// Menu name of the screen last brought to the front; SlideLayout highlights its button.
	public static String CurrentClass = "";
}
