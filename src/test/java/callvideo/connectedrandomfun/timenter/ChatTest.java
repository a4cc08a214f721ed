/*
 * Robolectric tests of the chat flow: the category screen ChatRoom, the room lists of RoomActivity
 * and the call screen VIdeoCallingActivity. Screens are reached through Flow, which opens each
 * activity from the intent the previous one started, so each step also checks which screen comes
 * next. Tests that reach a call first run Splash against the local AppServer so that the config is
 * loaded. Time on the call screen is advanced with ShadowLooper rather than waited for.
 */
package callvideo.connectedrandomfun.timenter;

import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import appserver.AppServer;
import callvideo.connectedrandomfun.timenter.Activities.VIdeoCallingActivity;
import callvideo.connectedrandomfun.timenter.DataDisplayAdss.AppLast_Activity;

import com.camerakit.CameraKitView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Chat categories, rooms and the video call. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {
    /**
     * Category buttons in order; the first test maps index i to the extra "chat" + (i + 1).
     */
    private static final int[] CATEGORIES = {R.id.chatroom1, R.id.chatroom2, R.id.chatroom3, R.id.chatroom4};
    /**
     * All six room tile ids; the second test counts how many are visible per category.
     */
    private static final int[] ROOMS = {R.id.room1, R.id.room2, R.id.room3, R.id.room4, R.id.room5, R.id.room6};

    private static RoomActivity openRooms(String chat) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RoomActivity.class).putExtra("chat", chat);
        return Robolectric.buildActivity(RoomActivity.class, intent).setup().visible().get();
    }

    /** The server's config (through Splash), then the call of the first room of category chat. */
    private static ActivityController<VIdeoCallingActivity> call(String chat) throws Exception {
        // The server is stopped as soon as Splash has stored the config in AppDetail's static
        // fields; the call tests below only check the video URL's text.
        AppServer server = Flow.startServer();
        Flow.loadConfig();
        server.stop();
        RoomActivity rooms = openRooms(chat);
        // Always the first room of the category; with chat4 that room answers busy, as
        // busyCallSaysSoAndReturns shows.
        rooms.findViewById(R.id.room1).performClick();
        return Flow.open(rooms, VIdeoCallingActivity.class);
    }

    @Test
    public void categoriesOpenTheirRoomsBannerFallsBackAndBackOpensExitScreen() {
        ChatRoom chat = Robolectric.buildActivity(ChatRoom.class).setup().visible().get();
        // The banner container gets one child, while the native ad container and rel1 end up
        // hidden.
        assertEquals(1, ((RelativeLayout) chat.findViewById(R.id.adMobView)).getChildCount());
        assertEquals(View.GONE, chat.findViewById(R.id.native_ad_container2).getVisibility());
        assertEquals(View.GONE, chat.findViewById(R.id.rel1).getVisibility());

        for (int i = 0; i < CATEGORIES.length; i++) {
            chat.findViewById(CATEGORIES[i]).performClick();
            RoomActivity rooms = Flow.follow(chat, RoomActivity.class);
            assertEquals("chat" + (i + 1), rooms.getIntent().getStringExtra("chat"));
        }
        // Back from the category screen opens AppLast_Activity rather than only closing.
        chat.onBackPressed();
        Flow.follow(chat, AppLast_Activity.class);
    }

    @Test
    public void roomsShowSixFiveFourThreeTilesAndOpenTheCallOfTheirRoom() {
        // Expected visible tiles for chat1 to chat4; e.g. chat3 must show 4 of the 6.
        int[] visible = {6, 5, 4, 3};
        for (int c = 0; c < visible.length; c++) {
            RoomActivity rooms = openRooms("chat" + (c + 1));
            int shown = 0;
            for (int id : ROOMS) {
                shown += rooms.findViewById(id).getVisibility() == View.VISIBLE ? 1 : 0;
            }
            assertEquals(visible[c], shown);
        }
        RoomActivity rooms = openRooms("chat2");
        rooms.findViewById(R.id.room2).performClick();
        VIdeoCallingActivity call = Flow.follow(rooms, VIdeoCallingActivity.class);
        // The tile passes its room title in the extra "ind"; the second tile of chat2 must carry
        // "ChatRoom 8".
        assertEquals("ChatRoom 8", call.getIntent().getStringExtra("ind"));
    }

    @Test
    public void playedCallShowsVideoCountsDownThirtySecondsThenReturns() throws Exception {
        VIdeoCallingActivity call = call("chat1").get();
        VideoView video = call.findViewById(R.id.video);
        assertEquals(View.VISIBLE, call.findViewById(R.id.relativeconnecting).getVisibility());

        // Three seconds in, the connecting overlay is gone and the video is one of two clips of
        // room1, e.g. /videos/room1_2.mp4 on the server's port.
        ShadowLooper.idleMainLooper(3, SECONDS);
        assertEquals(View.GONE, call.findViewById(R.id.relativeconnecting).getVisibility());
        assertTrue(shadowOf(video).getVideoURIString().matches("http://127\\.0\\.0\\.1:\\d+/videos/room1_[12]\\.mp4"));

        // The shadow VideoView does not prepare on its own, so the test fires the prepared
        // listener by hand; the countdown starts from it.
        shadowOf(video).getOnPreparedListener().onPrepared(null);
        ShadowLooper.idleMainLooper(1, SECONDS);
        // One second after preparing, 30 seconds read "00:29"; the remaining 30 seconds end the
        // call and return to ChatRoom.
        assertEquals("00:29", ((TextView) call.findViewById(R.id.tv_coundown)).getText().toString());
        assertFalse(call.isFinishing());
        ShadowLooper.idleMainLooper(30, SECONDS);
        assertTrue(call.isFinishing());
        Flow.follow(call, ChatRoom.class);
    }

    @Test
    public void callLeftBeforeItsEndStartsNothingLater() throws Exception {
        ActivityController<VIdeoCallingActivity> busy = call("chat4");
        // Cancel during the 3-second connecting phase; after destroy, running past that delay must
        // start no second activity.
        busy.get().findViewById(R.id.cancelbutton).performClick();
        Flow.follow(busy.get(), ChatRoom.class);
        busy.pause().stop().destroy();
        ShadowLooper.idleMainLooper(3, SECONDS);
        // Flow.follow already consumed the cancel's intent, so any intent left here would come
        // from a timer firing late.
        assertNull(shadowOf(busy.get()).getNextStartedActivity());

        ActivityController<VIdeoCallingActivity> played = call("chat1");
        ShadowLooper.idleMainLooper(3, SECONDS);
        VideoView video = played.get().findViewById(R.id.video);
        shadowOf(video).getOnPreparedListener().onPrepared(null);
        // Cancel after the video is prepared, while the 30-second countdown runs.
        played.get().findViewById(R.id.cancelbutton).performClick();
        Flow.follow(played.get(), ChatRoom.class);
        played.pause().stop().destroy();
        ShadowLooper.idleMainLooper(30, SECONDS);
        assertNull(shadowOf(played.get()).getNextStartedActivity());
    }

    @Test
    public void busyCallSaysSoAndReturns() throws Exception {
        // The first room of chat4 answers busy: after the 3-second connect the toast reads "Busy"
        // and the call closes itself.
        VIdeoCallingActivity call = call("chat4").get();
        ShadowLooper.idleMainLooper(3, SECONDS);
        assertEquals("Busy", ShadowToast.getTextOfLatestToast());
        assertTrue(call.isFinishing());
        Flow.follow(call, ChatRoom.class);
    }

    @Test
    public void micAndCameraButtonsToggleAndCancelReturns() throws Exception {
        VIdeoCallingActivity call = call("chat1").get();
        CameraKitView camera = call.findViewById(R.id.camera);
        assertEquals(CameraKitView.FACING_FRONT, camera.getFacing());
        // Each switch press flips between the front and back camera, starting from the front.
        call.findViewById(R.id.switchbutton).performClick();
        assertEquals(CameraKitView.FACING_BACK, camera.getFacing());
        call.findViewById(R.id.switchbutton).performClick();
        assertEquals(CameraKitView.FACING_FRONT, camera.getFacing());

        ImageView mic = call.findViewById(R.id.mikebutton);
        mic.performClick();
        // The mic icon alternates between the mic-off and mic drawables, checked through the
        // resource each drawable was created from.
        assertEquals(R.drawable.ic_mic_off_black_24dp, shadowOf(mic.getDrawable()).getCreatedFromResId());
        mic.performClick();
        assertEquals(R.drawable.ic_mic_black_24dp, shadowOf(mic.getDrawable()).getCreatedFromResId());

        call.findViewById(R.id.cancelbutton).performClick();
        assertTrue(call.isFinishing());
        Flow.follow(call, ChatRoom.class);
    }
}
