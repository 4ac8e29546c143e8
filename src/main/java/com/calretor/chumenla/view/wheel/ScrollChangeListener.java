/*
 * Change callback that refreshes the city list for the newly selected district index, but only
 * while the district wheel is not being scrolled.
 */
package com.calretor.chumenla.view.wheel;

/**
 * address选择CHANGE
 */
class ScrollChangeListener implements WheelChangeListener {

	final AddressWheelDialog owner;
	ScrollChangeListener(AddressWheelDialog addresswheeldialog){
		owner = addresswheeldialog;
	}
	
    @Override
    public void onValueChanged(WheelView wheelview, int i, int j) {
    	 if (!owner.scrolling) {
    		 // 这里i j 都是index
         	owner.updateCities(j);
         }
    }

}
