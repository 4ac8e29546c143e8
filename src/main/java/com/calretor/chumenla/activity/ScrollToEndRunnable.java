/*
 * Scrolls the selected-thumbnail strip to its end. Example: content 900 px wide in a 720 px
 * viewport gives 180; zero or below means everything fits.
 */
package com.calretor.chumenla.activity;

class ScrollToEndRunnable implements Runnable {
    final ImageToggleCallback parent;

    ScrollToEndRunnable(ImageToggleCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        int scroll = parent.activity.chooseLayout.getMeasuredWidth() - parent.activity.chooseScroll.getWidth();
        if (scroll > 0) {
            parent.activity.chooseScroll.smoothScrollTo(scroll, 0);
        }
    }
}
