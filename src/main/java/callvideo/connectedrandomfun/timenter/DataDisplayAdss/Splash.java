/*
 * Runs first and gates the rest of the app on a config. onCreate starts an asynchronous Retrofit
 * call keyed by the package name. onResponse copies nine string keys into AppDetail's static
 * fields, constructs FbAdManager and moves on to AppAdsFirstPage. Every other outcome ends in
 * notLoaded.
 */
package callvideo.connectedrandomfun.timenter.DataDisplayAdss;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import callvideo.connectedrandomfun.timenter.R;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Fetches the app's config from the server, keeps it in AppDetail.jsonObject with the ad ids
 * copied into AppDetail, starts loading the Facebook interstitial, then opens the start screen.
 * Without a config it says so and stays here.
 */
public class Splash extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        getAdResponse();
    }

    private void getAdResponse() {
        // The scalars converter hands the body over as a raw String, which is parsed below with
        // JSONObject.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(BaseInterface.BASE_URL)
                .addConverterFactory(ScalarsConverterFactory.create())
                .build();
        CallServices callServices = retrofit.create(CallServices.class);
        Call<String> call = callServices.getad(getPackageName());
        // enqueue runs the request off the main thread; on Android, Retrofit delivers the
        // callbacks on the main thread, so they may touch the UI.
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.isSuccessful() && response.body() != null) {
                    try {
                        // Each key is named after the AppDetail field it fills.
                        JSONObject jsonObject = new JSONObject(response.body());
                        // getString throws on the first missing key; fields assigned before it
                        // keep their new values, while AppDetail.jsonObject is set only after all
                        // nine are read.
                        AppDetail.fb_banner = jsonObject.getString("fb_banner");
                        AppDetail.fb_inter1 = jsonObject.getString("fb_inter1");
                        AppDetail.fb_inter2 = jsonObject.getString("fb_inter2");
                        AppDetail.fb_inter3 = jsonObject.getString("fb_inter3");
                        AppDetail.fb_inter4 = jsonObject.getString("fb_inter4");
                        AppDetail.fb_native = jsonObject.getString("fb_native");
                        AppDetail.fb_nativebanner1 = jsonObject.getString("fb_nativebanner1");
                        AppDetail.startappid = jsonObject.getString("startappid");
                        AppDetail.ismoread = jsonObject.getString("ismoread");
                        AppDetail.jsonObject = jsonObject;

                        // The instance isn't kept; it is built only for what its constructor does.
                        new FbAdManager(Splash.this);
                        startActivity(new Intent(Splash.this, AppAdsFirstPage.class));
                        // Finished so that Back from the start screen does not return here; the
                        // return skips notLoaded.
                        finish();
                        return;
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // Reached for a non-2xx status, a null body, or unparsable or incomplete JSON.
                notLoaded();
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                Log.e("getad", String.valueOf(t));
                notLoaded();
            }
        });
    }

    private void notLoaded() {
        // The activity stays on the splash layout and makes no new request.
        Toast.makeText(Splash.this, R.string.no_config, Toast.LENGTH_LONG).show();
    }
}
