/*
 * Stand-in for the StartApp SDK (not served by any registry): initialising it does nothing.
 */
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public class StartAppSDK {
    public static void init(Context context, String appId, SDKAdPreferences preferences, boolean returnAds) {
    }
}
