/*
 * Receives the category picked in the wheel dialog and writes its name and type back to the
 * add-wardrobe screen; WardrobeSubmitClick blocks submission while dressType is zero or below.
 */
package com.calretor.chumenla.activity;

import com.calretor.chumenla.view.wheel.CategorySelectListener;

class CategoryPickCallback implements CategorySelectListener {
    final CategoryPickerClick parent;

    CategoryPickCallback(CategoryPickerClick parent) {
        this.parent = parent;
    }

    @Override
    public void onCategoryPicked(String name, int type) {
        this.parent.activity.classifyName = name;
        this.parent.activity.dressType = type;
        this.parent.activity.classifyText.setText(this.parent.activity.classifyName);
    }
}
