/*
 * Finishes a SlidingMenu animation. It clears menu.animator when that still refers to this run.
 * When an uncancelled run ends at closed, it hides the behind layer and tells the closed listener.
 */
package com.calretor.chumenla.view.slidingmenu;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;

class MenuAnimationListener extends AnimatorListenerAdapter {
	final SlidingMenu menu;
	private final ValueAnimator anim;
	private boolean cancelled;

	MenuAnimationListener(SlidingMenu menu, ValueAnimator anim) {
		this.menu = menu;
		this.anim = anim;
	}

	@Override
	public void onAnimationCancel(Animator animation) {
		cancelled = true;
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		// Only this run's own reference is cleared, never one stored after it.
		if (menu.animator == anim) {
			menu.animator = null;
		}
		// A cancelled run, such as one stopped by a drag or by a new animateTo, leaves the menu
		// layer as it is.
		if (!cancelled && menu.offset == 0f) {
			menu.behind.setVisibility(View.INVISIBLE);
			if (menu.closedListener != null) {
				menu.closedListener.onClosed();
			}
		}
	}

}
