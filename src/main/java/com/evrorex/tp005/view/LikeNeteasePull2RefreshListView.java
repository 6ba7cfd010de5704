/*
 * Header and footer text views are added at construction. A drag that starts while the first row
 * shows and moves down more than a fifth of the view's height fires the refresh listener. Coming
 * to rest with the last position in view fires the load listener once, until onLoadMoreComplete or
 * setCanLoadMore re-arms it.
 */
package com.evrorex.tp005.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

/** A ListView with a pull-to-refresh header and a load-more footer. */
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
	private float downY;

	public LikeNeteasePull2RefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		header = new TextView(context);
		footer = new TextView(context);
		header.setText("下拉刷新");
		footer.setText("加载中…");
		// Both extra views are added as not selectable and count in getCount, so n rows give n + 2
		// positions, e.g. two items give a count of 4.
		addHeaderView(header, null, false);
		addFooterView(footer, null, false);
		setCanLoadMore(false);
		setOnScrollListener(this);
	}

	public void setOnRefreshListener(OnRefreshListener listener) {
		refreshListener = listener;
	}

	public void setOnLoadListener(OnLoadMoreListener listener) {
		loadListener = listener;
	}

	public void setCanLoadMore(boolean canLoadMore) {
		this.canLoadMore = canLoadMore;
		// Also clears loading, so a caller that sets this after each page need not call
		// onLoadMoreComplete as well.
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
		if(ev.getAction() == MotionEvent.ACTION_DOWN){
			// A drag that begins away from the top gets a start of Float.MAX_VALUE, so its
			// distance is never more than a fifth of the height and it never refreshes.
			downY = getFirstVisiblePosition() == 0 ? ev.getY() : Float.MAX_VALUE;
		}else if(ev.getAction() == MotionEvent.ACTION_UP && ev.getY() - downY > getHeight() / 5){
			header.setText("正在刷新…");
			refreshListener.onRefresh();
		}
		return super.onTouchEvent(ev);
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Requiring loading to be false keeps repeated idle states at the bottom from firing a
		// second load while one is still pending.
		if(scrollState == SCROLL_STATE_IDLE && canLoadMore && !loading && getLastVisiblePosition() == getCount() - 1){
			loading = true;
			loadListener.onLoadMore();
		}
	}
}
