package com.calretor.chumenla.view.wheel.adapters;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Shows each wheel item as one line of text, given by getItemText.
 */
public abstract class AbstractWheelTextAdapter {

	protected Context context;

	private DataSetObservable observers = new DataSetObservable();

	protected AbstractWheelTextAdapter(Context context) {
		this.context = context;
	}

	public abstract int getItemsCount();

	protected abstract CharSequence getItemText(int index);

	/**
	 * The row for item index, reusing convertView when one is given.
	 */
	public View getItem(int index, View convertView, ViewGroup parent) {
		TextView view = convertView instanceof TextView ? (TextView) convertView : newTextView();
		CharSequence text = getItemText(index);
		view.setText(text == null ? "" : text);
		return view;
	}

	/**
	 * A blank row of the same height, for the places above the first item and below the last.
	 */
	public View getEmptyItem(View convertView, ViewGroup parent) {
		TextView view = convertView instanceof TextView ? (TextView) convertView : newTextView();
		view.setText("");
		return view;
	}

	private TextView newTextView() {
		TextView view = new TextView(context);
		view.setGravity(Gravity.CENTER);
		view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
		view.setTextColor(0xFF333333);
		// One line, cut with an ellipsis. Not setSingleLine: a single-line text is centred by
		// scrolling, which a row drawn outside any window never does.
		view.setMaxLines(1);
		view.setEllipsize(TextUtils.TruncateAt.END);
		// Every row is 40dp high, whatever its script, so the rows stay in step with the wheel.
		view.setHeight((int) (40 * context.getResources().getDisplayMetrics().density));
		view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		return view;
	}

	public void registerDataSetObserver(DataSetObserver observer) {
		observers.registerObserver(observer);
	}

	public void unregisterDataSetObserver(DataSetObserver observer) {
		observers.unregisterObserver(observer);
	}
}
