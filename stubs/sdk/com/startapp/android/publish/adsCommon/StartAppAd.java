/*
 * Stand-in for the StartApp SDK (not served by any registry): no ad ever fills, so a load reports
 * onFailedToReceiveAd and showAd(listener) reports adNotDisplayed.
 */
package com.startapp.android.publish.adsCommon;

import android.content.Context;

import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

public class StartAppAd extends Ad {
    public enum AdMode { AUTOMATIC }

    public StartAppAd(Context context) {
    }

    public static void disableSplash() {
    }

    public void loadAd(AdMode mode, AdEventListener listener) {
        errorMessage = "No ad to show";
        listener.onFailedToReceiveAd(this);
    }

    /** Nothing was loaded, so nothing is shown. */
    public boolean showAd() {
        return false;
    }

    public boolean showAd(AdDisplayListener listener) {
        errorMessage = "No ad to show";
        listener.adNotDisplayed(this);
        return false;
    }

    public void onBackPressed() {
    }
}
