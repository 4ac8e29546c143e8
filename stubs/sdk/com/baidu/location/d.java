// Stand-in for the Baidu location SDK's listener interface `d` (com.baidu.location), the name some
// of the app's listeners implement; the client takes it wherever it takes a BDLocationListener.
package com.baidu.location;

public interface d extends BDLocationListener {
}
