// Plain stand-in for the TSSP splash ad SDK (com.dortavik.splashad.api), which no registry serves: no
// ad service is reached, so a splash ad never fills. Only the members this app calls.
package com.dortavik.splashad.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.dortavik.core.api.AdError;

import java.util.Map;

/**
 * A splash ad for one ad position. It never fills: loadAd reports onNoAdError to the listener,
 * later on the main thread, as a load that found no ad would.
 */
public class TsspSplashAd {
    public static final int ERROR_NO_AD = 1;

    private final String posId;
    private TsspSplashAdListener listener;

    public TsspSplashAd(Context context, String posId, Map<String, Object> extra) {
        this.posId = posId;
    }

    public void setAdListener(TsspSplashAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onNoAdError(new AdError(ERROR_NO_AD, "no ad for position " + posId));
            }
        });
    }

    /** Shows a loaded ad in container; none is ever loaded, so there is nothing to show. */
    public void show(Activity activity, ViewGroup container) {
    }
}
