package com.calretor.chumenla.view.wheel;

/**
 * The range of item indices that the wheel shows: count items from first on.
 */
class ItemFilter {

	final int first;
	final int count;

	ItemFilter(int first, int count) {
		this.first = first;
		this.count = count;
	}

	boolean contains(int index) {
		return index >= first && index < first + count;
	}
}
