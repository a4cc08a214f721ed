/*
 * Lists four chat room tiles and opens RoomActivity with a "chat" extra of chat1 to chat4, showing
 * ads along the way. Two com.facebook.ads interstitials are created and preloaded in onCreate;
 * tiles 1 and 3 share interstitialAd, and tiles 2 and 4 share interstitialAd1. When Const.isShow
 * is true and the chosen ad is loaded, a tap shows the progress dialog, shows the ad two seconds
 * later, and the ad's dismiss callback opens RoomActivity using the shared chat field. Otherwise
 * RoomActivity opens at once. The edit-profile icon goes through a StartAppAd first and opens
 * EditProfile whether or not the ad appears.
 */
package callvideo.connectedrandomfun.timenter;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import callvideo.connectedrandomfun.timenter.Activities.EditProfile;
import callvideo.connectedrandomfun.timenter.DataDisplayAdss.AppDetail;
import callvideo.connectedrandomfun.timenter.DataDisplayAdss.AppLast_Activity;
import callvideo.connectedrandomfun.timenter.DataDisplayAdss.Const;
import callvideo.connectedrandomfun.timenter.DataDisplayAdss.TransparentProgressDialog;
import callvideo.connectedrandomfun.timenter.DataDisplayAdss.facebooktemplate;

import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;

public class ChatRoom extends AppCompatActivity
{
    private ShimmerFrameLayout mShimmerViewContainer;
    ImageView edit_profile;
    LinearLayout chatroom1,chatroom2,chatroom3,chatroom4;
    /**
     * Holds the room key of the last tapped tile. Each tile click writes it, and the interstitial
     * dismiss callbacks and edit-profile ad callbacks read it later. It starts empty, so
     * EditProfile receives "" if no tile has been tapped yet.
     */
    String chat =  "";
    RelativeLayout rel;
    int flag = 0;
    /**
     * interstitialAd is built with AppDetail.fb_inter2 and serves tiles 1 and 3; interstitialAd1
     * is built with AppDetail.fb_inter4 and serves tiles 2 and 4.
     */
    private InterstitialAd interstitialAd,interstitialAd1;
    /**
     * Covers the two-second wait before an interstitial is shown; it is dismissed only in an
     * interstitial's dismiss callback.
     */
    TransparentProgressDialog pd;
    /**
     * Built with this activity at field initialisation. It drives the edit-profile ad and receives
     * back presses in onBackPressed.
     */
    private StartAppAd startAppAd = new StartAppAd(this);

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chatroom);
        edit_profile = findViewById(R.id.edit_profile);
        edit_profile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                // Both adHidden and adNotDisplayed start EditProfile, so the user gets there
                // whether the ad was closed or never shown. adDisplayed and adClicked do nothing.
                startAppAd.showAd(new AdDisplayListener() {

                    @Override
                    public void adHidden(Ad arg0) {
                        Intent intent = new Intent(ChatRoom.this,EditProfile.class);
                        // chat carries whichever tile was last tapped, or "" if none was.
                        intent.putExtra("chat",chat);
                        startActivity(intent);
                    }

                    @Override
                    public void adDisplayed(Ad arg0)
                    {}

                    @Override
                    public void adClicked(Ad ad) {
                    }

                    @Override
                    public void adNotDisplayed(Ad ad) {
                        Intent intent = new Intent(ChatRoom.this,EditProfile.class);
                        intent.putExtra("chat",chat);
                        startActivity(intent);
                    }
                });
            }
        });
        pd = new TransparentProgressDialog(this);
        // Both ad objects are constructed outside the try blocks, so the null checks in the tile
        // clicks see a non-null object even if listener setup or loading fails.
        interstitialAd = new InterstitialAd(this, AppDetail.fb_inter2);
        interstitialAd1 = new InterstitialAd(this, AppDetail.fb_inter4);
        rel = findViewById(R.id.rel1);
        mShimmerViewContainer = findViewById(R.id.native_ad_container2);
        // The shimmer animation starts before the banner call. That call is given the shimmer
        // container and rel along with the AppDetail.fb_banner id.
        mShimmerViewContainer.startShimmerAnimation();
        facebooktemplate.createFBLoadBanner(this,findViewById(R.id.adMobView),AppDetail.fb_banner,mShimmerViewContainer,rel);
        // Any exception from attaching the listener or loading is swallowed, so the screen still
        // opens. Taps show an ad only when isAdLoaded reports true; otherwise they go straight to
        // RoomActivity.
        try
        {
            interstitialAd.setAdListener(new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(com.facebook.ads.Ad ad) {}
                @Override
                public void onInterstitialDismissed(com.facebook.ads.Ad ad)
                {
                    // The spinner is closed and a fresh load is started, so this ad object can
                    // serve a later tap. The room then opens for the chat value set by the tap
                    // that showed this ad.
                    pd.dismiss();
                    interstitialAd.loadAd();
                    Intent intent = new Intent(ChatRoom.this,RoomActivity.class);
                    intent.putExtra("chat",chat);
                    startActivity(intent);
                }
                @Override
                public void onError(com.facebook.ads.Ad ad, AdError adError) {}
                @Override
                public void onAdLoaded(com.facebook.ads.Ad ad) {}
                @Override
                public void onAdClicked(com.facebook.ads.Ad ad) {}
                @Override
                public void onLoggingImpression(com.facebook.ads.Ad ad) {}
            });
            interstitialAd.loadAd();
        }catch (Exception e)
        {}
        try
        {
            interstitialAd1.setAdListener(new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(com.facebook.ads.Ad ad) {}
                @Override
                public void onInterstitialDismissed(com.facebook.ads.Ad ad) {
                    // Same flow as interstitialAd: dismiss the spinner, reload, then open the room
                    // for the current chat.
                    pd.dismiss();
                    interstitialAd1.loadAd();
                    Intent intent = new Intent(ChatRoom.this,RoomActivity.class);
                    intent.putExtra("chat",chat);
                    startActivity(intent);
                }
                @Override
                public void onError(com.facebook.ads.Ad ad, AdError adError) {}
                @Override
                public void onAdLoaded(com.facebook.ads.Ad ad) {}
                @Override
                public void onAdClicked(com.facebook.ads.Ad ad) {}
                @Override
                public void onLoggingImpression(com.facebook.ads.Ad ad) {}
            });
            interstitialAd1.loadAd();
        }catch (Exception e)
        {}
        chatroom1 = findViewById(R.id.chatroom1);
        chatroom2 = findViewById(R.id.chatroom2);
        chatroom3 = findViewById(R.id.chatroom3);
        chatroom4 = findViewById(R.id.chatroom4);

        chatroom1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                // chat must be set here, before the delayed show, because onInterstitialDismissed
                // builds its intent from it.
                chat = "chat1";
                // With Const.isShow false, no interstitial is attempted and the room opens
                // immediately.
                if(Const.isShow == true)
                {
                    if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                        // The Handler is created during the click, so the show runs on the same UI
                        // thread 2000 ms later while pd covers the wait. The room is opened by the
                        // dismiss callback, not here, so for example tapping tile 1 leads to
                        // RoomActivity with chat1 only after the ad closes.
                        final Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                interstitialAd.show();
                            }
                        }, 2000);
                        pd.show();
                        Log.e("inter122", "disp");
                    } else {
                        Intent intent = new Intent(ChatRoom.this, RoomActivity.class);
                        intent.putExtra("chat", chat);
                        startActivity(intent);
                    }
                }
                else
                {
                    // The literal "chat1" equals chat at this point.
                    Intent intent = new Intent(ChatRoom.this, RoomActivity.class);
                    intent.putExtra("chat", "chat1");
                    startActivity(intent);
                }
            }
        });

        // Same flow as chatroom1 but with the key chat2 and interstitialAd1, whose dismiss
        // callback opens the room.
        chatroom2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                chat = "chat2";
                if(Const.isShow == true)
                {
                    if (interstitialAd1 != null && interstitialAd1.isAdLoaded()) {
                        final Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                interstitialAd1.show();
                            }
                        }, 2000);
                        pd.show();
                        Log.e("inter122", "disp");
                    } else {
                        Intent intent = new Intent(ChatRoom.this, RoomActivity.class);
                        intent.putExtra("chat", chat);
                        startActivity(intent);
                    }
                }
                else
                {
                    Intent intent = new Intent(ChatRoom.this, RoomActivity.class);
                    intent.putExtra("chat", chat);
                    startActivity(intent);
                }
            }
        });
        // Same flow as chatroom1 with the key chat3, sharing interstitialAd with tile 1.
        chatroom3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                chat = "chat3";
                if(Const.isShow == true)
                {
                    if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                        final Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                interstitialAd.show();
                            }
                        }, 2000);
                        pd.show();
                        Log.e("inter122", "disp");
                    } else {
                        Intent intent = new Intent(ChatRoom.this, RoomActivity.class);
                        intent.putExtra("chat", chat);
                        startActivity(intent);
                    }
                }
                else
                {
                    Intent intent = new Intent(ChatRoom.this, RoomActivity.class);
                    intent.putExtra("chat", chat);
                    startActivity(intent);
                }
            }
        });

        // Same flow as chatroom2 with the key chat4, sharing interstitialAd1 with tile 2.
        chatroom4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                chat = "chat4";
                if(Const.isShow == true)
                {
                    if (interstitialAd1 != null && interstitialAd1.isAdLoaded()) {
                        final Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                interstitialAd1.show();
                            }
                        }, 2000);
                        pd.show();
                        Log.e("inter122", "disp");
                    } else {
                        Intent intent = new Intent(ChatRoom.this, RoomActivity.class);
                        intent.putExtra("chat", chat);
                        startActivity(intent);
                    }
                }
                else
                {
                    Intent intent = new Intent(ChatRoom.this, RoomActivity.class);
                    intent.putExtra("chat", chat);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * The default handling finishes this activity. Then the StartAppAd back handler runs and
     * AppLast_Activity is started, so every back press here lands on AppLast_Activity.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        startAppAd.onBackPressed();
        startActivity(new Intent(this,AppLast_Activity.class));
    }
}
