// Stand-in for the Audience Network SDK (an ad service, not rebuilt here; nothing is fetched): loadAd() reports
// onAdLoaded on the main thread a moment later, and show() reports the ad displayed, then dismissed, as if the
// user closed it at once.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd implements Ad {
    private static final long LOAD_TIME_MS = 1000;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private InterstitialAdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        mainHandler.postDelayed(() -> {
            loaded = true;
            listener.onAdLoaded(this);
        }, LOAD_TIME_MS);
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public void show() {
        loaded = false;
        listener.onInterstitialDisplayed(this);
        listener.onInterstitialDismissed(this);
    }

    public void destroy() {
        mainHandler.removeCallbacksAndMessages(null);
        loaded = false;
    }
}
