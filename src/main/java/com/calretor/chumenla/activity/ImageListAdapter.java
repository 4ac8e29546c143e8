package com.calretor.chumenla.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.calretor.chumenla.R;

import java.util.List;

/**
 * The items list must hold only Bitmaps, because getView casts each entry to Bitmap.
 */
class ImageListAdapter extends BaseAdapter {
    final AddWardrobeActivity activity;
    List items;
    private boolean editable;

    public ImageListAdapter(AddWardrobeActivity activity, List localList, boolean editable) {
        this.activity = activity;
        items = localList;
        this.editable = editable;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int paramInt) {
        // Returns the position itself, not the bitmap.
        return paramInt;
    }

    @Override
    public long getItemId(int paramInt) {
        return paramInt;
    }

    @Override
    public View getView(int paramInt, View paramView, ViewGroup paramViewGroup) {
        // A fresh cell is inflated on every call; paramView is not used.
        View localView1 = activity.getLayoutInflater().inflate(R.layout.topicaddimg, null);
        ImageView localImageView1 = (ImageView) localView1.findViewById(R.id.r_showimg);
        ImageView localImageView2 = (ImageView) localView1.findViewById(R.id.iv_modify);
        // When not editable, only the last cell hides its modify icon (8 is GONE, 0 is VISIBLE).
        // With 3 items, position 2 has no icon.
        if ((!editable) && (paramInt == -1 + items.size())) {
            localImageView2.setVisibility(8);
        } else {
            localImageView2.setVisibility(0);
        }

        localImageView1.setImageBitmap((Bitmap) items.get(paramInt));
        return localView1;
    }
}
