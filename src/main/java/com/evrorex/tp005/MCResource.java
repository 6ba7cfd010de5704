package com.evrorex.tp005;

import android.content.Context;

/** Looks up the app's resources by name. */
public class MCResource {
	private Context context;

	private MCResource(Context context) {
		this.context = context;
	}

	public static MCResource getInstance(Context context) {
		return new MCResource(context.getApplicationContext());
	}

	public int getLayoutId(String name) {
		return getId(name, "layout");
	}

	public int getViewId(String name) {
		return getId(name, "id");
	}

	private int getId(String name, String type) {
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}
}
