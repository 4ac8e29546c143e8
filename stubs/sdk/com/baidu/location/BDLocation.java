// Stand-in for the Baidu location SDK's BDLocation (com.baidu.location), under the names the app calls.
// A device stand-in: it positions nothing. Its values come from system properties:
// chumenla.location.type (default 161, a network fix), chumenla.location.city (default 北京),
// chumenla.location.address (default: the city).
package com.baidu.location;

public class BDLocation {

	private final int type;
	private final String city;
	private final String address;

	BDLocation() {
		this.type = Integer.parseInt(System.getProperty("chumenla.location.type", "161"));
		this.city = System.getProperty("chumenla.location.city", "北京");
		this.address = System.getProperty("chumenla.location.address", city);
	}

	/** The location type: 61 GPS fix, 161 network fix, 68 offline, others failures. */
	public int e() {
		return type;
	}

	/** The address text. */
	public String h() {
		return address;
	}

	/** The city name. */
	public String i() {
		return city;
	}
}
