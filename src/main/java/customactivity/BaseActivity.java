/*
 * Declares two hooks that every subclass must implement. Nothing here calls them, and the title
 * field is left for subclasses to assign.
 */
package customactivity;

import android.app.Activity;
import android.widget.TextView;

/**
 * Base of the screens with a custom title bar: they look up their views in initComponents and
 * attach their listeners in addListener.
 */
public abstract class BaseActivity extends Activity {

	protected TextView txt_title_bar;

	public abstract void initComponents();

	public abstract void addListener();
}
