/*
 * Passes each animated value, a fraction from 0 for closed to 1 for open, to
 * SlidingMenu.setOffset, which moves the content layer and redraws.
 */
package com.calretor.chumenla.view.slidingmenu;

import android.animation.ValueAnimator;

class MenuOffsetUpdateListener implements ValueAnimator.AnimatorUpdateListener {
	final SlidingMenu menu;

	MenuOffsetUpdateListener(SlidingMenu menu) {
		this.menu = menu;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		menu.setOffset((Float) animation.getAnimatedValue());
	}

}
