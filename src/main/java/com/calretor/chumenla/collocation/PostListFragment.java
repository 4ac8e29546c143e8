/*
 * Shows a pull-to-refresh grid of posts for one tag and loads its first page the first time the
 * page becomes visible to the user. The fragment's package-private fields are shared state.
 * PostLoadTask reads tagId and page and writes posts, adapter and loadingDialog.
 * PostRefreshListener and PostRetryClickListener set page before they start a new PostLoadTask.
 * Loading goes page by page: page 0 replaces the grid contents and later pages are appended.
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
 * 帖子列表
 */
public class PostListFragment extends Fragment {
	PullToRefreshGridView pullRefreshGrid;// 下拉刷新
	/** gridview集合 */
	GridView gridView;
	List posts;
	/**
	 * Zero-based page to request next. Listeners set it before each load, and PostLoadTask steps
	 * it back when a later page fails or is empty.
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
	/** 帖子列表适配器. */
	PostListAdapter adapter;
	/**
	 * Cleared on the first visible load and set back to true in onDestroyView(), so each new view loads once.
	 */
	private boolean firstLoad = true; // to load data when fragment is first shown
	private static PostListFragment sInstance;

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
		retryLayout.setOnClickListener(new PostRetryClickListener(this));

		// 刷新监听
		pullRefreshGrid.setOnRefreshListener(new PostRefreshListener(this));

		return view;
	} 

	@Override
	public void onAttach(Activity activity) {
		this.activity = activity;
		super.onAttach(activity);
	}

	// 从参数中读取标签
	@Override
	public void onCreate(Bundle savedInstanceState) {

		Bundle bundle = getArguments();
		// Falls back to 1016 when the fragment has no arguments. If there are arguments but no
		// tagId key, Bundle.getInt yields 0.
		this.tagId = bundle != null ? bundle
				.getInt("tagId") : 1016;
		super.onCreate(savedInstanceState);
	}
	// 首次可见时加载数据
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (isVisibleToUser && firstLoad) {
			sInstance = this;
			firstLoad = false;
			this.page = 0;
			new PostLoadTask(this).execute();
		}
	}
	// 重置首次加载标记
	 @Override
	public void onDestroyView() {
		firstLoad = true;
		super.onDestroyView();
	}
}
