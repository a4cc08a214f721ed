/*
 * Finds the launcher activity by querying the package manager for ACTION_MAIN with
 * CATEGORY_LAUNCHER in this app's package, builds it with Robolectric, and then walks its view
 * tree from the content root with the recursive print.
 */
package callvideo.connectedrandomfun.timenter;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import appserver.AppServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The README's start command: starts the stand-in server, points BASE_URL at it and launches the
 * app's launcher activity in Robolectric, then prints that activity and its visible views.
 * Surefire runs it only when named (-Dtest=LaunchApp).
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {

    @Test
    public void launch() throws Exception {
        AppServer server = Flow.startServer();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(main, 0).get(0);
        Class<? extends Activity> cls = Class.forName(launcher.activityInfo.name).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(cls, main).setup().visible().get();
        System.out.println("Opened " + activity.getClass().getName() + " (server " + server.url() + ")");
        // android.R.id.content is the parent of the activity's own layout, so the printout starts
        // just above it.
        print(activity.getWindow().getDecorView().findViewById(android.R.id.content), "  ");
        server.stop();
    }

    private static void print(View view, String indent) {
        // A GONE or INVISIBLE view is skipped along with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Views with an id print as, e.g., "ViewPager #view_pager"; TextView text follows in
        // quotes, and each level indents two more spaces.
        String id = view.getId() == View.NO_ID ? "" : " #" + view.getResources().getResourceEntryName(view.getId());
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + id + text);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
