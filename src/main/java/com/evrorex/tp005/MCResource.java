/*
 * Looks up layout and view ids by name at runtime in the context's own package; getIdentifier
 * returns 0 when no resource of that name and type exists.
 */
package com.evrorex.tp005;

import android.content.Context;

public class MCResource {
	private Context context;

	public static MCResource getInstance(Context context) {
		MCResource res = new MCResource();
		res.context = context;
		return res;
	}

	public int getLayoutId(String name) {
		return context.getResources().getIdentifier(name, "layout", context.getPackageName());
	}

	public int getViewId(String name) {
		return context.getResources().getIdentifier(name, "id", context.getPackageName());
	}
}
