/*
 * Robolectric tests of the profile flow: the form in UserDetailActivity, the stored row read back
 * through DataBaseHandler, and the EditProfile screen with its logout. The gallery is a
 * ContentProvider registered under the "media" authority. pickImage drives the form's pick request
 * and feeds back a content URI whose bytes and file path come from a temp copy of a drawable.
 * Permission prompts are answered by calling onRequestPermissionsResult directly with request code
 * 10, after granting in the shadow application when the answer is yes.
 */
package callvideo.connectedrandomfun.timenter;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import callvideo.connectedrandomfun.timenter.Activities.EditProfile;
import callvideo.connectedrandomfun.timenter.Activities.UserDetailActivity;
import callvideo.connectedrandomfun.timenter.DBHandler.DataBaseHandler;
import callvideo.connectedrandomfun.timenter.DataDisplayAdss.AppAdsFirstPage;
import callvideo.connectedrandomfun.timenter.DataModel.DataModel;

import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Profile form, profile view and logout. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    /**
     * Order matters: cameraRefused answers with this array and denies only its third entry,
     * CAMERA.
     */
    private static final String[] PERMISSIONS = {WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE, CAMERA};
    /**
     * Path of this test's copy of the image; it is static so that the Gallery provider, which
     * Robolectric instantiates, can read it.
     */
    private static String picture;
    /** False for a gallery that answers no cursor, so no file path, for a picked image. */
    private static boolean galleryHasPaths;

    /**
     * A new temp folder for each test, removed afterwards, holds me.png.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** The gallery's MediaStore: it knows the file of every picked image. */
    public static class Gallery extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // A null cursor leaves the form with no file path for the picked image.
            if (!galleryHasPaths) {
                return null;
            }
            // The row holds one value, so the caller must ask for a single column; MatrixCursor
            // rejects a row whose length differs from the projection.
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{picture});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // Every URI reports a PNG.
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Before
    public void setUpGallery() throws Exception {
        File file = folder.newFile("me.png");
        Files.copy(Path.of("src/main/res/drawable/deafult.png"), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        picture = file.getPath();
        galleryHasPaths = true;
        Robolectric.setupContentProvider(Gallery.class, "media");
    }

    /**
     * A complete profile with the fixed address "india" and the test image path, for tests that
     * store a row without the form.
     */
    private static DataModel profile(String name, String phone) {
        DataModel dataModel = new DataModel();
        dataModel.setUser_name(name);
        dataModel.setUser_phone(phone);
        dataModel.setUser_address("india");
        dataModel.setUser_image(picture);
        return dataModel;
    }

    /**
     * Opens the form and types into its two fields; no image is picked.
     */
    private static UserDetailActivity openForm(String name, String phone) {
        UserDetailActivity form = Robolectric.buildActivity(UserDetailActivity.class).setup().visible().get();
        ((EditText) form.findViewById(R.id.editname)).setText(name);
        ((EditText) form.findViewById(R.id.editphone)).setText(phone);
        return form;
    }

    /**
     * Clicks upload and checks that the pick intent asks for images, then answers RESULT_OK with a
     * media URI and registers the test image as that URI's stream.
     */
    private static void pickImage(UserDetailActivity form) throws Exception {
        form.findViewById(R.id.uploadimage).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals("image/*", pick.intent.getType());
        Uri picked = Uri.parse("content://media/external/images/media/7");
        shadowOf(form.getContentResolver()).registerInputStream(picked, new FileInputStream(picture));
        shadowOf(form).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));
    }

    private static void grant() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
    }

    private static void answerPermissions(UserDetailActivity form, int result) {
        ShadowActivity.PermissionsRequest request = shadowOf(form).getLastRequestedPermission();
        // The form's permission request must use code 10; every requested permission gets the same
        // result.
        assertEquals(10, request.requestCode);
        int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, result);
        form.onRequestPermissionsResult(10, request.requestedPermissions, results);
    }

    @Test
    public void formAsksPermissionsThenSavesProfileWithPickedImage() throws Exception {
        UserDetailActivity form = openForm("Asha", "9876543210");
        assertEquals(View.GONE, form.findViewById(R.id.native_ad_container1).getVisibility());
        assertEquals(View.GONE, form.findViewById(R.id.rel1).getVisibility());
        // Before saving, the ad containers are hidden, and the picked image shows in the preview.
        pickImage(form);
        assertNotNull(((ImageView) form.findViewById(R.id.image)).getDrawable());
        // Saving without granted permissions only asks for them; the form goes on once they are
        // granted and answered.
        form.findViewById(R.id.save).performClick();
        grant();
        answerPermissions(form, PackageManager.PERMISSION_GRANTED);
        Flow.follow(form, ChatRoom.class);

        // The first stored row has id 1 and holds the typed values, the image's file path and the
        // address "india", though no address was typed.
        DataModel saved = new DataBaseHandler(form).getUser(1);
        assertEquals("Asha", saved.getUser_name());
        assertEquals("9876543210", saved.getUser_phone());
        assertEquals("india", saved.getUser_address());
        assertEquals(picture, saved.getUser_image());
    }

    @Test
    public void imageWithoutFilePathIsSavedAndProfileShowsDefaultImage() throws Exception {
        // Granted before opening, so saving goes on without a prompt.
        grant();
        UserDetailActivity form = openForm("Asha", "9876543210");
        // Set after setUpGallery and before the pick, so the picked URI resolves to no path.
        galleryHasPaths = false;
        pickImage(form);
        form.findViewById(R.id.save).performClick();
        Flow.follow(form, ChatRoom.class);
        // The profile is still saved, with a null image path.
        assertNull(new DataBaseHandler(form).getUser(1).getUser_image());

        EditProfile profile = Robolectric.buildActivity(EditProfile.class).setup().get();
        assertEquals("Asha", ((TextView) profile.findViewById(R.id.showname)).getText().toString());
        ImageView image = profile.findViewById(R.id.imag);
        // EditProfile falls back to a default image; it arrives asynchronously, hence the wait.
        Flow.waitUntil("the default image", () -> image.getDrawable() != null);
    }

    @Test
    public void formRefusesMissingNameShortPhoneAndMissingImage() {
        grant();
        // A name made only of spaces counts as missing.
        UserDetailActivity form = openForm("  ", "9876543210");
        form.findViewById(R.id.save).performClick();
        assertEquals("Name Required", ((EditText) form.findViewById(R.id.editname)).getError().toString());
        ((EditText) form.findViewById(R.id.editname)).setText("Asha");
        ((EditText) form.findViewById(R.id.editphone)).setText("987654321");
        // Nine digits fail the phone check; the ten-digit number then passes.
        form.findViewById(R.id.save).performClick();
        assertEquals("Valid number is required", ((EditText) form.findViewById(R.id.editphone)).getError().toString());
        ((EditText) form.findViewById(R.id.editphone)).setText("9876543210");
        form.findViewById(R.id.save).performClick();
        // With name and phone valid, a missing image only shows a toast: no screen opens and
        // nothing is stored.
        assertEquals("Upload Your Image", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(form).getNextStartedActivity());
        assertTrue(new DataBaseHandler(form).isEmpty("user_detail"));
    }

    @Test
    public void skipOpensChatRoomOnlyWhenPermissionsAreGiven() {
        UserDetailActivity refused = openForm("", "");
        refused.findViewById(R.id.skip).performClick();
        // Denying every permission finishes the form; the only intent it started is the permission
        // request itself, so no ChatRoom follows.
        answerPermissions(refused, PackageManager.PERMISSION_DENIED);
        assertTrue(refused.isFinishing());
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(refused).getNextStartedActivity().getAction());
        assertNull(shadowOf(refused).getNextStartedActivity());

        UserDetailActivity cameraRefused = openForm("", "");
        cameraRefused.findViewById(R.id.skip).performClick();
        // Granting storage but denying CAMERA is handled the same as denying all.
        cameraRefused.onRequestPermissionsResult(10, PERMISSIONS, new int[]{PackageManager.PERMISSION_GRANTED,
                PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        assertTrue(cameraRefused.isFinishing());
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(cameraRefused).getNextStartedActivity().getAction());
        assertNull(shadowOf(cameraRefused).getNextStartedActivity());

        UserDetailActivity form = openForm("", "");
        form.findViewById(R.id.skip).performClick();
        grant();
        answerPermissions(form, PackageManager.PERMISSION_GRANTED);
        Flow.follow(form, ChatRoom.class);
    }

    @Test
    public void storedProfileGoesStraightToChatRoom() {
        new DataBaseHandler(RuntimeEnvironment.getApplication()).add_user(profile("Asha", "9876543210"));
        // With a row already stored, the form forwards to ChatRoom and finishes as soon as it is
        // created.
        UserDetailActivity form = Robolectric.buildActivity(UserDetailActivity.class).setup().get();
        Flow.follow(form, ChatRoom.class);
        assertTrue(form.isFinishing());
    }

    @Test
    public void profileScreenShowsStoredProfileAndLogoutDeletesIt() {
        DataBaseHandler dataBaseHandler = new DataBaseHandler(RuntimeEnvironment.getApplication());
        dataBaseHandler.add_user(profile("Asha", "9876543210"));
        ChatRoom chat = Robolectric.buildActivity(ChatRoom.class).setup().get();
        // The profile screen is reached from ChatRoom's edit_profile button and shows the stored
        // name, phone and address.
        chat.findViewById(R.id.edit_profile).performClick();
        EditProfile profile = Flow.follow(chat, EditProfile.class);
        assertEquals("Asha", ((TextView) profile.findViewById(R.id.showname)).getText().toString());
        assertEquals("9876543210", ((TextView) profile.findViewById(R.id.showphone)).getText().toString());
        assertEquals("india", ((TextView) profile.findViewById(R.id.showaddress)).getText().toString());
        ImageView image = profile.findViewById(R.id.imag);
        // The image loads asynchronously, so the test waits for a drawable.
        Flow.waitUntil("the profile image", () -> image.getDrawable() != null);

        profile.findViewById(R.id.buttonout).performClick();
        assertTrue(dataBaseHandler.isEmpty("user_detail"));
        // After logout, getUser(1) returns a model with null fields, not null.
        assertNull(dataBaseHandler.getUser(1).getUser_name());
        // Logout sends the user to AppAdsFirstPage.
        assertEquals(AppAdsFirstPage.class.getName(),
                shadowOf(profile).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void newProfileAfterLogoutIsTheOneShown() throws Exception {
        new DataBaseHandler(RuntimeEnvironment.getApplication()).add_user(profile("Asha", "9876543210"));
        // Logs out from a profile screen opened directly, without going through ChatRoom.
        Robolectric.buildActivity(EditProfile.class).setup().get().findViewById(R.id.buttonout).performClick();

        grant();
        UserDetailActivity form = openForm("Ravi", "9123456780");
        pickImage(form);
        form.findViewById(R.id.save).performClick();
        Flow.follow(form, ChatRoom.class);
        EditProfile profile = Robolectric.buildActivity(EditProfile.class).setup().get();
        // The screen shows the profile saved after logout, not the deleted one.
        assertEquals("Ravi", ((TextView) profile.findViewById(R.id.showname)).getText().toString());
    }
}
