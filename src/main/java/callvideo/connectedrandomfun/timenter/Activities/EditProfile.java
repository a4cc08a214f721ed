/*
 * Shows the stored user profile and handles sign-out. onCreate fills the name, phone and address
 * views from the user row with id 1 when the user_detail table has data, and loads the saved image
 * file through Glide. The sign-out button clears the database, finishes this activity and those
 * below it in the task with the same affinity, and launches AppAdsFirstPage. When Const.isShow is
 * set, a StartApp ad comes first; both ad outcomes and the no-ad branch run the same three steps.
 */
package callvideo.connectedrandomfun.timenter.Activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;

import callvideo.connectedrandomfun.timenter.DBHandler.DataBaseHandler;
import callvideo.connectedrandomfun.timenter.DataDisplayAdss.AppAdsFirstPage;
import callvideo.connectedrandomfun.timenter.DataDisplayAdss.Const;
import callvideo.connectedrandomfun.timenter.DataModel.DataModel;
import callvideo.connectedrandomfun.timenter.R;

import com.bumptech.glide.Glide;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;

import java.io.File;

public class EditProfile extends AppCompatActivity {
    TextView nameView, phoneView, address;
    ImageView imageView;
    DataBaseHandler dataBaseHandler;
    /**
     * Built when the field is initialised, with this activity as its context; the sign-out button
     * is its only user here.
     */
    private StartAppAd startAppAd = new StartAppAd(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_);
        nameView = findViewById(R.id.showname);
        phoneView = findViewById(R.id.showphone);
        address = findViewById(R.id.showaddress);
        imageView = findViewById(R.id.imag);
        AppCompatButton button = findViewById(R.id.buttonout);
        button.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onClick(View v) {
                // adHidden and adNotDisplayed run the same clear-and-restart steps, so sign-out
                // completes whether or not the ad appears; adDisplayed and adClicked do nothing.
                if (Const.isShow) {
                    startAppAd.showAd(new AdDisplayListener() {
                        @Override
                        public void adHidden(Ad ad) {
                            // Wipes the stored user before leaving, so the profile shown here no
                            // longer exists once the new task starts.
                            dataBaseHandler.removeall();
                            finishAffinity();
                            Intent intent = new Intent(EditProfile.this, AppAdsFirstPage.class);
                            // FLAG_ACTIVITY_NEW_TASK starts AppAdsFirstPage in a fresh task,
                            // because finishAffinity has just finished the activities of this one.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        }

                        @Override
                        public void adDisplayed(Ad ad) {

                        }

                        @Override
                        public void adClicked(Ad ad) {

                        }

                        @Override
                        public void adNotDisplayed(Ad ad) {
                            dataBaseHandler.removeall();
                            finishAffinity();
                            Intent intent = new Intent(EditProfile.this, AppAdsFirstPage.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        }
                    });
                } else {

                    dataBaseHandler.removeall();
                    finishAffinity();
                    Intent intent = new Intent(EditProfile.this, AppAdsFirstPage.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
            }
        });
        // Assigned after the click listener is registered. This works because the listener reads
        // it only on a click, which is dispatched after onCreate returns.
        dataBaseHandler = new DataBaseHandler(this);
        if (!dataBaseHandler.isEmpty("user_detail")) {
            // Reads only the row with id 1, so this screen expects a single saved user.
            DataModel dataModel = dataBaseHandler.getUser(1);
            nameView.setText(dataModel.getUser_name());
            phoneView.setText(dataModel.getUser_phone());
            address.setText(dataModel.getUser_address());
            try {
                // A null stored path makes new File throw a NullPointerException, and the catch
                // then loads the default drawable instead.
                Uri imagePath = Uri.fromFile(new File(dataModel.getUser_image()));
                Glide.with(this).load(imagePath).into(imageView);
            } catch (Exception e) {
                Glide.with(this).load(R.drawable.deafult).into(imageView);
            }
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
