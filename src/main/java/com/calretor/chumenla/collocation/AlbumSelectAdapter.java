/*
 * Backs a grid of TopicListInfo rows for WardrobeFragment, drawing each row's getAuthorPortrait
 * image with a toggle. When the fragment's wardrobeType is 3 or 4 the toggle is checked when a
 * PicInfo in selectedPics has the same path, and its taps go through ToggleClickListener to the
 * OnToggleListener. For other types the toggle is hidden, and an image tap runs ImageClickListener
 * to open the row. Both listeners read the topics list directly, and the topic mutators never call
 * notifyDataSetChanged, so callers must do it.
 */
package com.calretor.chumenla.collocation;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ToggleButton;

import com.calretor.chumenla.R;
import com.calretor.chumenla.data.PicInfo;
import com.calretor.chumenla.data.TopicListInfo;

import java.util.ArrayList;
import java.util.List;

public class AlbumSelectAdapter extends BaseAdapter {

    private Context context;
    /**
     * Raw list whose elements are cast to TopicListInfo on every read.
     */
    List topics;
    private DisplayMetrics metrics;
    /**
     * Elements are cast to PicInfo; null means nothing is selected.
     */
    private ArrayList selectedPics;
    OnToggleListener toggleListener;
    final WardrobeFragment fragment;

    /**
     * The context must be an Activity, because the constructor casts it to read the default
     * display's metrics.
     */
    public AlbumSelectAdapter(WardrobeFragment fragment, Context context, List topics,
            ArrayList selectedPics) {
        super();
        this.fragment = fragment;
        this.context = context;
        this.topics = topics;
        this.selectedPics = selectedPics;

        metrics = new DisplayMetrics();
        ((Activity) this.context).getWindowManager().getDefaultDisplay()
                .getMetrics(metrics);
    }

    /**
     * Linear scan by exact path match; a null selectedPics or no match gives false.
     */
    private boolean isSelected(String url) {
        if (selectedPics != null) {
            for (Object obj : selectedPics) {
                if (((PicInfo) obj).getPath().equals(url)) {
                    return true;
                }
            }
        }
        return false;
    }

    public TopicListInfo getTopic(int position) {
        return (TopicListInfo) topics.get(position);
    }

    public void setTopic(int position, TopicListInfo info) {
        if (this.topics != null) {
            this.topics.set(position, info);
        }
    }

    public void setToggleListener(OnToggleListener toggleListener) {
        this.toggleListener = toggleListener;
    }

    public void addTopics(List list) {
        if (list != null) {
            this.topics.addAll(list);
        }
    }

    public void removeTopic(int position) {
        if (this.topics != null) {
            this.topics.remove(position);
        }
    }

    /**
     * A null argument keeps the current list rather than clearing it.
     */
    public void replaceTopics(List topics) {
        if (topics != null) {
            this.topics = topics;
        }
    }

    @Override
    public int getCount() {
        return topics.size();
    }

    @Override
    public Object getItem(int position) {
        return topics.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder(this);
            convertView = LayoutInflater.from(context).inflate(R.layout.album_select_imageview,
                    parent, false);
            holder.image = (ImageView) convertView.findViewById(R.id.image_view);
            holder.toggle = (ToggleButton) convertView.findViewById(R.id.toggle_button);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // A position past the list end falls back to camera_default, which contains default and so
        // shows the built-in drawable.
        String url;
        int size = topics.size();
        if (this.topics != null && size > position) {
            url = ((TopicListInfo) this.topics.get(position)).getAuthorPortrait();
        } else {
            url = "camera_default";
        }
        // Any URL containing default, e.g. camera_default, skips the image loader.
        if (url.contains("default")) {
            holder.image.setImageResource(R.drawable.menu_view_image);
        } else {
            fragment.imageLoader.displayImage(url, holder.image, fragment.dataSource);
        }

        // Tags the row index so ToggleClickListener, which holds no position of its own, can read
        // which row was tapped.
        holder.toggle.setTag(position);
        if(fragment.wardrobeType ==3|| fragment.wardrobeType ==4){
        if (this.isSelected(url)) {
            holder.toggle.setChecked(true);
        } else {
            holder.toggle.setChecked(false);
        }}else{
            holder.toggle.setVisibility(View.GONE);
            holder.toggle.setEnabled(false);
        }
        if(fragment.wardrobeType !=3&& fragment.wardrobeType != 4){
            holder.image.setOnClickListener(new ImageClickListener(this, position));
        }else
        holder.toggle.setOnClickListener(new ToggleClickListener(this));
        return convertView;
    }

}
