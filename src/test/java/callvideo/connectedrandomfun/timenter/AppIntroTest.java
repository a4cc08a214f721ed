/*
 * Checks the intro pager of AppIntro: the imagedata button shows only on the last of its four
 * pages, and pressing it finishes the intro and opens Splash.
 */
package callvideo.connectedrandomfun.timenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import callvideo.connectedrandomfun.timenter.DataDisplayAdss.Splash;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppIntroTest {

    @Test
    public void buttonShowsOnLastPageOnlyAndOpensSplash() {
        AppIntro intro = Robolectric.buildActivity(AppIntro.class).setup().visible().get();
        ViewPager pager = intro.findViewById(R.id.view_pager);
        View button = intro.findViewById(R.id.imagedata);
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals(View.GONE, button.getVisibility());

        // Pages change without animation, and idling the main looper runs the page-change
        // callbacks before the visibility is checked.
        pager.setCurrentItem(3, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, button.getVisibility());
        // Going back one page must hide the button again.
        pager.setCurrentItem(2, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, button.getVisibility());

        pager.setCurrentItem(3, false);
        shadowOf(Looper.getMainLooper()).idle();
        // Flow.follow asserts that the started intent targets Splash.
        button.performClick();
        Flow.follow(intro, Splash.class);
        assertTrue(intro.isFinishing());
    }
}
