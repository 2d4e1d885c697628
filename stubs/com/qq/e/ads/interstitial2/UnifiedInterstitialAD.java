// Stand-in for the ad SDK's interstitial (an ad service, not rebuilt): a load answers that no ad
// is there, and nothing is ever shown.
package com.qq.e.ads.interstitial2;

import android.app.Activity;

import com.qq.e.comm.util.AdError;

public class UnifiedInterstitialAD {
    /** The code the stand-in answers every load with. */
    public static final int NO_AD = 5004;

    private final UnifiedInterstitialADListener listener;

    public UnifiedInterstitialAD(Activity activity, String appId, String posId, UnifiedInterstitialADListener listener) {
        this.listener = listener;
    }

    public void loadAD() {
        listener.onNoAD(new AdError(NO_AD, "no ad"));
    }

    public void show() {
    }

    public void close() {
    }

    public void destroy() {
    }
}
