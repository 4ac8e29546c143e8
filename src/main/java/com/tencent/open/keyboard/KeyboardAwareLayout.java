/*
 * Detects the soft keyboard while measuring: the screen height minus the visible frame's top is
 * compared with the height the parent proposes, and the registered listener hears shown or hidden
 * on every measure pass, not only on changes.
 */
package com.tencent.open.keyboard;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

public class KeyboardAwareLayout extends RelativeLayout {
    private static final String TAG = KeyboardAwareLayout.class.getName();
    /**
     * Reused by every measure pass and overwritten by getWindowVisibleDisplayFrame.
     */
    private Rect visibleRect = null;
    private boolean keyboardShown = false;
    private KeyboardListener listener = null;

    public void setKeyboardListener(KeyboardListener listener) {
        this.listener = listener;
    }

    public KeyboardAwareLayout(Context context, AttributeSet attribute) {
        super(context, attribute);
        if (visibleRect == null) visibleRect = new Rect();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int proposedheight = View.MeasureSpec.getSize(heightMeasureSpec);

        // The cast throws if the layout is inflated with a non-Activity context.
        Activity activity = (Activity) getContext();
        activity.getWindow().getDecorView()
                .getWindowVisibleDisplayFrame(visibleRect);
        int statusBarHeight = visibleRect.top;
        int screenHeight = activity.getWindowManager().getDefaultDisplay().getHeight();

        // E.g. screen 1920, frame top 50, proposed 1000 gives diff 870, so the keyboard counts as
        // shown.
        int diff = (screenHeight - statusBarHeight) - proposedheight;

        // A zero proposed height is skipped, so it never reads as a keyboard.
        if (listener != null && proposedheight != 0) {
            // A large gap between the screen and the proposed height means the soft keyboard covers part of the window
            if (diff > 100) {
                listener.onKeyboardShown(Math.abs(visibleRect.height()) - this.getPaddingBottom() - this.getPaddingTop());
            } else {
                listener.onKeyboardHidden();
            }
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

}
