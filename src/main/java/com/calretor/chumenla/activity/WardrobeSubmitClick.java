/*
 * Validates the add-wardrobe form, copies the field values and login data onto the activity, and
 * starts AddWardrobeTask. The checks run in a fixed order: pictures, then category, then season.
 * The first failure shows a toast and stops. It also keeps brand and purchase histories as
 * comma-joined strings in wardrobePreferences.
 */
package com.calretor.chumenla.activity;

import android.content.Context;
import android.view.View;

import com.calretor.chumenla.util.CommonUtils;
import com.calretor.chumenla.util.UnicodeEscaper;

class WardrobeSubmitClick implements View.OnClickListener {
    final AddWardrobeActivity activity;

    WardrobeSubmitClick(AddWardrobeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View paramView) {
        if (activity.picInfos == null || activity.picInfos.size() == 0) {
            CommonUtils.showToastText(activity.context, "请添加要上传的照片");
            return;
        }

        // The picker callbacks set dressType and seasonId. A dressType of zero or below, or a
        // seasonId below zero, means nothing was picked yet; season 0 is all seasons.
        if (activity.dressType <= 0) {
            CommonUtils.showToastText(activity.context, "请选择分类");
            return;
        }

        if (activity.seasonId < 0) {
            CommonUtils.showToastText(activity.context, "请选择季节");
            return;
        }

        activity.brandText = activity.brandInput.getText().toString();
        if(!activity.brandText.trim().equalsIgnoreCase("")){
            // A trimmed, non-empty brand starts the list when none is stored, or is appended after
            // a comma when the stored string does not already contain it. Example: stored "A" and
            // input " B " give "A,B".
            String brands = activity.wardrobePreferences.getString("brand", "");
            if(brands.trim().equals("")){
                activity.wardrobePreferences.edit().putString("brand", activity.brandText.trim()).commit();
            }else if(!brands.contains(activity.brandText.trim())){
                activity.wardrobePreferences.edit().putString("brand", brands+","+activity.brandText.trim()).commit();
            }
        }
        activity.purchaseText = activity.purchaseInput.getText().toString();
        if(!activity.purchaseText.trim().equalsIgnoreCase("")){
            // Purchase entries follow the same rules under the "purchase" key.
            String purchases = activity.wardrobePreferences.getString("purchase", "");
            if(purchases.trim().equals("")){
                activity.wardrobePreferences.edit().putString("purchase", activity.purchaseText.trim()).commit();
            }else if(!purchases.contains(activity.purchaseText.trim())){
                activity.wardrobePreferences.edit().putString("purchase", purchases+","+activity.purchaseText.trim()).commit();
            }
        }
        activity.priceText = activity.priceInput.getText().toString();
        activity.buyDate = activity.buyTimeText.getText().toString();
        activity.descriptionText = activity.descriptionInput.getText().toString();
        activity.descriptionText = UnicodeEscaper.escapeNonAscii(activity.descriptionText);
        // Loads the userinfo preferences onto activity.preferences. AddWardrobeTask later reads
        // the score from this same object, so it must be set before the task starts. A missing
        // UserID becomes "0" and a missing password an empty string.
        activity.preferences = activity.context.getSharedPreferences("userinfo", Context.MODE_PRIVATE);
        activity.userId = String.valueOf(activity.preferences.getInt("UserID", 0));
        activity.userPassword = activity.preferences.getString("UserPw", "");
        activity.extraInfo = activity.preferences.getString("City", "");
        activity.content = activity.extraInfo;
        AddWardrobeTask addTask = new AddWardrobeTask(activity);
        addTask.execute();

    }
}
