// Plain stand-in for the Baidu location SDK (com.baidu.location), which no registry serves: there is
// no positioning here; a client reports the location the run sets with LocationClient.setRunLocation,
// or a failed fix when none is set. Only the members this app calls, written from its callers.
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
