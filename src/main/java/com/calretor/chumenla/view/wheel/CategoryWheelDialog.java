/*
 * Category picker dialog. onCreate builds eight TabInfo entries with ids 1 to 8 from string
 * resources, in the listed order, shows them on one wheel and starts on the entry whose title
 * equals the given name. categories, wheelView and listener are package fields because
 * CategoryConfirmListener reads the current entry and reports it through them.
 */
package com.calretor.chumenla.view.wheel;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.calretor.chumenla.R;
import com.calretor.chumenla.data.TabInfo;

import java.util.ArrayList;

/**
 * 衣橱单品分类选择：上衣 1 到其他 8，与衣橱各分类的编号相同。
 */
public class CategoryWheelDialog extends Dialog {

	private Context context;

	WheelView wheelView;
	ArrayList categories = new ArrayList();
	private String categoryName;
	CategorySelectListener listener;

	public CategoryWheelDialog(Context context, int theme, String categoryName, CategorySelectListener listener) {
		super(context, theme);
		this.listener = listener;
		this.context = context;
		this.categoryName = categoryName;
	}

	/**
	 * The entry whose title is categoryName, or the first one.
	 */
	private int indexOfCategory(String categoryName) {
		// An empty list, or a name that matches no title, gives 0, so the wheel starts on the
		// first category.
		for (int i = 0; i < categories.size(); i++) {
			if (((TabInfo) categories.get(i)).getTitle().equals(categoryName)) {
				return i;
			}
		}
		return 0;
	}

	private void populateCategories() {
		int names[] = { R.string.show_jacket, R.string.show_pants, R.string.show_skirt, R.string.show_shoes,
				R.string.show_bags, R.string.show_ornaments, R.string.show_cosmetics, R.string.show_other };
		for (int i = 0; i < names.length; i++) {
			// Ids count from 1, so the first string gets id 1 and the eighth gets id 8.
			categories.add(new TabInfo(i + 1, context.getResources().getString(names[i])));
		}
		wheelView.setViewAdapter(new RecordWheelAdapter(this, context, categories));
		wheelView.setCurrentItem(indexOfCategory(categoryName));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.myheight_dialog);

		TextView title = (TextView) findViewById(R.id.tv_title);
		ImageView confirm = (ImageView) findViewById(R.id.img_confirm);
		ImageView cancel = (ImageView) findViewById(R.id.img_cancel);

		wheelView = (WheelView) findViewById(R.id.wv_height);

		// Needs wheelView, so it runs after findViewById.
		populateCategories();

		title.setText(R.string.select_category);

		confirm.setOnClickListener(new CategoryConfirmListener(this));
		cancel.setOnClickListener(new CategoryCancelListener(this));
	}
}
