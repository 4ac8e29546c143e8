/*
 * Shows one person's topics in a selectable grid and reloads them from page 0 each time the page
 * becomes visible or the category changes. Loads run as WardrobeLoadRunnable jobs on a fixed pool
 * of four threads. Each job writes items and sends its result code to WardrobeHandler, which
 * updates the grid on the thread that ran onCreate. The jobs read page, category, dressType and
 * personId when they run, and the refresh and retry listeners change page before submitting a job.
 * While the page is visible, onResume also starts a LoadDetailTask for the topic at position.
 */
package com.calretor.chumenla.collocation;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.calretor.chumenla.R;
import com.calretor.chumenla.activity.ShowWardrobeActivity;
import com.calretor.chumenla.application.AppSettings;
import com.calretor.chumenla.data.TopicListInfo;
import com.calretor.chumenla.util.CommonUtils;
import com.calretor.chumenla.util.ImageHelper;
import com.calretor.chumenla.view.pulltorefresh.Mode;
import com.calretor.chumenla.view.pulltorefresh.PullToRefreshGridView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class WardrobeFragment extends TrackedFragment{
	private static WardrobeFragment sInstance;
	public static WardrobeFragment getInstance() {
        return sInstance;
    }
	
	DisplayImageOptions dataSource;
	/** 加载 */
	Dialog loadingDialog;	
	/** 上下文 */
	Activity activity;
	ScrollView errorView;
	/** 重试按钮 */
	private LinearLayout retryLayout;
	private TextView topImage;
	private SharedPreferences prefs;
	/** 获取帖子的集合 */
	List items;
	PullToRefreshGridView pullRefreshGrid;// 下拉刷新
	
	/** gridview集合 */
	GridView gridView;
	private boolean isVisibleToUser;
	/** 列表适配器 */
	public AlbumSelectAdapter adapter;
	/** 异步加载图片 */
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	/** 执行线程池，设置最大线程 */
	ExecutorService executor;
	TopicListInfo topicInfo;
	/** 加载的第几页 */
	int page = 0;
	/** 当前项 */
	int position = 0;
	 /** 线程处理handler*/
	Handler handler;
	int personId;
	 int wardrobeType;
	 int dressType;
	 /**
	  * Static, so it is shared by every instance and read by every WardrobeLoadRunnable; onDestroy()
	  * resets it to 0.
	  */
	 public static int category = 0;
	 /**
	  * Size of the fixed thread pool built in initData, so at most four loads run at once per
	  * instance.
	  */
	 private static int threadCount =4;
	 int userId = 0;	
	/**
	 * Uses activity, so it depends on onAttach having run first; the fragment lifecycle calls
	 * onAttach before onCreate, which calls this method. The handler is created here on the thread
	 * running onCreate, and every load result is delivered back to that thread.
	 */
	private void initData(){
		prefs = this.activity.getSharedPreferences(
				"userinfo", this.activity.MODE_PRIVATE);
		// A missing UserID key yields 0, which is then sent as the first id in every load and
		// detail request.
		userId = prefs.getInt("UserID", 0);
		dataSource = ImageHelper
				.buildDisplayOptions();
		//创建线程池，设置最大线程数
		this.executor = Executors.newFixedThreadPool(this.threadCount);
		handler=new WardrobeHandler(this);
	}
	 @Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.wardrobe_fragment,null);		
		this.errorView=(ScrollView) view.findViewById(R.id.error);
		pullRefreshGrid = (PullToRefreshGridView) view.findViewById( R.id.gv_wardrobe);
		// Pull-to-refresh stays off until WardrobeHandler sets a mode after the first successful
		// page.
		pullRefreshGrid.setMode(Mode.DISABLED);
		gridView = pullRefreshGrid.getRefreshableView();		

		// 刷新监听
		pullRefreshGrid.setOnRefreshListener(new WardrobeRefreshListener(this));

		retryLayout = (LinearLayout) view.findViewById(
				R.id.again_break);		
		this.topImage = (TextView) view.findViewById(R.id.img_top);
		
		this.adapter = new AlbumSelectAdapter(this,this.activity,new ArrayList(),ShowWardrobeActivity.selectedPics);
		// The hosting activity must implement OnToggleListener, or this cast throws
		// ClassCastException.
		adapter.setToggleListener((OnToggleListener) getActivity());
		// 重试,重新加载帖子列表
		retryLayout.setOnClickListener(new WardrobeRetryClickListener(this));
		return view;
	}
	    /**
	     * 获取当前上下文
	     */
		@Override
	    public void onAttach( Activity a) {
	        this.activity=a;
	        super.onAttach(a);
	    }
		/**
		 * 按分类重新加载
		 */
		public void setCategory(int category){
			// Writes the static field, so the new category also applies to later loads of every
			// other instance. The page is reset so that the result replaces the grid.
			this.category=category;
			page=0;
			executor.submit(new WardrobeLoadRunnable(this));
		}
	    // 初始化并读取参数
	    @Override
	    public void onCreate(Bundle savedInstanceState) {
	    	initData();
	        Bundle bundle = getArguments();    
	        dressType=bundle != null ?
	                bundle.getInt("dressType") : 0; 
	        personId=bundle != null ?
	                bundle.getInt("personid") : 0; 
	        wardrobeType=bundle != null ?
	                bundle.getInt("WardrobeType") : 1; 
	        super.onCreate(savedInstanceState);
	    }
	    // 可见时重新加载
	    @Override
		public void setUserVisibleHint(boolean isVisibleToUser) {
			super.setUserVisibleHint(isVisibleToUser);
			this.isVisibleToUser=isVisibleToUser;
			// Each time the page becomes visible it reloads from page 0 with a new loading dialog,
			// which WardrobeHandler dismisses when the result arrives.
			if(isVisibleToUser){
				sInstance = this;
				page = 0;				 
				loadingDialog=CommonUtils.createLoadingDialog((Context) activity);
			
				executor.submit(new WardrobeLoadRunnable(WardrobeFragment.this));
			}
		}
	@Override
	 public void onResume() {
		super.onResume();
		// Only while visible with notifications enabled, and only once position is a valid index
		// in the adapter.
		if (isVisibleToUser&&AppSettings.notificationsEnabled&&position < adapter.getCount()) {
			String[] params = new String[3];
			params[0] = String.valueOf(userId);
			params[1] = String.valueOf(adapter.getTopic(position).getTopicId());
			params[2] = "5";
			// 加载相关数据
			new LoadDetailTask(this).execute(params);	
		}		
	}
	 // 重置分类
	 @Override
		public void onDestroy() {
			super.onDestroy(); 
			// Resetting the shared static means a fragment created later starts unfiltered unless
			// setCategory is called.
			category = 0;
		}
}
