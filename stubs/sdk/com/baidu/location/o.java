// Stand-in for the Baidu location SDK's client options `o` (com.baidu.location), under the names the
// app calls. Only the scan span changes what the stand-in client does; the other options are taken
// and have no effect on a device stand-in.
package com.baidu.location;

public class o {

	int scanSpan = 0;

	/** Open GPS. */
	public void a(boolean openGps) {
	}

	/** Coordinate type. */
	public void a(String coorType) {
	}

	/** Scan span in milliseconds: at 1000 or more the client reports again at that interval. */
	public void a(int span) {
		scanSpan = span;
	}

	/** Extra point-of-interest data. */
	public void b(boolean poiExtra) {
	}

	/** Address type. */
	public void b(String addrType) {
	}

	/** Priority. */
	public void b(int priority) {
	}

	/** Service name. */
	public void c(String serviceName) {
	}

	/** Disable the cache. */
	public void c(boolean disableCache) {
	}
}
