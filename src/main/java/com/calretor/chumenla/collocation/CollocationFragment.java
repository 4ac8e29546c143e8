/*
 * Shows a staggered list of TopicListInfo rows under an auto-scrolling ad banner. Page loads are
 * submitted as DataLoadRunnable to a four-thread pool, with page reset to 0 by refresh,
 * completion, retry and the first show, and raised by load-more; the first show also starts
 * CollocationLoadTask. DelegatingListAdapter calls back createView and bindView, and bindItem
 * attaches click listeners that write position before starting tasks. The banner loops through
 * AutoScrollRunnable and AutoScrollHandler sharing adIndex, which PageChangeListener can overwrite
 * with a selected page.
 */
package com.calretor.chumenla.collocation;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.calretor.chumenla.R;
import com.calretor.chumenla.adapter.AdapterCallback;
import com.calretor.chumenla.application.AppSettings;
import com.calretor.chumenla.data.TopicListInfo;
import com.calretor.chumenla.util.CommonUtils;
import com.calretor.chumenla.util.DateUtils;
import com.calretor.chumenla.util.ImageHelper;
import com.calretor.chumenla.view.viewpagerindicator.CirclePageIndicator;
import com.calretor.chumenla.view.viewpagerindicator.HackyViewPager;
import com.calretor.chumenla.view.xlist.PinterestView;
import com.calretor.chumenla.view.xlist.XListViewListener;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public class CollocationFragment extends TrackedFragment implements AdapterCallback, XListViewListener {

    /**
     * Size of the fixed pool created in initData that runs DataLoadRunnable page loads.
     */
    private static int THREAD_POOL_SIZE = 4;
    /**
     * Set when a page becomes the shown one (setUserVisibleHint(true)), not in onCreate: the pager
     * creates the off-screen page after it shows a page. So getInstance returns null before a
     * page shows and the shown page afterwards.
     */
    private static CollocationFragment instance;

    Dialog dialog;
    SharedPreferences preferences;

    Activity activity;
    Handler handler;
    ExecutorService executor;
    TopicListInfo info;
    protected com.calretor.chumenla.adapter.DelegatingListAdapter adapter;
    /**
     * Page to load next: 0 after refresh, completion, retry or first show, incremented by
     * onLoadMore.
     */
    int page = 0;
    private boolean visible;
    /**
     * Overwritten by each bindItem with that row's view count, so it holds the last bound row's
     * value.
     */
    int likeCount = 0;
    /**
     * Guards the one-time load in setUserVisibleHint; onPause sets it back.
     */
    private boolean firstLoad = true;
    ScrollView scrollView;
    PinterestView pinterestView;
    TextView topTip;

    List topicList;
    /**
     * Last clicked row. Click listeners set it before starting their tasks.
     */
    int position = 0;
    // Last bound row, for the back-to-top tip.
    int boundPosition = 0;
    private LinearLayout againBreakLayout;
    protected ImageLoader imageLoader = ImageLoader.getInstance();
    private DisplayImageOptions picOptions, avatarOptions;
    /**
     * 0 means no signed-in user; read from the userinfo preferences in initData and onComplete.
     */
    int userId = 0;
    String city = "";
    int orderId;

    /**
     * Ad list whose size bounds adIndex in nextAdIndex.
     */
    List advList;
    HackyViewPager advPager;
    CirclePageIndicator advIndicator;
    /**
     * Shared by AutoScrollRunnable, AutoScrollHandler and PageChangeListener.
     */
    AtomicInteger adIndex = new AtomicInteger(0);
    com.calretor.chumenla.adapter.AdvPagerAdapter advAdapter;
    RelativeLayout advLayout;
    private View advView;

    Runnable adRunnable = new AutoScrollRunnable(this);

    @SuppressLint("HandlerLeak")
    final Handler adHandler = new AutoScrollHandler(this);

    public static CollocationFragment getInstance() {
        return instance;
    }

    /**
     * Needs activity, which onAttach sets before onCreate calls this.
     */
    private void initData() {
        preferences = this.activity.getSharedPreferences("userinfo", 0);
        userId = preferences.getInt("UserID", 0);
        picOptions = ImageHelper.buildDisplayOptions();
        avatarOptions = ImageHelper.buildUserHeadOptions();
        executor = Executors.newFixedThreadPool(THREAD_POOL_SIZE);
        handler = new LoadResultHandler2(this);
    }

    /**
     * Moves to the next ad and wraps past the end: with 3 ads, index 2 becomes 3, which exceeds 2,
     * so 3 is subtracted to give 0.
     */
    final void nextAdIndex() {
        adIndex.incrementAndGet();
        // wrap back to the first ad after the last one
        if (adIndex.get() > advList.size() - 1) {
            adIndex.getAndAdd(-advList.size());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                              Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.pinterestview, null);
        scrollView = (ScrollView) view.findViewById(R.id.error);
        pinterestView = (PinterestView) view.findViewById(R.id.pinterList);
        pinterestView.setXListViewListener(this);

        pinterestView.setVisibility(View.VISIBLE);
        advView = LayoutInflater.from(activity)
                .inflate(R.layout.viewpager, null);
        advLayout = (RelativeLayout) advView.findViewById(R.id.rl_adv);
        advLayout.setVisibility(View.GONE);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) this.advLayout.getLayoutParams();

        // Keeps the banner at a 720:315 ratio to screen width, multiplying before dividing so
        // integer division loses little: width 1080 gives 340200 / 720 = 472.
        layoutParams.height = 315 * CommonUtils.getScreenWidth(getActivity()) / 720;
        advLayout.setLayoutParams(layoutParams);
        advPager = (HackyViewPager) advView.findViewById(R.id.adv_pager);
        // The banner is a list header, so it scrolls with the rows.
        pinterestView.addHeaderView(advView);
        advIndicator = (CirclePageIndicator) advView
                .findViewById(R.id.adv_indicator);
        againBreakLayout = (LinearLayout) view
                .findViewById(R.id.again_break);
        this.topTip = (TextView) view.findViewById(R.id.img_top);
        this.adapter = new com.calretor.chumenla.adapter.DelegatingListAdapter(inflater, this);
        this.topTip.setOnClickListener(new HideTipClickListener(this));
        againBreakLayout.setOnClickListener(new RefreshClickListener(this));
        // Reapplies the stored hint: if the pager set it before onCreate, executor was still null
        // and the first load was skipped, so it runs now.
        setUserVisibleHint(visible);
        return view;
    }

    public View createItemView(LayoutInflater inflater, TopicListInfo info) {
        return inflater.inflate(R.layout.show_coll_list_item, null);
    }

    @Override
    public View createView(LayoutInflater inflater, Object item) {
        return createItemView(inflater, (TopicListInfo) item);
    }

    @Override
    public void onScrollStateChanged(int visible) {
        if (visible == View.VISIBLE) {
            if (15 < boundPosition)
                this.topTip.setVisibility(View.VISIBLE);
        } else
            this.topTip.setVisibility(View.GONE);
    }

    @Override
    public void onAttach(Activity activity) {
        // Stored before super so initData in onCreate can use it.
        this.activity = activity;
        super.onAttach(activity);
    }

    @SuppressWarnings("deprecation")
    public void bindItem(View view, int position, TopicListInfo info) {
        TextView topicType = (TextView) view.findViewById(R.id.tv_clientname);
        ImageView logo = (ImageView) view.findViewById(R.id.show_image);
        ImageView faceImageView = (ImageView) view.findViewById(R.id.user_info_head_avatar);
        TextView nameTextView = (TextView) view.findViewById(R.id.user_info_name);
        TextView likeTextView = (TextView) view.findViewById(R.id.user_info_likecount);
        TextView wantTextView = (TextView) view.findViewById(R.id.user_info_watchcount);
        TextView sendTimeTextView = (TextView) view.findViewById(R.id.tv_send_time);
        TextView tvSummary = (TextView) view.findViewById(R.id.tv_Summary);
        TextView tvAdr = (TextView) view.findViewById(R.id.tv_adr);
        String tempCity;
        this.boundPosition = position;
        nameTextView.setText(info.getTagThree());
        sendTimeTextView.setText(DateUtils.formatRelativeTime(info
                .getTitle()));
        // The city line hides for empty text or the text null; a trailing 市 is cut, and if nothing
        // is left, as for 市 alone, the line hides too.
        tempCity = info.getTagOne().trim();
        if (!"".equals(tempCity) && !"null".equals(tempCity)) {
            if (tempCity.endsWith("市")) {
                tempCity = tempCity.substring(0, tempCity.length() - 1);
            }
            if ("".equals(tempCity)) {
                tvAdr.setVisibility(View.GONE);
            } else {
                tvAdr.setText(tempCity);
                tvAdr.setVisibility(View.VISIBLE);
            }
        } else {
            tvAdr.setVisibility(View.GONE);
        }
        Drawable topicDrawable = null;
        // Category 1 picks the iPhone label and icon, any other value the Android ones; a
        // non-empty getModerator replaces the label text but keeps the icon.
        if (info.getCategory().equals("1")) {
            topicType.setText("iPhone");
            topicDrawable = this.getResources().getDrawable(
                    R.drawable.ico_iphone);
        } else {
            topicType.setText("Android");
            topicDrawable = this.getResources().getDrawable(
                    R.drawable.ico_android);
        }
        if (!"".equals(info.getModerator())) {
            topicType.setText(info.getModerator());
        }
        // setCompoundDrawables draws with the drawable's current bounds, so they must be set
        // first.
        topicDrawable.setBounds(0, 0, topicDrawable.getMinimumWidth(),
                topicDrawable.getMinimumHeight());
        topicType.setCompoundDrawables(topicDrawable, null, null, null);
        topicType.setVisibility(View.VISIBLE);
        String addr = info
                .getAuthorName();
        // getAuthorName fills the summary line, which is hidden when the name is empty or the text
        // null.
        if ("".equals(addr) || "null".equals(addr)) {
            tvSummary.setVisibility(View.GONE);
        } else {
            tvSummary.setVisibility(View.VISIBLE);
            tvSummary.setText(addr);
        }
        likeCount = info.getViewCount();
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) logo
                .getLayoutParams();

        // Height is half the screen width minus the image's right padding, scaled by getLevel over
        // getStatus, which must be non-zero: width 1080, padding 10, level 400, status 200 gives
        // 530 * 400 / 200 = 1060.
        lp.height = (this.activity.getResources().getDisplayMetrics().widthPixels / 2
                - logo.getPaddingRight())
                * info.getLevel() / info.getStatus();
        logo.setLayoutParams(lp);

        imageLoader.displayImage(info.getAuthorPortrait(), logo, picOptions);
        imageLoader.displayImage(
                info.getTagFour(),
                faceImageView, avatarOptions);

        // A getFloorCount of 0 shows the normal like icon, any other value the pressed one.
        int likeState = info.getFloorCount();
        likeTextView.setText(likeCount + "");
        wantTextView.setText(info.getReplyCount() + "");
        Drawable drawable;
        if (likeState == 0) {
            drawable = getResources().getDrawable(R.drawable.like_normal);
        } else
            drawable = getResources().getDrawable(R.drawable.like_pressed);
        // 设置Drawable的区域属性
        drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                drawable.getMinimumHeight());
        // 设置组合图案及位置
        likeTextView.setCompoundDrawables(drawable, null, null, null);
        // Avatar and name open the user's profile, the image opens the detail through
        // DetailOpenTask, and the like count goes through CollectClickListener.
        faceImageView.setOnClickListener(new UserInfoClickListener(this, info));
        logo.setOnClickListener(new LikeClickListener2(this, position, info));
        likeTextView.setOnClickListener(new CollectClickListener(this, position, info));
        nameTextView.setOnClickListener(new UserNameClickListener2(this, info));
    }

    @Override
    public void bindView(View view, int position, Object item) {
        bindItem(view, position, (TopicListInfo) item);
    }

    @Override
    public void onComplete() {
        // Rereads the user id before reloading page 0, so the reload uses whoever is signed in
        // now.
        super.onComplete();
        preferences = activity.getSharedPreferences("userinfo", 0);
        userId = preferences.getInt("UserID", 0);
        page = 0;
        executor.submit(new DataLoadRunnable(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // initData runs first and needs activity from onAttach; without arguments orderId falls
        // back to 0 and city to empty, while a bundle without city gives null.
        this.initData();
        Bundle bundle = this.getArguments();
        orderId = bundle != null ? bundle.getInt("orderId") : 0;
        city = bundle != null ? bundle.getString("city") : "";
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisible) {
        super.setUserVisibleHint(isVisible);
        this.visible = isVisible;
        // Only a shown page becomes the static instance; hiding leaves it pointing here.
        if (this.visible) {
            instance = this;
        }
        // Runs once per creation or pause: clears firstLoad, shows a loading dialog, loads page 0
        // and starts CollocationLoadTask.
        if (this.visible && this.firstLoad && executor != null) {
            this.firstLoad = false;
            page = 0;
            dialog = CommonUtils.createLoadingDialog(activity);
            executor.submit(new DataLoadRunnable(this));
            new CollocationLoadTask(this).execute(new String[0]);
        }
    }

    /**
     * Runs only CollocationLoadTask, without a page load or dialog.
     */
    public void requestTopics() {
        new CollocationLoadTask(this).execute(new String[0]);
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh restarts from page 0.
        page = 0;
        executor.submit(new DataLoadRunnable(this));
    }

    @Override
    public void onLoadMore() {
        // The load is submitted with page already raised by one.
        page++;
        executor.submit(new DataLoadRunnable(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only while visible and with the notification flag set, this refetches the topic at the
        // current position, once the list holds items.
        if (visible) {
            if (AppSettings.notificationsEnabled && adapter.getItems() != null && adapter.getItems().size() > 0) {
                new DetailOpenTask(this).execute(new String[]{String.valueOf(userId),
                        String.valueOf(((TopicListInfo) adapter
                                .getItemAt(position)).getTopicId()), "0"});
            }
        }
    }

    @Override
    public void onPause() {
        // Makes the next setUserVisibleHint(true) reload from page 0.
        firstLoad = true;
        super.onPause();
    }

}
