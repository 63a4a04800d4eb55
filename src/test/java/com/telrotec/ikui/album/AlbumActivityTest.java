/*
 * Drives the image-picking path under Robolectric. In the first test, a page in a message sheet
 * calls its chrome client's file chooser, which must start the album activity and answer the
 * chooser's callback, and the album that opens must show its title bar. In the second test, the
 * album is started through its wrapper with a maximum count, and that count must reach the picker
 * fragment's arguments. Both tests grant the image-media read permission first. Each await lambda
 * returns null while its condition is unmet and a value once the condition holds.
 */
package com.telrotec.ikui.album;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.dorbetra.album.entity.SelectionSpec;

import com.obvadex.ecloud.StandInRule;
import com.obvadex.ecloud.view.SignedIn;
import com.obvadex.ecloud.view.webview.IKWebSheetFragment;
import com.obvadex.ecloud.view.webview.wrapper.IKInnerWebWrapper;
import com.telrotec.ikui.R;
import com.telrotec.ikui.album.wrapper.AlbumWrapper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** A page in a web sheet asks for a picture: the album sheet opens over the app and lists its folders. */
@RunWith(RobolectricTestRunner.class)
public class AlbumActivityTest {
    @Rule
    public final StandInRule server = new StandInRule();

    @Test
    public void pageAskingForAPictureOpensTheAlbum() {
        // Signs in before the sheet is built; the second test never opens a web page and skips
        // this step.
        SignedIn.login();
        // The permission is granted on the application's shadow, so the album's permission check
        // passes without a runtime prompt.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        AppCompatActivity messages = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The sheet is shown on a plain activity's fragment manager, so the plain activity is the
        // one whose started intents are read below.
        IKWebSheetFragment sheet = IKInnerWebWrapper.createMessageDetails("1");
        sheet.show(messages.getSupportFragmentManager(), "msg_details");
        // The web view exists only after the sheet's view is created, so the lambda yields null
        // until then; it waits up to 10 seconds.
        WebView page = StandInRule.await(() -> sheet.getView() == null ? null : sheet.getWebView(), 10);
        assertNotNull("the sheet has no page", page);

        // A one-element array lets the callback lambda record that it ran, because locals captured
        // by a lambda must be effectively final.
        boolean[] answered = new boolean[1];
        // Calls the client that the sheet installed on its WebView, asking to open a single image
        // file without capture. createIntent returns null, so any intent that gets started comes
        // from the client itself.
        Shadows.shadowOf(page).getWebChromeClient().onShowFileChooser(page, (Uri[] picked) -> answered[0] = true, new WebChromeClient.FileChooserParams() {
            @Override public int getMode() { return MODE_OPEN; }
            @Override public String[] getAcceptTypes() { return new String[]{"image/*"}; }
            @Override public boolean isCaptureEnabled() { return false; }
            @Override public CharSequence getTitle() { return null; }
            @Override public String getFilenameHint() { return null; }
            @Override public Intent createIntent() { return null; }
        });

        Intent opened = StandInRule.awaitStarted(messages, 5);
        assertEquals(AlbumActivity.class.getName(), opened.getComponent().getClassName());
        // Only the fact that the callback was invoked is recorded, not which Uris it received.
        assertTrue("the page's chooser was left waiting", answered[0]);
        // Builds the album from the exact intent that was started, so its extras reach the
        // activity.
        AlbumActivity album = Robolectric.buildActivity(AlbumActivity.class, opened).setup().get();
        // The title bar becomes visible asynchronously, so the test polls for up to 5 seconds
        // before the checks below.
        StandInRule.await(() -> album.findViewById(R.id.layout_album_title).getVisibility() == View.VISIBLE ? true : null, 5);
        assertFalse(album.isFinishing());
        assertEquals(View.VISIBLE, album.findViewById(R.id.layout_album_title).getVisibility());
    }

    @Test
    public void albumHandsTheAskedCountToItsPicker() {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        AppCompatActivity caller = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // On Robolectric, start only records the intent on the caller's shadow, where the next
        // line picks it up.
        new AlbumWrapper().maxCount(3).start(caller);
        Intent opened = Shadows.shadowOf(caller).getNextStartedActivity();
        // The camera entry makes the "all" album non-empty, so its picker is shown on a device without photos.
        SelectionSpec.getInstance().capture = true;
        // SelectionSpec.getInstance() is shared by every test in the JVM, so the finally block
        // resets capture even when an assertion fails.
        try {
            AlbumActivity album = Robolectric.buildActivity(AlbumActivity.class, opened).setup().get();
            // Waits for the fragment added under the tag "AlbumFragment", which appears only after
            // the album list loads.
            Fragment picker = StandInRule.await(() -> album.getSupportFragmentManager().findFragmentByTag("AlbumFragment"), 5);
            assertNotNull("no picker was shown", picker);
            // The count of 3 travels from the wrapper, through the intent, into the picker's
            // arguments under AlbumConstant.MAX_COUNT.
            assertEquals(3, picker.requireArguments().getInt(AlbumConstant.MAX_COUNT));
        } finally {
            SelectionSpec.getInstance().capture = false;
        }
    }
}
