/*
 * Stand-in for the StartApp SDK (not served by any registry): one loaded native ad.
 */
package com.startapp.android.publish.ads.nativead;

import android.graphics.Bitmap;
import android.view.View;

public interface NativeAdDetails {
    String getTitle();

    float getRating();

    Bitmap getImageBitmap();

    Bitmap getSecondaryImageBitmap();

    void registerViewForInteraction(View view);
}
