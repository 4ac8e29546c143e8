/*
 * Shows one topic with its author, send time, images, like count and follow state, and runs a
 * reply box with emoji, shortcuts and an attached camera photo. onCreate reads the TopicListInfo
 * from the intent and the user from the "userinfo" preferences. It then finds the views and binds
 * the topic, which sets topicId. Only after that does it start two async loads, a page of replies
 * and a hot-reply list. The many listener classes receive this activity and work through its
 * package-visible fields and through methods such as showReplyTo, resetReplyState and
 * buildDeleteDialog. tempFile is carried through the saved instance state so a camera result can
 * still find its file after the activity is recreated.
 */
package com.calretor.chumenla.activity;

import android.app.Activity;
import android.app.AlertDialog;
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
import com.calretor.chumenla.adapter.ReplyListAdapter;
import com.calretor.chumenla.application.AppSettings;
import com.calretor.chumenla.data.PicInfo;
import com.calretor.chumenla.data.TopicListInfo;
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
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 精选话题详情：图片、内容、喜欢的人、回复
 */
public class JZTopicDetailActivity extends BaseActivity implements View.OnClickListener {

	Context context;
	SharedPreferences prefs;
	TopicListInfo topicInfo;
	/**
	 * This defaults to "0" when the intent carries no "topicType" extra.
	 */
	String topicType;
	/**
	 * A value of 0 means no user is logged in. It is read again from the preferences in onClick
	 * and after the login result, because a login can happen while this screen is open.
	 */
	int currentUserId = 0;
	String userPassword = "";
	/**
	 * This stays 0 when the intent has no topic, since bindTopic returns early. The two loads in
	 * onCreate then run with topic id 0.
	 */
	int topicId = 0;
	// 作者的用户id
	private int authorId = 0;
	/**
	 * bindTopic fills this from the topic's view count and shows it as "<n>人喜欢", for example
	 * "12人喜欢".
	 */
	int likeCount = 0;
	// 回复的页码
	int pageIndex = 0;
	// 回复结果：2 表示加了积分
	int topicPage = 0;
	// 被回复的用户id，0 表示回复话题
	int replyToIndex = 0;
	String replyDraft = "";

	// 已显示的回复、新取到的一页回复、喜欢的人
	List selectedList = new ArrayList();
	List pathList;
	List resultList;
	// 回复所带的图片
	ArrayList<PicInfo> picInfos = new ArrayList<PicInfo>();
	/**
	 * This holds at most the one camera file, because onActivityResult clears it before each add.
	 */
	List<File> fileList = new ArrayList<File>();
	/**
	 * This is the camera output file. It is saved and restored under the key "tempFile" so that
	 * request code 0 can still read it after recreation.
	 */
	File tempFile;
	/**
	 * This holds the decoded and rotated photo for the reply. It is null when there is no photo,
	 * and resetReplyState sets it back to null.
	 */
	Bitmap replyBitmap;

	private RoundImageView avatarImage;
	private TextView nameText;
	private TextView timeText;
	private TextView summaryText;
	private LinearLayoutForListView topicListView;
	TextView attentionButton;
	TextView likeCountText;
	ImageView likeIcon;
	private ImageView deleteButton;
	private LinearLayout operationLayout;
	private LinearLayout replyLayout;
	EditText replyContent;
	ImageView emotionImage;
	ImageView showImage;
	ImageView modifyImage;
	FrameLayout faceFrame;
	GridView faceGrid;
	ListView shortcutList;
	LinearLayoutForListView commentListView;
	HorizontalListView userListView;
	PullToRefreshScrollView refreshScrollView;
	LoadStateView loadStateView;

	ReplyListAdapter adapter;
	HorizontalUserAdapter userAdapter;

	/**
	 * Registered in onCreate and unregistered in onDestroy, so each registration has exactly one
	 * matching removal.
	 */
	private TopicImagesReceiver imagesReceiver = new TopicImagesReceiver(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This is restored first, before the layout is set, so a camera result delivered after
		// recreation finds the same file.
		tempFile = CommonUtils.getFile(savedInstanceState, "tempFile");
		setContentView(R.layout.jztopic_detail);
		context = this;
		topicInfo = (TopicListInfo) getIntent().getParcelableExtra("mTopicListInfo");
		topicType = getIntent().getStringExtra("topicType");
		if (topicType == null) {
			topicType = "0";
		}
		prefs = getSharedPreferences("userinfo", 0);
		currentUserId = prefs.getInt("UserID", 0);
		userPassword = prefs.getString("UserPw", "");
		// findViews must run before bindTopic, because bindTopic writes into those views and
		// attaches listeners to them.
		findViews();
		bindTopic();
		// The replies start at page index 0 for the topic id that bindTopic just set.
		new LoadRepliesTask(this).execute(new Integer[] { topicId, pageIndex });
		new LoadHotRepliesTask(this).execute(new Integer[] { topicId, 0 });
		IntentFilter filter = new IntentFilter();
		// This receives the broadcast sent when image selection finishes.
		filter.addAction("com.calretor.SELECT_IMAGE_COMPLETED");
		registerReceiver(imagesReceiver, filter);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		CommonUtils.putFile(outState, "tempFile", tempFile);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(imagesReceiver);
	}

	/**
	 * Pulling to refresh starts disabled, and the load-state view shows loading until the replies
	 * arrive.
	 */
	private void findViews() {
		avatarImage = (RoundImageView) findViewById(R.id.user_info_head_avatar);
		nameText = (TextView) findViewById(R.id.user_info_name);
		timeText = (TextView) findViewById(R.id.tv_send_time);
		summaryText = (TextView) findViewById(R.id.tv_Summary);
		topicListView = (LinearLayoutForListView) findViewById(R.id.lv_topic);
		attentionButton = (TextView) findViewById(R.id.tv_attention);
		likeCountText = (TextView) findViewById(R.id.user_info_likecount);
		likeIcon = (ImageView) findViewById(R.id.iv_like);
		deleteButton = (ImageView) findViewById(R.id.user_info_del);
		operationLayout = (LinearLayout) findViewById(R.id.ll_operation);
		replyLayout = (LinearLayout) findViewById(R.id.ll_reply);
		replyContent = (EditText) findViewById(R.id.et_reply_content);
		emotionImage = (ImageView) findViewById(R.id.reply_emotion);
		showImage = (ImageView) findViewById(R.id.iv_show_image);
		modifyImage = (ImageView) findViewById(R.id.iv_modify);
		faceFrame = (FrameLayout) findViewById(R.id.fl_show_face);
		faceGrid = (GridView) findViewById(R.id.gv_show_face);
		shortcutList = (ListView) findViewById(R.id.lv_shortcut);
		commentListView = (LinearLayoutForListView) findViewById(R.id.listView);
		userListView = (HorizontalListView) findViewById(R.id.user_info_hlistview);
		refreshScrollView = (PullToRefreshScrollView) findViewById(R.id.pull_refresh_scrollview);
		refreshScrollView.setMode(RefreshMode.DISABLED);
		loadStateView = (LoadStateView) findViewById(R.id.downloadStatusView);
		loadStateView.showLoading();
	}

	/**
	 * With a null topic, this returns before any text or click listener is set. authorId then
	 * stays 0, and none of the buttons respond.
	 */
	private void bindTopic() {
		if (topicInfo == null) {
			return;
		}
		topicId = topicInfo.getTopicId();
		// The author id comes from getForumId. It is compared with the current user below to
		// choose between the delete button and the follow button.
		authorId = topicInfo.getForumId();
		likeCount = topicInfo.getViewCount();
		nameText.setText(topicInfo.getTagThree());
		// The relative send time is formatted from the value of getTitle().
		timeText.setText(DateUtils.formatRelativeTime(topicInfo.getTitle()));
		// An empty author name hides the summary view; otherwise the name fills it.
		if ("".equals(topicInfo.getAuthorName())) {
			summaryText.setVisibility(View.GONE);
		} else {
			summaryText.setText(topicInfo.getAuthorName());
		}
		topicListView.setAdapter(new CollocationImageAdapter(context, topicInfo.getPreviewText(),
				topicInfo.getEditor(), topicInfo.getReviewer()));
		ImageLoader.getInstance().displayImage(topicInfo.getTagFour(), avatarImage,
				ImageHelper.buildUserHeadOptions());
		likeCountText.setText(likeCount + "人喜欢");
		// A floor count of 0 shows the unliked icon. Any other value shows the pressed (liked)
		// icon.
		if (topicInfo.getFloorCount() == 0) {
			likeIcon.setImageResource(R.drawable.image_like_normal);
		} else {
			likeIcon.setImageResource(R.drawable.image_like_press);
		}
		// For the user's own topic, delete is shown and follow is hidden. For others, rank 1 shows
		// "followed", rank 2 shows "mutual", and any other rank shows "not followed". For example,
		// rank 2 gives the attention background with the attention_each text.
		if (authorId == currentUserId) {
			deleteButton.setVisibility(View.VISIBLE);
			attentionButton.setVisibility(View.GONE);
		} else if (topicInfo.getRank() == 1) {
			attentionButton.setBackgroundResource(R.drawable.attention);
			attentionButton.setText(R.string.has_attention);
		} else if (topicInfo.getRank() == 2) {
			attentionButton.setBackgroundResource(R.drawable.attention);
			attentionButton.setText(R.string.attention_each);
		} else {
			attentionButton.setBackgroundResource(R.drawable.not_attention);
			attentionButton.setText(R.string.not_attention);
		}

		refreshScrollView.setOnRefreshListener(new LoadMoreListener(this));
		nameText.setOnClickListener(new OpenAuthorProfileListener(this));
		avatarImage.setOnClickListener(new OpenAuthorProfileViaAvatarListener(this));
		// The follow button is handled by this activity's onClick.
		attentionButton.setOnClickListener(this);
		likeIcon.setOnClickListener(new TopicActionClickListener(this));
		deleteButton.setOnClickListener(new TopicMenuClickListener(this));
		findViewById(R.id.iv_back).setOnClickListener(new TopicBackListener(this));
		findViewById(R.id.iv_share).setOnClickListener(new TopicShareClickListener(this));
		findViewById(R.id.iv_reply).setOnClickListener(new ReplyBoxClickListener(this));
		findViewById(R.id.tv_reply_confirm).setOnClickListener(new SubmitReplyListener(this));
		findViewById(R.id.tv_reply_cancel).setOnClickListener(new TopicRefreshListener(this));
		findViewById(R.id.reply_image).setOnClickListener(new TopicRefreshClickListener(this));
		findViewById(R.id.tv_shortcut).setOnClickListener(new EmojiToggleClickListener(this));
		findViewById(R.id.iv_delete_emotion).setOnClickListener(new BackspaceClickListener2(this));
		emotionImage.setOnClickListener(new TopicEmojiToggleListener(this));
		replyContent.setOnClickListener(new TopicEmojiCloseListener(this));
		showImage.setOnClickListener(new TopicTabClickListener(this));
		commentListView.setOnclickLinstener(new ReplyClickListener(this));
	}

	// 删除提示框
	AlertDialog.Builder buildDeleteDialog() {
		// The builder is returned unshown, so the caller must call show(). Confirming goes to
		// DeleteConfirmListener2, and cancelling goes to DismissDialogListener2.
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setMessage("确定删除这条信息?");
		builder.setTitle("提示");
		builder.setPositiveButton("确定", new DeleteConfirmListener2(this));
		builder.setNegativeButton("取消", new DismissDialogListener2(this));
		return builder;
	}

	// 选择回复图片的来源：0 相机，1 相册
	void showImageSourceDialog() {
		String[] items = { "相机拍摄", "手机相册" };
		new AlertDialog.Builder(this).setTitle("设置")
				.setItems(items, new PhotoPickerListener(this)).create().show();
	}

	/**
	 * 打开回复框，replyTo 不为空时提示回复的对象
	 */
	void showReplyTo(String replyTo, int userId) {
		// INVISIBLE keeps the operation bar's space in the layout while the reply box takes over.
		operationLayout.setVisibility(View.INVISIBLE);
		replyLayout.setVisibility(View.VISIBLE);
		replyContent.requestFocus();
		// A null target leaves the current hint unchanged.
		if (replyTo != null) {
			replyContent.setHint("回复 " + replyTo + ":");
		}
		// resetReplyState puts this back to 0 when the box closes.
		replyToIndex = userId;
		CommonUtils.showSoftInput(this);
	}

	/**
	 * 关闭回复框并清空回复内容
	 */
	void resetReplyState() {
		// This undoes what showReplyTo and the camera result set up: the panels, the hint, the
		// reply target, the preview bitmap and the picked images.
		faceFrame.setVisibility(View.GONE);
		emotionImage.setImageResource(R.drawable.reply_emotion);
		shortcutList.setVisibility(View.GONE);
		replyLayout.setVisibility(View.GONE);
		operationLayout.setVisibility(View.VISIBLE);
		replyContent.setText("");
		replyContent.setHint("");
		replyToIndex = 0;
		replyBitmap = null;
		// Clearing picInfos keeps openImagePreview from showing a photo that was removed.
		picInfos.clear();
		showImage.setImageBitmap(null);
		modifyImage.setVisibility(View.GONE);
		// The keyboard is hidden using the reply field's window token.
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(replyContent.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
	}

	/**
	 * 查看回复所选的图片
	 */
	void openImagePreview(int position) {
		// The preview gets the whole picInfos list plus a start index, so position must be less
		// than picInfos.size().
		Intent intent = new Intent(context, PreviewImagePagerActivity.class);
		Bundle b = new Bundle();
		b.putInt("image_index", position);
		b.putParcelableArrayList("imgs", picInfos);
		intent.putExtras(b);
		startActivity(intent);
	}

	// 关注或取消关注作者
	@Override
	public void onClick(View v) {
		// The user id is read again on each click, since a login may have happened since onCreate.
		currentUserId = prefs.getInt("UserID", 0);
		if (currentUserId == 0) {
			// Request code 101 comes back to onActivityResult, which reloads the user and shows
			// the login toast.
			startActivityForResult(new Intent(context, LoginActivity.class), 101);
		} else if (currentUserId == authorId) {
			CommonUtils.showToastRes(context, R.string.attention_self);
		} else {
			// ShowJZTopicActivity.onResume checks this flag to re-check the topic row that was
			// opened.
			AppSettings.notificationsEnabled = true;
			userPassword = prefs.getString("UserPw", "");
			// The follow task receives the current user id, the author id and the password, all as
			// strings.
			new FollowUserTask(this).execute(new String[] { String.valueOf(currentUserId),
					String.valueOf(authorId), userPassword });
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any result other than RESULT_OK is ignored, both for the camera and for login.
		if (resultCode != Activity.RESULT_OK) {
			return;
		}
		// Request code 0 is the camera. It needs tempFile, which may have been restored from the
		// saved state.
		if (requestCode == 0 && tempFile != null) {
			String path = tempFile.getAbsolutePath();
			// fileList is reset to just this file, while picInfos is appended to, with each entry
			// built from the path and 1.
			fileList.clear();
			fileList.add(tempFile);
			picInfos.add(new PicInfo(path, 1));
			// The file is decoded with the argument 100 and then rotated by its EXIF angle. If
			// decoding gives null, the preview stays as it was.
			replyBitmap = CommonUtils.rotateBitmap(CommonUtils.getExifRotation(path),
					BitmapUtils.decodeFile(path, 100));
			if (replyBitmap != null) {
				// The thumbnail is scaled to 100 by 100, and the modify icon appears only when a
				// bitmap exists.
				showImage.setImageBitmap(BitmapUtils.scaleBitmap(replyBitmap, 100d, 100d));
				modifyImage.setVisibility(View.VISIBLE);
			}
		} else if (requestCode == 101) {
			// After a login from the follow button, the cached user id and password are refreshed.
			currentUserId = prefs.getInt("UserID", 0);
			userPassword = prefs.getString("UserPw", "");
			CommonUtils.showToastRes(context, R.string.login_susses);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 回复框打开时，返回键先关闭回复框
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0
				&& replyLayout.getVisibility() == View.VISIBLE) {
			resetReplyState();
			return true;
		}
		// Other keys, and a back press while the reply box is closed, get the default handling.
		return super.onKeyDown(keyCode, event);
	}
}
