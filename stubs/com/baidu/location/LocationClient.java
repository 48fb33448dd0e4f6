// Plain stand-in for the Baidu location SDK (com.baidu.location), which no registry serves: there is
// no positioning here; a client reports the location the run sets with LocationClient.setRunLocation,
// or a failed fix when none is set. Only the members this app calls, written from its callers.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Reports, on start, the location the run set with setRunLocation to each registered listener,
 * on the main thread; with none set it reports a location of locType 0 (no fix).
 */
public class LocationClient {
    private static BDLocation runLocation;
    private static boolean agreePrivacy;

    private final List<BDLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option;
    private boolean started;

    public LocationClient(Context context) {
    }

    /** Sets the location every client reports from now on; null makes them report no fix. */
    public static void setRunLocation(BDLocation location) {
        runLocation = location;
    }

    public static void setAgreePrivacy(boolean agree) {
        agreePrivacy = agree;
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
        started = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!started) return;
            BDLocation location = runLocation != null ? runLocation : new BDLocation();
            for (BDLocationListener listener : new ArrayList<>(listeners)) {
                listener.onReceiveLocation(location);
            }
        });
    }

    public void stop() {
        started = false;
    }
}
