/*
 * Robolectric tests that check the splash config load, the promoted-app grid and the
 * download-count post against a local AppServer. A new server starts before each test and is
 * stopped after it. Config values are read back from static fields of AppDetail and FbAdManager.
 * Download posts are checked through AppServer.count, which tallies posts to SaveAppCount.php by
 * packageName.
 */
package callvideo.connectedrandomfun.timenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import appserver.AppServer;
import callvideo.connectedrandomfun.timenter.DataDisplayAdss.AppAdsFirstPage;
import callvideo.connectedrandomfun.timenter.DataDisplayAdss.AppDetail;
import callvideo.connectedrandomfun.timenter.DataDisplayAdss.BaseInterface;
import callvideo.connectedrandomfun.timenter.DataDisplayAdss.FbAdManager;
import callvideo.connectedrandomfun.timenter.DataDisplayAdss.Splash;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Config, promoted-app grid and download count, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class ServerJobsTest {
    /**
     * The packageName key whose SaveAppCount.php posts the count test reads from the server.
     */
    private static final String PACKAGE = "callvideo.connectedrandomfun.timenter";
    /**
     * A new instance per test, so its count map starts empty each time.
     */
    private AppServer server;

    @Before
    public void startServer() throws Exception {
        server = Flow.startServer();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void splashStoresConfigThenOpensStartScreen() throws Exception {
        // Cleared first, so the later jsonObject assertion passes only if loadConfig stores a new
        // object in this run.
        AppDetail.jsonObject = null;
        Flow.loadConfig();
        assertEquals("fb-banner-1", AppDetail.fb_banner);
        assertEquals("fb-nativebanner-1", AppDetail.fb_nativebanner1);
        assertEquals("startapp-1", AppDetail.startappid);
        // The config's "array" object carries a "ChatRoom 1" array, which holds two entries in the
        // served data.
        assertEquals(2, AppDetail.jsonObject.getJSONObject("array").getJSONArray("ChatRoom 1").length());
        // The interstitial's placement id comes from the config, and the ad object hands it back
        // as given.
        assertEquals("fb-inter-1", FbAdManager.FbInterstial.getPlacementId());
    }

    @Test
    public void splashWithoutServerSaysSoAndStays() {
        // With nothing listening, the splash's config request fails.
        server.stop();
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        // The toast appears only after the failed request returns, so the assertions wait for it.
        Flow.waitUntil("the failure message", () -> ShadowToast.getLatestToast() != null);
        assertEquals(splash.getString(R.string.no_config), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(splash.isFinishing());
    }

    @Test
    public void gridShowsServerAppsAndOpensTheirStorePage() {
        AppAdsFirstPage first = Robolectric.buildActivity(AppAdsFirstPage.class).setup().visible().get();
        RecyclerView grid = first.findViewById(R.id.recycle_view_exit);
        Flow.waitUntil("the grid", () -> grid.getAdapter() != null);
        // Five apps come from the grid data for this package, laid out four per row.
        assertEquals(5, grid.getAdapter().getItemCount());
        assertEquals(4, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals("com.example.photoframes", AppDetail.Appbannerfullpackage);

        // The RecyclerView creates its cells only during measure and layout, so without these
        // calls getChildAt(1) would find no cell.
        grid.measure(0, 0);
        grid.layout(0, 0, 480, 800);
        // Index 1 is the second cell of the first row.
        View cell = grid.getChildAt(1);
        assertEquals("Quiz Time", ((TextView) cell.findViewById(R.id.app_name)).getText().toString());
        cell.performClick();
        Intent store = shadowOf(first).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.example.quiztime", store.getDataString());
    }

    @Test
    public void downloadCountIsPostedOnFirstLaunchOnly() throws Exception {
        Robolectric.buildActivity(AppAdsFirstPage.class).setup();
        // The first launch posts the count once.
        Flow.waitUntil("the download count", () -> server.count(PACKAGE) == 1);

        AppAdsFirstPage again = Robolectric.buildActivity(AppAdsFirstPage.class).setup().get();
        RecyclerView grid = again.findViewById(R.id.recycle_view_exit);
        Flow.waitUntil("the grid", () -> grid.getAdapter() != null);
        // Seeing the grid does not mean a second post would already have reached the server, so
        // the test gives it time before checking that the count is still 1.
        Thread.sleep(300);
        assertEquals(1, server.count(PACKAGE));
    }
}
