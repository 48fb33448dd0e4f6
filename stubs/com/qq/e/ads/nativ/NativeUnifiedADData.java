// Plain stand-in for a Tencent GDT ad SDK class (com.qq.e), which no registry serves. No ad is ever
// loaded here, so no object of it is made and a bidding notice has nobody to tell. Only the members
// the app calls (GDTTsspBiddingNotice casts to it).
package com.qq.e.ads.nativ;

public class NativeUnifiedADData {
    public void sendWinNotification(int priceInCents) {
    }

    public void sendLossNotification(int priceInCents, int lossReason, String winnerId) {
    }
}
