// Plain stand-in for the Baidu map SDK (com.baidu.mapapi), which no registry serves: no map is drawn
// and no map service is reached. Only the members this app calls, written from its callers.
package com.baidu.mapapi.map;

/** Something kept on a map, such as a marker. */
public abstract class Overlay {
    int zIndex;

    public int getZIndex() {
        return zIndex;
    }
}
