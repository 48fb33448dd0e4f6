// Plain stand-in for the Baidu map SDK (com.baidu.mapapi), which no registry serves: no map service
// is reached, so every search reports that nothing was found. Only the members this app calls.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

/** The point an address was found at, when error is NO_ERROR. */
public class GeoCodeResult extends SearchResult {
    private LatLng location;

    public GeoCodeResult(ERRORNO error, LatLng location) {
        super(error);
        this.location = location;
    }

    public LatLng getLocation() {
        return location;
    }
}
