/*
 * Helpers that load Audience Network ads into layouts. Each builds the ad object with the given
 * placement id, attaches a listener and calls loadAd, which returns at once; the listener later
 * clears the shimmer through stopShimmer. createFBLoadBanner puts its AdView in the container
 * before loading, while loadFbNativebanner adds a rendered view only after its ad arrives.
 */
package callvideo.connectedrandomfun.timenter.DataDisplayAdss;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.facebook.ads.NativeBannerAdView;
import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * Loads Audience Network banners into their containers. The shimmer is the placeholder while the
 * ad loads: it stops and hides once the ad loads or fails, and a failed ad also hides rel.
 */
public class facebooktemplate {

    public static void createFBLoadBanner(Context context, RelativeLayout container, String placementId,
                                          final ShimmerFrameLayout shimmer, final RelativeLayout rel) {
        // A fixed 50dp-high banner; its size does not depend on the container.
        AdView adView = new AdView(context, placementId, AdSize.BANNER_HEIGHT_50);
        // Added before loading, so on success nothing else has to be attached.
        container.addView(adView);
        adView.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e("fbbanner", adError.getErrorMessage());
                stopShimmer(shimmer);
                rel.setVisibility(View.GONE);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Only the shimmer is cleared; rel stays visible to show the banner.
                stopShimmer(shimmer);
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });
        adView.loadAd();
    }

    public static void loadFbNativebanner(final Context context, final NativeAdLayout nativeAdLayout, String placementId,
                                          final ShimmerFrameLayout shimmer, final RelativeLayout rel) {
        // final so that the listener can pass this same ad object to render.
        final NativeBannerAd nativeBannerAd = new NativeBannerAd(context, placementId);
        nativeBannerAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e("fbnativebanner", adError.getErrorMessage());
                stopShimmer(shimmer);
                rel.setVisibility(View.GONE);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                stopShimmer(shimmer);
                // The rendered template view is 100dp high; each onAdLoaded call adds one more
                // view to nativeAdLayout.
                nativeAdLayout.addView(NativeBannerAdView.render(context, nativeBannerAd, NativeBannerAdView.Type.HEIGHT_100));
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });
        nativeBannerAd.loadAd();
    }

    /**
     * Called from the error and load callbacks of both methods, so shimmer must be non-null for
     * either of them.
     */
    private static void stopShimmer(ShimmerFrameLayout shimmer) {
        shimmer.stopShimmerAnimation();
        shimmer.setVisibility(View.GONE);
    }
}
