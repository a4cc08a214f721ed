/*
 * Shows a four-page swipeable intro of drawable images with a worm-style dot indicator. onCreate
 * copies IMAGES into ImagesArray, hands that list to SlidingImage_Adapter for the ViewPager, and
 * binds the indicator to the same pager. As pages scroll, imageView's visibility is toggled so it
 * appears only on the last page. Clicking imageView opens Splash.
 */
package callvideo.connectedrandomfun.timenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import callvideo.connectedrandomfun.timenter.DataDisplayAdss.Splash;

import com.tbuonomo.viewpagerdotsindicator.WormDotsIndicator;

import java.util.ArrayList;

public class AppIntro extends Activity {
    /**
     * The order here is the page order; the fourth entry sits at index 3, the page that
     * onPageScrolled treats as last.
     */
    private static final Integer[] IMAGES = { R.drawable.image1,R.drawable.image2,R.drawable.image3,R.drawable.image4};
    private ArrayList<Integer> ImagesArray = new ArrayList<Integer>();
    public ImageView imageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_description);
        for (int i = 0; i < IMAGES.length; i++)
            ImagesArray.add(IMAGES[i]);
        mPager = findViewById(R.id.view_pager);
        mPager.setAdapter(new SlidingImage_Adapter(AppIntro.this, ImagesArray));
        WormDotsIndicator dotsIndicator = findViewById(R.id.dots_indicator);
        dotsIndicator.setViewPager(mPager);
        mPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int pos, float arg1, int arg2) {
                // pos is the index of the leftmost visible page. Swiping from page 2 toward page 3
                // keeps pos at 2, so the image stays hidden until page 3 is reached. Dragging back
                // from page 3 makes pos 2 at once and hides it.
                if(pos == 3){
                    imageView.setVisibility(View.VISIBLE);
                }
                else{
                    imageView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int pos) {}

            @Override
            public void onPageSelected(int pos) {}
        });
        imageView = findViewById(R.id.imagedata);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(AppIntro.this,Splash.class));
                // finishAffinity also closes the activities below this one in the task, so Back
                // from Splash does not return to the intro.
                finishAffinity();
            }
        });
    }

    private ViewPager mPager;
}
