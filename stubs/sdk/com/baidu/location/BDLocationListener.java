// Stand-in for the Baidu location SDK's listener interface BDLocationListener (com.baidu.location).
package com.baidu.location;

public interface BDLocationListener {

	/** A location result. */
	void a(BDLocation location);

	/** A point-of-interest result. */
	void b(BDLocation location);
}
