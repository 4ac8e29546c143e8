/*
 * Caches a shortcut row's TextView so recycled rows skip findViewById.
 */
package com.calretor.chumenla.adapter;

import android.widget.TextView;

class ShortcutViewHolder{
	TextView textView;
}
