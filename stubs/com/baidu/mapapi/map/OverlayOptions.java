// Plain stand-in for the Baidu map SDK (com.baidu.mapapi), which no registry serves: no map is drawn
// and no map service is reached. Only the members this app calls, written from its callers.
package com.baidu.mapapi.map;

/** Describes an overlay; BaiduMap.addOverlay builds it. */
public abstract class OverlayOptions {
    abstract Overlay createOverlay();
}
