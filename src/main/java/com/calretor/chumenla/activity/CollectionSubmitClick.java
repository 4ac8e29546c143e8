/*
 * Builds the comma-separated tag string for a new collection from the activity's tag fields and
 * starts AddCollectionTask when enough tags exist. Which primary tags count depends on pickType: 1
 * uses brand and purchase, 2 uses brand and classify, and 3 uses season. The three extra tags are
 * added in every case.
 */
package com.calretor.chumenla.activity;

import android.view.View;

import com.calretor.chumenla.R;
import com.calretor.chumenla.util.CommonUtils;

class CollectionSubmitClick implements View.OnClickListener {
    final AddWardrobeCollActivity activity;

    CollectionSubmitClick(AddWardrobeCollActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View paramView) {
        activity.tagBuffer = new StringBuffer();
        activity.tagCount = 0;
        // Every tag field read here must be non-null, since equals is called on it directly. An
        // empty string marks an unset tag and is skipped, and each kept tag is followed by a
        // comma.
        if (activity.pickType == 1) {
            if (!activity.brandTag.equals("")) {
                activity.tagBuffer.append(activity.brandTag).append(",");
                activity.tagCount++;
            }
            if (!activity.purchaseTag.equals("")) {
                activity.tagBuffer.append(activity.purchaseTag).append(",");
                activity.tagCount++;
            }
        } else if (activity.pickType == 2) {
            if (!activity.brandTag.equals("")) {
                activity.tagBuffer.append(activity.brandTag).append(",");
                activity.tagCount++;
            }
            if (!activity.classifyTag.equals("")) {
                activity.tagBuffer.append(activity.classifyTag).append(",");
                activity.tagCount++;
            }
        } else if (activity.pickType == 3) {
            if (!activity.seasonTag.equals("")) {
                activity.tagBuffer.append(activity.seasonTag).append(",");
                activity.tagCount++;
            }
        }

        if (!activity.firstExtraTag.equals("")) {
            activity.tagBuffer.append(activity.firstExtraTag).append(",");
            activity.tagCount++;
        }
        if (!activity.secondExtraTag.equals("")) {
            activity.tagBuffer.append(activity.secondExtraTag).append(",");
            activity.tagCount++;
        }
        if (!activity.thirdExtraTag.equals("")) {
            activity.tagBuffer.append(activity.thirdExtraTag).append(",");
            activity.tagCount++;
        }

        // At least two tags are needed. tagCount is zeroed at the start of every click, so each
        // click counts only its own tags.
        if (activity.tagCount < 2) {
            activity.tagCount = 0;
            CommonUtils.showToastRes(activity.context, R.string.coll_wardrobe_less);
        } else {

            if (activity.tagBuffer.length() > 0) {
                // Drops the trailing comma. Example: brandTag "A" and firstExtraTag "B" give
                // "A,B,", so tagsText becomes "A,B".
                activity.tagsText = activity.tagBuffer.substring(0, activity.tagBuffer.length() - 1);
            }
            // seasonCode and tagsText are set on the activity before the task starts, because the
            // task holds only the activity.
            activity.seasonCode = activity.resolveSeasonCode(activity);
            AddCollectionTask addTask = new AddCollectionTask(activity);
            addTask.execute();
        }
    }
}
