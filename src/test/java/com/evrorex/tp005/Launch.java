package com.evrorex.tp005;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The start: runs the manifest's launcher activity under Robolectric, its host here, against the
 * running stand-in and prints what the screen shows. Not run by mvn test; see README.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
	@Test
	public void start() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		BaseActivity activity = (BaseActivity) Robolectric.buildActivity(type, intent).setup().get();
		activity.request.join();
		shadowOf(Looper.getMainLooper()).idle();
		System.out.println(texts(activity.getWindow().getDecorView()) + ShadowToast.getTextOfLatestToast());
	}

	/** The texts that a view and those inside it show, a line each. */
	static String texts(View view) {
		String texts = view instanceof TextView ? ((TextView) view).getText() + "\n" : "";
		for(int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++){
			texts += texts(((ViewGroup) view).getChildAt(i));
		}
		return texts;
	}
}
