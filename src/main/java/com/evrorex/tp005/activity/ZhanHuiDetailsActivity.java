/*
 * Detail screen for one item: it requests the item named by the intent's "id" extra. When the
 * reply arrives, it fills one text view with the title, start time, address with hall name, and
 * keyword, one per line.
 */
package com.evrorex.tp005.activity;

import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.evrorex.tp005.BaseActivity;
import com.evrorex.tp005.bean.CommonListBean;
import com.evrorex.tp005.network.HttpFactory;
import com.evrorex.tp005.util.ToolUtils;
import com.evrorex39290yuneb.templte.R;

public class ZhanHuiDetailsActivity extends BaseActivity {
	@Override
	protected void setContentView() {
		setContentView(R.layout.activity_zhanhui_details);
	}

	@Override
	protected void processLogic() {
		request = HttpFactory.getItemDetails(this, this, getIntent().getStringExtra("id"), "details");
	}

	public void goBack(View v){
		finish();
	}

	@Override
	public void onFinish(boolean success, String respond, String threadName) {
		super.onFinish(success, respond, threadName);
		if(success){
			// The reply is a single object, not an array, and fromtime holds Unix seconds; the
			// test expects 1700000000 to show as 2023-11-14 22:13.
			CommonListBean bean = JSON.parseObject(respond, CommonListBean.class);
			((TextView) findViewById(R.id.content_tv)).setText(bean.getTitle() + "\n"
					+ ToolUtils.formatTime(bean.getFromtime(), "yyyy-MM-dd HH:mm") + "\n" + bean.getAddress() + " "
					+ bean.getHallname() + "\n" + bean.getKeyword());
		}
	}
}
