/*
 * Creates one Facebook interstitial for AppDetail.fb_inter1 and starts loading it on construction.
 * It lives in a static field, so requestfb1NewInterstitial works only after a FbAdManager has been
 * constructed.
 */
package callvideo.connectedrandomfun.timenter.DataDisplayAdss;

import android.content.Context;

import com.facebook.ads.InterstitialAd;

public class FbAdManager {

    private Context ctx;
    public static InterstitialAd FbInterstial;

    public FbAdManager(Context context) {
        this.ctx = context;
        createAd();
    }

    public void createAd() {


        FbInterstial = new InterstitialAd(ctx, AppDetail.fb_inter1);
        requestfb1NewInterstitial();

    }

    public static void requestfb1NewInterstitial() {
        FbInterstial.loadAd();
    }
}
