// Stand-in for Google Mobile Ads (an ad service, not served here): ad events; callers override the
// ones they need.
package com.google.android.gms.ads;

public class AdListener {

    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
