/*
 * Plays a stored video as a call screen. After a three-second connecting view, it picks a random
 * entry from the JSON list named by the "ind" extra and streams that entry's video link in a
 * VideoView, while a front-camera preview runs. onPrepared starts playback and a 30-second
 * countdown. The screen returns to ChatRoom when the video completes, the countdown ends, cancel
 * or back is pressed, or the chosen entry is not marked play. The mic and switch buttons flip
 * local flags, and the switch also toggles the camera facing.
 */
package callvideo.connectedrandomfun.timenter.Activities;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import callvideo.connectedrandomfun.timenter.ChatRoom;
import callvideo.connectedrandomfun.timenter.DataDisplayAdss.AppDetail;
import callvideo.connectedrandomfun.timenter.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.camerakit.CameraKitView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VIdeoCallingActivity extends AppCompatActivity {
    String name;
    int total;
    VideoView videoView;
    FloatingActionButton cancelcall, mikeButton, switchButton;
    RelativeLayout connecting;
    LinearLayout video;

/**
 * front tracks which camera faces the user after each toggle; mike only swaps the mic button icon
 * here.
 */
public boolean front=true,mike=false;

    /**
     * Returns a value in min..max inclusive: nextInt(max - min + 1) spans 0..max-min, and adding
     * min shifts it. With min 0 and max 4, nextInt(5) yields 0 to 4.
     */
    private   int getRandomNumber(int min,int max) {
        return (new Random()).nextInt((max - min) + 1) + min;
    }
    public CameraKitView cameraKitView ;
  public   TextView textView ;
    /**
     * Starts the video lookup, then makes the video layout visible.
     */
    public void getTheRequiredData(List<String> repos) {
        playVideo();
        video.setVisibility(View.VISIBLE);
    }

    public void playVideo() {
        try {
            // AppDetail.jsonObject must hold an "array" object keyed by the name from the intent.
            // A missing key throws JSONException, which is logged and leaves the connecting view
            // showing.
            JSONObject jsonObject=AppDetail.jsonObject.getJSONObject("array");
            Log.e("addddddddddda", String.valueOf(jsonObject));
            JSONArray jsonArray=jsonObject.getJSONArray(name);
            Log.e("menu", String.valueOf(jsonArray));
            Log.e("length", String.valueOf(jsonArray.length()));

            // r indexes the whole list; for example, 5 entries give r in 0..4. The loop below acts
            // only on that entry and logs the Status of every entry.
            int r=getRandomNumber(0, jsonArray.length()-1);

            for (int i=0;i<jsonArray.length();i++){
                Log.e("sdafff", String.valueOf(r));
                if (i==r) {
                    JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                    // Only an entry whose Status is "play" is streamed. Any other value shows
                    // "Busy" and returns to ChatRoom through onBackPressed.
                    if (jsonObject1.getString("Status").equals("play")) {
                        String videoLink = jsonObject1.getString("Videolink");
                        Log.e("obj1", videoLink);
                        // Setting the URI starts preparation, and the onPrepared listener set in
                        // onCreate then begins playback.
                        videoView.setVideoURI(Uri.parse(videoLink));
                        connecting.setVisibility(View.GONE);
                    } else {
                        Toast.makeText(this, "Busy", Toast.LENGTH_SHORT).show();
                        onBackPressed();
                    }
                }
                Log.e("Status", jsonArray.getJSONObject(i).getString("Status"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull final String[] permissions, @NonNull final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Forwarded so CameraKitView receives the camera permission answer.
        cameraKitView.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
    @Override
    public void onBackPressed () {

        // Back does not return to the previous screen; it opens ChatRoom and finishes this call.
        startActivity(new Intent(this, ChatRoom.class));
        finish();
    }

    private CountDownTimer countDownTimer;
    private Handler handler = new Handler();
    public void countDownTimer() {
        // Cancelling a running timer first keeps a repeated onPrepared from leaving two timers
        // ticking.
        if (countDownTimer != null)
            countDownTimer.cancel();
        // Runs for 30 seconds with a 1-second tick, and each tick shows mm:ss. For example, 25400
        // ms left gives 0 minutes and 25 seconds, so "00:25".
        countDownTimer = new CountDownTimer( 30000,1000) {

            public void onTick(long millisUntilFinished) {
                textView.setText(String.format(Locale.getDefault(), "%02d:%02d",
                        TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                        TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60));

            }

            // When time runs out, the call ends even if the video is still playing.
            public void onFinish() {
                textView.setText("00:00");
                startActivity(new Intent(VIdeoCallingActivity.this, ChatRoom.class));
                finish();
            }

        };
        countDownTimer.start();


    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.calling_activity);
        videoView = findViewById(R.id.video);
        connecting = findViewById(R.id.relativeconnecting);
        video = findViewById(R.id.videocall);

       textView = findViewById(R.id.tv_coundown);
        ImageView imageView = findViewById(R.id.imageView);

        Glide.with(this).load(R.raw.call).into(new GlideDrawableImageViewTarget(imageView));
       // Key into the JSON list used by playVideo; an unknown value ends in the JSONException
       // path.
       name = getIntent().getStringExtra("ind");

     cameraKitView = findViewById(R.id.camera);
     cancelcall = findViewById(R.id.cancelbutton);
        mikeButton = findViewById(R.id.mikebutton);
        mikeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mike){
                    mikeButton.setImageResource(R.drawable.ic_mic_black_24dp);
                    mike=false;
                }else {
                    mikeButton.setImageResource(R.drawable.ic_mic_off_black_24dp);
                    mike=true;
                }
            }
        });
        switchButton = findViewById(R.id.switchbutton);
        // front-facing camera
        cameraKitView.setFacing(CameraKitView.FACING_FRONT);
        cancelcall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        switchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(front){
                    cameraKitView.toggleFacing();
                            front=false;
                }else{
                    cameraKitView.toggleFacing();
                    front=true;

                }
            }
        });

        // The three-second delay keeps the connecting view up before a video is chosen; onDestroy
        // removes this callback if the screen closes first.
        handler.postDelayed(new Runnable() {

            public void run() {
                playVideo();
            }

        }, 3000);


        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

            @Override
            public void onPrepared(MediaPlayer vmp) {
                // Playback and the countdown begin together once the stream is ready, so the 30
                // seconds count from playback start, not from when the screen opens.
                videoView.start();
                countDownTimer();

            }
        });

       // A video shorter than 30 seconds ends the call when it completes; a longer one is cut off
       // by the countdown.
       videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
           @Override
            public void onCompletion(MediaPlayer mp) {
           startActivity(new Intent(VIdeoCallingActivity.this, ChatRoom.class));
           finish();


            }
        });




    }

    @Override
    protected void onResume() {
        super.onResume();
        cameraKitView.onResume();
    }

    @Override
    protected void onPause() {
        // The camera preview is paused before the activity's own pause, mirroring onResume, which
        // resumes it after super.onResume.
        cameraKitView.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Clearing pending callbacks and the timer stops a late playVideo or onFinish from
        // launching ChatRoom after this screen is gone.
        handler.removeCallbacksAndMessages(null);
        if (countDownTimer != null)
            countDownTimer.cancel();
        super.onDestroy();
    }




}
