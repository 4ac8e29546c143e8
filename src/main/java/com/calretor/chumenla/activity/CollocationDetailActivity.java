/*
 * Shows one post passed in as the "mTopicListInfo" parcelable extra, and lets the user reply,
 * like, follow, share or delete it. onCreate restores any pending camera file, loads the saved
 * login, finds the views and binds the post into them. It then starts background tasks for the
 * page, related data and, when topicType is "1", the collocation data. The reply panel, emoji
 * grid, shortcut list and attached photo share state (photo, photoFile, photoFiles, previewImages,
 * replyHint) that the camera result fills and resetReplyPanel clears. Most clicks go to separate
 * listener classes that receive this activity and reach its package-visible fields.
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
import android.graphics.drawable.Drawable;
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

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.calretor.chumenla.R;
import com.calretor.chumenla.adapter.CategoryAdapter;
import com.calretor.chumenla.adapter.CollocationImageAdapter;
import com.calretor.chumenla.adapter.CollocationReplyAdapter;
import com.calretor.chumenla.adapter.HorizontalUserAdapter;
import com.calretor.chumenla.application.AppSettings;
import com.calretor.chumenla.data.MessageInfo;
import com.calretor.chumenla.data.PicInfo;
import com.calretor.chumenla.data.PostListInfo;
import com.calretor.chumenla.data.TopicListInfo;
import com.calretor.chumenla.data.UserInfo;
import com.calretor.chumenla.util.BitmapUtils;
import com.calretor.chumenla.util.CommonUtils;
import com.calretor.chumenla.util.DateUtils;
import com.calretor.chumenla.util.ImageHelper;
import com.calretor.chumenla.view.HorizontalListView;
import com.calretor.chumenla.view.LinearLayoutForListView;
import com.calretor.chumenla.view.LoadStateView;
import com.calretor.chumenla.view.RoundImageView;
import com.calretor.chumenla.view.pulltorefresh.PullToRefreshScrollView;
import com.calretor.chumenla.view.pulltorefresh.RefreshMode;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The activity acts as click listener only for attentionText, which findViews registers; every
 * other view gets a dedicated listener object in bindClickListeners.
 */
public class CollocationDetailActivity extends BaseActivity implements View.OnClickListener {
	String topicType;

	/**
	 * Assigned in onCreate, so it refers to the most recently created instance of this screen.
	 */
	public static CollocationDetailActivity instance;
	private TextView shortcutText;// 快捷
	TextView likeCountText;
	private TextView watchCountText;
	TextView attentionText; // 关注

	private TextView clientText;
	EditText replyContent;
	private TextView confirmText;
	private TextView cancelText;
	private ImageView deleteEmotionImage;

	// 定义动态布局信息
	private LinearLayout operationLayout; // 回复操作
	private LinearLayout replyLayout;// 回复布局
	private ImageView replyButton;
	ImageView likeButton;
	private ImageView shareButton;
	private ImageView backButton;
	private ImageView deleteButton;
	ImageView emotionButton;
	private ImageView replyImage;
	ImageView showImage;
	ImageView modifyImage;

	PullToRefreshScrollView refreshScroll;
	HorizontalListView userInfoListView;

	List relatedUsers;
	List<UserInfo> topicItems;
	List goodsItems;
	CategoryAdapter commentAdapter;
	CollocationReplyAdapter emotionAdapter;
	HorizontalUserAdapter goodsAdapter;
	TopicListInfo topicInfo;
	TopicListInfo relatedTopicInfo;
	PostListInfo postInfo;

	Dialog dialog;
	SharedPreferences prefs;
	Context context;
	int pageIndex;
	/**
	 * Starts at 0 and is sent with topicId to CollocationPageLoader as the page to load.
	 */
	int page;
	LinearLayoutForListView commentList;
	LinearLayoutForListView goodsList;
	ListView shortcutList;
	String[] topicTags = null;
	/**
	 * Appended to by each camera result, emptied by resetReplyPanel, and handed whole to the image
	 * pager in openImagePreview.
	 */
	ArrayList<PicInfo> previewImages = new ArrayList<PicInfo>();
	private LinearLayout wardrobeLayout;
	private LinearLayout dressTypeLayout;
	private LinearLayout brandLayout;
	private LinearLayout seasonLayout;
	private LinearLayout priceLayout;
	private LinearLayout buyPlaceLayout;
	private LinearLayout buyTimeLayout;
	private TextView dressTypeText;
	private TextView brandText;
	private TextView seasonText;
	private TextView priceText;
	private TextView buyPlaceText;
	private TextView buyTimeText;
	private TextView activityText;
	LinearLayout goodsLayout;

	private RoundImageView avatarImage;
	private TextView nameText;
	private TextView timeText;
	private TextView summaryText;

	FrameLayout faceLayout;
	GridView faceGrid;

	private ImageLoader imageLoader = ImageLoader.getInstance();
	private DisplayImageOptions imageOptions;

	LoadStateView loadStateView;
	private LinearLayoutForListView topicListView;
	private CollocationImageAdapter topicAdapter;

	// 数据信息
	List photoFiles = new ArrayList(); 
	List<MessageInfo> tagList = new ArrayList<MessageInfo>();
	private String summary = "";
	String userPassword = "";
	int topicId = 0;
	int likeCount = 0;
	/**
	 * Read from the "UserID" preference; 0 means nobody is logged in, which onAttentionClick
	 * treats as a reason to open the login screen.
	 */
	int userId = 0;
	private int topicUserId = 0; 
	private TextView cityText;
	/**
	 * Set by showReplyTo to the position it is given.
	 */
	int replyIndex = 0;
	String replyDraft = "";
	private String replyHint = null;
	/**
	 * Registered in onCreate and unregistered in onDestroy, so each registration has a matching
	 * release.
	 */
	private BroadcastReceiver selectImageReceiver = new CollocationDetailReceiver(this);

	private LinearLayout collDetailLayout;

	/**
	 * Called when the activity is first created.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Restored before anything else so a camera capture that was started before the activity
		// was recreated still has its target file when onActivityResult case 0 reads photoFile.
		photoFile = CommonUtils.getFile(savedInstanceState, "photoFile");
		// 设置页面的布局文件
		setContentView(R.layout.show_coll_detail);
		context = this;
		instance = this;
		// Can be null when the extra is missing; bindTopic then binds nothing and topicId stays 0.
		topicInfo = (TopicListInfo) getIntent().getParcelableExtra(
				"mTopicListInfo");

		topicType = getIntent().getStringExtra("topicType");
		// Any missing type counts as "0". Only "1" starts LoadCollocationTask and skips the city
		// and client labels in bindTopic.
		if (topicType == null)
			topicType = "0";
		imageOptions = ImageHelper.buildUserHeadOptions();
		// Order matters: prefs must set userId before bindTopic compares it with the post owner,
		// and findViews must run before bindTopic writes into the views.
		loadUserPrefs();
		findViews();
		bindTopic();

		// Runs after bindTopic so topicId is already taken from the post; page is still 0 here.
		new CollocationPageLoader(this)
				.execute(new Integer[] { topicId, page });

		// Requests related data for the same topic with a fixed second argument of 0.
		new LoadRelatedTask(this).execute(new Integer[] { topicId, 0 });
		if ("1".equals(topicType)) {
			new LoadCollocationTask(this)
					.execute(new String[] { String.valueOf(topicInfo
							.getTopicId()) });
		}
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.calretor.SELECT_IMAGE_COMPLETED");
		// Broadcasts with this action are delivered to CollocationDetailReceiver while the
		// activity exists.
		registerReceiver(selectImageReceiver, filter);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Pairs with the restore in onCreate under the same "photoFile" key.
		CommonUtils.putFile(outState, "photoFile", photoFile);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(selectImageReceiver);
	}

	/**
	 * 绑定动态数据
	 */
	void bindTopic() {
		if (topicInfo != null) {
			topicAdapter = new CollocationImageAdapter(context,
					topicInfo.getPreviewText(), topicInfo.getEditor(),topicInfo.getReviewer());
			topicListView.setAdapter(topicAdapter);

			// The comma-separated preview text is split here, for example "a,b" gives two entries;
			// String.split drops trailing empty entries, so "a,b," also gives two. The same text
			// goes to the image adapter above.
			topicTags = topicInfo.getPreviewText().split(",");
			// The liked label is built from getViewCount and the watched label from getReplyCount;
			// likeCount keeps that same view count for later use.
			likeCountText.setText(String.valueOf(topicInfo.getViewCount())
					+ "人赞过");
			watchCountText.setText(String.valueOf(topicInfo.getReplyCount())
					+ "人看过");
			topicId = topicInfo.getTopicId();
			// The owner id comes from getForumId. The delete button is only ever made visible
			// here, so for other users it keeps its layout visibility.
			topicUserId = topicInfo.getForumId();
			if (topicUserId == userId) {
				deleteButton.setVisibility(View.VISIBLE);
			}
			likeCount = topicInfo.getViewCount();
			nameText.setText(topicInfo.getTagThree());
			// getTitle is treated as the post time and shown as a relative time.
			timeText.setText(DateUtils.formatRelativeTime(topicInfo.getTitle()));
			if (!"1".equals(topicType)) {
				if (!"".equals(topicInfo.getTagOne())) {
					cityText.setText(topicInfo.getTagOne());
					cityText.setVisibility(View.VISIBLE);
				}
				Drawable drawable;
				// Category "1" gives the iPhone label and icon, and any other value gives Android.
				// A non-empty moderator text then replaces the label but keeps the chosen icon.
				if (topicInfo.getCategory().equals("1")) {
					clientText.setText("iPhone");
					drawable = getResources().getDrawable(
							R.drawable.ico_iphone);
				} else {
					clientText.setText("Android");
					drawable = getResources().getDrawable(
							R.drawable.ico_android);
				}
				if (!"".equals(topicInfo.getModerator()))
					clientText.setText(topicInfo.getModerator());
				// setCompoundDrawables draws nothing unless the drawable has bounds, so they are
				// set to its minimum size first.
				drawable.setBounds(0, 0, drawable.getMinimumWidth(),
						drawable.getMinimumHeight());
				clientText.setCompoundDrawables(drawable, null, null, null);

				clientText.setVisibility(View.VISIBLE);
			}
			summary = topicInfo.getAuthorName();

			if (!"".equals(summary)) {
				summaryText.setVisibility(View.VISIBLE);
				summaryText.setText(summary);
			} else {
				summaryText.setVisibility(View.GONE);
			}
			imageLoader.displayImage(topicInfo.getTagFour(), avatarImage, imageOptions);
			// A floor count of 0 shows the unliked icon; any other value, including negatives,
			// shows the liked one.
			if (topicInfo.getFloorCount() == 0)
				likeButton.setImageResource(R.drawable.image_like_normal);
			else
				likeButton.setImageResource(R.drawable.image_like_press);
			// Rank 1 shows already-followed, 2 shows mutual follow, and anything else shows
			// not-followed. The button is hidden when the viewer owns the post.
			int attentionType = topicInfo.getRank();
			if (topicUserId != userId) {

				if (attentionType == 1) {
					attentionText.setBackgroundResource(R.drawable.attention);
					attentionText.setText(getResources().getString(
							R.string.has_attention));
				} else if (attentionType == 2) {
					attentionText.setBackgroundResource(R.drawable.attention);
					attentionText.setText(getResources().getString(
							R.string.attention_each));
				} else {
					attentionText.setBackgroundResource(R.drawable.not_attention);
					attentionText.setText(getResources().getString(
							R.string.not_attention));
				}
			} else {
				attentionText.setVisibility(View.GONE);
			}
			// Values are trimmed first, so text of only spaces hides the row. This row's
			// visibility is driven by getAuthorTitle, whose text goes into dressTypeText.
			if (!topicInfo.getAuthorTitle().trim().equals("")) {
				wardrobeLayout.setVisibility(View.VISIBLE);
				dressTypeText.setText(topicInfo.getAuthorTitle());
			} else {
				wardrobeLayout.setVisibility(View.GONE);
			}
			if (!topicInfo.getAuthorIcon().trim().equals("")) {
				brandLayout.setVisibility(View.VISIBLE);
				brandText.setText(topicInfo.getAuthorIcon());
			} else {
				brandLayout.setVisibility(View.GONE);
			}
			if (!topicInfo.getExtra1().trim().equals("")) {
				priceLayout.setVisibility(View.VISIBLE);
				priceText.setText(topicInfo.getExtra1());
			} else {
				priceLayout.setVisibility(View.GONE);
			}
			if (!topicInfo.getExtra2().trim().equals("")) {
				buyPlaceLayout.setVisibility(View.VISIBLE);
				buyPlaceText.setText(topicInfo.getExtra2());
			} else {
				buyPlaceLayout.setVisibility(View.GONE);
			}
			if (!topicInfo.getExtra3().trim().equals("")) {
				buyTimeLayout.setVisibility(View.VISIBLE);
				buyTimeText.setText(topicInfo.getExtra3());
			} else {
				buyTimeLayout.setVisibility(View.GONE);
			}
			// A negative score hides the season row. Scores 0 to 4 map to all-season, spring,
			// summer, autumn and winter, so a score of 2 shows summer. A score above 4 shows the
			// row without changing its text.
			if (topicInfo.getScore() >= 0) {
				seasonLayout.setVisibility(View.VISIBLE);
				if (topicInfo.getScore() == 0) {
					seasonText.setText(R.string.all_season);
				} else if (topicInfo.getScore() == 1) {
					seasonText.setText(R.string.spring);
				} else if (topicInfo.getScore() == 2) {
					seasonText.setText(R.string.summer);
				} else if (topicInfo.getScore() == 3) {
					seasonText.setText(R.string.autumn);

				} else if (topicInfo.getScore() == 4) {
					seasonText.setText(R.string.winter);

				}

			} else {
				seasonLayout.setVisibility(View.GONE);
			}
			// A positive share count shows a link line built from getSubtitle, for example
			// subtitle "X" gives "参加了  X>>".
			if (topicInfo.getShareCount() > 0) {
				activityText.setVisibility(View.VISIBLE);
				activityText
						.setText("参加了  " + topicInfo.getSubtitle() + ">>");
			} else {
				activityText.setVisibility(View.GONE);
			}
			// Listeners are attached only when a post was bound, so without one only attentionText
			// reacts to clicks.
			bindClickListeners();
		}
	}

	/**
	 * Bind items click Listeners
	 */
	private void bindClickListeners() {
		refreshScroll.setOnRefreshListener(new PullToRefreshListener(this));

		goodsList.setOnclickLinstener(new ReplyItemClickListener(this));
		activityText.setOnClickListener(new ReloadDataClickListener(this));

		nameText.setOnClickListener(new UserInfoClickListener(this));
		replyButton.setOnClickListener(new ClearSelectionClickListener(this));
		confirmText.setOnClickListener(new SubmitReplyClickListener(this));
		cancelText.setOnClickListener(new CollocationDetailClickListener(this));

		avatarImage.setOnClickListener(new CollocationDetailUserListener(this));
		likeButton.setOnClickListener(new CollocationLoginClickListener(this));

		backButton.setOnClickListener(new FinishClickListener2(this));
		deleteButton.setOnClickListener(new ShowDialogClickListener(this));
		shareButton.setOnClickListener(new ShareClickListener(this));
		replyImage.setOnClickListener(new ActionClickListener(this));
		showImage.setOnClickListener(new TabClickListener(this));
		replyContent.setOnClickListener(new HideEmojiClickListener(this));

		emotionButton.setOnClickListener(new EmotionToggleClickListener(
				this));

		shortcutText.setOnClickListener(new EmojiPanelClickListener(this));

		deleteEmotionImage.setOnClickListener(new BackspaceClickListener(
				this));
		commentList.setOnclickLinstener(new TagItemClickListener(this));
	}

	/**
	 * close reply panel
	 */
	final void resetReplyPanel() {
		// Returns the reply area to its closed state: it hides the emoji grid and shortcut list,
		// empties the text, hint and draft, and shows the operation row again.
		faceLayout.setVisibility(View.GONE);
		emotionButton.setImageResource(R.drawable.reply_emotion);
		shortcutList.setVisibility(View.GONE);
		replyDraft = "";
		replyLayout.setVisibility(View.GONE);
		replyContent.setText("");
		replyContent.setHint("");
		operationLayout.setVisibility(View.VISIBLE);
		// photo is nulled before showImage receives it, so the thumbnail is cleared. photoFiles is
		// not cleared here, but previewImages is.
		photo = null;	
		replyHint = null;
		previewImages.clear();
		showImage.setImageBitmap(photo);
		modifyImage.setVisibility(View.GONE);
		// The keyboard is hidden through the reply field's window token, so the field must still
		// be attached.
		InputMethodManager inputManager = (InputMethodManager) context
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		inputManager.hideSoftInputFromWindow(replyContent.getWindowToken(),
				InputMethodManager.HIDE_NOT_ALWAYS);
	}

	/**
	 * select image from gallery or camera.
	 */
	final void showPhotoChooser() {
		// Two choices, camera and album in that order; ImageSourceDialogListener receives the
		// chosen index.
		String[] items = { "相机拍摄", "手机相册" };
		new AlertDialog.Builder(this).setTitle("设置")
				.setItems(items, new ImageSourceDialogListener(this)).create()
				.show();
	}

	// 删除提示框
	final AlertDialog.Builder createDeleteDialog() {
		// Only builds the dialog; the caller is expected to create and show it. Confirm goes to
		// DeleteConfirmListener and cancel to DismissDialogListener.
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setMessage("确定删除这条信息?");
		builder.setTitle("提示");
		builder.setPositiveButton("确定", new DeleteConfirmListener(this));
		builder.setNegativeButton("取消", new DismissDialogListener(this));
		return builder;
	}

	/**
	 * 查看图片
	 * 
	 * @param position
	 *            图片的位置
	 */
	public void openImagePreview(int position) {
		// The pager gets the whole previewImages list and the starting index, for example position
		// 1 opens on the second image.
		Intent intent = new Intent(context, PreviewImagePagerActivity.class);
		Bundle b = new Bundle();
		b.putInt("image_index", position);
		b.putParcelableArrayList("imgs", previewImages);
		intent.putExtras(b);
		context.startActivity(intent);
	}

	/**
	 * open reply panel.
	 */
	public void showReplyTo(String replyTo, int position) {
		// The operation row is made INVISIBLE rather than GONE, so it keeps its space while the
		// reply layout is shown.
		operationLayout.setVisibility(View.INVISIBLE);
		replyLayout.setVisibility(View.VISIBLE);
		replyContent.setFocusable(true);
		replyContent.requestFocus();
		// With a null name the existing hint stays, for example one left by an earlier call.
		// Otherwise the hint reads "回复 name:".
		if (replyTo != null) {
			replyHint = "回复 " + replyTo + ":";
			replyContent.setHint(replyHint);
		}
		replyIndex = position;
		CommonUtils.showSoftInput(CollocationDetailActivity.this);
	}

	File photoFile = null;
	Bitmap photo = null;

	/**
	 * Load user preference.
	 */
	void loadUserPrefs() {
		// Mode 0 is private mode. Missing keys give user 0 and an empty password, which is the
		// logged-out state.
		prefs = getSharedPreferences("userinfo", 0);
		userId = prefs.getInt("UserID", 0);
		userPassword = prefs.getString("UserPw", "");
	}

	/**
	 * Find Views
	 */
	public void findViews() {

		// Every view used later is looked up here. Most setup in bindTopic and resetReplyPanel
		// assumes these lookups found their views.
		collDetailLayout = (LinearLayout) findViewById(R.id.ll_coll_detail);
		collDetailLayout.setVisibility(View.VISIBLE);

		avatarImage = (RoundImageView) findViewById(R.id.user_info_head_avatar);
		nameText = (TextView) findViewById(R.id.user_info_name);

		timeText = (TextView) findViewById(R.id.tv_send_time);
		summaryText = (TextView) findViewById(R.id.tv_Summary);

		likeButton = (ImageView) findViewById(R.id.iv_like);
		replyButton = (ImageView) findViewById(R.id.iv_reply);
		shareButton = (ImageView) findViewById(R.id.iv_share);
		backButton = (ImageView) findViewById(R.id.iv_back);

		operationLayout = (LinearLayout) findViewById(R.id.ll_operation);
		replyLayout = (LinearLayout) findViewById(R.id.ll_reply);

		likeCountText = (TextView) findViewById(R.id.user_info_likecount);
		watchCountText = (TextView) findViewById(R.id.user_info_watchcount);

		topicListView = (LinearLayoutForListView) findViewById(R.id.lv_topic);
		goodsLayout = (LinearLayout) findViewById(R.id.ll_goods);
		goodsList = (LinearLayoutForListView) findViewById(R.id.lv_goods);
		attentionText = (TextView) findViewById(R.id.tv_attention);
		attentionText.setOnClickListener(this);
		cityText = ((TextView) findViewById(R.id.tv_city));
		clientText = (TextView) findViewById(R.id.tv_clientname);
		userInfoListView = ((HorizontalListView) this
				.findViewById(R.id.user_info_hlistview));

		// Set list view mode to DISABLED
		refreshScroll = ((PullToRefreshScrollView) this
				.findViewById(R.id.pull_refresh_scrollview));
		// Pull-to-refresh starts disabled; the refresh listener is only attached later in
		// bindClickListeners.
		refreshScroll.setMode(RefreshMode.DISABLED);

		commentList = (LinearLayoutForListView) findViewById(R.id.listView);

		// Set load status view state
		loadStateView = ((LoadStateView) this
				.findViewById(R.id.downloadStatusView));
		// The loading indicator is shown as soon as the views exist, before any task has been
		// started.
		loadStateView.showLoading();

		// 绑定回复输入框
		replyContent = ((EditText) this.findViewById(R.id.et_reply_content));
		deleteButton = (ImageView) findViewById(R.id.user_info_del);

		// 回复框相关设置
		confirmText = (TextView) findViewById(R.id.tv_reply_confirm);
		cancelText = (TextView) findViewById(R.id.tv_reply_cancel);
		emotionButton = (ImageView) findViewById(R.id.reply_emotion);
		replyImage = (ImageView) findViewById(R.id.reply_image);
		showImage = (ImageView) findViewById(R.id.iv_show_image);
		modifyImage = (ImageView) findViewById(R.id.iv_modify);

		shortcutText = (TextView) findViewById(R.id.tv_shortcut);
		shortcutList = (ListView) findViewById(R.id.lv_shortcut);
		faceGrid = (GridView) findViewById(R.id.gv_show_face);
		faceLayout = (FrameLayout) findViewById(R.id.fl_show_face);
		deleteEmotionImage = (ImageView) findViewById(R.id.iv_delete_emotion);

		// 单品服装
		wardrobeLayout = (LinearLayout) findViewById(R.id.ll_wardrobe);
		dressTypeLayout = (LinearLayout) findViewById(R.id.ll_dresstype);
		brandLayout = (LinearLayout) findViewById(R.id.ll_brand);
		seasonLayout = (LinearLayout) findViewById(R.id.ll_season);
		priceLayout = (LinearLayout) findViewById(R.id.ll_price);
		buyPlaceLayout = (LinearLayout) findViewById(R.id.ll_buyplace);
		buyTimeLayout = (LinearLayout) findViewById(R.id.ll_buytime);

		dressTypeText = (TextView) findViewById(R.id.tv_dresstype);
		brandText = (TextView) findViewById(R.id.tv_brand);
		seasonText = (TextView) findViewById(R.id.tv_season);
		priceText = (TextView) findViewById(R.id.tv_price);
		buyPlaceText = (TextView) findViewById(R.id.tv_buyplace);
		buyTimeText = (TextView) findViewById(R.id.tv_buytime);

		activityText = (TextView) findViewById(R.id.tv_activity);

	}

	void onAttentionClick() {
		// Re-read on each click because the user may have logged in since the post was bound.
		userId = prefs.getInt("UserID", 0);
		if (userId == 0) {
			Intent intent = new Intent();
			intent.setClass(context, LoginActivity.class);
			// Request code 101 is handled in onActivityResult, which reloads the prefs after a
			// successful login.
			startActivityForResult(intent, 101);
			return;
		}
		if (userId != topicUserId) {
			// The global notification flag is switched on before each follow request.
			AppSettings.notificationsEnabled = true;
			userPassword = prefs.getString("UserPw", "");
			// Arguments are passed in the order follower id, post owner id, password.
			new AttentionTask(this).execute(new String[] {
					String.valueOf(userId), String.valueOf(topicUserId),
					userPassword });
		} else {
			// Tapping follow on your own post only shows a message and sends nothing.
			CommonUtils.showToastRes(context, R.string.attention_self);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		// Request code 0 is the camera capture written into photoFile. The image is decoded with a
		// limit of 100 and rotated by its EXIF orientation, and a 100 by 100 scaled copy becomes
		// the reply thumbnail.
		case 0:
			if (Activity.RESULT_OK == resultCode) {
				String path = photoFile.getAbsolutePath();
				if (path != null) {
					File newFile = new File(path);
					photoFiles.clear();
					photoFiles.add(newFile);
					previewImages.add(new PicInfo(path, 1));
					Bitmap realImage = BitmapUtils.decodeFile(newFile.getPath(), 100);
					photo = CommonUtils.rotateBitmap(
							CommonUtils.getExifRotation(newFile.toString()),
							realImage);
				}
				// If decoding gave no bitmap, the thumbnail and modify icon stay unchanged.
				if (photo != null) {
					Bitmap bitmap = BitmapUtils.scaleBitmap(photo, 100.0, 100.0);
					showImage.setImageBitmap(bitmap);
					modifyImage.setVisibility(View.VISIBLE);
				}
			}
			break;
		case 101:
			// After a successful login the user id and password are reloaded so the next follow or
			// reply uses them.
			if (Activity.RESULT_OK == resultCode) {
				loadUserPrefs();
				CommonUtils.showToastRes(context, R.string.login_susses);
			}
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_attention:
			onAttentionClick();
			break;
		}
	}

	/**
	 * 返回键时,回复所有的状态为初始化
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean consumed = false;
		// Only the first back press counts; held-key repeats go to the default handling. An open
		// reply panel is closed instead of leaving the screen.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			if (replyLayout.getVisibility() == View.VISIBLE) {
				resetReplyPanel();
			} else {
				this.finish();
			}
			// The back key is always consumed here, so the default back handling never runs for
			// it.
			consumed = true;
		} else {
			consumed = super.onKeyDown(keyCode, event);
		}
		return consumed;
	}
}
