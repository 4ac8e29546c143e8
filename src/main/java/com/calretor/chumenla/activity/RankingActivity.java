/*
 * Hub of nine ranking entries, each a row with an avatar. initViews binds the rows and avatars and
 * makes this activity the click listener for every row. onClick maps the clicked row id to a
 * target screen and a "ranktype" extra. The popularity, active, score and wardrobe rows open
 * RankingAttentionActivity with ranktype 1 to 6, while the three list rows open
 * CommonCollocationActivity with topicType "0". LoadRankingTask is started with this activity in
 * onCreate and again on every onResume.
 */
package com.calretor.chumenla.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.calretor.chumenla.R;
import com.calretor.chumenla.data.ConfigInfo;
import com.calretor.chumenla.util.ImageHelper;
import com.calretor.chumenla.view.RoundImageView;

import java.util.List;

//排行榜
public class RankingActivity extends BaseActivity implements View.OnClickListener {
	private TextView titleText;
	private ImageView backButton;
	private RelativeLayout popularWeekLayout;
	private RelativeLayout popularMonthLayout;
	private RelativeLayout popularAllLayout;

	private RelativeLayout popularRankingWeekLayout;
	private RelativeLayout popularRankingMonthLayout;
	private RelativeLayout popularRankingAllLayout;

	private RelativeLayout activeLayout;
	private RelativeLayout scoreLayout;
	private RelativeLayout wardrobeLayout;

	RoundImageView popularWeekAvatar;
	RoundImageView popularMonthAvatar;
	RoundImageView popularAllAvatar;
	RoundImageView popularRankingWeekAvatar;
	RoundImageView popularRankingMonthAvatar;
	RoundImageView popularRankingAllAvatar;
	RoundImageView activeAvatar;
	RoundImageView scoreAvatar;
	RoundImageView wardrobeAvatar;

	/**
	 * Package-private like the avatar views, so LoadRankingTask, which is given this activity, can
	 * reach them from the same package.
	 */
	List<ConfigInfo> items;
	Context context;
	
	/**
	 * Set in onCreate after initViews and before the first LoadRankingTask starts.
	 */
	ImageLoader imageLoader;
	DisplayImageOptions imageOptions;

	private void initViews() {
		titleText = (TextView) findViewById(R.id.top_title);
		titleText.setText(this.getResources().getString(R.string.ranking));
		backButton = (ImageView) findViewById(R.id.top_btn_left);
		backButton.setVisibility(View.VISIBLE);

		popularWeekLayout = (RelativeLayout) findViewById(R.id.rl_popular_week);
		popularMonthLayout = (RelativeLayout) findViewById(R.id.rl_popular_month);
		popularAllLayout = (RelativeLayout) findViewById(R.id.rl_popular_all);

		popularRankingWeekLayout = (RelativeLayout) findViewById(R.id.rl_popular_ranking_week);
		popularRankingMonthLayout = (RelativeLayout) findViewById(R.id.rl_popular_ranking_month);
		popularRankingAllLayout = (RelativeLayout) findViewById(R.id.rl_popular_ranking_all);

		activeLayout = (RelativeLayout) findViewById(R.id.rl_active);
		scoreLayout = (RelativeLayout) findViewById(R.id.rl_score);
		wardrobeLayout = (RelativeLayout) findViewById(R.id.rl_wardrobe);

		// All nine rows share this activity's onClick, which tells them apart by view id.
		popularWeekLayout.setOnClickListener(this);
		popularMonthLayout.setOnClickListener(this);
		popularAllLayout.setOnClickListener(this);
		popularRankingWeekLayout.setOnClickListener(this);
		popularRankingMonthLayout.setOnClickListener(this);
		popularRankingAllLayout.setOnClickListener(this);
		activeLayout.setOnClickListener(this);
		scoreLayout.setOnClickListener(this);
		wardrobeLayout.setOnClickListener(this);

		popularWeekAvatar = (RoundImageView) findViewById(R.id.riv_popular_week);
		popularMonthAvatar = (RoundImageView) findViewById(R.id.riv_popular_month);
		popularAllAvatar = (RoundImageView) findViewById(R.id.riv_popular_all);
		popularRankingWeekAvatar = (RoundImageView) findViewById(R.id.riv_popular_ranking_week);
		popularRankingMonthAvatar = (RoundImageView) findViewById(R.id.riv_popular_ranking_month);
		popularRankingAllAvatar = (RoundImageView) findViewById(R.id.riv_popular_ranking_all);
		activeAvatar = (RoundImageView) findViewById(R.id.riv_active);
		scoreAvatar = (RoundImageView) findViewById(R.id.riv_score);
		wardrobeAvatar = (RoundImageView) findViewById(R.id.riv_wardrobe);

		// Only the back button uses its own listener class instead of onClick.
		backButton.setOnClickListener(new RankingBackClick(this));
	}

	@Override
	public void onClick(View v) {
		// context is assigned in onCreate before initViews attaches this listener, so it is set
		// before any row can be clicked. For example, tapping rl_popular_month starts
		// RankingAttentionActivity with ranktype 2, which that screen turns into the monthly
		// popularity title. An id outside the nine cases matches no branch, and nothing starts.
		Intent intent = null;

		switch (v.getId()) {
		case R.id.rl_popular_week: // 点击事件的对象是一周人气最旺
			intent = new Intent(context, RankingAttentionActivity.class);
			intent.putExtra("ranktype", 1); // 周排行榜
			startActivity(intent);
			break;
		case R.id.rl_popular_month: // 点击事件的对象是月人气最旺
			intent = new Intent(context, RankingAttentionActivity.class);
			intent.putExtra("ranktype", 2); // 月排行榜
			startActivity(intent);
			break;
		case R.id.rl_popular_all: // 点击事件的对象是全部人气最旺
			intent = new Intent(context, RankingAttentionActivity.class);
			intent.putExtra("ranktype", 3); // 总排行榜
			startActivity(intent);
			break;
		// The three list rows reuse ranktype 1, 2 and 3 for week, month and all, but send them to
		// CommonCollocationActivity together with topicType "0". The order of the two putExtra
		// calls does not matter.
		case R.id.rl_popular_ranking_week: // 点击事件的对象是周榜单
			intent = new Intent(context, CommonCollocationActivity.class);
			intent.putExtra("topicType", "0");
			intent.putExtra("ranktype", 1); // 周排行
			startActivity(intent);
			break;
		case R.id.rl_popular_ranking_month: // 点击事件的对象是月榜单
			intent = new Intent(context, CommonCollocationActivity.class);
			intent.putExtra("ranktype", 2); // 月排行
			intent.putExtra("topicType", "0");
			startActivity(intent);
			break;
		case R.id.rl_popular_ranking_all: // 点击事件的对象是总榜单
			intent = new Intent(context, CommonCollocationActivity.class);
			intent.putExtra("ranktype", 3); // 总排行
			intent.putExtra("topicType", "0");
			startActivity(intent);
			break;
		// Values 4, 5 and 6 continue the RankingAttentionActivity numbering after 1 to 3, and that
		// screen picks its title from them.
		case R.id.rl_active: // 点击事件对象是活跃榜
			intent = new Intent(context, RankingAttentionActivity.class);
			intent.putExtra("ranktype", 4);
			startActivity(intent);
			break;
		case R.id.rl_score: // 点击事件的对象是积分榜
			intent = new Intent(context, RankingAttentionActivity.class);
			intent.putExtra("ranktype", 5);
			startActivity(intent);
			break;
		case R.id.rl_wardrobe: // 点击事件的对象是衣橱
			intent = new Intent(context, RankingAttentionActivity.class);
			intent.putExtra("ranktype", 6);
			startActivity(intent);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ranking_main);
		context = this;
		initViews();
		
		// The loader and display options are ready before the task below is started.
		imageLoader = ImageLoader.getInstance();
		imageOptions = ImageHelper.buildUserHeadOptions();

		new LoadRankingTask(this).execute();
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, so coming back from a ranking list re-applies this touch mode and
		// starts a fresh LoadRankingTask.
		MainTabActivity.slidingMenu.setTouchModeAbove(2);
		new LoadRankingTask(this).execute();
	}
}
