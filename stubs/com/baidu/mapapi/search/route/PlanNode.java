// Plain stand-in for the Baidu map SDK (com.baidu.mapapi), which no registry serves: no map service
// is reached, so every search reports that nothing was found. Only the members this app calls.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.model.LatLng;

/** A start or end point of a route search. */
public class PlanNode {
    private final LatLng location;

    private PlanNode(LatLng location) {
        this.location = location;
    }

    public static PlanNode withLocation(LatLng location) {
        return new PlanNode(location);
    }

    public LatLng getLocation() {
        return location;
    }
}
