/*
 * Opens the app's launcher activity under Robolectric, waits for its first request and prints
 * every text on screen and then the latest toast. Its open and texts helpers also serve the other
 * tests.
 */
package com.evrorex.tp005;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.*;
import android.os.Looper;
import android.view.*;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowToast;

/** The start: the manifest's launcher activity under Robolectric, its host; see README. */
@RunWith(RobolectricTestRunner.class)
public class Launch {
	@Test
	public void start() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		Activity screen = open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
		System.out.println(texts(screen.getWindow().getDecorView()) + ShadowToast.getTextOfLatestToast());
	}

	/** Starts the intent's screen and waits for its reply. */
	static BaseActivity open(Intent intent) throws Exception {
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		BaseActivity activity = (BaseActivity) Robolectric.buildActivity(type, intent).setup().get();
		// open needs a BaseActivity whose setup started a request. Joining that thread and then
		// idling the main looper runs the posted onFinish before the screen is returned.
		activity.request.join();
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	static String texts(View view) {
		String texts = view instanceof TextView ? ((TextView) view).getText() + "\n" : "";
		// Walks the tree depth-first, so texts appear in layout order, each followed by a newline;
		// a view with no text adds nothing.
		for(int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++){
			texts += texts(((ViewGroup) view).getChildAt(i));
		}
		return texts;
	}
}
