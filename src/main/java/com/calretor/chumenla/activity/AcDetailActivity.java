/*
 * Shows one activity's detail page from a TopicListInfo passed in the launching intent, and hosts
 * a reply bar that can attach a camera photo. onCreate restores any pending photo file, reads
 * stored credentials, binds views, fills the page from topicInfo, starts AcDetailListLoadTask with
 * activityId and page, and registers a receiver for image-selection broadcasts. Listener classes
 * are built with this activity and work on its package-visible fields. replyTo opens the reply
 * bar, and resetReplyInput closes it and discards its text, hint and picture. Back closes an open
 * reply bar first; otherwise it leaves, opening MainTabActivity first when a sort id was supplied.
 */
package com.calretor.chumenla.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.calretor.chumenla.R;
import com.calretor.chumenla.adapter.CollocationImageAdapter;
import com.calretor.chumenla.adapter.HorizontalUserAdapter;
import com.calretor.chumenla.adapter.TopicAdapter;
import com.calretor.chumenla.data.AttentionItem;
import com.calretor.chumenla.data.PicInfo;
import com.calretor.chumenla.data.TopicListInfo;
import com.calretor.chumenla.util.BitmapUtils;
import com.calretor.chumenla.util.CommonUtils;
import com.calretor.chumenla.view.HorizontalListView;
import com.calretor.chumenla.view.LinearLayoutForListView;
import com.calretor.chumenla.view.LoadStateView;
import com.calretor.chumenla.view.MyGridView;
import com.calretor.chumenla.view.pulltorefresh.Mode;
import com.calretor.chumenla.view.pulltorefresh.PullToRefreshScrollView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AcDetailActivity extends BaseActivity {
	FrameLayout faceLayout;
	GridView faceGrid;
	ImageView emotionView;
	private TextView shortcutView;
	ListView shortcutList;
	private ImageView deleteEmotionView;
	private String summaryText = "";
	/**
	 * Registered in onCreate for the SELECT_IMAGE_COMPLETED action and unregistered in onDestroy,
	 * so the two lifecycle calls must stay paired.
	 */
	private BroadcastReceiver imageSelectReceiver = new ImageBroadcastReceiver(
			this);
	/**
	 * Target file of a camera capture; it survives recreation through onSaveInstanceState and
	 * onCreate, so a result under request 0 can still find it.
	 */
	File mPhotoFile = null;
	List imageList;
	/**
	 * Files to upload with a reply; a camera result clears it before adding, leaving only that
	 * photo.
	 */
	List fileList = new ArrayList();
	List replyList = new ArrayList();
	SharedPreferences prefs;
	private LinearLayout operationLayout;
	private LinearLayout replyLayout;
	String userPassword = "";
	int activityId = 0;
	int selectedIndex;
	private HorizontalListView userInfoList;
	private HorizontalUserAdapter userInfoAdapter;
	private List userList;
	Context context;
	private TextView titleView;
	private TextView summaryView;
	private TextView timeView;
	private TextView countView;
	private TextView joinView;
	private TextView replyConfirmView;
	private TextView replyCancelView;
	MyGridView imageGrid;
	TopicAdapter topicPicAdapter;
	List topicList;
	TopicListInfo topicInfo;
	private ImageView statusView;
	private ImageView replyView;
	private ImageView shareView;
	private ImageView backView;
	private ImageView replyImageView;
	Bitmap bitmap = null;
	ImageView showImageView;
	/**
	 * Pictures handed to the preview pager; each camera result appends one and resetReplyInput
	 * empties it.
	 */
	ArrayList picList = new ArrayList();
	ImageView modifyView;
	EditText replyEdit;
	/**
	 * Set to the newest instance in onCreate; getInstance returns null until then.
	 */
	private static AcDetailActivity me;
	LoadStateView loadStateView;
	// 显示图片的容器
	LinearLayout imageLayout;
	private TextView morePicView;
	private LinearLayout detailLayout;
	private LinearLayoutForListView activityList;
	private CollocationImageAdapter activityAdapter;
	LinearLayoutForListView replyListView;
	/**
	 * Position passed to the most recent replyTo call.
	 */
	int replyPosition = 0;
	int userId = 0;
	TopicListInfo lastTopicInfo;
	String replyContent = "";
	PullToRefreshScrollView refreshScrollView;
	private LinearLayout hideAreaLayout;
	int page = 0;
	/**
	 * Read from the intent extra "sordID"; it is -1 when absent, and any other value makes Back
	 * open MainTabActivity before finishing.
	 */
	private int sortId;
	TextView sortByTimeView;
	TextView sortByPopularView;
	int currentPage;
	Dialog dialog;
	int loadCount;
	private String replyHint = null;
	com.calretor.chumenla.adapter.CollocationReplyAdapter adapter;

	public static AcDetailActivity getInstance() {
		return me;
	}

	/**
	 * Attaches one listener object per control, each constructed with this activity; it is called
	 * only at the end of fillTopicDetail, so it does not run when topicInfo is null.
	 */
	private void bindListeners() {
		refreshScrollView
				.setOnRefreshListener(new AcDetailLoadMoreListener(this));
		replyView.setOnClickListener(new AcDetailClickListener2(this));
		replyConfirmView.setOnClickListener(new ReplyClickListener2(this));
		replyCancelView.setOnClickListener(new ToggleClickListener(this));
		backView.setOnClickListener(new BackKeyClickListener(this));
		shareView.setOnClickListener(new ShareClickListener3(this));

		joinView.setOnClickListener(new AddTopicClickListener(this));
		imageGrid.setOnItemClickListener(new TopicItemClickListener(this));
		morePicView.setOnClickListener(new AcDetailTopicListener(this));
		sortByTimeView.setOnClickListener(new TextColorTabClickListener(this));
		sortByPopularView.setOnClickListener(new TabClickListener2(this));
		replyImageView.setOnClickListener(new AcDetailClickListener(this));
		showImageView.setOnClickListener(new AcDetailTabClickListener(this));
		replyEdit.setOnClickListener(new HideEmojiPanelListener(this));
		emotionView.setOnClickListener(new EmojiToggleClickListener2(this));
		shortcutView.setOnClickListener(new AcDetailEmotionClick(this));
		deleteEmotionView.setOnClickListener(new DeleteKeyClickListener(this));
		replyListView.setOnclickLinstener(new TopicItemDetailClickListener(this));
	}

	/**
	 * 初始化回复区域
	 */
	final void resetReplyInput() {
		// Undoes replyTo: hides the emoji panel and shortcut list, restores the emotion icon, and
		// shows the operation bar again in place of the reply bar.
		faceLayout.setVisibility(View.GONE);
		emotionView.setImageResource(R.drawable.reply_emotion);
		shortcutList.setVisibility(View.GONE);
		replyContent = "";
		this.replyLayout.setVisibility(View.GONE);
		this.replyEdit.setText("");
		replyEdit.setHint("");
		this.operationLayout.setVisibility(View.VISIBLE);
		// Clearing bitmap and picList and blanking the preview drops any attached photo, so the
		// next reply starts with none.
		bitmap = null;
		replyHint = null;
		picList.clear();
		showImageView.setImageBitmap(bitmap);
		modifyView.setVisibility(View.GONE);

		// Hides the keyboard through the reply field's window token; HIDE_NOT_ALWAYS leaves it up
		// if the user forced it open.
		InputMethodManager imm = (InputMethodManager) context
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(this.replyEdit.getWindowToken(),
				InputMethodManager.HIDE_NOT_ALWAYS);
	}

	/**
	 * Offers camera capture and phone album as items 0 and 1; AcDetailPhotoDialogListener acts on
	 * the chosen index.
	 */
	final void showSettingDialog() {
		String[] items = new String[] { "相机拍摄", "手机相册" };
		new AlertDialog.Builder(this).setTitle("设置")
				.setItems(items, new AcDetailPhotoDialogListener(this)).create()
				.show();
	}

	/**
	 * Opens PreviewImagePagerActivity at index within picList and also passes the requester name
	 * "AcDetailActivity".
	 */
	public void openImagePreview(int index) {
		Intent intent = new Intent(this.context, PreviewImagePagerActivity.class);
		Bundle bData = new Bundle();
		bData.putInt("image_index", index);
		bData.putParcelableArrayList("imgs", picList);
		bData.putString("requester", "AcDetailActivity");
		intent.putExtras(bData);
		this.context.startActivity(intent);
	}

	/**
	 * Opens the reply bar for the item at position; INVISIBLE hides the operation bar but keeps
	 * its space in the layout.
	 */
	public void replyTo(String tipText, int position) {
		operationLayout.setVisibility(View.INVISIBLE);
		replyLayout.setVisibility(View.VISIBLE);
		replyEdit.setFocusable(true);
		replyEdit.requestFocus();
		// With tipText "x" the hint becomes "回复 x:"; a null tipText leaves the current hint
		// untouched.
		if (tipText != null) {
			replyHint = "回复 " + tipText + ":";
			replyEdit.setHint(replyHint);
		}

		replyPosition = position;
		CommonUtils.showSoftInput(this);
	}

	/**
	 * Extends the base refresh by re-reading the user id and password; prefs must already be set,
	 * which loadUserPrefs does in onCreate.
	 */
	@Override
	public void loadUserInfo() {
		super.loadUserInfo();
		userId = prefs.getInt("UserID", 0);
		userPassword = prefs.getString("UserPw", "");
	}

	void fillTopicDetail() {
		// When no topic was passed in, the views keep their layout defaults and activityId stays
		// 0.
		if (topicInfo == null)
			return;

		activityAdapter = new CollocationImageAdapter(this.context,
				topicInfo.getPreviewText(), topicInfo.getEditor(),
				topicInfo.getReviewer());
		this.activityList.setAdapter(activityAdapter);

		activityId = topicInfo.getTopicId();
		this.titleView.setText(topicInfo.getCoverUrl());
		this.timeView.setText(topicInfo.getThumbUrl() + " 至 "
				+ topicInfo.getImageUrl());
		this.countView.setText(topicInfo.getFlagA() + "人参加");

		// Here the like-count field carries the activity status: 1 shows the ongoing badge, 2 the
		// ended badge, and anything else the upcoming badge. The join button stays visible only
		// when the status is 1 and the version is 1.
		int activityStatus = topicInfo.getLikeCount();
		if (activityStatus == 1)
			this.statusView.setImageResource(R.drawable.ac_status_being);
		else if (activityStatus == 2)
			this.statusView.setImageResource(R.drawable.ac_status_end);
		else
			// TODO:判断是否已经参与
			this.statusView.setImageResource(R.drawable.ac_status_will);

		// TODO:是否已经参与判断
		if (topicInfo.getVersion() != 1 || activityStatus != 1)
			this.joinView.setVisibility(View.GONE);

		// An empty author-name string hides the summary; a non-empty one is shown.
		summaryText = topicInfo.getAuthorName();
		if (!"".equals(summaryText)) {
			this.summaryView.setVisibility(View.VISIBLE);
			this.summaryView.setText(summaryText);
		} else {
			this.summaryView.setVisibility(View.GONE);
		}

		// Both are comma lists matched by index. Splitting an empty string gives one empty entry,
		// which the blank check below skips.
		String[] users = topicInfo.getOwnerName().split(",");
		String[] userIds = topicInfo.getOwnerId().split(",");
		userList = new ArrayList();

		if (users.length > 0 && userIds.length > 0) {
			for (int i = 0; i < users.length; i++) {
				if (!users[i].trim().equals("")) {
					AttentionItem item = new AttentionItem();

					// A shorter second list leaves the later items without an avatar URL instead
					// of indexing past its end.
					if (userIds.length > i) {
						item.setAvatarUrl(userIds[i]);
					}

					// Entries are not trimmed before parsing, so "5,abc" or "5, 6" give ids 5 and
					// 0, with the failure logged.
					try {
						item.setUserId(Integer.parseInt(users[i]));
					} catch (NumberFormatException e) {
						item.setUserId(0);
						e.printStackTrace();
					}
					userList.add(item);
				}
			}
		}

		// userList is never null at this point; the row hides when no non-blank entry was found.
		if (userList != null && userList.size() > 0) {
			userInfoList.setVisibility(View.VISIBLE);
			userInfoAdapter = new HorizontalUserAdapter(this, userList,
					activityId, 4);
			userInfoList.setAdapter(userInfoAdapter);
		} else {
			userInfoList.setVisibility(View.GONE);
		}

		String[] pics = topicInfo.getPinnedText().split(",");// 睬客IDs
		String[] pics2 = topicInfo.getBadgeText().split(",");// 睬客头像

		topicList = new ArrayList();

		// Same pairing as the user row: pinned-text entries become topic ids and badge-text
		// entries become author portraits. The loop variable shadows the field, so code after the
		// loop reads the field again.
		for (int i = 0; i < pics.length; i++) {
			TopicListInfo topicInfo = new TopicListInfo();
			if (!pics[i].trim().equals("")) {
				if (pics2.length > i) {
					topicInfo.setAuthorPortrait(pics2[i]);
				}

				try {
					topicInfo.setTopicId(Integer.parseInt(pics[i]));
				} catch (NumberFormatException e) {
					topicInfo.setTopicId(0);
					e.printStackTrace();
				}
				topicList.add(topicInfo);
			}
		}

		if (topicList != null && topicList.size() > 0) {
			imageLayout.setVisibility(View.VISIBLE);
			topicPicAdapter = new TopicAdapter(context, topicList);
			imageGrid.setAdapter(topicPicAdapter);
		} else {
			imageLayout.setVisibility(View.GONE);
		}

		// A sort index of 1 hides the extra area; any other value shows it.
		if (topicInfo.getSortIndex() == 1)
			hideAreaLayout.setVisibility(View.GONE);
		else
			hideAreaLayout.setVisibility(View.VISIBLE);

		bindListeners();
	}

	/**
	 * The private "userinfo" preferences hold UserID, which defaults to 0, and UserPw, which
	 * defaults to empty.
	 */
	void loadUserPrefs() {
		prefs = getSharedPreferences("userinfo", MODE_PRIVATE);
		userId = prefs.getInt("UserID", 0);
		userPassword = prefs.getString("UserPw", "");
	}

	/**
	 * Starts AcDetailStatusTask with the user id, activityId and the literal "2", all as strings;
	 * activityId is 0 until fillTopicDetail has run with a topic.
	 */
	public void loadTopicReplies() {
		new AcDetailStatusTask(this).execute(String.valueOf(userId),
				String.valueOf(activityId), "2");
	}

	public void findViews() {
		imageLayout = (LinearLayout) findViewById(R.id.ll_activity_image);
		morePicView = (TextView) findViewById(R.id.tv_more_pic);
		detailLayout = (LinearLayout) findViewById(R.id.ll_activity_detail);
		this.detailLayout.setVisibility(View.VISIBLE);
		titleView = (TextView) findViewById(R.id.tv_title);
		timeView = (TextView) findViewById(R.id.tv_time);
		summaryView = (TextView) findViewById(R.id.tv_summary);
		statusView = (ImageView) findViewById(R.id.iv_status);
		replyView = (ImageView) findViewById(R.id.iv_reply);
		shareView = (ImageView) findViewById(R.id.iv_share);
		backView = (ImageView) findViewById(R.id.iv_back);
		operationLayout = (LinearLayout) findViewById(R.id.ll_operation);
		replyLayout = (LinearLayout) findViewById(R.id.ll_reply);
		hideAreaLayout = (LinearLayout) findViewById(R.id.ll_hidearea);
		countView = (TextView) findViewById(R.id.tv_count);
		joinView = (TextView) findViewById(R.id.tv_join);
		joinView.setVisibility(View.VISIBLE);
		imageGrid = (MyGridView) findViewById(R.id.gv_image);
		activityList = (LinearLayoutForListView) findViewById(R.id.lv_activity);
		userInfoList = (HorizontalListView) findViewById(R.id.user_info_hlistview);

		refreshScrollView = (PullToRefreshScrollView) findViewById(R.id.pull_refresh_scrollview);
		// The scroll view starts with pull gestures turned off.
		refreshScrollView.setMode(Mode.DISABLED);
		replyListView = (LinearLayoutForListView) findViewById(R.id.listView);

		loadStateView = (LoadStateView) findViewById(R.id.downloadStatusView);
		// The loading indicator is shown from the start, before any data task runs.
		loadStateView.showLoading();
		replyEdit = (EditText) findViewById(R.id.et_reply_content);
		replyConfirmView = (TextView) findViewById(R.id.tv_reply_confirm);
		replyCancelView = (TextView) findViewById(R.id.tv_reply_cancel);
		emotionView = (ImageView) findViewById(R.id.reply_emotion);
		replyImageView = (ImageView) findViewById(R.id.reply_image);
		showImageView = (ImageView) findViewById(R.id.iv_show_image);
		modifyView = (ImageView) findViewById(R.id.iv_modify);
		shortcutView = (TextView) findViewById(R.id.tv_shortcut);
		shortcutList = (ListView) findViewById(R.id.lv_shortcut);
		faceGrid = (GridView) findViewById(R.id.gv_show_face);
		faceLayout = (FrameLayout) findViewById(R.id.fl_show_face);
		deleteEmotionView = (ImageView) findViewById(R.id.iv_delete_emotion);

		sortByTimeView = (TextView) findViewById(R.id.tv_show_by_time);
		sortByPopularView = (TextView) findViewById(R.id.tv_show_by_popular);

		activityList.requestFocus();
		activityList.setFocusableInTouchMode(true);
	}

	/**
	 * Request 0 is the camera, where mPhotoFile must already be set before launch. Request 101 is
	 * login.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		String imagePath;
		File mFile;
		switch (requestCode) {
		case 0:
			if (Activity.RESULT_OK == resultCode) {
				imagePath = mPhotoFile.getAbsolutePath();
				// The camera wrote to mPhotoFile; that path becomes the only upload file and is
				// appended to picList.
				if (imagePath != null) {
					mFile = new File(imagePath);
					fileList.clear();
					fileList.add(mFile);
					picList.add(new PicInfo(imagePath, 1));

					// Decodes a reduced bitmap and rotates it by the file's EXIF orientation so
					// the preview is upright.
					bitmap = BitmapUtils.decodeFile(mFile.getPath(), 100);
					bitmap = CommonUtils.rotateBitmap(
							CommonUtils.getExifRotation(mFile.toString()), bitmap);
				}

				// If no bitmap results, the preview and the modify icon are left as they were.
				if (bitmap != null) {
					showImageView.setImageBitmap(BitmapUtils.scaleBitmap(bitmap,
							100.0, 100.0));
					modifyView.setVisibility(View.VISIBLE);
				}
			}

			break;
		case 101:
			if (Activity.RESULT_OK == resultCode) {
				Bundle extras = data.getExtras();
				// Only an OK result whose extras carry loginSusses equal to 1 reloads the
				// credentials and shows the success toast.
				if (extras != null && extras.getInt("loginSusses") == 1) {
					loadUserPrefs();
					CommonUtils.showToastRes(context, R.string.login_susses);
				}
			}
			break;
		}
		// The base class receives every result after this handling.
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		// Restored before anything else, so a photo taken while the activity was destroyed is
		// still found in onActivityResult.
		mPhotoFile = CommonUtils.getFile(bundle, "mPhotoFile");
		setContentView(R.layout.show_activity_detail);
		context = this;
		me = this;

		topicInfo = getIntent().getParcelableExtra("mTopicListInfo");
		sortId = getIntent().getIntExtra("sordID", -1);

		// Credentials are loaded before the views and the load task, and topicInfo is read before
		// fillTopicDetail needs it.
		loadUserPrefs();
		findViews();

		fillTopicDetail();

		// Runs after fillTopicDetail so activityId holds the topic id; page starts at 0.
		new AcDetailListLoadTask(this).execute(Integer.valueOf(activityId),
				Integer.valueOf(page));

		IntentFilter filter = new IntentFilter();
		filter.addAction("com.calretor.SELECT_IMAGE_COMPLETED");
		this.registerReceiver(this.imageSelectReceiver, filter);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		CommonUtils.putFile(outState, "mPhotoFile", mPhotoFile);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		this.unregisterReceiver(imageSelectReceiver);
	}

	@Override
	public boolean onKeyDown(int i, KeyEvent keyevent) {
		boolean flag;
		// Only the first back event acts; held-key repeats fall through to the base class.
		if (i == KeyEvent.KEYCODE_BACK && keyevent.getRepeatCount() == 0) {
			// An open reply bar is closed first, so leaving needs a second Back press.
			if (this.replyLayout.getVisibility() == View.VISIBLE) {
				resetReplyInput();
			} else {
				if (sortId != -1) {
					Intent intent = new Intent(AcDetailActivity.this,
							MainTabActivity.class);
					startActivity(intent);
				}
				finish();
			}
			flag = true;
		} else {
			flag = super.onKeyDown(i, keyevent);
		}
		return flag;
	}
}
