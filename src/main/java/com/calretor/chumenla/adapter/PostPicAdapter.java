/*
 * Shows a post's pictures as a list of images loaded from a ';'-separated string of addresses.
 * parsePics splits the string and cuts each entry at its first '('. getView then appends a fixed
 * size suffix before passing the address to the image loader. For example, "a(1);b" yields
 * "a_790x10000q75.jpg" and "b_790x10000q75.jpg".
 */
package com.calretor.chumenla.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.calretor.chumenla.R;
import com.calretor.chumenla.util.ImageHelper;

public class PostPicAdapter extends BaseAdapter {
    /**
     * Shared across calls and reassigned on each getView call, so it refers only to the row being
     * bound.
     */
    private PostPicHolder holder;

    private String[] pics;
    private ImageLoader imageLoader = ImageLoader
    .getInstance();
    private LayoutInflater inflater;
    DisplayImageOptions displayOptions;

    public PostPicAdapter(Context context, String picsUrl, int screenWidth) {
        // 初始化inflater
        inflater = LayoutInflater.from(context);
        // A blank string leaves pics null, so getCount returns zero.
        if (picsUrl.trim().equals("")) {
            pics = null;
        }
        else {
            pics = parsePics(picsUrl);
        }
        displayOptions = ImageHelper.buildDisplayOptions();
    }

    private String[] parsePics(String picsUrl) {
        String[] picArr = picsUrl.split(";");
        for (int i = 0; i < picArr.length; i++) {
            // Blank entries and entries without '(' are kept as they are. String.split drops
            // trailing empty entries, so "a;" gives one picture.
            if (!picArr[i].trim().equals("") && picArr[i].contains("(")) {
                picArr[i] = picArr[i].substring(0, picArr[i].indexOf("("));
            }
        }
        return picArr;
    }

    @Override
    public int getCount() {
        return pics == null ? 0 : pics.length;
    }

    @Override
    public Object getItem(int position) {
        return pics[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.postdec_item, null);
            holder = new PostPicHolder(this);
            holder.picView = (ImageView) convertView.findViewById(R.id.iv_postdec);
            convertView.setTag(holder);
        }
        else {
            holder = (PostPicHolder) convertView.getTag();
        }
        imageLoader.displayImage(new StringBuilder(pics[position]).append("_790x10000q75.jpg").toString(), holder.picView, displayOptions);
        return convertView;
    }
}
