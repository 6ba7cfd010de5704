package com.evrorex.tp005.network;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** An HTTP GET run off the main thread; the reply goes to the listener on the main thread. */
public class HttpRequest extends Thread {
	public interface Listener {
		void onRequestStart();

		void onFinish(boolean success, String respond, String threadName);
	}

	private String url;
	private Listener listener;
	private boolean debug;

	HttpRequest(String url, Listener listener, String threadName) {
		super(threadName);
		this.url = url;
		this.listener = listener;
	}

	public void setDebug(boolean debug) {
		this.debug = debug;
	}

	@Override
	public void run() {
		boolean success = false;
		String respond;
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			for(int n; (n = in.read(buf)) > 0;){
				out.write(buf, 0, n);
			}
			in.close();
			respond = out.toString("UTF-8");
			success = true;
		} catch (IOException e) {
			respond = e.toString();
		}
		final boolean ok = success;
		final String body = respond;
		new Handler(Looper.getMainLooper()).post(() -> {
			if(debug){
				Log.d("HttpRequest", url + " -> " + body);
			}
			listener.onFinish(ok, body, getName());
		});
	}
}
