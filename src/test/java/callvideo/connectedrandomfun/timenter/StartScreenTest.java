/*
 * Robolectric tests of the start screen's links and its Get Started button, the exit screen and
 * its Yes/No prompt, and the rate page. Before each test a local AppServer starts and
 * AppAdsFirstPage opens visible. Setup waits for the grid adapter, so the server's grid reply has
 * arrived before any click. Flow.follow reaches the activity that a click or back press started.
 * opened() reads store and web links as ACTION_VIEW intents.
 */
package callvideo.connectedrandomfun.timenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import appserver.AppServer;
import callvideo.connectedrandomfun.timenter.Activities.UserDetailActivity;
import callvideo.connectedrandomfun.timenter.DataDisplayAdss.AppAdsFirstPage;
import callvideo.connectedrandomfun.timenter.DataDisplayAdss.AppLast_Activity;
import callvideo.connectedrandomfun.timenter.DataDisplayAdss.Const;
import callvideo.connectedrandomfun.timenter.DataDisplayAdss.Policy_App;
import callvideo.connectedrandomfun.timenter.DataDisplayAdss.RatePage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Start-screen links, get started, the exit screen and the rate page. */
@RunWith(RobolectricTestRunner.class)
public class StartScreenTest {
    /**
     * A store link is this prefix followed by a package name.
     */
    private static final String STORE = "https://play.google.com/store/apps/details?id=";
    private AppServer server;
    private AppAdsFirstPage first;

    @Before
    public void openStartScreen() throws Exception {
        server = Flow.startServer();
        first = Robolectric.buildActivity(AppAdsFirstPage.class).setup().visible().get();
        RecyclerView grid = first.findViewById(R.id.recycle_view_exit);
        // The wait also makes sure the full-banner package from the grid reply is set before the
        // Yes dialog uses it.
        Flow.waitUntil("the grid", () -> grid.getAdapter() != null);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Pops the activity's next started intent, so each call uses up one intent. It fails if that
     * intent is not ACTION_VIEW, and it throws if nothing was started.
     */
    private static String opened(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        return intent.getDataString();
    }

    @Test
    public void linksOpenStorePagesAndPolicy() {
        first.findViewById(R.id.rate).performClick();
        // Rate points at this app's own store page.
        assertEquals(STORE + first.getPackageName(), opened(first));
        first.findViewById(R.id.more).performClick();
        assertEquals(Const.MoreApp, opened(first));

        first.findViewById(R.id.txt_start_privacy).performClick();
        Policy_App policy = Flow.follow(first, Policy_App.class);
        ViewGroup content = policy.findViewById(android.R.id.content);
        // The policy text is the first child of the first child of the content view.
        TextView text = (TextView) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
        assertEquals(policy.getString(R.string.privacy_policy), text.getText().toString());
    }

    @Test
    public void getStartedOpensProfileFormAndBackOpensExitScreen() {
        first.findViewById(R.id.getStrtedButton).performClick();
        Flow.follow(first, UserDetailActivity.class);
        // Back on the start screen opens the exit screen.
        first.onBackPressed();
        Flow.follow(first, AppLast_Activity.class);
    }

    @Test
    public void exitScreenShowsGridAndNoAdThenBackAsksAndNoReturns() {
        first.onBackPressed();
        AppLast_Activity last = Flow.follow(first, AppLast_Activity.class);
        RecyclerView grid = last.findViewById(R.id.recycle_view_exit);
        // The exit screen shows the same five server apps.
        assertEquals(5, grid.getAdapter().getItemCount());
        LinearLayout nativeAd = last.findViewById(R.id.nativeAdLayout);
        // The native ad never loads, so the layout's first child is the error text.
        assertEquals("Error while loading Native Ad", ((TextView) nativeAd.getChildAt(0)).getText().toString());

        View exits = last.findViewById(R.id.exits);
        // The Yes/No prompt stays hidden until back is pressed on the exit screen.
        assertEquals(View.GONE, exits.getVisibility());
        last.onBackPressed();
        assertEquals(View.VISIBLE, exits.getVisibility());
        last.findViewById(R.id.btn_no).performClick();
        // No finishes the exit screen and reopens the start screen.
        assertTrue(last.isFinishing());
        Flow.follow(last, AppAdsFirstPage.class);
    }

    @Test
    public void exitYesShowsFullBannerThenDeclineStoresFlagAndOpensRatePage() {
        first.onBackPressed();
        AppLast_Activity last = Flow.follow(first, AppLast_Activity.class);
        last.onBackPressed();
        last.findViewById(R.id.btn_yes).performClick();
        // Yes shows a dialog with the full banner.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.img_interad).performClick();
        // A click on the banner opens the store page for the package that the grid reply set.
        assertEquals(STORE + "com.example.photoframes", opened(last));

        dialog.findViewById(R.id.declineButton).performClick();
        // Decline writes "last" as "1" to the "pref" preferences, and the "0" default tells an
        // unset value apart.
        assertEquals("1", last.getSharedPreferences("pref", Context.MODE_PRIVATE).getString("last", "0"));
        Flow.follow(last, RatePage.class);
    }

    @Test
    public void ratePageRatesOrLeaves() {
        RatePage rate = Robolectric.buildActivity(RatePage.class).setup().get();
        rate.findViewById(R.id.rate_now).performClick();
        // Rate Now opens this app's store page, and Exit closes the rate page.
        assertEquals(STORE + rate.getPackageName(), opened(rate));
        rate.findViewById(R.id.rate_exit).performClick();
        assertTrue(rate.isFinishing());
    }
}
