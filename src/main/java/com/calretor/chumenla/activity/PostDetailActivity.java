/*
 * Shows one post's details from a PostListInfo passed as the "postList" Intent extra: a large
 * image, count lines, a summary, price lines, a shop button and a list of description pictures.
 * onCreate measures the screen, loads the stored user id and nickname, finds views and sizes the
 * main image, highlights the first of three tabs, binds the post, and then starts RelatedLoadTask.
 * Click listeners are attached only inside bindPostInfo, so when no post is passed, every button
 * stays inactive, including back and share.
 */
package com.calretor.chumenla.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.calretor.chumenla.R;
import com.calretor.chumenla.adapter.HorizontalUserAdapter;
import com.calretor.chumenla.adapter.PostInfoAdapter;
import com.calretor.chumenla.adapter.PostPicAdapter;
import com.calretor.chumenla.adapter.ReplyAdapter;
import com.calretor.chumenla.data.PostListInfo;
import com.calretor.chumenla.util.CommonUtils;
import com.calretor.chumenla.util.ImageHelper;
import com.calretor.chumenla.view.HorizontalListView;
import com.calretor.chumenla.view.LinearLayoutForListView;

import java.util.List;

/**
 * 作品详情页。
 */
public class PostDetailActivity extends BaseActivity {
	private ImageView detailImage;
	HorizontalUserAdapter imageAdapter;
	private TextView summaryText;
	TextView likeCountText;
	private TextView watchCountText;
	private ImageView shareButton;
	private ImageView backButton;
	private ImageView goShopButton;
	private LinearLayout detailLayout;
	private TextView picIntroText;
	private TextView goodsInfoText;
	private TextView goodsEvaluationText;
	private TextView originalPriceText;
	private TextView priceText;
	private TextView postageText;
	private TextView saleNumText;
	List relatedList;
	PostListInfo postInfo;
	Context context;
	private SharedPreferences userPrefs;
	private DisplayImageOptions displayOptions;
	LinearLayoutForListView descList;
	HorizontalListView horizontalList;
	private String summary = "";
	int userId = 0;
	String nickName = "";
	/**
	 * Height of the main image in pixels; the default of 300 is replaced in initViews.
	 */
	private int imageSize = 300;
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	int screenWidth = 0;
	PostPicAdapter descAdapter = null;
	PostInfoAdapter commentAdapter = null;
	ReplyAdapter relatedAdapter = null;
	// 当前选中的标签
	int loadStep = 0;

	// 设置点击事件
	private void setClickListeners() {
		goShopButton.setOnClickListener(new PostDetailOpenLinkListener(this));
		picIntroText.setOnClickListener(new PostDetailReplyTabListener(this));
		goodsInfoText.setOnClickListener(new PostDetailLikeTabListener(this));
		goodsEvaluationText
				.setOnClickListener(new PostDetailFavoriteTabListener(this));

		backButton.setOnClickListener(new PostDetailBackListener(this));
		shareButton.setOnClickListener(new PostDetailShareListener(this));
	}

	// 加载用户信息
	void loadUserPrefs() {
		// Reads the private "userinfo" preferences; when nothing is stored, the id is 0 and the
		// nickname is empty.
		userPrefs = getSharedPreferences("userinfo", Context.MODE_PRIVATE);
		userId = userPrefs.getInt("UserID", 0);
		nickName = userPrefs.getString("NickName", "");
	}

	public void updateTabColor(int index) {
		// Turns the chosen tab green and the other two black; values other than 1, 2 or 3 change
		// nothing.
		switch (index) {
		case 1:
			picIntroText.setTextColor(getResources().getColor(
					R.color.text_color_green));
			goodsInfoText.setTextColor(Color.BLACK);
			goodsEvaluationText.setTextColor(Color.BLACK);
			break;
		case 2:
			picIntroText.setTextColor(Color.BLACK);

			goodsInfoText.setTextColor(getResources().getColor(
					R.color.text_color_green));
			goodsEvaluationText.setTextColor(Color.BLACK);
			break;
		case 3:
			picIntroText.setTextColor(Color.BLACK);
			goodsInfoText.setTextColor(Color.BLACK);
			goodsEvaluationText.setTextColor(getResources().getColor(
					R.color.text_color_green));
			break;
		}
	}

	public void initViews() {
		postInfo = (PostListInfo) getIntent().getParcelableExtra(
				"postList");
		detailLayout = (LinearLayout) findViewById(R.id.ll_coll_detail);
		detailLayout.setVisibility(View.VISIBLE);
		horizontalList = (HorizontalListView) findViewById(R.id.user_info_hlistview);
		summaryText = (TextView) findViewById(R.id.tv_Summary);

		shareButton = (ImageView) findViewById(R.id.iv_share);
		backButton = (ImageView) findViewById(R.id.iv_back);
		likeCountText = (TextView) findViewById(R.id.user_info_likecount);
		watchCountText = (TextView) findViewById(R.id.user_info_watchcount);

		picIntroText = (TextView) findViewById(R.id.tv_pic_introduction);
		goodsInfoText = (TextView) findViewById(R.id.tv_goods_info);
	
		goodsEvaluationText = (TextView) findViewById(R.id.tv_goods_evaluation);

		originalPriceText = (TextView) findViewById(R.id.tv_original_price);
		priceText = (TextView) findViewById(R.id.tv_price);
	
		postageText = (TextView) findViewById(R.id.tv_postage);
		saleNumText = (TextView) findViewById(R.id.tv_saleNum);
		detailImage = (ImageView) findViewById(R.id.iv_detail_image);
		goShopButton = (ImageView) findViewById(R.id.iv_go_tmail);
		descList = (LinearLayoutForListView) findViewById(R.id.lv_PostDec);
		detailImage.requestFocus(); // 使控件获得焦点
		detailImage.setFocusableInTouchMode(true);

		android.view.ViewGroup.LayoutParams params = detailImage
				.getLayoutParams();

		// screenWidth must already be set. For example, a 720 px screen with 20 px padding gives
		// an image area 720 px wide and 680 px tall.
		imageSize = screenWidth
				- getResources().getDimensionPixelSize(
						R.dimen.show_collocation_image_padding) * 2;
		params.width = screenWidth;
		params.height = imageSize;
	}

	// 绑定UI数据
	void bindPostInfo() {
		if (postInfo != null) {
			// likeCountText is filled from getViewNum and watchCountText from getReplyNum, each
			// followed by its suffix text.
			likeCountText.setText(postInfo.getViewNum() + "人");
			watchCountText.setText(String.valueOf(postInfo.getReplyNum())
					+ "人看过");
			// The image URI is getLastTime with a fixed size suffix appended, and it is loaded
			// with the options built in onCreate.
			String uri = postInfo.getLastTime() + "_790x10000q75.jpg";
			imageLoader.displayImage(uri, detailImage, displayOptions);
			summary = postInfo.getAuthorTag();
			// A flag of 0 hides the sales line; any other value shows getSignature in it.
			if (postInfo.getFlag() == 0) {
				saleNumText.setVisibility(View.GONE);
			} else {
				saleNumText.setVisibility(View.VISIBLE);
				saleNumText.setText(postInfo.getSignature());
			}

			// The summary line is hidden only when the summary is exactly the empty string.
			if (!"".equals(summary)) {
				summaryText.setVisibility(View.VISIBLE);
				summaryText.setText(summary);
			} else {
				summaryText.setVisibility(View.GONE);
			}
			// The price and the struck-through original price are written only for non-null,
			// non-empty values, each prefixed with ¥; otherwise the layout text stays.
			if (postInfo.getAuthorName() != null
					&& !"".equals(postInfo.getAuthorName())) {
				priceText.setText("¥" + postInfo.getAuthorName());
			}

			if (postInfo.getAuthorPortrait() != null
					&& !"".equals(postInfo.getAuthorPortrait())) {
				originalPriceText.getPaint().setFlags(
						Paint.STRIKE_THRU_TEXT_FLAG); // 中划线
				originalPriceText.setText("¥" + postInfo.getAuthorPortrait());
			}

			// Any picture count other than 1 shows the not-postage-free text; a count of 1 keeps
			// the layout default.
			if (postInfo.getPictureCount() != 1) {
				postageText.setText((String) getResources().getString(
						R.string.Package_not_postal));
			}
			// A position of 0 picks one shop button image; any other value picks the second.
			if (postInfo.getPosition() == 0) {
				goShopButton.setImageResource(R.drawable.go_taobao);
			} else {
				goShopButton.setImageResource(R.drawable.go_tmall);
			}
			// Description pictures come from getSummary and are laid out using the screen width.
			descAdapter = new PostPicAdapter(this, postInfo.getSummary(),
					screenWidth);
			descList.setAdapter(descAdapter);
			setClickListeners();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.post_detail);
		context = this;
		// Must come before initViews, which sizes the main image from it.
		screenWidth = CommonUtils.getScreenWidth(this);
		loadUserPrefs();
		// displayOptions must exist before bindPostInfo loads the image.
		displayOptions = ImageHelper.buildDisplayOptions();
		initViews();
		loadStep = 1;
		updateTabColor(loadStep);
		bindPostInfo();
		
		// Started last, after the views are bound.
		new RelatedLoadTask(this).execute();
	}
}
