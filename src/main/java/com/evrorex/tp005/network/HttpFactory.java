/*
 * Builds the list and detail requests, which start as soon as they are built; the thread name
 * passed in comes back in onFinish, so one listener can tell replies apart.
 */
package com.evrorex.tp005.network;

import android.content.Context;

public class HttpFactory {
	public static HttpRequest getProductClassitemsNextList4(Context context, HttpRequest.Listener listener, String module,
			String page, String sort, String sx, String moduleid, String catid, String threadName) {
		return new HttpRequest(context, listener, threadName, "list.php", "module", module, "page", page, "sort", sort,
				"sx", sx, "moduleid", moduleid, "catid", catid);
	}

	public static HttpRequest getItemDetails(Context context, HttpRequest.Listener listener, String itemid, String threadName) {
		return new HttpRequest(context, listener, threadName, "show.php", "itemid", itemid);
	}
}
