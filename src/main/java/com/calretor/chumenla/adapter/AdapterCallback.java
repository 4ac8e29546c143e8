package com.calretor.chumenla.adapter;

import android.view.LayoutInflater;
import android.view.View;

/**
 * Creates and binds the rows of a DelegatingListAdapter.
 */
public interface AdapterCallback<T> {

	View createView(LayoutInflater inflater, T item);

	void bindView(View view, int position, T item);
}
