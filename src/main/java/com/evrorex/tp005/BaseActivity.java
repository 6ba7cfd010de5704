/*
 * Base for screens driven by one request: onCreate calls the subclass hooks in a fixed order. The
 * screen is its own request listener, so it shows a progress dialog while a request runs and a
 * toast when the request fails.
 */
package com.evrorex.tp005;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.Toast;

import com.evrorex.tp005.network.HttpRequest;

public abstract class BaseActivity extends Activity implements HttpRequest.Listener {
	protected HttpRequest request;
	protected boolean is_alert_request_dialog = true;
	private ProgressDialog dialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView();
		initView();
		setOnClickListener();
		processLogic();
	}

	protected abstract void setContentView();

	protected void initView() {
	}

	protected void setOnClickListener() {
	}

	protected abstract void processLogic();

	@Override
	public void onRequestStart() {
		// Subclasses clear this flag to run a request without a dialog; onFinish then dismisses a
		// dialog only if one was ever shown.
		if(is_alert_request_dialog){
			dialog = ProgressDialog.show(this, null, "加载中…");
		}
	}

	@Override
	public void onFinish(boolean success, String respond, String threadName) {
		if(dialog != null){
			dialog.dismiss();
		}
		if(!success){
			alertToast("请求失败");
		}
	}

	protected void alertToast(String text) {
		Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
	}
}
