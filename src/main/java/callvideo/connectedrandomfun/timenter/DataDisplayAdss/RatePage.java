/*
 * Activity that gives the two buttons of activity_rate their click listeners in onCreate.
 */
package callvideo.connectedrandomfun.timenter.DataDisplayAdss;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import callvideo.connectedrandomfun.timenter.R;

/**
 * Asks to rate the app: rate_now opens its store page, rate_exit leaves the app.
 */
public class RatePage extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rate);

        Button rate = findViewById(R.id.rate_now);
        rate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getPackageName points the link at this app's own store entry, whatever package
                // it is built under.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
            }
        });
        Button exit = findViewById(R.id.rate_exit);
        exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // finishAffinity closes this activity and those below it in the task, so the user
                // leaves the app instead of returning to the previous screen.
                finishAffinity();
            }
        });
    }
}
