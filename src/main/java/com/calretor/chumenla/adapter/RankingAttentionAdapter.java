/*
 * Binds a list of TopicList items to ranking/attention rows: avatar, name, rank badge, counts, up
 * to three topic thumbnails and a follow button. getView wires per-row click listeners that record
 * selectedPosition and then start an AttentionTask, a TopicDetailTask or a user page. Those tasks
 * read the item at selectedPosition and write back to items, lastUser, selectedTopic or
 * progressDialog before calling notifyDataSetChanged. The viewer's id and the password sent with
 * follow requests come from the "userinfo" preferences.
 */
package com.calretor.chumenla.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.calretor.chumenla.R;
import com.calretor.chumenla.activity.LoginActivity;
import com.calretor.chumenla.data.TopicList;
import com.calretor.chumenla.data.TopicListInfo;
import com.calretor.chumenla.util.CommonUtils;
import com.calretor.chumenla.util.ImageHelper;
import com.calretor.chumenla.util.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 关注\排行榜-adapter
 */
public class RankingAttentionAdapter extends BaseAdapter {

    private ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * Avatars and topic thumbnails use separate display options, built once in the constructor.
     */
    private DisplayImageOptions avatarOptions, topicOptions;

    private LayoutInflater inflater;
    /**
     * Shared with the listener and task classes in this package, which read and change it by
     * index; its elements are cast to TopicList.
     */
    List items;
    Context context;
    private SharedPreferences prefs;
    /**
     * Read once from preferences at construction; 0 means no logged-in user, which attentionUser
     * treats as needing login.
     */
    private int currentUserId = 0;
    Dialog progressDialog;
    TopicListInfo selectedTopic;
    TopicList lastUser;
    /**
     * Row the last click acted on. The tasks read and change items at this index, so each click
     * handler sets it before starting one.
     */
    int selectedPosition = 0;
    /**
     * 5 shows a score column and 6 a wardrobe column, hiding topic and fan counts; other values
     * keep the layout's default columns.
     */
    private int rankType;

    public RankingAttentionAdapter(Context context, List items, int rankType) {
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(context);
        avatarOptions = ImageHelper.buildUserHeadOptions();
        topicOptions = ImageHelper.buildDisplayOptions();
        prefs = context.getSharedPreferences("userinfo", Context.MODE_PRIVATE);
        this.currentUserId = prefs.getInt("UserID", 0);
        this.rankType = rankType;
    }

    @Override
    public int getCount() {
        // The row count follows items directly, so a row removed by TopicDetailTask disappears on
        // the next notifyDataSetChanged.
        return items.size();
    }

    @Override
    public Object getItem(int position) {

        return items.get(position);
    }

    @Override
    public long getItemId(int position) {

        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        RankingViewHolder holder;
        // A fresh row is inflated and its views cached in a RankingViewHolder kept as the view
        // tag; recycled rows reuse that holder.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.ranking_attention_list_item, null);
            holder = new RankingViewHolder(this);
            holder.avatarView = (ImageView) convertView.findViewById(R.id.user_info_head_avatar);
            holder.nameView = (TextView) convertView.findViewById(R.id.user_info_name);
            holder.rankView = (ImageView) convertView.findViewById(R.id.iv_rank);
            holder.attentionView = (TextView) convertView.findViewById(R.id.tv_attention);
            holder.topicCountView = (TextView) convertView.findViewById(R.id.tv_topiccount);
            holder.scoreView = (TextView) convertView.findViewById(R.id.tv_score);
            holder.wardrobeView = (TextView) convertView.findViewById(R.id.tv_wardrobe);
            holder.fansCountView = (TextView) convertView.findViewById(R.id.tv_fanscount);
            holder.imageLayout = (LinearLayout) convertView.findViewById(R.id.ll_show_image);
            holder.topicView1 = (ImageView) convertView.findViewById(R.id.iv_topic_1);
            holder.topicView2 = (ImageView) convertView.findViewById(R.id.iv_topic_2);
            holder.topicView3 = (ImageView) convertView.findViewById(R.id.iv_topic_3);

            // Column visibility is set only on inflation, which is enough because rankType is
            // assigned only in the constructor.
            if (rankType == 5) {
                holder.scoreView.setVisibility(View.VISIBLE);
                holder.topicCountView.setVisibility(View.GONE);
                holder.fansCountView.setVisibility(View.GONE);
            } else if (rankType == 6) {
                holder.wardrobeView.setVisibility(View.VISIBLE);
                holder.topicCountView.setVisibility(View.GONE);
                holder.fansCountView.setVisibility(View.GONE);
            }
            convertView.setTag(holder);
        } else {
            holder = (RankingViewHolder) convertView.getTag();
        }

        // Only the first 20 rows get a badge, matching the 20 entries of rankIcons: position 0
        // uses number_1, position 19 uses number_20.
        if (position < 20) {
            holder.rankView.setVisibility(View.VISIBLE);
            holder.rankView.setImageResource(rankIcons[position]);
        } else {
            holder.rankView.setVisibility(View.GONE);
        }

        // Name, topic count and fan count come from getNextToken, getHasMore and getCount; each
        // count is wrapped by before/after string resources.
        holder.nameView.setText(((TopicList) items.get(position)).getNextToken());

        holder.topicCountView.setText(context.getResources().getString(R.string
                .rank_topiccount_before) + ((TopicList) items.get(position)).getHasMore() + context.getResources().getString(R
                .string.rank_topiccount_after));

        holder.fansCountView.setText(context.getResources().getString(R.string
                .rank_fanscount_before) + ((TopicList) items.get(position)).getCount() + context.getResources().getString(R
                .string.rank_fanscount_after));
        holder.scoreView.setText("积分：" + ((TopicList) items.get(position)).getFlags());
        holder.wardrobeView.setText(((TopicList) items.get(position)).getMode() + "件");

        imageLoader.displayImage(((TopicList) items.get(position)).getTitle(), holder.avatarView, avatarOptions);

        ArrayList topics = ((TopicList) items.get(position)).getTopics();
        // Thumbnails are cleared first so a recycled row does not show the previous row's images
        // while new ones load.
        holder.topicView1.setImageDrawable(null);
        holder.topicView2.setImageDrawable(null);
        holder.topicView3.setImageDrawable(null);
        // Each of the three slots loads only if the list has that many topics. A row with 2 topics
        // leaves the third slot blank, and topics beyond the third are not shown.
        if (topics.size() == 0) {
            holder.imageLayout.setVisibility(View.GONE);
        } else {
            holder.imageLayout.setVisibility(View.VISIBLE);
            if (topics.size() >= 1) {
                imageLoader.displayImage(((TopicListInfo) topics.get(0)).getAuthorPortrait(), holder.topicView1,
                        topicOptions);
            }

            if (topics.size() >= 2) {
                imageLoader.displayImage(((TopicListInfo) topics.get(1)).getAuthorPortrait(), holder.topicView2,
                        topicOptions);
            }

            if (topics.size() >= 3) {
                imageLoader.displayImage(((TopicListInfo) topics.get(2)).getAuthorPortrait(), holder.topicView3,
                        topicOptions);
            }
        }

        // The follow button appears only on other users' rows; on the viewer's own row it is
        // INVISIBLE, so it keeps its space in the layout.
        if (currentUserId != ((TopicList) items.get(position)).getPage()) {
            holder.attentionView.setVisibility(View.VISIBLE);
            int attentionState = ((TopicList) items.get(position)).getSortType();
            // Sort types 0, 1 and 2 select the not-followed, followed and mutual-follow styles;
            // other values leave the view's previous look.
            if (attentionState == 0) {
                holder.attentionView.setBackgroundResource(R.drawable.not_attention);
                holder.attentionView.setText(context.getResources().getString(R.string.not_attention));
            } else if (attentionState == 1) {
                holder.attentionView.setBackgroundResource(R.drawable.attention);
                holder.attentionView.setText(context.getResources().getString(R.string.has_attention));
            } else if (attentionState == 2) {
                holder.attentionView.setBackgroundResource(R.drawable.attention);
                holder.attentionView.setText(context.getResources().getString(R.string.attention_each));
            }
        } else {
            holder.attentionView.setVisibility(View.INVISIBLE);
        }
        // Listeners are rebuilt on every bind so they carry this row's position and topics rather
        // than those of a row the view showed earlier.
        holder.avatarView.setOnClickListener(new AvatarClickListener2(this, position));
        holder.topicView1.setOnClickListener(new FirstTopicClickListener(this, position,
                topics));
        holder.topicView2.setOnClickListener(new SecondTopicClickListener(this, position,
                topics));
        holder.topicView3.setOnClickListener(new ThirdTopicClickListener(this, position,
                topics));
        holder.attentionView.setOnClickListener(new AttentionClickListener2(this,
                position));

        return convertView;
    }

    /**
     * Follows or unfollows the user of the given row. It needs a network, sends a logged-out
     * viewer to login, and refuses to follow oneself.
     */
    final void attentionUser(int position) {

        if (NetworkUtils.isNetworkAvailable(context)) {
            // Recorded before any branch so the AttentionTask built next captures this row.
            selectedPosition = position;
            if (currentUserId == 0) {
                // Login is started for a result with request code 107, which requires context to
                // be an Activity.
                Intent intent = new Intent(context, LoginActivity.class);
                ((Activity) context).startActivityForResult(intent,
                        107);
            } else {
                String UserPw = prefs.getString("UserPw", "");
                if (currentUserId != ((TopicList) (items.get(position))).getPage()) {
                    // Sends the viewer id, the row's getPage() value and the stored password
                    // (empty string when absent).
                    new AttentionTask(this).execute(new String[]{String.valueOf(currentUserId),
                            String.valueOf(((TopicList) (items.get(position))).getPage()), UserPw});
                } else {
                    CommonUtils.showToastRes(context, R.string.attention_self);
                }
            }
        } else {
            CommonUtils.showToastRes(context, R.string.networkstatus_false);
        }
    }

    /**
     * Re-requests the first topic of the selected row, reading UserID fresh from preferences; a
     * result code of 0 then removes that row. Rows with no topics are left alone.
     */
    public void deleteTopic() {
        final SharedPreferences prefs = context.getSharedPreferences("userinfo",
                Context.MODE_PRIVATE);
        int userId = prefs.getInt("UserID", 0);

        ArrayList topics = ((TopicList) (items.get(selectedPosition))).getTopics();
        if (topics.size() > 0) {
            new TopicDetailTask(this).execute(new String[]{String.valueOf(userId),
                    String.valueOf(((TopicListInfo) topics.get(0)).getTopicId()), "0"});
        }
    }

    /**
     * Badge drawables indexed by row position: 20 entries for positions 0 to 19.
     */
    private int[] rankIcons = {R.drawable.number_1, R.drawable.number_2, R.drawable.number_3, R.drawable
            .number_4
            , R.drawable.number_5, R.drawable.number_6, R.drawable.number_7, R.drawable.number_8, R.drawable
            .number_9, R.drawable.number_10
            , R.drawable.number_11, R.drawable.number_12, R.drawable.number_13, R.drawable
            .number_14, R.drawable.number_15, R.drawable.number_16
            , R.drawable.number_17, R.drawable.number_18, R.drawable.number_19,
            R.drawable.number_20};
}
