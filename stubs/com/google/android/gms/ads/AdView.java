// Stand-in for Google Mobile Ads (an ad service, not served here): a banner view. A requested ad
// loads at once; a listener set after the load still hears onAdLoaded. It measures to its banner
// size; unit ids only matter to the real ad server.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {

    private AdListener listener;
    private AdSize adSize;
    private boolean loaded;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    /** Takes the banner's size (a smart banner: the full width, 50 dp high), as the real view does. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float dp = getResources().getDisplayMetrics().density;
        boolean fixed = adSize != null && adSize.getWidth() > 0;
        setMeasuredDimension(fixed ? (int) (adSize.getWidth() * dp) : getDefaultSize(0, widthMeasureSpec),
                (int) ((adSize != null && adSize.getHeight() > 0 ? adSize.getHeight() : 50) * dp));
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest request) {
        loaded = true;
        if (listener != null) {
            listener.onAdLoaded();
        }
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
        if (loaded) {
            listener.onAdLoaded();
        }
    }

    /**
     * This does nothing here, and resume does nothing either; the real view pauses its ad refresh.
     */
    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
        loaded = false;
        listener = null;
    }
}
