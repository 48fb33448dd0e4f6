// Plain stand-in for the Baidu map SDK (com.baidu.mapapi), which no registry serves: no map is drawn
// and no map service is reached. Only the members this app calls, written from its callers.
package com.baidu.mapapi.map;

/** An icon for a marker, named by its drawable resource id. */
public class BitmapDescriptor {
    private final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }

    public int getResourceId() {
        return resourceId;
    }
}
