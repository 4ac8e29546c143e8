/*
 * Opens the share screen with the extras the feed's share button passes. The first test checks
 * that the guide overlay appears once, disappears on a tap and stays hidden for a later screen.
 * The second test checks how WXEntryActivity handles WeChat's cancel and success result codes.
 */
package com.calretor.chumenla.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.calretor.chumenla.wxapi.WXEntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The share screen's one-time guide and the WeChat callback, as the feed's share button opens it. */
@RunWith(RobolectricTestRunner.class)
public class ShareGuideTest extends TestIsolation {

    /**
     * Builds every screen from the same extras, so two screens in one test differ only in what the
     * app remembered between them.
     */
    private static ShareActivity share() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShareActivity.class);
        intent.putExtra("shareType", 1);
        intent.putExtra("imgUrl", "");
        intent.putExtra("topicID", 1);
        intent.putExtra("userID", 1);
        intent.putExtra("nickName", "作者");
        return Steps.open(ShareActivity.class, intent);
    }

    private static ViewGroup content(ShareActivity screen) {
        return (ViewGroup) screen.findViewById(android.R.id.content);
    }

    @Test
    public void guideShowsOnceAndGoesWhenTapped() {
        ShareActivity first = share();
        int children = content(first).getChildCount();
        // The guide is the last view added to the content frame, drawn over the screen.
        assertTrue(content(first).getChildAt(children - 1) instanceof ImageView);
        content(first).getChildAt(children - 1).performClick();
        // A tap removes the guide, leaving one child fewer.
        assertEquals(children - 1, content(first).getChildCount());

        ShareActivity again = share();
        // A second screen opens without the guide, so the shown flag outlasts the first screen.
        assertEquals(children - 1, content(again).getChildCount());
    }

    @Test
    public void weChatSuccessRecordsTheShareAndCancelSaysSo() {
        ShareActivity screen = share();
        Intent cancel = new Intent(RuntimeEnvironment.getApplication(), WXEntryActivity.class);
        // -2 is the WeChat SDK's user-cancel code and 0 its success code.
        cancel.putExtra("_wxapi_baseresp_errcode", -2);
        WXEntryActivity cancelled = Steps.open(WXEntryActivity.class, cancel);
        assertEquals("发送取消", ShadowToast.getTextOfLatestToast());
        assertTrue(cancelled.isFinishing());
        // A cancel finishes only the callback activity and leaves the share screen open.
        assertTrue(!screen.isFinishing());

        Intent done = new Intent(RuntimeEnvironment.getApplication(), WXEntryActivity.class);
        done.putExtra("_wxapi_baseresp_errcode", 0);
        Steps.open(WXEntryActivity.class, done);
        // Success finishes the share screen as well.
        assertTrue(screen.isFinishing());
    }
}
