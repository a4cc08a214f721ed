/*
 * Activity with no logic beyond inflating activity_policy; everything it shows and does comes from
 * that layout.
 */
package callvideo.connectedrandomfun.timenter.DataDisplayAdss;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import callvideo.connectedrandomfun.timenter.R;

/**
 * Shows the privacy policy.
 */
public class Policy_App extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_policy);
    }
}
