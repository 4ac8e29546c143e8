/*
 * Abstract list adapter that holds an inflater, a callback and an untyped item list for subclasses
 * to render. The list starts null and is set by setItems. Until then, getCount returns 0, getItem
 * returns null, setItemAt and removeItemAt do nothing, and addItems throws.
 */
package com.calretor.chumenla.adapter;

import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class BaseListAdapter extends BaseAdapter {
	protected LayoutInflater inflater;
	protected AdapterCallback callback;
	protected List items;

	public BaseListAdapter(LayoutInflater inflater, AdapterCallback callback) {
		this.inflater = inflater;
		this.callback = callback;
	}

	public Object getItemAt(int index) {
		return this.items.get(index);
	}
	
	public List getItems(){
		return this.items;
	}

	public void setItemAt(int index, Object o) {
		if (this.items != null) {
			this.items.set(index, o);
		}
	}

	public void setItems(List items) {
        this.items = items;
    }

	public void removeItemAt(int index) {
		if (this.items != null) {
			this.items.remove(index);
		}		
	}

	public void addItems(List items) {
		if (this.items == null) {
			// addItems appends to the existing list, so setItems must be called first.
			throw new NullPointerException("DataSet is NULL, makeCall 'update' first !");
		}

		this.items.addAll(items);		
	}

	public int getCount() {
		return this.items == null ? 0 : this.items.size();
	}

	public Object getItem(int position) {
		return this.items == null ? null : this.items.get(position);
	}

	public long getItemId(int position) {
		// The id is just the position.
		return position;
	}

}
