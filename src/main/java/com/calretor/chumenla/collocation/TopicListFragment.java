/*
 * Shows a paged list of topics for a tag, city and keyword, loads pages on a thread pool and fills
 * each row through DelegatingListAdapter callbacks. onActivityCreated reads the user from the
 * "userinfo" preferences, creates the executor and LoadResultHandler, and takes the tag, city and
 * keyword from the arguments. The first page loads once the fragment is visible. Refresh,
 * load-more, reload and the retry tap all submit LoadTopicsRunnable, and LoadResultHandler applies
 * its result. The listeners and tasks in this package read and write the package-private fields of
 * this class directly.
 */
package com.calretor.chumenla.collocation;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.calretor.chumenla.R;
import com.calretor.chumenla.adapter.AdapterCallback;
import com.calretor.chumenla.adapter.DelegatingListAdapter;
import com.calretor.chumenla.application.AppSettings;
import com.calretor.chumenla.data.TopicListInfo;
import com.calretor.chumenla.util.CommonUtils;
import com.calretor.chumenla.util.DateUtils;
import com.calretor.chumenla.util.ImageHelper;
import com.calretor.chumenla.view.xlist.PinterestView;
import com.calretor.chumenla.view.xlist.XListViewListener;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TopicListFragment extends TrackedFragment implements AdapterCallback,
                                                                  XListViewListener {
    /**
     * REFRESH_POS is the page a refresh restarts from, and APPEND_POS is the step load-more adds,
     * so pages go 0, 1, 2 and so on.
     */
    private static final int REFRESH_POS = 0;
    private static final int APPEND_POS = 1;
    /**
     * Set in onActivityCreated to the most recently created fragment, so getInstance returns null
     * until one exists.
     */
    private static TopicListFragment instance;
    /**
     * Size of the fixed pool each fragment creates for page loads.
     */
    private static int threadCount = 4;

    /**
     * Rows of the last fetched page. A pool thread assigns them, and LoadResultHandler reads them.
     */
    List topicList;
    Activity activity;
    PinterestView listView;
    /**
     * Zero-based page index sent to the server. Page 0 replaces the rows, and any other page
     * appends.
     */
    int page = 0;
    ScrollView scrollView;
    int tagId;
    private LinearLayout errorLayout;
    TextView backToTopButton;
    Handler handler;
    /**
     * True until the first visible load starts. onPause sets it back, so the next visible hint
     * loads page 0 again.
     */
    private boolean firstLoad = true;
    TopicListInfo detailInfo;
    ExecutorService executor;
    protected ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * Overwritten with the row's view count on every bindItem call.
     */
    int likeCount = 0;
    private DisplayImageOptions imageOptions;
    private DisplayImageOptions headOptions;
    SharedPreferences prefs;
    Dialog progressDialog;
    protected DelegatingListAdapter adapter;
    /**
     * 0 means not logged in, and LikeClickListener sends such users to login.
     */
    int userId = 0;
    /**
     * Row of the last image or like tap. TopicDetailTask and onResume use it to find that row.
     */
    int clickedPosition = 0;
    // Last bound row, for the back-to-top tip.
    int boundPosition = 0;
    String city = "";
    String keyWord = "";
    private boolean isVisibleToUser;

    public static TopicListFragment getInstance() {
        return instance;
    }

    /**
     * Must run before any load, because it creates the executor and handler that every load path
     * uses.
     */
    private void initUserState() {
        // Mode 0 is Context.MODE_PRIVATE.
        prefs = activity.getSharedPreferences("userinfo", 0);
        userId = prefs.getInt("UserID", 0);
        imageOptions = ImageHelper.buildDisplayOptions();
        headOptions = ImageHelper.buildUserHeadOptions();
        executor = Executors.newFixedThreadPool(threadCount);
        handler = new LoadResultHandler(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View userView = inflater.inflate(R.layout.pinterestview, null);
        scrollView = (ScrollView)userView.findViewById(R.id.error);
        listView = (PinterestView)userView.findViewById(R.id.pinterList);
        listView.setXListViewListener(this);
        listView.setVisibility(View.VISIBLE);
        errorLayout = (LinearLayout)userView.findViewById(R.id.again_break);
        backToTopButton = (TextView)userView.findViewById(R.id.img_top);
        // The adapter calls back createView and bindView on this fragment for each row.
        adapter = new DelegatingListAdapter(inflater, this);
        backToTopButton.setOnClickListener(new HideTopClickListener(this));
        errorLayout.setOnClickListener(new RetryLoadClickListener(this));
        return userView;
    }

    @Override
    public View createView(LayoutInflater inflater, Object obj) {
        return createItemView(inflater, (TopicListInfo)obj);
    }

    public View createItemView(LayoutInflater inflater, TopicListInfo topic) {
        View itemView = inflater.inflate(R.layout.show_coll_list_item, null);
        return itemView;
    }

    @Override
    public void bindView(View itemView, int position, Object obj) {
        bindItem(itemView, position, (TopicListInfo)obj);
    }

    /**
     * Fills one row from a topic: the name comes from getTagThree, the time from getTitle, the
     * place from getTagOne, the summary from getAuthorName, the main image from getAuthorPortrait
     * and the avatar from getTagFour. Binding also overwrites boundPosition and likeCount.
     */
    public void bindItem(View item, int position, final TopicListInfo topic) {
        TextView clientName = (TextView)item.findViewById(R.id.tv_clientname);
        ImageView showImage = (ImageView)item.findViewById(R.id.show_image);
        ImageView authorAvartar = (ImageView)item.findViewById(R.id.user_info_head_avatar);
        TextView authorName = (TextView)item.findViewById(R.id.user_info_name);
        TextView like = (TextView)item.findViewById(R.id.user_info_likecount);
        TextView watchCount = (TextView)item.findViewById(R.id.user_info_watchcount);
        TextView sendTime = (TextView)item.findViewById(R.id.tv_send_time);
        TextView summary = (TextView)item.findViewById(R.id.tv_Summary);
        TextView adr = (TextView)item.findViewById(R.id.tv_adr);
        // onScrollStateChanged shows the back-to-top tip once this value passes 15.
        boundPosition = position;
        authorName.setText(topic.getTagThree());
        sendTime.setText(DateUtils.formatRelativeTime(topic.getTitle()));

        // An empty place or the literal text "null" hides it. A trailing 市 is dropped, so "X市"
        // shows "X", and a lone "市" also hides it.
        String shop = topic.getTagOne().trim();
        if ("".equals(shop) || "null".equals(shop)) {
            adr.setVisibility(View.GONE);
        } else {
            if (shop.endsWith("市")) {
                shop = shop.substring(0, shop.length() - 1);
            }
            if ("".equals(shop)) {
                adr.setVisibility(View.GONE);
            } else {
                adr.setText(shop);
                adr.setVisibility(View.VISIBLE);
            }
        }

        Drawable drawClient;
        // Category "1" gets the iPhone label and icon, and any other category gets the Android
        // ones. A non-empty moderator replaces the label text but keeps the icon.
        if (topic.getCategory().equals("1")) {
            clientName.setText("iPhone");
            drawClient = getResources().getDrawable(R.drawable.ico_iphone);
        } else {
            clientName.setText("Android");
            drawClient = getResources().getDrawable(R.drawable.ico_android);
        }
        if (!"".equals(topic.getModerator())) {
            clientName.setText(topic.getModerator());
        }

        // setCompoundDrawables draws nothing without bounds, so the bounds are set from the
        // drawable's minimum size.
        drawClient.setBounds(0, 0, drawClient.getMinimumWidth(), drawClient.getMinimumHeight());
        clientName.setCompoundDrawables(drawClient, null, null, null);
        clientName.setVisibility(View.VISIBLE);

        String summaryStr = topic.getAuthorName();
        if ("".equals(summaryStr) || "null".equals(summaryStr)) {
            summary.setVisibility(View.GONE);
        } else {
            summary.setVisibility(View.VISIBLE);
            summary.setText(summaryStr);
        }
        likeCount = topic.getViewCount();

        imageLoader.displayImage(topic.getAuthorPortrait(), showImage, imageOptions);
        //根据屏幕的大小和精度计算图片显示大小
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)showImage.getLayoutParams();
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        // The height keeps the topic's level-to-status ratio at half the screen width minus the
        // right padding. For example, 1080 px with padding 10, level 4 and status 3 gives 530 * 4
        // / 3 = 706.
        int screenWidth = dm.widthPixels / 2
                          - showImage.getPaddingRight();
        int heght = (screenWidth * topic.getLevel()) / topic.getStatus();
        params.height = heght;
        showImage.setLayoutParams(params);

        imageLoader.displayImage(topic.getTagFour(), authorAvartar, headOptions);
        final int isPraise = topic.getFloorCount();
        like.setText(likeCount + "");
        watchCount.setText(topic.getReplyCount() + "");
        Drawable createdIco;
        // A floor count of 0 shows the plain like icon, and any other value shows the pressed one.
        if (isPraise == 0) {
            createdIco = getResources().getDrawable(R.drawable.like_normal);
        } else {
            createdIco = getResources().getDrawable(R.drawable.like_pressed);
        }
        createdIco.setBounds(0, 0, createdIco.getMinimumWidth(), createdIco.getMinimumHeight());
        like.setCompoundDrawables(createdIco, null, null, null);
        // New listeners are attached on each bind, so each holds this row's position and topic.
        authorAvartar.setOnClickListener(new UserAvatarClickListener(this, topic));
        showImage.setOnClickListener(new ShowImageClickListener(this, position, topic));
        like.setOnClickListener(new LikeClickListener(this, position, topic));
        authorName.setOnClickListener(new UserNameClickListener(this, topic));
    }

    @Override
    public void onScrollStateChanged(int type) {
        // State 0 is idle. The tip appears only when the last bound row is past 15, and any other
        // state hides it.
        if (type == 0) {
            if (15 < boundPosition) {
                backToTopButton.setVisibility(View.VISIBLE);
            }
        } else {
            backToTopButton.setVisibility(View.GONE);
        }
    }

    /**
     * Starts again from page 0 with a new tag and keyword, while city keeps its value.
     */
    public void reload(int tagId, String keyWords) {
        page = 0;
        this.keyWord = keyWords;
        this.tagId = tagId;
        executor.submit(new LoadTopicsRunnable(this));
    }

    @Override
    public void onAttach(android.app.Activity activity) {
        // Kept for every load, dialog and intent started by this package.
        this.activity = activity;
        super.onAttach(activity);
    }

    @Override
    public void onComplete() {
        super.onComplete();
        prefs = activity.getSharedPreferences("userinfo", 0);
        userId = prefs.getInt("UserID", 0);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // initUserState runs first so the executor exists before the visible hint is replayed
        // below. super then registers this fragment through TrackedFragment.
        initUserState();
        instance = this;
        Bundle data = getArguments();
        tagId = data != null ? data.getInt("tagId") : 0;
        city = data != null ? data.getString("city") : "";
        keyWord = data != null ? data.getString("keyWord") : "";
        super.onActivityCreated(savedInstanceState);
        // A visible hint that arrived before the executor existed was skipped, so it is replayed
        // here to start the first load.
        if (isVisibleToUser) {
            setUserVisibleHint(true);
        }
    }

    /*
     * loads the first page when the fragment becomes visible
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        this.isVisibleToUser = isVisibleToUser;
        super.setUserVisibleHint(isVisibleToUser);
        // Before onActivityCreated there is no executor yet; onActivityCreated loads then.
        if (isVisibleToUser && firstLoad && executor != null) {
            firstLoad = false;
            page = 0;
            // Only this first load shows a dialog; refresh and load-more show none.
            progressDialog = CommonUtils.createLoadingDialog((Context)activity);
            executor.submit(new LoadTopicsRunnable(this));
        }
    }

    @Override
    public void onRefresh() {
        page = REFRESH_POS;
        executor.submit(new LoadTopicsRunnable(this));
    }

    @Override
    public void onLoadMore() {
        // Advances one page. LoadResultHandler steps back if that page fails or is empty.
        page += APPEND_POS;
        executor.submit(new LoadTopicsRunnable(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        // While the flag is set, the row last tapped is rechecked without a dialog. The bound
        // check stops a shrunken list from being read past its end.
        if (isVisibleToUser && AppSettings.notificationsEnabled && clickedPosition < adapter.getCount()) {
            new TopicDetailTask(this)
                .execute(new String[] {
                    String.valueOf(userId),
                    String.valueOf(((TopicListInfo)adapter.getItemAt(clickedPosition)).getTopicId()),
                    "0",
                });
        }
    }

    @Override
    public void onPause() {
        // Makes the next visible hint reload page 0 with a dialog.
        firstLoad = true;
        super.onPause();
    }
}
