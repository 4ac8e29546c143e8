/*
 * Binds PostListInfo items to grid cards, each with an image, a price line, a count and a title,
 * and opens a post's detail when its card is tapped. The adapter holds the state that
 * PostClickListener and PostDetailTask share: the hosting activity, the fetched selectedPost and
 * the loadingDialog. getView reuses rows through PostListHolder tags and attaches a new
 * PostClickListener for the row's position on each bind. appendItems adds to the caller's list in
 * place, so the caller must still call notifyDataSetChanged.
 */
package com.calretor.chumenla.adapter;

import android.app.Activity;
import android.app.Dialog;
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
import com.calretor.chumenla.data.PostListInfo;
import com.calretor.chumenla.util.CommonUtils;
import com.calretor.chumenla.util.ImageHelper;

import java.util.List;

public class PostListAdapter extends BaseAdapter {
    Activity activity;

    int screenWidth;

    List posts;

    private LayoutInflater inflater;

    protected ImageLoader imageLoader = ImageLoader
            .getInstance();

    DisplayImageOptions displayOptions;

    PostListInfo selectedPost;

    Dialog loadingDialog;

    public PostListAdapter(Activity activity, List posts) {
        // 初始化inflater
        inflater = LayoutInflater.from(activity);
        this.activity = activity;
        // Read once here and used in getView to set the height of each image.
        screenWidth = CommonUtils.getScreenWidth(activity);
        this.posts = posts;

        displayOptions = ImageHelper.buildDisplayOptions();
    }

    public void appendItems(List list) {
        if (list != null) {
            posts.addAll(list);
        }
    }

    @Override
    public int getCount() {
        return posts.size();
    }

    @Override
    public Object getItem(int position) {
        return posts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PostListHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.post_list_item, null);
            holder = new PostListHolder(this);
            holder.container = (LinearLayout) convertView.findViewById(R.id.ll_post);
            holder.imageView = (ImageView) convertView.findViewById(R.id.show_image);
            holder.priceView = (TextView) convertView.findViewById(R.id.tv_price);
            holder.likeCountView = (TextView) convertView.findViewById(R.id.user_info_likecount);
            holder.titleView = (TextView) convertView.findViewById(R.id.tv_title);
            convertView.setTag(holder);
        }
        else {
            holder = (PostListHolder) convertView.getTag();
        }
        // The image address is built by appending a fixed size suffix to getLastTime's value; for
        // example, "abc" becomes "abc_320x320q75.jpg".
        imageLoader.displayImage(new StringBuilder().append(((PostListInfo) posts.get(position)).getLastTime())
                .append("_320x320q75.jpg").toString(), holder.imageView, displayOptions);
        ViewGroup.LayoutParams lp = holder.imageView.getLayoutParams();
        // The layout has two columns with a 10-pixel total gap. On a 720-pixel-wide screen each
        // image is (720 - 10) / 2 = 355 pixels tall, and integer division drops any half pixel.
        int wth = (screenWidth - 10) / 2;
        lp.height = wth;
        // Puts the yen sign U+00A5 in front of getAuthorName's value.
        holder.priceView.setText(new StringBuilder().append('\u00A5')
                .append(((PostListInfo) posts.get(position)).getAuthorName()));
        holder.likeCountView.setText(String.valueOf(((PostListInfo) posts.get(position)).getViewNum()));
        holder.titleView.setText(((PostListInfo) posts.get(position)).getAuthorTag());
        holder.container.setOnClickListener(new PostClickListener(this, position));
        return convertView;
    }
}
