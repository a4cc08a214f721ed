/*
 * Exit screen. It shows the same app grid as the start screen, one StartApp native ad and yes/no
 * buttons. Yes shows a full-screen promotion dialog when a full banner was loaded, and otherwise
 * closes the app's task. No goes back to AppAdsFirstPage. Back reveals the exit panel instead of
 * leaving.
 */
package callvideo.connectedrandomfun.timenter.DataDisplayAdss;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import callvideo.connectedrandomfun.timenter.R;

import com.bumptech.glide.Glide;
import com.startapp.android.publish.ads.nativead.NativeAdDetails;
import com.startapp.android.publish.ads.nativead.NativeAdPreferences;
import com.startapp.android.publish.ads.nativead.StartAppNativeAd;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

import java.util.ArrayList;

public class AppLast_Activity extends AppCompatActivity {
    private RecyclerView recyclerView;
    LinearLayout exits;
    private MyAdsAdapter adapterStart;
    private StartAppAd startAppAd = new StartAppAd(this);

    private StartAppNativeAd startAppNativeAd = new StartAppNativeAd(this);
    /**
     * Fills the nativeAdLayout container once the native ad request finishes. Five ads are
     * requested but only the first is shown.
     */
    private AdEventListener nativeAdListener = new AdEventListener() {

        @Override
        public void onReceiveAd(Ad loadedAd) {
            // Native Ad received
            ArrayList<NativeAdDetails> ads = startAppNativeAd.getNativeAds(); // get NativeAds list
            NativeAdDetails ad = null;
            // An empty list leaves ad null and the method returns without adding a view.
            if (ads.size() > 0) {
                ad = ads.get(0);
            }
            if (ad == null) {
                return;
            }
            LinearLayout llAds = findViewById(R.id.nativeAdLayout);

            LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(AppLast_Activity.this).inflate(
                    R.layout.adnative_startapp_small,
                    llAds, false);
            llAds.addView(linearLayout);


            TextView title = linearLayout.findViewById(R.id.texttitle);
            title.setText("Title: " + ad.getTitle());


            RatingBar rb = linearLayout.findViewById(R.id.ratingBar);
            TextView tvrating = linearLayout.findViewById(R.id.textrating);
            tvrating.setText(ad.getRating() + "");
            // The star count comes from the first character of the rating text, so a rating of 4.5
            // gives "4.5", then '4', then 4 stars.
            rb.setRating((Integer.parseInt(String.valueOf(tvrating.getText().toString().charAt(0)))));

            ImageView imageView = linearLayout.findViewById(R.id.imageView);
            ImageView big_image = linearLayout.findViewById(R.id.big_image);
            imageView.setImageBitmap(ad.getImageBitmap());
            big_image.setImageBitmap(ad.getSecondaryImageBitmap());

            // Register the view for tracking (impressions and clicks).
            ad.registerViewForInteraction(llAds);
        }

        @Override
        public void onFailedToReceiveAd(Ad ad) {
            // Native ad failed to receive

            LinearLayout llAds = findViewById(R.id.nativeAdLayout);

            // Each failed load appends another message view to the container.
            TextView txtV = new TextView(AppLast_Activity.this);

            txtV.setText("Error while loading Native Ad");


            llAds.addView(txtV);

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dataexitsss);

        exits = findViewById(R.id.exits);
        recyclerView = findViewById(R.id.recycle_view_exit);
        // Reuses AppDetail.adsModels, so the grid has whatever the start screen parsed and is
        // empty if that fetch never succeeded.
        adapterStart = new MyAdsAdapter(AppLast_Activity.this, AppDetail.adsModels);
        recyclerView.setLayoutManager(new GridLayoutManager(AppLast_Activity.this, 4));

        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapterStart);


        final ImageView yes = findViewById(R.id.btn_yes);
        yes.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onClick(View view) {
                // A non-empty bannerfull_icon means the start screen loaded a full banner URL.
                if (!AppDetail.bannerfull_icon.isEmpty()) {
                    adsdialog();
                } else {
                    // finishAffinity closes this activity and the ones below it in the task,
                    // including AppAdsFirstPage.
                    finishAffinity();
                }
            }
        });

        ImageView no = findViewById(R.id.btn_no);
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This screen is finished before a new AppAdsFirstPage is started.
                AppLast_Activity.this.finish();
                Intent start = new Intent(AppLast_Activity.this, AppAdsFirstPage.class);
                startActivity(start);
            }
        });

        // Image bitmaps are downloaded automatically, so getImageBitmap and
        // getSecondaryImageBitmap can be used directly in the listener.
        startAppNativeAd.loadAd(new NativeAdPreferences()
                        .setAdsNumber(5) // Load 5 Native Ads
                        .setAutoBitmapDownload(true) // Retrieve ad image bitmap
                        .setPrimaryImageSize(2)
                , nativeAdListener);
    }


    /**
     * Same check as AppDetail.isNetworkAvailable, but static, so no instance is needed.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return false;
        }

        NetworkInfo[] networkInfo = connectivityManager.getAllNetworkInfo();
        if (networkInfo != null) {
            for (int i = 0; i < networkInfo.length; i++) {
                if (networkInfo[i].getState() == NetworkInfo.State.CONNECTED) {
                    return true;
                }
            }
        }
        return false;
    }


    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public void onBackPressed() {

        // Back only shows the exits panel and does not call super, so the activity stays open.
        exits.setVisibility(View.VISIBLE);
    }

    private void SavePreferences(String key, String value) {
        SharedPreferences sharedPreferences = getSharedPreferences("pref", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, value);
        editor.commit();
    }

    /**
     * Returns "0" for a key never saved, so "last" reads "0" until the dialog's decline button
     * writes "1".
     */
    private String getpreferences(String key) {
        SharedPreferences sharedPreferences = getSharedPreferences("pref", MODE_PRIVATE);
        return sharedPreferences.getString(key, "0");
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Full-screen dialog showing the full banner image; a tap on the image opens the Play Store
     * page for Appbannerfullpackage.
     */
    public void adsdialog() {
        final Dialog dialog = new Dialog(this, android.R.style.Theme_Light_NoTitleBar_Fullscreen);
        dialog.getWindow().requestFeature(dialog.getWindow().FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.inter_ad_dialog);
        dialog.setTitle("Inter Ad Dialog");
        ImageView button = dialog.findViewById(R.id.img_interad);
        try {
            Log.e("bannerfull_icon", AppDetail.bannerfull_icon);
            // Glide loads the URL asynchronously into the image view, so the dialog appears before
            // the picture is ready.
            Glide.with(getApplicationContext())
                    .load(AppDetail.bannerfull_icon)
                    .into(button);
        } catch (Exception e) {

        }
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!AppDetail.bannerfull_icon.isEmpty()) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + AppDetail.Appbannerfullpackage)));
                }
            }
        });

        dialog.show();

        ImageButton declineButton = dialog.findViewById(R.id.declineButton);
        // decline button stores the flag and opens the rate page
        declineButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The flag goes into the "pref" file that getpreferences reads, and RatePage is
                // then started over the dialog.
                SavePreferences("last", "1");
                Intent intent = new Intent(AppLast_Activity.this, RatePage.class);
                startActivity(intent);
            }
        });

    }

}
