package com.evrorex.tp005.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

/**
 * A ListView with a pull-to-refresh header at position 0 and a load-more footer at the end.
 */
public class LikeNeteasePull2RefreshListView extends ListView implements AbsListView.OnScrollListener {
	public interface OnRefreshListener {
		void onRefresh();
	}

	public interface OnLoadMoreListener {
		void onLoadMore();
	}

	private TextView header, footer;
	private OnRefreshListener refreshListener;
	private OnLoadMoreListener loadListener;
	private boolean canLoadMore, loading;
	private float downY = -1;

	public LikeNeteasePull2RefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		header = word("下拉刷新");
		footer = word("加载中…");
		addHeaderView(header, null, false);
		addFooterView(footer, null, false);
		setCanLoadMore(false);
		setOnScrollListener(this);
	}

	private TextView word(String text) {
		TextView view = new TextView(getContext());
		view.setText(text);
		view.setGravity(Gravity.CENTER);
		view.setPadding(0, 24, 0, 24);
		return view;
	}

	public void setOnRefreshListener(OnRefreshListener listener) {
		refreshListener = listener;
	}

	public void setOnLoadListener(OnLoadMoreListener listener) {
		loadListener = listener;
	}

	public void setCanLoadMore(boolean canLoadMore) {
		this.canLoadMore = canLoadMore;
		loading = false;
		footer.setVisibility(canLoadMore ? VISIBLE : GONE);
	}

	public void onRefreshComplete() {
		header.setText("下拉刷新");
	}

	public void onLoadMoreComplete() {
		loading = false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		boolean pulled = downY >= 0 && ev.getY() - downY > 60 * getResources().getDisplayMetrics().density;
		switch(ev.getAction()){
		case MotionEvent.ACTION_DOWN:
			downY = getFirstVisiblePosition() == 0 ? ev.getY() : -1;
			break;
		case MotionEvent.ACTION_UP:
			// A pull during a refresh asks again, so a refresh that never completed can be retried.
			if(pulled && refreshListener != null){
				header.setText("正在刷新…");
				refreshListener.onRefresh();
			}
			downY = -1;
			break;
		}
		return super.onTouchEvent(ev);
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if(scrollState == SCROLL_STATE_IDLE && canLoadMore && !loading && loadListener != null
				&& getLastVisiblePosition() == getCount() - 1){
			loading = true;
			loadListener.onLoadMore();
		}
	}
}
