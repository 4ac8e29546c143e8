/*
 * Holds a single text view for a row to reuse.
 */
package com.calretor.chumenla.adapter;

import android.widget.TextView;

class TextHolder {
	TextView text;		
}
