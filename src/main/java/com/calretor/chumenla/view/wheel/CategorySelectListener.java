package com.calretor.chumenla.view.wheel;

public interface CategorySelectListener {
	/**
	 * name is the category shown on the wheel and type its id, 1 to 8.
	 */
	void onCategoryPicked(String name, int type);
}
