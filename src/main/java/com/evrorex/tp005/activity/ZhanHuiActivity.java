/*
 * Shows a paged list of exhibition entries fetched over HTTP, with pull-to-refresh, load-more and
 * re-sorting by time or price, and opens a details screen with the tapped item's id. processLogic
 * starts the first request through refreshList, and load-more goes through loadMoreList; both send
 * the shared page, sort and sx values with a "list" or "more" tag. Replies arrive in onFinish,
 * which branches on that tag: "list" replaces mList and the adapter, while "more" appends to the
 * same mList and notifies the adapter. The inner adapter builds one row per entry and sizes its
 * image from the screenWidth measured in initView.
 */
package com.evrorex.tp005.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.evrorex.tp005.BaseActivity;
import com.evrorex.tp005.MCResource;
import com.evrorex.tp005.adapter.NewsAdapter;
import com.evrorex.tp005.bean.CommonListBean;
import com.evrorex.tp005.network.HttpFactory;
import com.evrorex.tp005.util.ToolUtils;
import com.evrorex.tp005.view.LikeNeteasePull2RefreshListView;
import com.evrorex39290yuneb.templte.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ZhanHuiActivity extends BaseActivity {
	private static String TAG = "ZhanHuiActivity";
	/**
	 * Zero-based page index, sent as text with each request. Load-more increments it, refreshList
	 * resets it to 0, and a failed "more" reply rolls it back.
	 */
	private int page = 0;
	private MCResource res;
	private GoodsListViewAdapter2 mListViewAdapter;
	private NewsAdapter mNewsAdapter;
	private TextView title_tv;
	private LikeNeteasePull2RefreshListView lv;
	/**
	 * A "list" reply with more than pagesize - 1 entries, that is at least 10, turns load-more on.
	 */
	private int pagesize = 10 ;
	private List<CommonListBean> mList = new ArrayList<CommonListBean>();
	private String  catid,moduleid,pid;
	private String num;
	/**
	 * Sort key and direction code sent with every request; time() and price() change both before
	 * refreshing.
	 */
	private String sort = "time",sx = "dx";
	private View view;
	private WindowManager.LayoutParams lp;
	/**
	 * n records which sort button was tapped last and in which direction: 0 or 1 for time, 2 or 3
	 * for price.
	 */
	private int screenWidth,screenHeight,n=0;
	private int state = 1;
	
	@Override
	protected void setContentView() {
		res = MCResource.getInstance(this);
		setContentView(res.getLayoutId("activity_category_list3"));
		
	}

	@Override
	protected void initView() {
		lv = findViewById(res.getViewId("lv"));
		lv.setOnRefreshListener(new LikeNeteasePull2RefreshListView.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// The request dialog is suppressed while the list's own refresh indicator is
				// showing; onFinish turns it back on after each reply.
				is_alert_request_dialog = false;
				page = 0;
				refreshList();
				// Load-more stays off until the "list" reply shows whether a full page came back.
				lv.setCanLoadMore(false);
			}
		});
		
		lv.setOnLoadListener(new LikeNeteasePull2RefreshListView.OnLoadMoreListener() {
			@Override
			public void onLoadMore() {
				is_alert_request_dialog = false;
				// page is raised before the request; onFinish lowers it again if the request
				// fails, so a retry asks for the same page.
				page++;
				loadMoreList();
			}
		});
		
		title_tv = findViewById(res.getViewId("title_tv"));
		 
		Bundle bundle = getIntent().getExtras();
		if(bundle!= null){
			catid = bundle.getString("cat_id");
		    moduleid = bundle.getString("pid");
			title_tv.setText(bundle.getString("cat_name"));
		}
		
		//得到屏幕宽高
        DisplayMetrics dm=new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth=dm.widthPixels; 
        Log.d("屏幕宽",screenWidth+"");
        screenHeight=dm.heightPixels;
        Log.d("屏幕高",screenHeight+"");
		lp = getWindow().getAttributes();
	}

	@Override
	protected void setOnClickListener() {
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View itemView,
					int position, long id) {
				// Row positions are one ahead of mList indices, so position 1 opens mList entry 0.
				CommonListBean bean = mList.get(position - 1);
     			Intent intent = new Intent(ZhanHuiActivity.this,ZhanHuiDetailsActivity.class);
     			intent.putExtra("id", bean.getItemid());
     			startActivity(intent);
			}
		});
	}

	public void goBack(View v){
		finish();
	}
	
	/**
	 * Each tap flips the time direction: from n = 0 it sends "xd" and sets n = 1, and the next tap
	 * sends "dx" and sets n = 0. From any price state (n = 2 or 3) it starts at "dx".
	 */
	public void time(View v){
		if(n == 0){
			sx = "xd";
			n = 1;
		}else{
			sx = "dx";
			n = 0;
		}
		sort = "time";
		refreshList();	
	}
	
	/**
	 * The first tap after a time sort (n = 0 or 1) sends "xd" and sets n = 2. The next sends "dx"
	 * and sets n = 3, then back to "xd".
	 */
	public void price(View v){
		if(n == 2){
			sx = "dx";
			n = 3;
		}else{
			sx = "xd";
			n = 2;
		}
		sort = "price";
		refreshList();
		
	}
	public void sales(View v){
		
	}
	
	public void renqi(View v){
		
	}
	/**
	 * Always restarts from page 0. The trailing "list" tag is what onFinish checks to replace the
	 * list instead of appending to it.
	 */
	private void refreshList(){
		page=0;
		  request = HttpFactory.getProductClassitemsNextList4( 
	    		  this, 
	    		  this,
	    		  "zhanhui", 
	    		  page+"", 
	    		  sort, 
	    		  sx, 
	    		  moduleid, 
	    		  catid, 
	  		"list");
	    request.setDebug(true);
	}
 
	/**
	 * Sends the page already raised by onLoadMore, tagged "more" so the reply is appended.
	 */
	private void loadMoreList(){
		  request = HttpFactory.getProductClassitemsNextList4( 
	    		  this, 
	    		  this,
	    		  "zhanhui", 
	    		  page+"", 
	    		  sort, 
	    		  sx, 
	    		  moduleid, 
	    		  catid, 
	  		"more");
	    request.setDebug(true);
	}
	@Override
	protected void processLogic() {  
		refreshList();
	}
	
 

	@Override
	public void onFinish(boolean success, String respond, String threadName) {
		super.onFinish(success, respond, threadName);
		if(success){
			if("list".equals(threadName)){
				//success
					mList = new ArrayList<CommonListBean>();
					// Replies of six characters or fewer count as no data. Longer ones are parsed
					// as a JSON array of beans.
					if(respond.length()>6){
						mList = JSON.parseArray(respond, CommonListBean.class);
						if(mList.size()>(pagesize-1)){
							lv.setCanLoadMore(true);
						}else{
							lv.setCanLoadMore(false);
						}
					}else{
						alertToast("没有数据");
					}
					// The adapter keeps this same mList instance, so the "more" branch can append
					// to mList and just call notifyDataSetChanged.
					mListViewAdapter = new GoodsListViewAdapter2(mList, this); 
					lv.setAdapter(mListViewAdapter);
					lv.onRefreshComplete();
				
				}else if("more".equals(threadName)){
					if(respond.length()>6){
						try {
							// Each object is copied field by field with optString, so a missing
							// field becomes an empty string instead of failing the page.
							JSONArray jsonArray = new JSONArray(respond);
							for(int i=0;i<jsonArray.length();i++){
								JSONObject jo = (JSONObject) jsonArray.get(i);
								CommonListBean bean = new CommonListBean();
								bean.setItemid(jo.optString("itemid"));
								bean.setTitle(jo.optString("title"));
								bean.setLinkurl(jo.optString("linkurl"));
								bean.setFromtime(jo.optString("fromtime"));
								bean.setAddtime(jo.optString("addtime"));
								bean.setThumb(jo.optString("thumb"));
								bean.setKeyword(jo.optString("keyword"));
								bean.setAddress(jo.optString("address"));
								bean.setHallname(jo.optString("hallname"));
								mList.add(bean);
							}
							lv.onLoadMoreComplete();
							mListViewAdapter.notifyDataSetChanged();
						} catch (JSONException e) {
							// error
							e.printStackTrace();
							// If the reply cannot be parsed, load-more is switched off, the same
							// as when the reply is empty.
							alertToast("没有更多数据");
							lv.setCanLoadMore(false);
							lv.onLoadMoreComplete();
						}
					}else{
						alertToast("没有更多数据");
						lv.setCanLoadMore(false); 
						lv.onLoadMoreComplete();
					}
					lv.onLoadMoreComplete();
				}				
 
		}else{
			if("more".equals(threadName)) page--;
			lv.onRefreshComplete();
			lv.onLoadMoreComplete();
		}
		// Runs after every reply, success or failure, so the next request's dialog is allowed
		// again.
		is_alert_request_dialog = true;
	}
 
	
	/**
	 * Binds the exhibition beans to lv_item5 rows, with one row per list entry and an empty list
	 * when the list is null.
	 */
	public class GoodsListViewAdapter2 extends BaseAdapter {
		private CommonListBean bean;
		private ImageLoader imageLoader;
		private DisplayImageOptions options;
		private List<CommonListBean> list;
		private Context context;
		private LayoutInflater inflater;

		/**
		 * 构造
		 * 
		 * @param list
		 */
		public GoodsListViewAdapter2(List<CommonListBean> list,
				Context context) {
			this.list = list;
			this.context = context;
			inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// Each construction sets up the shared ImageLoader singleton with a default
			// configuration. The display options cache images in memory and on disk and fade them
			// in over 300 ms.
			ImageLoaderConfiguration configuration = new ImageLoaderConfiguration.Builder(
					this.context).build();
			this.imageLoader = ImageLoader.getInstance();
			this.imageLoader.init(configuration);
			options = new DisplayImageOptions.Builder().imageScaleType(ImageScaleType.EXACTLY).cacheInMemory(true)
					.cacheOnDisc(true)
					.displayer(new FadeInBitmapDisplayer(300))
					.imageScaleType(ImageScaleType.EXACTLY).build();
			
		}

		@Override
		public int getCount() {
			return (list == null) ? 0 : list.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the index rather than the bean; the click handler reads the bean from mList
			// directly.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			Holder holder = new Holder();
			convertView = inflater.inflate(R.layout.lv_item5,null);
			holder.title_tv = convertView.findViewById(R.id.title_tv);
			holder.addtime_tv = convertView.findViewById(R.id.addtime_tv);
			holder.imgv = convertView.findViewById(R.id.imgv);
			holder.didian_tv = convertView.findViewById(R.id.didian_tv);
			holder.content_tv = convertView.findViewById(R.id.content_tv);
			holder.fromtime_tv = convertView.findViewById(R.id.fromtime_tv);
			
			ViewGroup.LayoutParams imgParams = holder.imgv.getLayoutParams();
            // The image is two-thirds of the screen width tall, computed in integer steps: a 1000
            // px width gives 1000/3 = 333, times 2 = 666 px.
            imgParams.height=screenWidth/3*2;
            holder.imgv.setLayoutParams(imgParams);
            
			bean = list.get(position);
			 
			// The update time shows only the date, while the exhibition time also includes hours
			// and minutes.
			String addtime = ToolUtils.formatTime(bean.getAddtime(), "yyyy-MM-dd");
			String fromtime = ToolUtils.formatTime(bean.getFromtime(), "yyyy-MM-dd HH:mm");
			holder.title_tv.setText(bean.getTitle());
			holder.didian_tv.setText(bean.getAddress());
			holder.fromtime_tv.setText(fromtime);//展会时间
			holder.addtime_tv.setText("更新于"+addtime);//更新时间
			holder.content_tv.setText(bean.getKeyword());
			
			String image = bean.getThumb();
			// An entry without a thumbnail hides the image view entirely, so that row has no image
			// area.
			if(!TextUtils.isEmpty(image)){
				holder.imgv.setBackgroundDrawable(null);
				imageLoader.displayImage(image, holder.imgv, options);
				holder.imgv.setVisibility(View.VISIBLE);
			}else{
				holder.imgv.setVisibility(View.GONE);
			}
			
			
			return convertView;
		}

		/**
		 * Holds the row's child views found in getView.
		 */
		class Holder {
			public TextView title_tv;
			public ImageView imgv;
			public TextView addtime_tv;
			public TextView didian_tv;
			public TextView fromtime_tv;
			public TextView content_tv;
			public ImageView add_shopcar;
		}
	}
}
