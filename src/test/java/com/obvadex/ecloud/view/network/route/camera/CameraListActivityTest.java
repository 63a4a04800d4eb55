/*
 * Covers the camera list reached from the router details' camera counter, in its NVR and camera
 * tabs. page() clicks the counter, builds the started list activity, and waits until both tab
 * fragments exist and the requested one has hidden its loading view. next() takes the latest
 * started intent, checks its target class and builds that screen. Each call to next is passed the
 * activity that started the following screen. The HQ router is used for an NVR and for authorising
 * a camera; STORE is used for the case without cloud protection and for removing an offline
 * camera.
 */
package com.obvadex.ecloud.view.network.route.camera;

import static com.obvadex.ecloud.view.network.route.RouteDetailsActivityTest.HQ;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.StandInRule;
import com.obvadex.ecloud.view.SignedIn;
import com.obvadex.ecloud.view.network.route.RouteDetailsActivity;
import com.obvadex.ecloud.view.network.route.RouteDetailsActivityTest;
import com.obvadex.ecloud.view.network.route.Screens;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Cameras and NVRs, opened from the router's camera counter: an NVR with its cameras, a camera authorised and played;
 * without cloud protection an NVR authorised for its camera leads to the offer, an offline camera is removed. */
@RunWith(RobolectricTestRunner.class)
public class CameraListActivityTest {
    /**
     * The gateway id picked instead of HQ when the router under test should lack cloud protection.
     */
    private static final String STORE = "gw0a1b2c3d4e5f02";

    @Rule
    public final StandInRule server = new StandInRule();

    /** The page of one tab (0 NVR, 1 cameras) of the camera list the router details open, once it has loaded. */
    private static View page(RouteDetailsActivity details, int index) {
        // Each call clicks the counter again and builds a new list activity. Calling page a second
        // time, as the tests do after a change, therefore reads fresh data.
        details.findViewById(R.id.layout_camera).performClick();
        CameraListActivity list = Robolectric.buildActivity(CameraListActivity.class, Shadows.shadowOf(details).getNextStartedActivity()).setup().get();
        View page = StandInRule.await(() -> {
            // Both tab fragments must exist before get(index) is called; otherwise index 1 could
            // be out of range while fragments are still being added.
            if (list.getSupportFragmentManager().getFragments().size() < 2) return null;
            View v = list.getSupportFragmentManager().getFragments().get(index).getView();
            // A null view means the fragment has not created its view yet. The loading view being
            // GONE marks the data as shown.
            return v != null && v.findViewById(R.id.layout_loading).getVisibility() == View.GONE ? v : null;
        }, 15);
        assertNotNull("camera tab never loaded", page);
        return page;
    }

    private static RecyclerView tab(RouteDetailsActivity details, int index) {
        // The list is laid out so that its rows exist as children for the text lookups.
        return Screens.laidOut(page(details, index).findViewById(R.id.rlv));
    }

    private static <T> T next(android.app.Activity from, Class<T> screen) {
        // awaitStarted waits up to 10 for an intent started from the activity, which covers
        // screens that start the next one only after an asynchronous step.
        Intent intent = StandInRule.awaitStarted(from, 10);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // The raw Class cast lets buildActivity accept the generic type. The unchecked cast back
        // to T holds because the class name was just asserted.
        return (T) Robolectric.buildActivity((Class) screen, intent).setup().get();
    }

    @Test
    public void anNvrOpensWithTheCamerasRecordedOnIt() throws Exception {
        RouteDetailsActivity details = RouteDetailsActivityTest.open(RouteDetailsActivityTest.signInAndPick(HQ));
        RecyclerView nvrs = tab(details, 0);
        assertTrue(SignedIn.clickText(nvrs, "录像机"));

        NvrDetailsActivity nvr = next(details, NvrDetailsActivity.class);
        TextView count = nvr.findViewById(R.id.camera_count);
        // The count text is polled until it is non-empty. The expected value carries 1/1.
        assertEquals("摄像头列表（1/1）", StandInRule.await(() -> count.getText().length() > 0 ? count.getText().toString() : null, 10));
        assertEquals("型号：录像机", ((TextView) nvr.findViewById(R.id.model)).getText().toString());
        RecyclerView cameras = nvr.findViewById(R.id.rlv);
        // Returning the found row, or null, keeps polling until the named camera is present, not
        // merely until any row is.
        assertNotNull(StandInRule.await(() -> cameras.getAdapter().getItemCount() > 0 ? SignedIn.findText(Screens.laidOut(cameras), "前门") : null, 10));
    }

    @Test
    public void aCameraAuthorisedWithItsOwnLoginPlaysAndIsListedOnline() throws Exception {
        // Robolectric's shadow MediaPlayer needs media info for a source before that source can be
        // prepared. Here every source is given a duration of 60000 ms.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        RouteDetailsActivity details = RouteDetailsActivityTest.open(RouteDetailsActivityTest.signInAndPick(HQ));
        RecyclerView cameras = tab(details, 1);
        assertNotNull(SignedIn.findText(cameras, "鉴权失败"));
        assertTrue(SignedIn.clickText(cameras, "前门"));

        CameraAuthActivity auth = next(details, CameraAuthActivity.class);
        ((TextView) auth.findViewById(R.id.username)).setText("admin");
        ((TextView) auth.findViewById(R.id.password)).setText("Cam-301b");
        // A wrong password must raise an alert and leave the auth screen open, so the same fields
        // are edited and saved again.
        auth.findViewById(R.id.save).performClick();
        assertEquals("鉴权失败，账号或密码错误", Screens.alert(auth));
        ((TextView) auth.findViewById(R.id.password)).setText("Cam-301a");
        auth.findViewById(R.id.save).performClick();

        CameraDetailsActivity camera = next(auth, CameraDetailsActivity.class);
        TextView nvr = camera.findViewById(R.id.nvr_title);
        assertEquals("所属NVR：录像机", StandInRule.await(() -> nvr.getText().length() > 0 ? nvr.getText().toString() : null, 10));
        View player = camera.findViewById(R.id.player_view);
        assertNotNull("never played", StandInRule.await(() -> player.getVisibility() == View.VISIBLE ? player : null, 10));

        // A fresh list from the same details screen must now show the online label.
        assertNotNull(SignedIn.findText(tab(details, 1), details.getString(R.string.online)));
    }

    @Test
    public void withoutCloudProtectionAnNvrAuthorisedForItsCameraLeadsToTheOfferAndAnOfflineCameraIsRemoved() throws Exception {
        RouteDetailsActivity details = RouteDetailsActivityTest.open(RouteDetailsActivityTest.signInAndPick(STORE));
        RecyclerView cameras = tab(details, 1);
        assertTrue(SignedIn.clickText(cameras, "货架"));
        // Clicking the camera opens a popup, and its experience button leads to picking an NVR.
        Screens.popup().findViewById(R.id.experience).performClick();
        SelectNvrActivity select = next(details, SelectNvrActivity.class);
        RecyclerView nvrs = select.findViewById(R.id.rlv);
        assertNotNull(StandInRule.await(() -> nvrs.getAdapter().getItemCount() > 0 ? nvrs : null, 10));
        assertTrue(SignedIn.clickText(Screens.laidOut(nvrs), "后仓录像机"));
        select.findViewById(R.id.next).performClick();
        CameraAuthActivity auth = next(select, CameraAuthActivity.class);
        // The key label must carry the NVR text, since this auth screen was reached through the
        // NVR pick.
        assertEquals("NVR账号", ((TextView) auth.findViewById(R.id.account_key)).getText().toString());
        ((TextView) auth.findViewById(R.id.username)).setText("admin");
        ((TextView) auth.findViewById(R.id.password)).setText("Nvr-304a");
        auth.findViewById(R.id.save).performClick();
        // Only the class of the started screen is checked; next asserts that it is the cloud
        // protection screen.
        next(auth, CloundProtectionActivity.class);

        assertTrue(SignedIn.clickText(cameras, "收银台"));
        // The offline camera opens a separate screen that has a delete button.
        CameraNoConnActivity offline = next(details, CameraNoConnActivity.class);
        offline.findViewById(R.id.delete).performClick();
        // The confirm button is found by its text in the latest dialog's window, because that
        // window is not part of the activity's views.
        assertTrue(SignedIn.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), offline.getString(R.string.confirm)));
        assertNotNull(StandInRule.await(() -> offline.isFinishing() ? offline : null, 10));
        // A freshly loaded tab must lack the deleted camera but still keep the other one, which
        // shows the list was not cleared wholesale.
        RecyclerView reopened = tab(details, 1);
        assertNull(SignedIn.findText(reopened, "收银台"));
        assertNotNull(SignedIn.findText(reopened, "货架"));
    }
}
