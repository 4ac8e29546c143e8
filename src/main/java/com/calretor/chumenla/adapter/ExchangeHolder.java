/*
 * Caches the four text views of an exchange row for ExchangeAdapter to reuse.
 */
package com.calretor.chumenla.adapter;

import android.widget.TextView;

class ExchangeHolder {
	TextView goldNum;
    TextView isOut;
    TextView createDate;
    TextView outTime;
    final ExchangeAdapter adapter;
    
	ExchangeHolder(ExchangeAdapter adapter) {
		this.adapter = adapter;
	}
}
