/*
 * Collects a first-time user's name, phone and photo, saves them and moves on to ChatRoom, or lets
 * the user skip straight there. If the user_detail table already has data, onCreate redirects to
 * ChatRoom in a cleared task and wires nothing else. Otherwise the skip and save buttons may first
 * show a Facebook interstitial behind a progress dialog and a two-second delay, continuing from
 * its dismissal; without a loaded ad they continue at once. Each path then needs storage and
 * camera permissions: checkPermissions requests any that are missing, and
 * onRequestPermissionsResult resumes the path chosen by the skipped flag, either opening ChatRoom
 * or calling move to validate and store the profile.
 */
package callvideo.connectedrandomfun.timenter.Activities;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import callvideo.connectedrandomfun.timenter.ChatRoom;
import callvideo.connectedrandomfun.timenter.DBHandler.DataBaseHandler;
import callvideo.connectedrandomfun.timenter.DataDisplayAdss.AppDetail;
import callvideo.connectedrandomfun.timenter.DataDisplayAdss.Const;
import callvideo.connectedrandomfun.timenter.DataDisplayAdss.TransparentProgressDialog;
import callvideo.connectedrandomfun.timenter.DataDisplayAdss.facebooktemplate;
import callvideo.connectedrandomfun.timenter.DataModel.DataModel;
import callvideo.connectedrandomfun.timenter.R;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAdLayout;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.startapp.android.publish.adsCommon.StartAppAd;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class UserDetailActivity extends AppCompatActivity {
    DataBaseHandler dataBaseHandler;

    AppCompatEditText phone;
    ImageView imageView;
    private InterstitialAd interstitialAd;
    /**
     * Request code for the gallery pick. onActivityResult handles every result as that pick, since
     * it is the only activity this screen starts for a result.
     */
    int RESULT_LOAD_IMG = 0;
    Uri imageUri;
    Bitmap selectedImage;
    RelativeLayout rel;
    InputStream imageStream;
    private StartAppAd startAppAd = new StartAppAd(this);
    TransparentProgressDialog pd;
    AppCompatEditText appCompatEditText;

    /**
     * Set on the skip path before the permission dialog answers, so onRequestPermissionsResult
     * opens ChatRoom instead of calling move; nothing here resets it.
     */
    public boolean skipped = false;
    private InterstitialAd saveInterstitialAd;
    NativeAdLayout nativeAdLayout;
    private ShimmerFrameLayout mShimmerViewContainer;

    @SuppressLint("WrongConstant")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_detail);
        dataBaseHandler=new DataBaseHandler(this);
        pd = new TransparentProgressDialog(UserDetailActivity.this);
        // Two separate interstitials, each with its own placement id from AppDetail:
        // interstitialAd serves the skip button and saveInterstitialAd serves the save button.
        interstitialAd=new InterstitialAd(this,AppDetail.fb_inter2);
        saveInterstitialAd=new InterstitialAd(this,AppDetail.fb_inter3);


        try {
            interstitialAd.setAdListener(new InterstitialAdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {

                }

                @Override
                public void onAdLoaded(Ad ad) {

                }

                @Override
                public void onAdClicked(Ad ad) {

                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }

                @Override
                public void onInterstitialDisplayed(Ad ad) {



                }

                // When the ad closes, the dialog is hidden and a fresh ad is loaded for the next
                // tap, then the skip path carries on.
                @Override
                public void onInterstitialDismissed(Ad ad) {
                    pd.dismiss();
                    interstitialAd.loadAd();


                    if (checkPermissions()) {
                        startActivity(new Intent(UserDetailActivity.this, ChatRoom.class));
                        finish();
                    } else {
                        // By this point checkPermissions has already sent the request and returned
                        // false. The answer arrives asynchronously, so the flag is set in time for
                        // it.
                        skipped = true;
                        checkPermissions();
                    }


                }
            });
            // Loaded up front so that isAdLoaded can already be true when skip is tapped.
            interstitialAd.loadAd();
        }catch (Exception t){

        }

        try {
            saveInterstitialAd.setAdListener(new InterstitialAdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {

                }

                @Override
                public void onAdLoaded(Ad ad) {

                }

                @Override
                public void onAdClicked(Ad ad) {

                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }

                @Override
                public void onInterstitialDisplayed(Ad ad) {

                }

                // Same pattern as the skip ad, but the continuation is move, which validates and
                // saves the form.
                @Override
                public void onInterstitialDismissed(Ad ad) {
                    pd.dismiss();
                    saveInterstitialAd.loadAd();

                    if (checkPermissions() == true) {
                        move();
                    } else {
                        checkPermissions();
                    }

                }
            });
            saveInterstitialAd.loadAd();
        } catch (Exception u) {
        }

        nativeAdLayout = findViewById(R.id.native_ad_container22);
        mShimmerViewContainer = findViewById(R.id.native_ad_container1);

        // Started before the native banner load, which receives the shimmer container and rel
        // along with the ad layout.
        mShimmerViewContainer.startShimmerAnimation();

        rel=findViewById(R.id.rel1);
        facebooktemplate.loadFbNativebanner(this, nativeAdLayout, AppDetail.fb_nativebanner1, mShimmerViewContainer, rel
        );

        // Views and listeners are wired only when no profile is stored. move and onActivityResult
        // rely on phone, appCompatEditText and imageView being assigned in this branch.
        if (dataBaseHandler.isEmpty("user_detail")) {
            imageView = findViewById(R.id.image);
            ImageView skip = findViewById(R.id.skip);
            skip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (Const.isShow) {



                        // The ad is shown two seconds after the progress dialog appears. The
                        // dismissal listener then carries on, so nothing more runs here.
                        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                            new Handler().postDelayed(new Runnable() {
                                public void run() {
                                    interstitialAd.show();
                                }
                            }, 2000);
                            pd.show();
                            Log.e("inter122", "disp");
                        } else {
                            // With no ad ready, the flow continues at once, the same as when
                            // Const.isShow is off.
                            if (checkPermissions()) {
                                startActivity(new Intent(UserDetailActivity.this, ChatRoom.class));
                                finish();
                            } else {
                                skipped = true;
                                checkPermissions();
                            }
                        }
                    }else{
                        if (checkPermissions()) {
                            startActivity(new Intent(UserDetailActivity.this, ChatRoom.class));
                            finish();
                        } else {
                            skipped = true;
                            checkPermissions();
                        }

                    }



                }
            });
            appCompatEditText = findViewById(R.id.editname);

            LinearLayout button = findViewById(R.id.save);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (Const.isShow) {



                        if (saveInterstitialAd != null && saveInterstitialAd.isAdLoaded()) {
                            new Handler().postDelayed(new Runnable() {
                                public void run() {
                                    saveInterstitialAd.show();
                                }
                            }, 2000);
                            pd.show();
                            Log.e("inter122", "disp");
                        } else {
                            // move runs only if all three permissions are already granted.
                            // Otherwise the result handler calls move later, because skipped is
                            // still false on the save path.
                            if (checkPermissions() == true) {
                                move();
                            } else {
                                checkPermissions();
                            }
                        }


                    } else {
                        if (checkPermissions() == true) {
                            move();
                        } else {
                            checkPermissions();
                        }


                    }
                }
            });
            phone = findViewById(R.id.editphone);


            RelativeLayout upload = findViewById(R.id.uploadimage);
            upload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(Intent.ACTION_PICK);
                    i.setType("image/*");
                    startActivityForResult(i, RESULT_LOAD_IMG);

                }
            });


        } else {
            Intent intent = new Intent(UserDetailActivity.this, ChatRoom.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        }
    }

    String picturePath;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On success, the stream is decoded into a bitmap, shown in imageView, and the URI's file
        // path is kept in picturePath for move to store. A cancelled pick only shows a toast and
        // keeps any earlier image.
        if (resultCode == RESULT_OK) {
            try {
                imageUri = data.getData();
                imageStream = getContentResolver().openInputStream(imageUri);
                selectedImage = BitmapFactory.decodeStream(imageStream);
                imageStream.close();
                imageView.setImageBitmap(selectedImage);
                picturePath = getRealPathFromURI(imageUri);//file path of the selected image

            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(UserDetailActivity.this, "Something went wrong", Toast.LENGTH_LONG).show();
            }
        } else {
            Toast.makeText(UserDetailActivity.this, "You haven't picked Image", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Queries the MediaStore DATA column for the URI and returns the value in the first row.
     */
    public String getRealPathFromURI(Uri contentUri) {
        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor cursor = managedQuery(contentUri, proj, null, null,
                null);//Order by clause
        // null when the provider has no file path for the image
        if (cursor == null)
            return null;

        int column_index = cursor
                .getColumnIndex(MediaStore.Images.Media.DATA);
        // Guards against a cursor that lacks the DATA column (index -1) or has no rows; either
        // case would make getString fail.
        if (column_index < 0 || !cursor.moveToFirst())
            return null;
        return cursor.getString(column_index);

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Storage read, storage write and camera; checkPermissions asks only for those not yet
     * granted.
     */
    String[] permissions = new String[]{

            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA


    };

    /**
     * Returns true only when all three permissions are granted. Otherwise it requests the missing
     * ones under code 10 and returns false, so callers continue from onRequestPermissionsResult.
     * Example: with both storage permissions granted and camera denied, only CAMERA is requested.
     */
    public boolean checkPermissions() {
        int result;
        List<String> listPermissionsNeeded = new ArrayList<>();
        for (String p : permissions) {
            result = ContextCompat.checkSelfPermission(getApplicationContext(), p);
            if (result != PackageManager.PERMISSION_GRANTED) {
                listPermissionsNeeded.add(p);
            }
        }
        if (listPermissionsNeeded.isEmpty()) {
            return true;
        }
        ActivityCompat.requestPermissions(this, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), 10);
        return false;
    }



    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Code 10 matches checkPermissions. An empty grantResults, which Android delivers when the
        // request is interrupted, is ignored.
        if (requestCode == 10 && grantResults.length > 0) {

            for (int i = 0; i < permissions.length; i++) {
                // A single denial sends the task to the background and closes this screen, so the
                // flow goes on only when every requested permission is granted.
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {

                    moveTaskToBack(true);
                    finish();

                    return;
                }
            }
            if (permissions.length > 0) {
                // skipped selects the path that triggered the request: skip goes straight to
                // ChatRoom, while save goes through move's validation.
                if (skipped) {
                    startActivity(new Intent(this, ChatRoom.class));
                    finish();
                } else {
                    move();
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Default back handling runs first, then the StartApp ad is notified of the press.
        super.onBackPressed();
        startAppAd.onBackPressed();
    }

    public void move() {
        // Unlike the name, the phone text is not trimmed, so spaces count toward its length.
        String phoneNumber = phone.getText().toString();
        String name = appCompatEditText.getText().toString().trim();

        // Checks run in order and stop at the first failure: a blank trimmed name, then a phone
        // shorter than 10 characters ("98765" fails, "9876543210" passes), then an image view with
        // no drawable. A row is added only when all three pass.
        if (name.isEmpty()) {
            appCompatEditText.setError("Name Required");
            appCompatEditText.requestFocus();

        } else if (phoneNumber.isEmpty() || phoneNumber.length() < 10) {
            phone.setError("Valid number is required");
            phone.requestFocus();
        } else {
            if (imageView.getDrawable() == null) {
                Toast.makeText(this, "Upload Your Image", Toast.LENGTH_SHORT).show();
            } else {
                DataModel dataModel = new DataModel();
                dataModel.setUser_name(name);
                dataModel.setUser_phone(phoneNumber);
                // The form has no address field, so a fixed value is stored.
                dataModel.setUser_address("india");
                // picturePath can be null when the picker's provider gave no file path, and it is
                // stored as is.
                dataModel.setUser_image(picturePath);
                dataBaseHandler.add_user(dataModel);
                // After saving, ChatRoom opens and this screen finishes, so back does not return
                // to the form.
                startActivity(new Intent(this, ChatRoom.class));
                finish();
            }
        }
    }
}
