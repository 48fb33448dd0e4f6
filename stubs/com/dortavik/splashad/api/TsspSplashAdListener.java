// Plain stand-in for the TSSP splash ad SDK (com.dortavik.splashad.api), which no registry serves: no
// ad service is reached, so a splash ad never fills. Only the members this app calls.
package com.dortavik.splashad.api;

import com.dortavik.core.api.AdError;
import com.dortavik.core.api.TsspAdInfo;

public interface TsspSplashAdListener {
    void onAdLoaded(boolean isTimeOut);

    void onAdLoadTimeout();

    void onNoAdError(AdError adError);

    void onAdShow(TsspAdInfo adInfo);

    void onAdClick(TsspAdInfo adInfo);

    void onAdDismiss(TsspAdInfo adInfo, TsspSplashAdExtraInfo extraInfo);
}
