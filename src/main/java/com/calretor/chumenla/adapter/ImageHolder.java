/*
 * Caches the one avatar image view of a horizontal user cell.
 */
package com.calretor.chumenla.adapter;

import android.widget.ImageView;

class ImageHolder {
	ImageView image;
}
