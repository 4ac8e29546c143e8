/*
 * A list adapter that hands row work to an AdapterCallback. createView builds a row only when none
 * is recycled, and bindView fills every row, new or reused, with the item at its position.
 */
package com.calretor.chumenla.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class DelegatingListAdapter extends BaseListAdapter {

	
	public DelegatingListAdapter(LayoutInflater infater, AdapterCallback callback){
		super(infater, callback);
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Object item = items.get(position);
		if (convertView == null) {
			convertView = callback.createView(inflater, item); 
		}
		callback.bindView(convertView, position, item);
		return convertView;
	}

}
