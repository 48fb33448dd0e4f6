package com.rennobex.mobile.utils.map;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.route.DrivingRouteLine;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws a driving route on a Baidu map: a marker at its start and one at its end, whose icons
 * subclasses choose. It answers marker clicks on the map for its own markers.
 */
public class DrivingRouteOverlay implements BaiduMap.OnMarkerClickListener {
    private final BaiduMap baiduMap;
    private final List<Overlay> overlays = new ArrayList<>();
    private DrivingRouteLine routeLine;

    public DrivingRouteOverlay(BaiduMap baiduMap) {
        this.baiduMap = baiduMap;
    }

    public void setData(DrivingRouteLine routeLine) {
        this.routeLine = routeLine;
    }

    /** Adds the start and end markers of the route set by setData. */
    public void addToMap() {
        if (routeLine == null) return;
        overlays.add(baiduMap.addOverlay(new MarkerOptions()
                .position(routeLine.getStarting().getLocation()).icon(getStartMarker()).zIndex(10)));
        overlays.add(baiduMap.addOverlay(new MarkerOptions()
                .position(routeLine.getTerminal().getLocation()).icon(getTerminalMarker()).zIndex(10)));
    }

    /** Centres the map between the route's start and end. */
    public void zoomToSpan() {
        if (routeLine == null) return;
        LatLng start = routeLine.getStarting().getLocation();
        LatLng end = routeLine.getTerminal().getLocation();
        baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(
                new LatLng((start.latitude + end.latitude) / 2, (start.longitude + end.longitude) / 2)));
    }

    /** The start marker's icon; null leaves the map's default. */
    public BitmapDescriptor getStartMarker() {
        return null;
    }

    /** The end marker's icon; null leaves the map's default. */
    public BitmapDescriptor getTerminalMarker() {
        return null;
    }

    /** A click on one of this route's markers is taken as handled. */
    @Override
    public boolean onMarkerClick(Marker marker) {
        return overlays.contains(marker);
    }
}
