/*
 * Tests the real-name verification screen in three flows. For a person, a bare Activity launches
 * AuthenticationWrapper and the intent it starts is built into AuthenticationActivity; the picker
 * helpers walk the latest dialog's view tree to set wheels and press submit. The two ID photo
 * tests grant permissions, register the png type and start ML Kit's init provider, then hand a
 * written PNG to the album callback and read the toast that follows. For a company, a login
 * through UserHttpClient leads from the account screen to the face check, whose QR code is decoded
 * and then deleted by starting over.
 */
package com.obvadex.ecloud.view.user.authentication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.viewpager2.widget.ViewPager2;

import com.huantansheng.easyphotos.builder.AlbumBuilder;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.huantansheng.easyphotos.ui.EasyPhotosActivity;

import com.king.zxing.util.CodeUtils;
import com.obvadex.ecloud.R;
import com.obvadex.ecloud.StandInRule;
import com.obvadex.ecloud.entity.user.LoginEntity;
import com.obvadex.ecloud.manager.UserDataManager;
import com.obvadex.ecloud.network.HttpClient;
import com.obvadex.ecloud.network.UserHttpClient;
import com.obvadex.ecloud.view.SignedIn;
import com.obvadex.ecloud.view.user.account.AccountManagerActivity;
import com.obvadex.ecloud.view.user.SignIn;
import com.obvadex.ecloud.view.user.authentication.wrapper.AuthenticationWrapper;

import com.telrotec.common.network.IKHttp;
import com.telrotec.common.network.IKObserver;
import com.telrotec.common.utils.EnvironmentUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Real-name verification of a person: the pickers' choices reach the form. A company in review: its legal
 * person's face check is a QR code from the server; going back and starting over deletes the code on the server. An ID
 * photo picked from the album goes to text recognition (ML Kit initialised by its provider).
 */
@RunWith(RobolectricTestRunner.class)
public class AuthenticationActivityTest {
    @Rule
    public final StandInRule server = new StandInRule();

    /**
     * Depth-first walk that gathers wheels and text views in tree order, so the first NumberPicker
     * found is the dialog's first wheel. It does not descend into a NumberPicker, which keeps the
     * picker's own inner text field out of the list.
     */
    private static void collect(View v, List<View> out) {
        if (v instanceof NumberPicker || v instanceof TextView) out.add(v);
        if (v instanceof ViewGroup && !(v instanceof NumberPicker)) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }

    /** The picker dialog's wheels and its bar texts (cancel, title, submit). */
    private static List<View> pickerViews() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        List<View> views = new ArrayList<>();
        collect(dialog.getWindow().getDecorView(), views);
        return views;
    }

    private static void submit(List<View> views) {
        // Presses every text view whose text is exactly 确定, the bar's submit text; the cancel and
        // title texts do not match.
        for (View v : views) if (v instanceof TextView && "确定".contentEquals(((TextView) v).getText())) v.performClick();
    }

    @Test
    public void chosenIdTypeAndExpiryDateReachThePersonForm() {
        SignIn.demoUser();
        // A plain activity serves only as the launcher for the wrapper; Robolectric records the
        // intent it starts, and that intent is built into the screen under test.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        new AuthenticationWrapper().setAuthType("person").start(from);
        Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
        AuthenticationActivity activity = Robolectric.buildActivity(AuthenticationActivity.class, intent).setup().get();
        // The supplier returns the view itself once it has text, so await hands back the id type
        // field.
        TextView idType = StandInRule.await(() -> { // the form shows the server's first ID type
            TextView shown = activity.findViewById(R.id.enterprise_tv_selected);
            return shown != null && shown.length() > 0 ? shown : null;
        }, 20);
        assertNotNull(idType);

        idType.performClick();
        List<View> views = pickerViews();
        NumberPicker wheel = (NumberPicker) views.stream().filter(v -> v instanceof NumberPicker).findFirst().get();
        // The wheel's second entry, index 1, must be 护照; setting the value to 1 selects it before
        // submitting.
        assertEquals("护照", wheel.getDisplayedValues()[1]);
        wheel.setValue(1);
        submit(views);
        assertEquals("护照", idType.getText().toString());

        TextView expiry = activity.findViewById(R.id.enterprise_tv_yxq);
        expiry.performClick();
        views = pickerViews();
        NumberPicker year = (NumberPicker) views.stream().filter(v -> v instanceof NumberPicker).findFirst().get();
        // Three years past the current year; if the wheel stood on year Y, next is Y + 3.
        int next = Calendar.getInstance().get(Calendar.YEAR) + 3;
        year.setValue(next);
        // NumberPicker.setValue does not notify the change listener, so it is called by hand with
        // the year before and after, as a user's scroll would deliver it.
        Shadows.shadowOf(year).getOnValueChangeListener().onValueChange(year, next - 3, next);
        submit(views);
        assertNotNull(expiry.getText());
        // The first four characters of the shown date are the chosen year.
        assertEquals(String.valueOf(next), expiry.getText().toString().substring(0, 4));
    }

    @Test
    public void pickedIdPhotoGoesToTextRecognition() throws Exception {
        SignIn.demoUser();
        // Both permissions are granted up front so tapping the photo slot opens the album without
        // a permission request.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES);
        // Registers png so looking up the file's type by its extension succeeds.
        Shadows.shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("png", "image/png");
        // Robolectric starts no manifest provider; start ML Kit's as the platform does before the app's onCreate
        ProviderInfo mlKit = RuntimeEnvironment.getApplication().getPackageManager().resolveContentProvider("com.obvadex.ecloud.mlkitinitprovider", 0);
        // The provider class is loaded by the name the manifest gives and set up under its
        // authority.
        Robolectric.setupContentProvider(Class.forName(mlKit.name).asSubclass(ContentProvider.class), mlKit.authority);
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        new AuthenticationWrapper().setAuthType("person").start(from);
        AuthenticationActivity activity = Robolectric.buildActivity(AuthenticationActivity.class,
                Shadows.shadowOf(from).getNextStartedActivity()).setup().get();
        StandInRule.await(() -> { // the form shows the server's first ID type
            TextView shown = activity.findViewById(R.id.enterprise_tv_selected);
            return shown != null && shown.length() > 0 ? true : null;
        }, 20);

        activity.findViewById(R.id.enterprise_img).performClick();
        // The photo slot must open EasyPhotos' album screen, whose callback the test then drives
        // itself.
        assertEquals(EasyPhotosActivity.class.getName(), StandInRule.awaitStarted(activity, 5).getComponent().getClassName());
        File file = new File(activity.getCacheDir(), "id_front.png");
        try (FileOutputStream os = new FileOutputStream(file)) {
            // A blank 320 by 200 PNG written to the cache so the uri below names a real file.
            Bitmap.createBitmap(320, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        // getUriForFile throws unless the authority and the file's directory match a FileProvider
        // the app declares.
        Uri uri = FileProvider.getUriForFile(activity, "com.obvadex.ecloud.fileprovider", file);
        ArrayList<Photo> photos = new ArrayList<>();
        photos.add(new Photo(file.getName(), uri, file.getPath(), 0, 320, 200, 0, file.length(), 0, "image/png"));
        // Delivers the pick as the album would, straight to the callback AlbumBuilder keeps for
        // the current request.
        AlbumBuilder.current.callback.onResult(photos, false);

        // the text-recognition stand-in reads no text in the picture, so the front side is refused
        assertEquals("请上传清晰的人像面", StandInRule.await(ShadowToast::getTextOfLatestToast, 20));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void idPhotoWhosePathCannotBeReadIsReadThroughItsUri() throws Exception {
        SignIn.demoUser();
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES);
        Shadows.shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("png", "image/png");
        ProviderInfo mlKit = RuntimeEnvironment.getApplication().getPackageManager().resolveContentProvider("com.obvadex.ecloud.mlkitinitprovider", 0);
        Robolectric.setupContentProvider(Class.forName(mlKit.name).asSubclass(ContentProvider.class), mlKit.authority);
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        new AuthenticationWrapper().setAuthType("person").start(from);
        AuthenticationActivity activity = Robolectric.buildActivity(AuthenticationActivity.class,
                Shadows.shadowOf(from).getNextStartedActivity()).setup().get();
        StandInRule.await(() -> {
            TextView shown = activity.findViewById(R.id.enterprise_tv_selected);
            return shown != null && shown.length() > 0 ? true : null;
        }, 20);

        activity.findViewById(R.id.enterprise_img).performClick();
        assertEquals(EasyPhotosActivity.class.getName(), StandInRule.awaitStarted(activity, 5).getComponent().getClassName());
        File file = new File(activity.getCacheDir(), "id_front.png");
        try (FileOutputStream os = new FileOutputStream(file)) {
            Bitmap.createBitmap(320, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        Uri uri = FileProvider.getUriForFile(activity, "com.obvadex.ecloud.fileprovider", file);
        // on scoped storage the album's path names the shared file, which the app may not open; its uri it may
        String path = "/storage/emulated/0/DCIM/Camera/id_front.png";
        ArrayList<Photo> photos = new ArrayList<>();
        // The uri names the readable cache file while the path does not; reaching the same refusal
        // as in the previous test shows the picture was read through the uri.
        photos.add(new Photo(file.getName(), uri, path, 0, 320, 200, 0, file.length(), 0, "image/png"));
        AlbumBuilder.current.callback.onResult(photos, false);

        assertEquals("请上传清晰的人像面", StandInRule.await(ShadowToast::getTextOfLatestToast, 20));
    }

    @Test
    public void companyInReviewShowsTheFaceCodeAndStartingOverDeletesIt() {
        SignedIn.online();
        AtomicReference<LoginEntity> login = new AtomicReference<>();
        // Logs in through the client call; onSuccess stores the user data before publishing the
        // result, so the await below ends only once the session is set.
        UserHttpClient.accountLogin("ops@example.com", "Ops2024pw", false, new IKObserver<LoginEntity>() {
            @Override
            protected void onSuccess(LoginEntity data) {
                UserDataManager.getInstance().initUserData(data.data, true, null);
                login.set(data);
            }
        });
        assertNotNull(StandInRule.await(login::get, 20));
        AccountManagerActivity manager = Robolectric.buildActivity(AccountManagerActivity.class).setup().get();
        TextView status = manager.findViewById(R.id.authentication_tv);
        // The account screen must show the in-review status text before its authentication entry
        // is used.
        assertNotNull(StandInRule.await(() -> "实名认证资料审核中".contentEquals(status.getText()) ? true : null, 20));
        // Lets posted main-thread work finish before the tap.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        manager.findViewById(R.id.forgot_authentication).performClick();
        AuthenticationActivity activity = Robolectric.buildActivity(AuthenticationActivity.class,
                Shadows.shadowOf(manager).getNextStartedActivity()).setup().get();

        // The code image gets up to 60 to become visible, the longest wait in these tests.
        ImageView code = StandInRule.await(() -> {
            ImageView shown = activity.findViewById(R.id.code_img);
            return shown != null && shown.getVisibility() == View.VISIBLE ? shown : null;
        }, 60);
        assertNotNull(code);
        // Decodes the QR code from the image's bitmap; its text must open the web domain's
        // real-name scan page for some id.
        String scanned = CodeUtils.parseCode(((BitmapDrawable) code.getDrawable()).getBitmap());
        assertTrue(scanned, scanned.startsWith(EnvironmentUtils.getWebDomain() + "#/real-name/scan?id="));
        // Everything after "id=", three characters past its start; for a text ending in id=42 the
        // id is 42.
        String id = scanned.substring(scanned.indexOf("id=") + 3);

        // Back opens a dialog once the looper runs; its cancel button is what starts over,
        // returning the pager to page 0.
        activity.getOnBackPressedDispatcher().onBackPressed();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel).performClick();
        ViewPager2 pages = activity.findViewById(R.id.authentication_view_pager);
        assertNotNull(StandInRule.await(() -> pages.getCurrentItem() == 0 ? true : null, 20));
        HashMap<String, String> again = new HashMap<>();
        again.put("id", id);
        // Deleting that id again returns the message asserted here rather than a success, showing
        // the code was already gone from the server.
        assertEquals("二维码不存在", HttpClient.Builder.getApi().loadDeleteQrcode(IKHttp.covert(again)).blockingFirst().getMessage());
    }
}
