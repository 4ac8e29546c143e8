/*
 * Renders exchange records held as ItemInfo into rows that show an amount, the exchange time, the
 * recharge time and a status label. Rows are recycled through ExchangeHolder, and the item list is
 * kept non-null so the count and append paths never need a null check.
 */
package com.calretor.chumenla.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calretor.chumenla.R;
import com.calretor.chumenla.data.ItemInfo;
import com.calretor.chumenla.util.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class ExchangeAdapter extends BaseAdapter{
	private Context context;
	private LayoutInflater inflater;
	private List items;

	/**
	 * Appends to the current list, which the constructor and setItems keep non-null. A null
	 * argument is ignored.
	 */
	public void addItems(List List){
		if(List!=null){
			items.addAll(List);
		}
	}
	
	/**
	 * A null list leaves the current one in place rather than clearing it.
	 */
	public void setItems(List items) {
		if (items != null) {
			this.items = items;
		} 
	}
	
	public ExchangeAdapter(Context context, List items) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		// A null list is replaced with an empty one, so getCount and addItems can rely on a list
		// being present.
		if (items != null) {
			this.items = items;
		} else {
			this.items = new ArrayList();
		}			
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
	public View getView(final int position, View convertView,
			ViewGroup parent) {
		ExchangeHolder holder=null;
		// A row is inflated only when none is recycled. The holder caches the four text views in
		// the tag, so recycled rows skip findViewById.
		if ( convertView == null){
			convertView = inflater.inflate(R.layout.exchangelist_item, null);
			holder = new ExchangeHolder(this);
			holder.goldNum = (TextView) convertView.findViewById(R.id.tv_goldnum);
			holder.isOut = (TextView) convertView.findViewById(R.id.tv_isout);
			holder.createDate = (TextView) convertView.findViewById(R.id.tv_createdate);
			holder.outTime = (TextView) convertView.findViewById(R.id.tv_outtime);
			convertView.setTag(holder);	
		}else{
			holder = (ExchangeHolder)convertView.getTag();
		}
		ItemInfo item = (ItemInfo)items.get(position);
		
		// The item's id is shown as the amount with a yuan suffix; for example, 50 becomes "50元".
		holder.goldNum.setText(new StringBuilder().append(item.getItemId()).append("元").toString());
		holder.createDate.setText("兑换时间："+DateUtils.formatRelativeTime(item.getName()));
		// The note holds the recharge time. A note that is blank after trimming clears the field,
		// so a recycled row doesn't keep an older time.
		if(!item.getNote().trim().equals("")){
			holder.outTime.setText("充值时间："+DateUtils.formatRelativeTime(item.getNote()));
		}else{
			holder.outTime.setText("");
		}
		
		// Quantity picks the status: 0 shows "recharging" in the theme text colour, 1 shows
		// "recharge succeeded" in a fixed green, and other values leave the label untouched.
		if (item.getQuantity() == 0){
			holder.isOut.setTextColor(context.getResources().getColor(R.color.text_color));
			holder.isOut.setText("充值中");						
		}else if (item.getQuantity() == 1){
			holder.isOut.setTextColor(0xFF008800);
			holder.isOut.setText("充值成功");									
		}	
		return convertView;
	}
	

}
