// Plain stand-in for the Baidu map SDK (com.baidu.mapapi), which no registry serves: no map is drawn
// and no map service is reached. Only the members this app calls, written from its callers.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/** A change of the map's camera: the point to centre on. */
public class MapStatusUpdate {
    private final LatLng target;

    MapStatusUpdate(LatLng target) {
        this.target = target;
    }

    public LatLng getTarget() {
        return target;
    }
}
