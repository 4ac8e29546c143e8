/*
 * Lists the goods of one collocation. Each row is a UserInfo whose avatar, nickname and bio fields
 * are shown as picture, price and tag. Rows reuse convertView and inflate the layout only when
 * none is given.
 */
package com.calretor.chumenla.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calretor.chumenla.R;
import com.calretor.chumenla.data.UserInfo;
import com.calretor.chumenla.util.ImageHelper;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 搭配详情中的单品列表：图片、价格、标签
 */
public class CategoryAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private List items;

	public CategoryAdapter(Context context, List items) {
		this.inflater = LayoutInflater.from(context);
		// The list is stored as given with no null check, so it must not be null: getCount calls
		// size on it directly.
		this.items = items;
	}

	@Override
	public int getCount() {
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
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.coll_goods_item, null);
		}
		// 解析时 Logo 存在头像，GoodsPrice 存在昵称，Tag 存在简介
		UserInfo goods = (UserInfo) items.get(position);
		ImageView logo = (ImageView) convertView.findViewById(R.id.iv_goods_logo);
		TextView price = (TextView) convertView.findViewById(R.id.tv_goods_price);
		TextView tag = (TextView) convertView.findViewById(R.id.tv_goods_tag);
		// Display options are built again for every row that is drawn.
		ImageLoader.getInstance().displayImage(goods.getAvatar(), logo,
				ImageHelper.buildDisplayOptions());
		price.setText(goods.getNickname());
		tag.setText(goods.getBio());
		return convertView;
	}
}
