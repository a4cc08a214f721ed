package callvideo.connectedrandomfun.timenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import appserver.AppServer;
import callvideo.connectedrandomfun.timenter.DataDisplayAdss.AppAdsFirstPage;
import callvideo.connectedrandomfun.timenter.DataDisplayAdss.BaseInterface;
import callvideo.connectedrandomfun.timenter.DataDisplayAdss.Splash;

import java.io.IOException;
import java.nio.file.Path;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * Walks the app the way a user does: an activity is opened from the intent that the previous one
 * started.
 */
public final class Flow {
    private Flow() {
    }

    /** Starts the stand-in server from stubs/ and points the app at it. */
    public static AppServer startServer() throws IOException {
        AppServer server = AppServer.start(Path.of("stubs/server/data"));
        BaseInterface.BASE_URL = server.url();
        return server;
    }

    /** Runs Splash until it has stored the server's config and opened the start screen. */
    public static AppAdsFirstPage loadConfig() {
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        waitUntil("Splash to open the start screen", () -> shadowOf(splash).peekNextStartedActivity() != null);
        return follow(splash, AppAdsFirstPage.class);
    }

    /** The next activity that from started, opened and shown; it must be of class expected. */
    public static <T extends Activity> T follow(Activity from, Class<T> expected) {
        return open(from, expected).get();
    }

    /** As follow, keeping the controller that drives the activity's later lifecycle. */
    public static <T extends Activity> ActivityController<T> open(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started from " + from.getClass().getSimpleName(), intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().visible();
    }

    /** Runs the main looper until done holds, as callbacks from other threads arrive there. */
    public static void waitUntil(String what, BooleanSupplier done) {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        fail("timed out waiting for " + what);
    }
}
