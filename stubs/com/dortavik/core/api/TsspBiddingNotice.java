// Plain stand-in for the TSSP ad SDK (com.dortavik.core.api), which no registry serves: no ad service
// is reached and no ad ever fills. Only the members this app calls, written from its callers.
package com.dortavik.core.api;

/** Tells an ad network how an auction it took part in ended. */
public interface TsspBiddingNotice {
    void notifyBidWin(double winPriceInCents);

    void notifyBidLoss(String lossCode, double winPriceInCents);

    void notifyBidDisplay(boolean isSuccess, double winPriceInCents);

    TsspAdConst.CURRENCY getNoticePriceCurrency();
}
