/*
 * Tracks scrolling through the address dialog's scrolling flag, which mutes ScrollChangeListener;
 * when scrolling ends it clears the flag and refreshes the cities once for the current district.
 */
package com.calretor.chumenla.view.wheel;

/**
 * 选值的时候滚动监听器
 */
class ScrollingStateListener implements WheelStateListener {

	final AddressWheelDialog owner;
	ScrollingStateListener(AddressWheelDialog addresswheeldialog){
		owner = addresswheeldialog;
	}
		
	@Override
	public void onScrollingStarted(WheelView wheelview) {
	     owner.scrolling = true;	
	}

	@Override
	public void onScrollingFinished(WheelView wheelview) {
	     owner.scrolling = false;
	     // 获取item value
	     owner.updateCities(owner.districtWheel.getCurrentItem());
	}

}
