/*
 * Feeds a pager with ad pictures. instantiateItem makes one ImageView per ad, adds it to the
 * container and returns that same view as the page key. That is why isViewFromObject compares by
 * identity and destroyItem can remove the key object directly. A tap on a page goes to an
 * AdvClickListener for that ad.
 */
package com.calretor.chumenla.adapter;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.calretor.chumenla.data.ForumInfo;
import com.calretor.chumenla.push.AdvClickListener;
import com.calretor.chumenla.util.ImageHelper;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 首页广告图片的翻页适配器
 */
public class AdvPagerAdapter extends PagerAdapter {

	private List advList;
	private Activity activity;

	public AdvPagerAdapter(List advList, Activity activity) {
		this.advList = advList;
		this.activity = activity;
	}

	@Override
	public int getCount() {
		// A null ad list gives zero pages instead of an exception.
		return advList == null ? 0 : advList.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		ForumInfo adv = (ForumInfo) advList.get(position);
		ImageView imageView = new ImageView(activity);
		imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		imageView.setContentDescription(adv.getName());
		imageView.setOnClickListener(new AdvClickListener(activity, adv));
		// The image loads asynchronously into the view, which has already been added to the
		// container.
		ImageLoader.getInstance().displayImage(adv.getIcon(), imageView,
				ImageHelper.buildDisplayOptions());
		container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		return imageView;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
}
