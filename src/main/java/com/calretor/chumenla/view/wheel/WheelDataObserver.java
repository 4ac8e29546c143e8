package com.calretor.chumenla.view.wheel;

import android.database.DataSetObserver;

/**
 * The wheel data listener, checks for data set changes
 */
class WheelDataObserver extends DataSetObserver {
	
	final WheelView wheelView;

    WheelDataObserver(WheelView wheelview1) {
        super();
    	wheelView = wheelview1;
    }

    /**
     * dataObserver 数据实例更新
     */
    @Override
    public void onChanged() {
        // A plain change passes false and an invalidation passes true, so invalidateWheel can
        // treat them differently.
        wheelView.invalidateWheel(false);
    }

    /**
     * dataObserver 数据停止监听
     */
    @Override
    public void onInvalidated() {
        wheelView.invalidateWheel(true);
    }
}
