// Stand-in for Google Mobile Ads (an ad service, not served here): the result handed to
// OnInitializationCompleteListener.
package com.google.android.gms.ads.initialization;

public class InitializationStatus {
}
