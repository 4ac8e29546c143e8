/*
 * Shows keyword search results for a tag in a pull-to-refresh grid. It loads the first time it
 * becomes visible and again whenever search is called. Its package-private fields are shared with
 * SearchLoadTask, SearchRefreshListener and SearchRetryClickListener. Callers set page and keyword
 * and then start a SearchLoadTask, which reads them and writes posts, adapter and loadingDialog.
 * The static getInstance returns the instance last created through onCreate.
 */
package com.calretor.chumenla.collocation;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.calretor.chumenla.R;
import com.calretor.chumenla.adapter.PostListAdapter;
import com.calretor.chumenla.view.pulltorefresh.PullToRefreshGridView;

import java.util.List;

/**
 * 搜索结果
 */
public class SearchResultFragment extends Fragment {
	PullToRefreshGridView pullRefreshGrid;// 下拉刷新
	/** gridview集合 */
	GridView gridView;
	List posts;
	/**
	 * Zero-based page. A value of 0 means the next load replaces the grid, and higher values
	 * append to it.
	 */
	int page = 0;
	/** 加载 */
	Dialog loadingDialog;
	int tagId;
	/** 错误视图 */
	ScrollView errorView;
	/** 重试按钮 */
	private LinearLayout retryLayout;
	/** context */
	Activity activity;
	String keyword = "";
	/** 帖子列表适配器. */
	PostListAdapter adapter;
	
	private boolean firstLoad = true; // to load data when fragment is first shown
	private static SearchResultFragment sInstance;

    public SearchResultFragment() {    
    	
    }
    /**
     * Returns the fragment whose onCreate(Bundle) ran last, or null before any has.
     */
    public static SearchResultFragment getInstance() {
        return sInstance;
    }
    
	 @Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view = LayoutInflater.from(getActivity()).inflate(
				R.layout.post_fragment, null);

		pullRefreshGrid = (PullToRefreshGridView) view.findViewById( R.id.post_gvlist);
		
		gridView = pullRefreshGrid.getRefreshableView();
		
		this.errorView=(ScrollView) view.findViewById(R.id.error);


		retryLayout = (LinearLayout) view.findViewById(R.id.again_break);

		// 重试,重新加载帖子列表
		retryLayout.setOnClickListener(new SearchRetryClickListener(this));

		// 刷新监听
		pullRefreshGrid.setOnRefreshListener(new SearchRefreshListener(this));
		
		return view;
	} 

	@Override
	public void onAttach(Activity activity) {
		this.activity = activity;
		super.onAttach(activity);
	}
	
    /**
     * Resets page and stores the text even when it is blank, but only non-null text with
     * non-whitespace content starts a load. For example, "  " updates keyword and page without
     * reloading.
     */
    public void search(String searchText) {    
    	page=0;
    	keyword=searchText;
        if (keyword!=null&&!keyword.trim().equals("")) {    
			new SearchLoadTask(this).execute();
		}
    }

	// 从参数中读取标签和关键字
	@Override
	public void onCreate(Bundle savedInstanceState) {

		Bundle bundle = getArguments();
		this.tagId = bundle != null ? bundle
				.getInt("tagId") : 1016;
		// getString returns null when the arguments lack keyWord. The first visible load passes
		// keyword to the search without the blank check that search applies.
		this.keyword =bundle != null ?bundle
				.getString("keyWord") : "";
		// Set in onCreate(Bundle) so getInstance works before the page is first visible.
		sInstance = this;
		super.onCreate(savedInstanceState);
	}
	// 首次可见时加载数据
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (isVisibleToUser && firstLoad) {
			firstLoad = false;
			this.page = 0;
			new SearchLoadTask(this).execute();
		}
	}
	// 重置首次加载标记
	 @Override
	public void onDestroyView() {
		firstLoad = true;
		super.onDestroyView();
	}
}
