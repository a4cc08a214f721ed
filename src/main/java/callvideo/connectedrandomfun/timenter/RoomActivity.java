/*
 * Shows up to six room tiles for the group chosen in ChatRoom and opens VIdeoCallingActivity with
 * the tapped room's label. onCreate reads the "chat" extra, stores the matching label array as
 * strings, and hides tiles beyond that array's length. Each tile tap first asks StartAppAd to show
 * an ad. Both adHidden and adNotDisplayed then start VIdeoCallingActivity with an "ind" extra
 * taken from strings at that tile's fixed index.
 */
package callvideo.connectedrandomfun.timenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import callvideo.connectedrandomfun.timenter.Activities.VIdeoCallingActivity;

import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;

import java.util.Arrays;
import java.util.List;

public class RoomActivity extends Activity
{
        LinearLayout croom1,croom2,croom3,croom4,croom5,croom6;
        private StartAppAd startAppAd = new StartAppAd(this);
        /**
         * The four groups hold 6, 5, 4 and 3 labels, numbered on from one group to the next. Tile
         * k shows label k-1 of the selected group; for example, tile 2 under chat2 gives ChatRoom
         * 8.
         */
        private String[] room1 = { "ChatRoom 1", "ChatRoom 2","ChatRoom 3","ChatRoom 4","ChatRoom 5","ChatRoom 6"};
        private String[] room2 = { "ChatRoom 7", "ChatRoom 8","ChatRoom 9","ChatRoom 10","ChatRoom 11"};
        private String[] room3 = { "ChatRoom 12", "ChatRoom 13","ChatRoom 14","ChatRoom 15"};
        private String[] room4 = { "ChatRoom 16", "ChatRoom 17","ChatRoom 18"};
        /**
         * The selected group as a fixed-size list backed by one of the arrays. It is set once in
         * onCreate and read by every tile's ad callbacks.
         */
        List<String> strings;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.roomactivity);
        croom1 = findViewById(R.id.room1);
        croom2 = findViewById(R.id.room2);
        croom3 = findViewById(R.id.room3);
        croom4 = findViewById(R.id.room4);
        croom5 = findViewById(R.id.room5);
        croom6 = findViewById(R.id.room6);
        // Matching is case-insensitive, so "CHAT2" selects the same group as "chat2". For "chat3",
        // strings becomes room3 with four labels, croom5 and croom6 are hidden, and tiles 1 to 4
        // map to ChatRoom 12 to 15.
        String id = getIntent().getStringExtra("chat");
        if (id.equalsIgnoreCase("chat1"))
        {
            strings = Arrays.asList(room1);
        }
        else if (id.equalsIgnoreCase("chat2"))
        {
            strings = Arrays.asList(room2);
            // INVISIBLE keeps the tile's space in the layout so the remaining tiles stay where
            // they are. An invisible view takes no taps, so index 5 is never read for the
            // five-label group.
            croom6.setVisibility(View.INVISIBLE);
        }
        else if (id.equalsIgnoreCase("chat3"))
        {
            strings = Arrays.asList(room3);
            croom6.setVisibility(View.INVISIBLE);
            croom5.setVisibility(View.INVISIBLE);
        }
        else if (id.equalsIgnoreCase("chat4"))
        {
            strings = Arrays.asList(room4);
            croom6.setVisibility(View.INVISIBLE);
            croom5.setVisibility(View.INVISIBLE);
            croom4.setVisibility(View.INVISIBLE);
        }
        // Each tile passes its own fixed index to strings.get, from 0 for croom1 up to 5 for
        // croom6. Both ad callbacks use it, so the video screen opens whether or not an ad was
        // shown.
        croom1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startAppAd.showAd(new AdDisplayListener() {

                    @Override
                    public void adHidden(Ad arg0) {
                        Log.e("VAllll", strings.get(0));
                        Intent intent = new Intent(RoomActivity.this, VIdeoCallingActivity.class);
                        // The "ind" extra carries the label text itself, such as "ChatRoom 1" for
                        // chat1, not a number.
                        intent.putExtra("ind", strings.get(0));
                        startActivity(intent);
                    }

                    @Override
                    public void adDisplayed(Ad arg0) {
                    }

                    @Override
                    public void adClicked(Ad ad) {
                    }

                    @Override
                    public void adNotDisplayed(Ad arg0) {
                        Log.e("VAllll", strings.get(0));
                        Intent intent = new Intent(RoomActivity.this, VIdeoCallingActivity.class);
                        intent.putExtra("ind", strings.get(0));
                        startActivity(intent);
                    }
                });
            }
        });
        // Same flow as croom1 with index 1; under chat4 this gives ChatRoom 17.
        croom2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startAppAd.showAd(new AdDisplayListener() {

                    @Override
                    public void adHidden(Ad arg0) {
                        Log.e("VAllll", strings.get(1));
                        Intent intent = new Intent(RoomActivity.this, VIdeoCallingActivity.class);
                        intent.putExtra("ind", strings.get(1));
                        startActivity(intent);

                    }

                    @Override
                    public void adDisplayed(Ad arg0) {
                    }

                    @Override
                    public void adClicked(Ad ad) {
                    }

                    @Override
                    public void adNotDisplayed(Ad ad) {
                        Log.e("VAllll", strings.get(1));
                        Intent intent = new Intent(RoomActivity.this, VIdeoCallingActivity.class);
                        intent.putExtra("ind", strings.get(1));
                        startActivity(intent);

                    }
                });
            }
        });
        // Index 2, the last tile left visible for chat4; under chat4 this gives ChatRoom 18.
        croom3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startAppAd.showAd(new AdDisplayListener() {

                    @Override
                    public void adHidden(Ad arg0) {
                        Log.e("VAllll", strings.get(2));
                        Intent intent = new Intent(RoomActivity.this, VIdeoCallingActivity.class);
                        intent.putExtra("ind", strings.get(2));
                        startActivity(intent);

                    }

                    @Override
                    public void adDisplayed(Ad arg0) {
                    }

                    @Override
                    public void adClicked(Ad ad) {
                    }

                    @Override
                    public void adNotDisplayed(Ad ad) {
                        Log.e("VAllll", strings.get(2));
                        Intent intent = new Intent(RoomActivity.this, VIdeoCallingActivity.class);
                        intent.putExtra("ind", strings.get(2));
                        startActivity(intent);

                    }
                });
            }
        });
        // Index 3, hidden for chat4 because that group has only three labels.
        croom4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startAppAd.showAd(new AdDisplayListener() {

                    @Override
                    public void adHidden(Ad arg0) {
                        Log.e("VAllll", strings.get(3));
                        Intent intent = new Intent(RoomActivity.this, VIdeoCallingActivity.class);
                        intent.putExtra("ind", strings.get(3));
                        startActivity(intent);

                    }

                    @Override
                    public void adDisplayed(Ad arg0) {
                    }

                    @Override
                    public void adClicked(Ad ad) {
                    }

                    @Override
                    public void adNotDisplayed(Ad ad) {
                        Log.e("VAllll", strings.get(3));
                        Intent intent = new Intent(RoomActivity.this, VIdeoCallingActivity.class);
                        intent.putExtra("ind", strings.get(3));
                        startActivity(intent);

                    }
                });
            }
        });
        // Index 4, visible only for chat1 and chat2; under chat2 this gives ChatRoom 11.
        croom5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startAppAd.showAd(new AdDisplayListener() {

                    @Override
                    public void adHidden(Ad arg0) {
                        Log.e("VAllll", strings.get(4));
                        Intent intent = new Intent(RoomActivity.this, VIdeoCallingActivity.class);
                        intent.putExtra("ind", strings.get(4));
                        startActivity(intent);

                    }

                    @Override
                    public void adDisplayed(Ad arg0) {
                    }

                    @Override
                    public void adClicked(Ad ad) {
                    }

                    @Override
                    public void adNotDisplayed(Ad ad) {
                        Log.e("VAllll", strings.get(4));
                        Intent intent = new Intent(RoomActivity.this, VIdeoCallingActivity.class);
                        intent.putExtra("ind", strings.get(4));
                        startActivity(intent);
                    }
                });
            }
        });
        // Index 5, visible only for chat1, where it gives ChatRoom 6.
        croom6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startAppAd.showAd(new AdDisplayListener() {

                    @Override
                    public void adHidden(Ad arg0) {
                        Log.e("VAllll", strings.get(5));
                        Intent intent = new Intent(RoomActivity.this, VIdeoCallingActivity.class);
                        intent.putExtra("ind", strings.get(5));
                        startActivity(intent);

                    }

                    @Override
                    public void adDisplayed(Ad arg0) {
                    }

                    @Override
                    public void adClicked(Ad ad) {
                    }

                    @Override
                    public void adNotDisplayed(Ad ad) {
                        Log.e("VAllll", strings.get(5));
                        Intent intent = new Intent(RoomActivity.this, VIdeoCallingActivity.class);
                        intent.putExtra("ind", strings.get(5));
                        startActivity(intent);
                    }
                });
            }
        });
    }

    /**
     * After the default handling finishes this activity, the back press is passed to StartAppAd.
     * No other screen is started from here.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        startAppAd.onBackPressed();
    }
}
