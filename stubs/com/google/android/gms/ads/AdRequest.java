// Stand-in for Google Mobile Ads (an ad service, not served here): a request for one ad (test
// devices only matter to the real ad server).
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
