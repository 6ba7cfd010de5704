/*
 * Construction does all the work: it builds the URL, calls onRequestStart on the caller's thread
 * and starts the thread at once, so callers keep the object only to join it or read it later.
 */
package com.evrorex.tp005.network;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.evrorex39290yuneb.templte.R;

import java.net.URL;
import java.util.Scanner;

/** A GET from server_url off the main thread; the reply goes to the listener on it. */
public class HttpRequest extends Thread {
	public interface Listener {
		void onRequestStart();

		void onFinish(boolean success, String respond, String threadName);
	}

	private String url, respond;
	private Listener listener;
	private boolean debug;

	HttpRequest(Context context, Listener listener, String threadName, String page, String... query) {
		super(threadName);
		Uri.Builder uri = Uri.parse(context.getString(R.string.server_url) + page).buildUpon();
		// query holds name and value pairs in turn; a null value becomes an empty parameter, e.g.
		// ("itemid", null) gives itemid=.
		for(int i = 0; i < query.length; i += 2){
			uri.appendQueryParameter(query[i], query[i + 1] == null ? "" : query[i + 1]);
		}
		url = uri.toString();
		this.listener = listener;
		listener.onRequestStart();
		start();
	}

	public void setDebug(boolean debug) {
		this.debug = debug;
	}

	@Override
	public void run() {
		// The \A delimiter makes next() return the whole stream; an empty body yields "", which
		// still counts as success.
		try(Scanner in = new Scanner(new URL(url).openStream(), "UTF-8").useDelimiter("\\A")){
			respond = in.hasNext() ? in.next() : "";
		}catch(Exception e){
			// respond stays null
		}
		new Handler(Looper.getMainLooper()).post(() -> {
			if(debug){
				Log.d("HttpRequest", url + " -> " + respond);
			}
			// success means only that the read finished; a failed connection or an HTTP error
			// status such as 500 makes openStream throw and leaves respond null.
			listener.onFinish(respond != null, respond, getName());
		});
	}
}
