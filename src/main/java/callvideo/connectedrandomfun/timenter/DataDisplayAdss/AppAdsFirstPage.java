/*
 * Start screen of the app. onCreate starts the StartApp and OneSignal SDKs, wires the rate,
 * more-apps, privacy and get-started buttons, and asks the server for a list of apps to promote.
 * The JSON reply is parsed into the static fields of AppDetail and shown as a four-column grid,
 * and AppLast_Activity later reads the same fields. A download count is posted only on the first
 * launch. Back opens AppLast_Activity instead of leaving.
 */
package callvideo.connectedrandomfun.timenter.DataDisplayAdss;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import callvideo.connectedrandomfun.timenter.Activities.UserDetailActivity;
import callvideo.connectedrandomfun.timenter.R;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.onesignal.OneSignal;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.SDKAdPreferences;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class AppAdsFirstPage extends AppCompatActivity {
    RelativeLayout rel1;
    LinearLayout layout;
    RecyclerView lastrecycleview;
    LinearLayout linear1;
    TextView txt_start_privacy;
    MyAdsAdapter adapterStart;
    private ImageView startAct;
    private ShimmerFrameLayout mShimmerViewContainer;

    /*StartApp Interstial*/
    private StartAppAd startAppAd = new StartAppAd(this);
    private static String INSTALL_PREF = "new_install";
    /**
     * Returns false the first time it is called on a device and true afterwards, since the first
     * call stores the flag. The callers therefore treat false as a fresh install.
     */
    public static boolean checkNewInstall (Context ctx){
        SharedPreferences pref = ctx.getSharedPreferences(ctx.getPackageName(), Context.MODE_PRIVATE);
        boolean isInstalled = pref.getBoolean(INSTALL_PREF, false);
        if (!isInstalled){
            // commit() writes synchronously, so the flag is already stored when this method
            // returns.
            pref.edit().putBoolean(INSTALL_PREF, true).commit();
        }
        return isInstalled;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The StartApp SDK must be initialised before the interstitial is loaded in the
        // get-started handler. The age and gender are passed as fixed targeting hints.
        StartAppSDK.init(this, AppDetail.startappid,
                new SDKAdPreferences()
                        .setAge(35)
                        .setGender(SDKAdPreferences.Gender.MALE),
                true);
        // Called again in onResume so the StartApp splash stays off when the activity comes back
        // to the front.
        StartAppAd.disableSplash();
        setContentView(R.layout.activity_main1);

        ImageView rate = findViewById(R.id.rate);
        ImageView more = findViewById(R.id.more);
        rate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
            }
        });
        more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Const.MoreApp)));
            }
        });

        lastrecycleview = findViewById(R.id.recycle_view_exit);
        OneSignal.startInit(this).init();

        // Runs asynchronously; the grid is filled later from the Retrofit callback, and stays
        // empty if the request fails.
        getResponse();

        txt_start_privacy = findViewById(R.id.txt_start_privacy);
        startAct = findViewById(R.id.getStrtedButton);
        startAct.startAnimation(AnimationUtils.loadAnimation(this, R.anim.bounce));

        txt_start_privacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                    Intent intent1 = new Intent(getApplicationContext(), Policy_App.class);
                    intent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent1);
            }
        });

        /*get started button*/
        startAct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (Const.isShow){
                    // The ad is only requested here; the code below starts UserDetailActivity
                    // right away without waiting for this callback, so the ad shows over the next
                    // screen once it arrives.
                    startAppAd.loadAd(StartAppAd.AdMode.AUTOMATIC, new AdEventListener() {
                        @Override
                        public void onReceiveAd(Ad ad) {
                            startAppAd.showAd();
                        }

                        @Override
                        public void onFailedToReceiveAd(Ad ad) {
                            Log.i("TAG", "Failled" + ad.getErrorMessage());
                            // On a failed load showAd is still called, with a listener that only
                            // logs each display outcome.
                            startAppAd.showAd(new AdDisplayListener() {

                                @Override
                                public void adHidden(Ad ad) {
                                    Log.i("TAG", "adHidden");
                                }

                                @Override
                                public void adDisplayed(Ad ad) {
                                    Log.i("TAG", "adDisplayed");
                                }

                                @Override
                                public void adClicked(Ad ad) {
                                    Log.i("TAG", "adClicked");
                                }

                                @Override
                                public void adNotDisplayed(Ad ad) {
                                    Log.i("TAG", "adNotDisplayed" + ad.getErrorMessage());
                                }
                            });
                        }
                    });
                    Intent intent1 = new Intent(AppAdsFirstPage.this,UserDetailActivity.class);
                    intent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent1);
                }else {
                    // With isShow false no ad is requested and the navigation is the same as
                    // above.
                    Intent intent1 = new Intent(AppAdsFirstPage.this,UserDetailActivity.class);
                    intent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent1);
                }

            }
        });

        // A fresh install makes checkNewInstall return false, so the count is posted once, on the
        // first launch only.
        if (!checkNewInstall(AppAdsFirstPage.this)) {
            dwdcount();
        }

    }


    @Override
    protected void onResume() {
        super.onResume();
        StartAppAd.disableSplash();

    }

    /**
     * Posts the package name to the count endpoint; the reply is only logged, and failures are
     * dropped silently.
     */
    private void dwdcount() {

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(BaseInterface.BASE_URL)
                .addConverterFactory(ScalarsConverterFactory.create())
                .build();
        CallServices callServices = retrofit.create(CallServices.class);
        Call<String> call = callServices.postdwn(getPackageName());
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, retrofit2.Response<String> response) {


                if (response.body() != null) {
                    Log.i("Responsestring", response.body());
                }

                if (response.isSuccessful()) {
                    if (response.body() != null) {

                        Log.i("onSuccess", response.body());


                    } else {
                        Log.i("onEmptyResponse", "Returned empty response");
                    }

                }


            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {

            }
        });

    }

    /**
     * Requests the app grid for this package and hands a non-null successful body to
     * getadapterresponse. HTTP errors, a null body and network failures all leave the grid and the
     * AppDetail fields unchanged.
     */
    private void getResponse() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(BaseInterface.BASE_URL)
                .addConverterFactory(ScalarsConverterFactory.create())
                .build();
        CallServices callServices = retrofit.create(CallServices.class);
        Call<String> call = callServices.getdata(getPackageName());
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, retrofit2.Response<String> response) {
                if (response.isSuccessful()) {

                    if (response.body() != null) {
                        getadapterresponse(response.body());

                    } else {
                        Log.i("onEmptyResponse", "Returned empty response");
                    }

                }

            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {

            }
        });

    }

    /**
     * Expects an object with appbanner, banner_PackageName, appfullbanner, bannerfull_PackageName
     * and a data array of {appName, appIcon, appPackageName}. A missing key throws JSONException,
     * which skips the adapter setup below.
     */
    private void getadapterresponse(String response) {
        try {
            JSONObject jsonObject1 = new JSONObject(response);

            // The shared list is cleared first so a repeated fetch does not append duplicates. If
            // parsing fails later, the items added before the failure stay in it, and
            // AppLast_Activity still shows them.
            AppDetail.adsModels.clear();
            AppDetail.banner_icon = jsonObject1.getString("appbanner");
            AppDetail.Appbannerpackage = jsonObject1.getString("banner_PackageName");

            AppDetail.bannerfull_icon = jsonObject1.getString("appfullbanner");
            AppDetail.Appbannerfullpackage = jsonObject1.getString("bannerfull_PackageName");

            JSONArray jsonArray = jsonObject1.getJSONArray("data");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);

                String appName = jsonObject.getString("appName");

                String appIcon = jsonObject.getString("appIcon");

                String AppPackage = jsonObject.getString("appPackageName");
                Log.e("appfullbanner", appName);

                AdsModel adsModel = new AdsModel();
                adsModel.setAppIcon(appIcon);
                adsModel.setAppName(appName);
                adsModel.setAppPackageName(AppPackage);
                AppDetail.adsModels.add(adsModel);

            }

            // The adapter gets the shared static list itself, which AppLast_Activity also reuses.
            adapterStart = new MyAdsAdapter(AppAdsFirstPage.this, AppDetail.adsModels);
            // Four columns: 10 apps are laid out as rows of 4, 4 and 2.
            lastrecycleview.setLayoutManager(new GridLayoutManager(AppAdsFirstPage.this, 4));
            lastrecycleview.setItemAnimator(new DefaultItemAnimator());
            lastrecycleview.setAdapter(adapterStart);

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so this activity stays on the back stack under the
        // exit screen.
        Intent intent = new Intent(AppAdsFirstPage.this, AppLast_Activity.class);
        startActivity(intent);
    }
}
