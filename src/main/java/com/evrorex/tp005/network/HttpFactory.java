package com.evrorex.tp005.network;

import android.content.Context;
import android.net.Uri;

import com.evrorex39290yuneb.templte.R;

/** Starts the requests to the server whose address the string server_url holds. */
public class HttpFactory {
	public static HttpRequest getProductClassitemsNextList4(Context context, HttpRequest.Listener listener,
			String module, String page, String sort, String sx, String moduleid, String catid, String threadName) {
		return get(context, listener, threadName, "list.php", "module", module, "page", page, "sort", sort,
				"sx", sx, "moduleid", moduleid, "catid", catid);
	}

	public static HttpRequest getItemDetails(Context context, HttpRequest.Listener listener, String itemid,
			String threadName) {
		return get(context, listener, threadName, "show.php", "itemid", itemid);
	}

	private static HttpRequest get(Context context, HttpRequest.Listener listener, String threadName, String path,
			String... params) {
		Uri.Builder uri = Uri.parse(context.getString(R.string.server_url) + path).buildUpon();
		for(int i = 0; i < params.length; i += 2){
			uri.appendQueryParameter(params[i], params[i + 1] == null ? "" : params[i + 1]);
		}
		HttpRequest request = new HttpRequest(uri.toString(), listener, threadName);
		listener.onRequestStart();
		request.start();
		return request;
	}
}
