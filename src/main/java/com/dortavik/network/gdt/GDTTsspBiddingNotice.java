/*
 * Passes bidding results for one wrapped ad object on to the ad SDK's own win and loss notice
 * calls. Each notify method checks the object's runtime type in a fixed order: reward video,
 * interstitial, splash, banner, then the three native wrappers. It calls the first match. Prices
 * arrive as doubles and are cut to whole cents. Exceptions from a send are swallowed, so a failed
 * notice falls through to the remaining checks and then clears the stored reference.
 */
package com.dortavik.network.gdt;

import android.util.Log;

import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.splash.SplashAD;
import com.dortavik.core.api.TsspAdConst;
import com.dortavik.core.api.TsspBiddingNotice;
import com.dortavik.core.api.TsspSDK;

public class GDTTsspBiddingNotice implements TsspBiddingNotice {

    
/**
 * The ad to notify, either an SDK ad object or a native wrapper; it is set to null once a notice
 * falls through without returning.
 */
Object ad;
    protected GDTTsspBiddingNotice(Object ad){
        this.ad = ad;
    }

    @Override
    public void notifyBidWin(double winPriceInCents) {
        try
        {
         if (this.ad instanceof RewardVideoAD) {
            ((RewardVideoAD)this.ad).sendWinNotification((int)winPriceInCents);
            return;
         }
        } catch (Throwable e){
        }

        try
        {
         if (this.ad instanceof UnifiedInterstitialAD) {
            ((UnifiedInterstitialAD)this.ad).sendWinNotification((int)winPriceInCents);
            return;
         }
        } catch (Throwable e){
        }

        try
        {
         if (this.ad instanceof SplashAD) {
            ((SplashAD)this.ad).sendWinNotification((int)winPriceInCents);
            return;
         }
        } catch (Throwable e){
        }

        try
        {
         if (this.ad instanceof UnifiedBannerView) {
            ((UnifiedBannerView)this.ad).sendWinNotification((int)winPriceInCents);
            return;
         }
        } catch (Throwable e){
        }

        try
        {
         // The native wrappers send nothing themselves; the call goes to the SDK object held in
         // their field. All three share one try block, so an exception here skips the checks that
         // follow it.
         if (this.ad instanceof GDTTsspNativeExpressAd) {
            ((GDTTsspNativeExpressAd)this.ad).expressAdView.sendWinNotification((int)winPriceInCents);
            return;
         }
         if (this.ad instanceof GDTTsspNativePatchAd) {
            ((GDTTsspNativePatchAd)this.ad).patchAdData.sendWinNotification((int)winPriceInCents);
            return;
         }
         if (this.ad instanceof GDTTsspNativeAd) {
            ((GDTTsspNativeAd)this.ad).unifiedAdData.sendWinNotification((int)winPriceInCents);
            return;
         }
        } catch (Throwable e){
        }
        // This line is reached only when no type matched or a send threw; a successful notice
        // returns earlier and keeps the reference.
        ad = null;
    }

    @Override
    public void notifyBidLoss(String secondPriceInCents, double winPriceInCents) {
        // The first argument is used as a loss code: "102" or "103" gives reason 1, "2" gives 2,
        // and anything else gives 10001. A null code throws from the switch.
        int lossReason = 0;
        switch (secondPriceInCents) {
            case "102":
            case "103":
                lossReason = 1;
                break;
            case "2":
                lossReason = 2;
                break;
            default:
                lossReason = 10001;
                break;
        }
        // Runs only when debug logging is on, and prints an empty label once ad is null.
        if(TsspSDK.isNetworkLogDebug()){
            Log.i("GDTTsspBiddingNotice", ((ad != null) ? ad.toString() : "")+": notifyBidLoss lossCode:"+secondPriceInCents+",lossReaseon:"+lossReason);
        }
        try
        {
         if (this.ad instanceof RewardVideoAD) {
            ((RewardVideoAD)this.ad).sendLossNotification((int)winPriceInCents, lossReason, "");
            return;
         }
        } catch (Throwable e){
        }

        try
        {
         if (this.ad instanceof UnifiedInterstitialAD) {
            ((UnifiedInterstitialAD)this.ad).sendLossNotification((int)winPriceInCents, lossReason, "");
            return;
         }
        } catch (Throwable e){
        }

        try
        {
         if (this.ad instanceof SplashAD) {
            ((SplashAD)this.ad).sendLossNotification((int)winPriceInCents, lossReason, "");
            return;
         }
        } catch (Throwable e){
        }

        try
        {
         if (this.ad instanceof UnifiedBannerView) {
            ((UnifiedBannerView)this.ad).sendLossNotification((int)winPriceInCents, lossReason, "");
            return;
         }
        } catch (Throwable e){
        }

        try
        {
         if (this.ad instanceof GDTTsspNativeExpressAd) {
            ((GDTTsspNativeExpressAd)this.ad).expressAdView.sendLossNotification((int)winPriceInCents, lossReason, "");
            return;
         }
         if (this.ad instanceof GDTTsspNativePatchAd) {
            ((GDTTsspNativePatchAd)this.ad).patchAdData.sendLossNotification((int)winPriceInCents, lossReason, "");
            return;
         }
         if (this.ad instanceof GDTTsspNativeAd) {
            ((GDTTsspNativeAd)this.ad).unifiedAdData.sendLossNotification((int)winPriceInCents, lossReason, "");
            return;
         }
        } catch (Throwable e){
        }
        // Cleared under the same rule as in notifyBidWin.
        ad = null;
    }

    /**
     * Display results are accepted, but no notice is sent to the SDK.
     */
    @Override
    public void notifyBidDisplay(boolean isSuccess, double winPriceInCents) {
    }

    @Override
    public TsspAdConst.CURRENCY getNoticePriceCurrency() {
        // Tells callers that the prices given to the notify methods are RMB cents.
        return TsspAdConst.CURRENCY.RMB_CENT;
    }
}
