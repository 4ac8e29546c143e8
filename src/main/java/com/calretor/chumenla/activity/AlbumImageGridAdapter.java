/*
 * Feeds a grid of album images, where each cell shows a thumbnail for one path in imagePaths and a
 * toggle. The toggle is checked when that path appears among the PicInfo entries in picInfos. A
 * tap on a toggle is passed to the OnImageToggleListener given through setListener, with the
 * position, the path and the new checked state. Each cell's view holder is created on the
 * enclosing activity's holder field and attached as the view tag, so a recycled view gets its
 * holder back.
 */
package com.calretor.chumenla.activity;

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
import com.calretor.chumenla.util.ImageLoader;

import java.util.ArrayList;

class AlbumImageGridAdapter extends BaseAdapter implements android.view.View.OnClickListener
{
    final AlbumImageGridActivity activity;
    
    private Context context;
    
    private DisplayMetrics metrics;
    
    /**
     * Paths shown by the grid, one per cell. getCount and getItem read this list directly, and its
     * entries are cast to String.
     */
    private ArrayList imagePaths;
    
    /**
     * The selected images. Only their paths are compared, to decide each toggle's checked state.
     */
    private ArrayList picInfos;
    
    private OnImageToggleListener listener;
    
    public AlbumImageGridAdapter(AlbumImageGridActivity activityAlbumimagegrid, Context context, ArrayList imagePaths, ArrayList picInfos)
    {
        super();
        activity = activityAlbumimagegrid;
        this.context = context;
        this.imagePaths = imagePaths;
        this.picInfos = picInfos;
        // The metrics are filled from the window, so the context must be an Activity or the cast
        // throws ClassCastException.
        metrics = new DisplayMetrics();
        ((Activity) this.context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
    }
    
    /**
     * Linear scan by path equality; an empty selection list gives false.
     */
    private boolean containsPath(String path)
    {
        for(PicInfo picInfo : (ArrayList<PicInfo>) picInfos)
        {
            if(picInfo.getPath().equals(path))
                return true;
        }
        return false;
    }
    
    public void setListener(OnImageToggleListener listener)
    {
        this.listener = listener;
    }
    
    @Override
    public int getCount()
    {
        return imagePaths.size();
    }
    
    @Override
    public Object getItem(int position)
    {
        return imagePaths.get(position);
    }
    
    @Override
    public long getItemId(int position)
    {
        return 0;
    }
    
    @Override
    public View getView(int position, View view, ViewGroup parent)
    {
        // A new cell inflates the layout and stores its holder as the tag; a recycled view brings
        // its holder back through getTag.
        if(view == null)
        {
            activity.holder = new AlbumImageViewHolder(this);
            view = LayoutInflater.from(context).inflate(R.layout.album_select_imageview, parent, false);
            activity.holder.image = (ImageView) view.findViewById(R.id.image_view);
            activity.holder.toggle = (ToggleButton) view.findViewById(R.id.toggle_button);
            view.setTag(activity.holder);
        }
        else
        {
            activity.holder = (AlbumImageViewHolder) view.getTag();
        }
        int count = imagePaths.size();
        String path;
        // A position past the end of the list falls back to a name containing "default", which the
        // next check turns into the stock drawable.
        if(imagePaths != null && count > position)
            path = (String) imagePaths.get(position);
        else
            path = "camera_default";
        // Any path containing "default" gets the placeholder resource directly. Other paths are
        // loaded at 100 by 100 with the same resource as placeholder.
        if(path.contains("default"))
        {
            activity.holder.image.setImageResource(R.drawable.menu_view_image);
        }
        else
        {
            ImageLoader.getInstance(context).display(activity.holder.image, path, R.drawable.menu_view_image, 100, 100);
        }
        // The position is stored on the toggle so that onClick can find the path, even for a
        // recycled cell.
        activity.holder.toggle.setTag(position);
        activity.holder.toggle.setOnClickListener(this);
        // The checked state is set on every bind, because a recycled toggle would otherwise keep
        // the state of its previous cell.
        if(containsPath(path))
        {
            activity.holder.toggle.setChecked(true);
        }
        else
        {
            activity.holder.toggle.setChecked(false);
        }
        return view;
    }
    
    @Override
    public void onClick(View view)
    {
        // The tag set in getView gives the position. The callback fires only when a listener is
        // set and the position is still inside imagePaths, and it receives the toggle's state
        // after the click.
        if(view instanceof ToggleButton)
        {
            ToggleButton toggle = (ToggleButton) view;
            int position = (Integer) toggle.getTag();
            int size = imagePaths.size();
            if(imagePaths != null && listener != null && position < size)
                listener.onImageToggle(toggle, position, (String) imagePaths.get(position), toggle.isChecked());
        }
    }
}
