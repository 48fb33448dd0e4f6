package com.ralsadex.pay.sdk.ui.view.imagecycleview;

/**
 * One banner ad: its image address and what a tap on it opens ("1" opens the bank card page).
 */
public class ADInfo {
    private String adsUrl;
    private String adsConnection;

    public String getAdsUrl() {
        return adsUrl;
    }

    public void setAdsUrl(String adsUrl) {
        this.adsUrl = adsUrl;
    }

    public String getAdsConnection() {
        return adsConnection;
    }

    public void setAdsConnection(String adsConnection) {
        this.adsConnection = adsConnection;
    }
}
