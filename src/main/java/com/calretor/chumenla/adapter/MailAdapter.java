/*
 * Lists contacts held as ToggleState. Each row shows a title, an optional summary line, and either
 * a follow-status label or a checkbox image, depending on the item's count. Taps on the label go
 * to AttentionClickListener, which reads this adapter's context and writes selectedPosition. The
 * item list is kept non-null from construction on.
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
import com.calretor.chumenla.data.ToggleState;

import java.util.ArrayList;
import java.util.List;

public class MailAdapter extends BaseAdapter{

	Context context;
	
	private LayoutInflater inflater;
	
	List items;
	
	/**
	 * AttentionClickListener writes the tapped row's position here on each tap; it starts at 0.
	 */
	int selectedPosition = 0;

	@SuppressWarnings("unchecked")	
	public MailAdapter(Context context, List items) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		// A null list becomes an empty one, so getCount and getView can rely on it.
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		FollowHolder holder=null;
		// Views are looked up only for new rows; recycled rows reuse the FollowHolder stored in
		// the tag.
		if ( convertView == null){
			convertView = inflater.inflate(R.layout.mail_list_item, null);
			holder = new FollowHolder(this);
			holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
			holder.timeView = (TextView) convertView.findViewById(R.id.tv_nickName);
			holder.summaryView = (TextView) convertView
					.findViewById(R.id.tv_operation);
			holder.imageView = (ImageView) convertView
					.findViewById(R.id.iv_check);
			
			convertView.setTag(holder);	
		}else{
			holder = (FollowHolder)convertView.getTag();
		}
		// Items must be ToggleState instances for this cast to succeed.
		ToggleState item = (ToggleState)items.get(position);
		
		holder.nameView.setText(item.getTitle());
		// An empty or null summary clears the line and sets it GONE so it takes no space. Clearing
		// matters because rows are recycled.
		if(item.getSummary()!=null && !item.getSummary().equals("")){
			holder.timeView.setText(item.getSummary());
			holder.timeView.setVisibility(View.VISIBLE);
		}else{
			holder.timeView.setText("");
			holder.timeView.setVisibility(View.GONE);
		}
		
		// Count 1 shows the not_attention label and count 2 shows has_attention, each in its own
		// colour. Any other count hides the label and shows a checkbox image chosen by
		// getSelected.
		if (item.getCount() == 1){
			holder.summaryView.setVisibility(View.VISIBLE);
			holder.imageView.setVisibility(View.GONE);
			holder.summaryView.setText(context.getResources().getString(R.string.not_attention));		
			holder.summaryView.setTextColor(0xFF5ED5D4);
		}else if (item.getCount() == 2){
			holder.summaryView.setVisibility(View.VISIBLE);
			holder.imageView.setVisibility(View.GONE);
			holder.summaryView.setText(context.getResources().getString(R.string.has_attention));		
			holder.summaryView.setTextColor(0xFF777777);
		}else{
			holder.imageView.setVisibility(View.VISIBLE);
			holder.summaryView.setVisibility(View.GONE);
			if (item.getSelected()){
				holder.imageView.setImageResource(R.drawable.ico_checked);
			}else{
				holder.imageView.setImageResource(R.drawable.ico_unchecked);
			}
		}
		// The listener is attached in every mode, but a GONE label receives no taps, so it only
		// fires for counts 1 and 2.
		holder.summaryView.setOnClickListener(new AttentionClickListener(this, position, item));

		
		return convertView;
	}
}
