/*
 * Receives the province and city chosen in the address wheel, shows them, stores them on the
 * edit-profile activity and sends them to the server.
 */
package com.calretor.chumenla.activity;

import com.calretor.chumenla.view.wheel.StringPairListener;

/**
 * 地址选择监听器
 */
class AddressPickedListener implements StringPairListener{
	final AddressClickListener listener;
	 AddressPickedListener(AddressClickListener listener){
		this.listener=listener;
	}

	@Override
	public void onItemSelected(String province, String city) {
		listener.activity.addressView.setText(province + "    " + city);
		listener.activity.province = province;
		listener.activity.city = city;
		// The fourth slot is null because an address change carries only two values after the
		// "adr" type string.
		new ProfileUpdateTask(listener.activity).execute(new String[]{"adr",
				listener.activity.province, listener.activity.city, null});		
	}
	
}
