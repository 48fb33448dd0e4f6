// Plain stand-in for the Baidu location SDK (com.baidu.location), which no registry serves: there is
// no positioning here; a client reports the location the run sets with LocationClient.setRunLocation,
// or a failed fix when none is set. Only the members this app calls, written from its callers.
package com.baidu.location;

/** The settings a LocationClient is started with; kept as given. */
public class LocationClientOption {
    public enum LocationMode {
        Hight_Accuracy
    }

    public enum FirstLocType {
        SPEED_IN_FIRST_LOC
    }

    LocationMode locationMode;
    String coorType;
    boolean onceLocation;
    FirstLocType firstLocType;
    int scanSpan;
    boolean openGnss;
    boolean locationNotify;
    boolean ignoreKillProcess;
    boolean ignoreCacheException;
    long wifiCacheTimeOut;
    boolean enableSimulateGnss;
    boolean needNewVersionRgc;
    boolean needAddress;

    public void setLocationMode(LocationMode mode) {
        locationMode = mode;
    }

    public void setCoorType(String type) {
        coorType = type;
    }

    public void setOnceLocation(boolean once) {
        onceLocation = once;
    }

    public void setFirstLocType(FirstLocType type) {
        firstLocType = type;
    }

    public void setScanSpan(int span) {
        scanSpan = span;
    }

    public void setOpenGnss(boolean open) {
        openGnss = open;
    }

    public void setLocationNotify(boolean notify) {
        locationNotify = notify;
    }

    public void setIgnoreKillProcess(boolean ignore) {
        ignoreKillProcess = ignore;
    }

    public void SetIgnoreCacheException(boolean ignore) {
        ignoreCacheException = ignore;
    }

    public void setWifiCacheTimeOut(int timeOut) {
        wifiCacheTimeOut = timeOut;
    }

    public void setEnableSimulateGnss(boolean enable) {
        enableSimulateGnss = enable;
    }

    public void setNeedNewVersionRgc(boolean need) {
        needNewVersionRgc = need;
    }

    public void setIsNeedAddress(boolean need) {
        needAddress = need;
    }
}
