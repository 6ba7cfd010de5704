package com.evrorex.tp005.activity;

import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.evrorex.tp005.BaseActivity;
import com.evrorex.tp005.bean.CommonListBean;
import com.evrorex.tp005.network.HttpFactory;
import com.evrorex.tp005.util.ToolUtils;
import com.evrorex39290yuneb.templte.R;

/** The details of the exhibition whose itemid the extra "id" holds. */
public class ZhanHuiDetailsActivity extends BaseActivity {
	@Override
	protected void setContentView() {
		setContentView(R.layout.activity_zhanhui_details);
	}

	@Override
	protected void initView() {
	}

	@Override
	protected void setOnClickListener() {
	}

	@Override
	protected void processLogic() {
		request = HttpFactory.getItemDetails(this, this, getIntent().getStringExtra("id"), "details");
		request.setDebug(true);
	}

	public void goBack(View v){
		finish();
	}

	@Override
	public void onFinish(boolean success, String respond, String threadName) {
		super.onFinish(success, respond, threadName);
		if(success){
			CommonListBean bean = JSON.parseObject(respond, CommonListBean.class);
			show(R.id.title_tv, bean.getTitle());
			show(R.id.fromtime_tv, ToolUtils.formatTime(bean.getFromtime(), "yyyy-MM-dd HH:mm"));
			show(R.id.didian_tv, bean.getAddress());
			show(R.id.hallname_tv, bean.getHallname());
			show(R.id.content_tv, bean.getKeyword());
		}
	}

	private void show(int id, String text) {
		((TextView) findViewById(id)).setText(text);
	}
}
