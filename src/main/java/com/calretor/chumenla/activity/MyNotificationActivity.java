/*
 * Shows the logged-in user's notices in an XListView with pull-to-refresh and load-more. Loading
 * runs as NotificationCheckRunnable jobs on a fixed pool of four threads, and NotificationHandler
 * is created alongside. onRefresh resets pageIndex to 0 and onLoadMore advances it. loadMessages
 * fetches the page at pageIndex through ServerApi with the credentials that onResume rereads. A
 * logged-out user gets the login view and no clear button; otherwise a load starts only when no
 * messages are held yet. Tapping a notice marks it through TopicLikeTask and then opens a user
 * page, a private letter or a topic, depending on its type.
 */
package com.calretor.chumenla.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.calretor.chumenla.R;
import com.calretor.chumenla.adapter.NotificationAdapter;
import com.calretor.chumenla.api.ServerApi;
import com.calretor.chumenla.data.Message2;
import com.calretor.chumenla.data.TopicListInfo;
import com.calretor.chumenla.util.NetworkUtils;
import com.calretor.chumenla.view.LoadingDialog;
import com.calretor.chumenla.view.xlist.XListView;
import com.calretor.chumenla.view.xlist.XListViewListener2;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * ClassName: MyNotificationActivity
 * com.calretor.chumenla.activity
 * Description: 我的消息界面
 */
public class MyNotificationActivity extends BaseActivity implements AdapterView.OnItemClickListener ,XListViewListener2{
	
	
	XListView listView;
	
	/**适配器**/
	NotificationAdapter adapter;	
	Handler handler;	
	Context context;
	/**
	 * 无网络状态视图
	 */
	ScrollView errorView;
	/**
	 *重试按钮
	 */
	private LinearLayout againBreakLayout;	
	private ImageView leftButton;	
	/**顶部修改标签**/
	private TextView titleView;	
	/**消息列表**/
	List messages;
	/**清空的按钮**/
	View.OnClickListener clearListener;
	/**加载对话框对象*/
	LoadingDialog loadingDialog;		
	TextView messageView;
	/**顶部右侧按钮**/
	TextView clearButton;
	/**用户密码**/
	String userPw;
	
	/**
	 * Size of the fixed pool created in onCreate that runs NotificationCheckRunnable jobs.
	 */
	private int poolSize = 4; 
	
	ExecutorService executor;
	/**
	 * 顶部修改标签
	 */
	private ScrollView notLoginView;
	
	/** 确定登录按钮 */
	private LinearLayout confirmLayout;
	// 消息列表页码
	int pageIndex = 0;

	int userId = 0;
	int page = 0;
	String type= "0";
	/**
	 * -1 until a notice is tapped; after that it holds the adapter index of the last tapped
	 * notice.
	 */
	int selectedPosition = -1;
	
	private SharedPreferences prefs;
	Dialog dialog;	
	TopicListInfo topicListInfo;
	/********************************************* 初始化函数***********************************************************/
	
	private void initViews() {		
		messageView = (TextView) findViewById(R.id.mess);        
		listView = (XListView)findViewById(R.id.xListView);
		errorView = (ScrollView) findViewById(R.id.error);
		notLoginView = (ScrollView) findViewById(R.id.not_login);
		confirmLayout = (LinearLayout) findViewById(R.id.login_confirm);
		againBreakLayout = (LinearLayout) findViewById(R.id.again_break);
		leftButton = (ImageView)findViewById(R.id.top_btn_left);		
		titleView = (TextView)findViewById(R.id.top_title);		
		leftButton.setImageResource(R.drawable.top_back);
		leftButton.setVisibility(View.VISIBLE);		
		titleView.setText(getResources().getString(R.string.message));
		titleView.setVisibility(View.VISIBLE);
		// 清空按钮
		clearButton = (TextView) findViewById(R.id.top_text_right);
		clearButton.setText(getResources().getString(R.string.noticeclear));
	}
	
	
	   private void bindListeners(){
			
			leftButton.setOnClickListener(new CloseNotificationClickListener(MyNotificationActivity.this));
			
			againBreakLayout.setOnClickListener(new RefreshNotificationClickListener(MyNotificationActivity.this));
			
			confirmLayout.setOnClickListener(new LoginForResultClickListener(MyNotificationActivity.this));	
			// 清空按钮
			clearButton.setOnClickListener(new ShowPopupClickListener(MyNotificationActivity.this));
			clearListener = new PopupButtonClickListener(MyNotificationActivity.this);

			
		}		
		// 获取消息列表数据
	final int loadMessages() {
		// Replaces messages with the page at pageIndex for the current credentials and returns
		// ServerApi.resultCode as read right after the call.
		messages = ServerApi.getNoticeList(context, userId, userPw, pageIndex);
		return ServerApi.resultCode;
	}
	
	
	@Override
	public void onRefresh() {
		// Refresh restarts at page 0, while load-more advances pageIndex before its job runs, e.g.
		// from 0 to 1 for the second page.
		pageIndex=0;
		executor.submit(new NotificationCheckRunnable(this));
	}


	@Override
	public void onLoadMore() {
		// 加载下一页
		pageIndex++;
		
		executor.submit(new NotificationCheckRunnable(this));
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_notification);
		context = this;
		// 用户信息
		prefs = context.getSharedPreferences("userinfo", 0);		
		
		// The executor and handler are created before any resume, since onResume may submit a job
		// straight away.
		executor = Executors.newFixedThreadPool(poolSize);
        handler = new NotificationHandler(this);

		initViews();
		bindListeners();
				
	}
	
	@Override
	 public void onItemClick(AdapterView<?> parent, View view, int position, long id){
	    // 第0项为列表头部
	    if (position >= 1){
	    	// Row 0 is the list header, so list position 3 maps to adapter item 2.
	    	selectedPosition = position - 1;
	    	if(NetworkUtils.isNetworkAvailable(context))
	    	{
	    		Message2 msg = (Message2)adapter.getItem(selectedPosition);
	    		//点亮通知
	    		new TopicLikeTask(MyNotificationActivity.this).execute(new String[]{userId+"", userPw, msg.getId()+""});
	    		//点击消息
	    		if(msg.getType() == 2 || msg.getType() == 6 || msg.getType() == 7){
	    			Intent intent = new Intent(context,UserinfoActivity.class);
		    		intent.putExtra("personid",msg.getTargetId());
		    		context.startActivity(intent);
	    		}
				else if(msg.getType() == 5) {
					Intent intent = new Intent(context,ShowPrivateLetterActivity.class);
                    intent.putExtra("personid",msg.getSenderId());
                    intent.putExtra("nickName",msg.getNickName());
                    intent.putExtra("face",msg.getFace());
                    intent.putExtra("postTime",msg.getPostTime()); 
                    intent.putExtra("content",msg.getContent()); 
      				context.startActivity(intent);
                }
	    		else 
	    		{
	    			// Topic type code: message type 3 gives "2" and type 4 gives "4"; otherwise
	    			// category 1 gives "1" and anything else "0". Type is checked before category.
	    			if(msg.getType() == 3){
	    				type="2";
	    			}else if(msg.getType() == 4){
	    				type="4";
	    			}else if(msg.getCategory() == 1){
						type="1";
					}else{
						type="0";
					}
	    			new TopicOpenTask(MyNotificationActivity.this).execute(new String[]{String.valueOf(userId),String.valueOf(msg.getTargetId()),type});
	    		}
	    	}	    	
	    }
	 }
	
	@Override
	protected void onResume() {
		super.onResume();		
		
		// The error view is hidden only when a network is available; otherwise it keeps its
		// current visibility.
		if(NetworkUtils.isNetworkAvailable(context)){
			errorView.setVisibility(View.GONE);
		}

		// Credentials are reread on every resume, so a login done elsewhere takes effect here.
		userId = prefs.getInt("UserID", 0);
		userPw = prefs.getString("UserPw", "");	
		
		if(userId == 0)
		{
			notLoginView.setVisibility(View.VISIBLE);
			clearButton.setVisibility(View.GONE);
		}
		else
		{			
			notLoginView.setVisibility(View.GONE);

			// 异步加载消息列表
	            //新加载
				if (messages==null||messages.size()==0) {
					// Loads only when nothing is held yet, so returning to the page keeps the
					// existing list and page index.
					executor.submit(new NotificationCheckRunnable(this));
				}			
		}
	}

	@Override
	protected void onDestroy() {
		// Stops the pool from accepting new jobs, while jobs already submitted still run.
		executor.shutdown();
		super.onDestroy();
	}
}
