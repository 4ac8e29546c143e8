/*
 * Search button of UserJZTopicListActivity. A blank query only shows a toast. Otherwise it resets
 * pageIndex to 0, hides the keyboard, clears the field, hides the search button and queues a
 * JZTopicListLoader.
 */
package com.calretor.chumenla.activity;

import android.view.View;

import com.calretor.chumenla.R;
import com.calretor.chumenla.util.CommonUtils;

class UserJZTopicSearchListener implements android.view.View.OnClickListener {

    final UserJZTopicListActivity activity;

    UserJZTopicSearchListener(UserJZTopicListActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.searchText = activity.searchEdit.getText().toString();
        // Blankness is judged on trimmed text, but searchText keeps the untrimmed input.
        if ("".equals(activity.searchText.trim())) {
            CommonUtils.showToastRes(activity.context, R.string.search_is_null);
        } else {
            activity.pageIndex = 0;
            CommonUtils.hideSoftInput(activity);
            // The field is cleared only after its text was copied into searchText.
            activity.searchEdit.setText("");
            activity.searchButton.setVisibility(View.GONE);
            activity.executor.submit(new JZTopicListLoader(activity));
        }
    }
}
