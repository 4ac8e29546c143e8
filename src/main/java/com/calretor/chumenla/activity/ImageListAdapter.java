/*
 * Supplies the add-wardrobe screen's image strip. Each entry in items is a Bitmap shown in an
 * inflated topicaddimg cell, with a modify icon whose visibility depends on the editable flag.
 */
package com.calretor.chumenla.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.calretor.chumenla.R;

import java.util.List;

class ImageListAdapter extends BaseAdapter {
    final AddWardrobeActivity activity;
    /**
     * Holds Bitmaps; getView casts each entry, so any other type fails when it is displayed.
     */
    List items;
    private boolean editable;

    public ImageListAdapter(AddWardrobeActivity activity, List images, boolean editable) {
        this.activity = activity;
        items = images;
        this.editable = editable;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the Bitmap, so callers get the index back.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh cell is inflated on every call; convertView is not used.
        View cell = activity.getLayoutInflater().inflate(R.layout.topicaddimg, null);
        ImageView image = (ImageView) cell.findViewById(R.id.r_showimg);
        ImageView modifyIcon = (ImageView) cell.findViewById(R.id.iv_modify);
        // When not editable, only the last cell hides its modify icon. With 3 items,
        // position 2 has no icon.
        if ((!editable) && (position == -1 + items.size())) {
            // With editable true, every cell keeps its modify icon.
            modifyIcon.setVisibility(View.GONE);
        } else {
            modifyIcon.setVisibility(View.VISIBLE);
        }

        image.setImageBitmap((Bitmap) items.get(position));
        return cell;
    }
}
