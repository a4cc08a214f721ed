/*
 * Stand-in for Facebook Audience Network (an ad service): renders a loaded native banner. No
 * banner ever loads here, so the view it gives back is a plain, empty one.
 */
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class NativeBannerAdView {
    public enum Type { HEIGHT_100 }

    public static View render(Context context, NativeBannerAd nativeBannerAd, Type type) {
        return new View(context);
    }
}
