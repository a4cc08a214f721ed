/*
 * Stand-in for the StartApp SDK (not served by any registry): no native ad ever fills, so a load
 * reports onFailedToReceiveAd and the list of ads stays empty.
 */
package com.startapp.android.publish.ads.nativead;

import android.content.Context;

import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

import java.util.ArrayList;

public class StartAppNativeAd extends Ad {
    private final ArrayList<NativeAdDetails> nativeAds = new ArrayList<>();

    public StartAppNativeAd(Context context) {
    }

    public ArrayList<NativeAdDetails> getNativeAds() {
        return nativeAds;
    }

    public void loadAd(NativeAdPreferences preferences, AdEventListener listener) {
        errorMessage = "No ad to show";
        listener.onFailedToReceiveAd(this);
    }
}
