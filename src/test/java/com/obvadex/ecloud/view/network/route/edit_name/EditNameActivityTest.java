/*
 * Tests renaming a router from its router info page, and provides routerInfo, the step other tests
 * in this package use to reach that page. Each test signs in, picks HQ, opens its details, goes
 * into router info and taps the name to open the edit screen. A valid remark is saved and shows
 * both in the details title and when the router is picked again. An empty or too-long remark is
 * refused with an alert, and the stored remark stays as it was.
 */
package com.obvadex.ecloud.view.network.route.edit_name;

import static com.obvadex.ecloud.view.network.route.RouteDetailsActivityTest.HQ;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.widget.EditText;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.StandInRule;
import com.obvadex.ecloud.view.network.route.RouteDetailsActivity;
import com.obvadex.ecloud.view.network.route.RouteDetailsActivityTest;
import com.obvadex.ecloud.view.network.route.Screens;
import com.obvadex.ecloud.view.network.route.details.RouterMessageActivityNew;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Renaming the router from its details page: the cloud keeps the new remark, and refuses one too long. */
@RunWith(RobolectricTestRunner.class)
public class EditNameActivityTest {
    @Rule
    public final StandInRule server = new StandInRule();

    /** The router's own details (name, lines, backups), opened from its details page once they have loaded. */
    public static RouterMessageActivityNew routerInfo(RouteDetailsActivity details) {
        details.findViewById(R.id.route_details).performClick();
        RouterMessageActivityNew message = Screens.next(details, RouterMessageActivityNew.class);
        View edit = message.findViewById(R.id.edit_name);
        // The edit button's visibility is the readiness signal that is polled here, rather than
        // clicking into the page at once.
        assertNotNull("router details never loaded", StandInRule.await(() -> edit.getVisibility() == View.VISIBLE ? edit : null, 15));
        return message;
    }

    private static EditNameActivity rename(RouteDetailsActivity details) {
        RouterMessageActivityNew message = routerInfo(details);
        message.findViewById(R.id.edit_name).performClick();
        return Screens.next(message, EditNameActivity.class);
    }

    @Test
    public void aNewRemarkIsKeptAndShown() throws Exception {
        RouteDetailsActivity details = RouteDetailsActivityTest.open(RouteDetailsActivityTest.signInAndPick(HQ));
        EditNameActivity name = rename(details);
        EditText value = name.findViewById(R.id.value);
        // HQ starts with this remark.
        assertEquals("总部办公室", value.getText().toString());

        value.setText("总部二楼");
        name.findViewById(R.id.submit).performClick();
        assertNotNull(StandInRule.await(() -> name.isFinishing() ? name : null, 10));
        // The details page shows the new title without being reopened, and signing in and picking
        // again reads the new remark back from the cloud.
        assertEquals("总部二楼", details.getTitleView().getText().toString());
        assertEquals("总部二楼", RouteDetailsActivityTest.signInAndPick(HQ).getRemark());
    }

    @Test
    public void aRemarkTooLongIsRefusedAndAnEmptyOneNeverSent() throws Exception {
        EditNameActivity name = rename(RouteDetailsActivityTest.open(RouteDetailsActivityTest.signInAndPick(HQ)));
        EditText value = name.findViewById(R.id.value);
        value.setText("");
        name.findViewById(R.id.submit).performClick();
        // An empty remark is refused by the screen itself, so the alert can be read right after
        // the click with no wait.
        assertEquals("路由备注不能为空", Screens.alert(name));

        // This is the five-character remark repeated seven times, 35 characters in all, which is
        // over the 32 that the expected alert allows.
        value.setText("总部办公室总部办公室总部办公室总部办公室总部办公室总部办公室总部办公室");
        name.findViewById(R.id.submit).performClick();
        // The empty-remark alert may still be the latest one shown, so the poll treats it as not
        // yet done and waits for the alert about the long remark.
        assertEquals("备注长度为1-32个字符", StandInRule.await(() -> {
            String shown = Screens.alert(name);
            return "路由备注不能为空".equals(shown) ? null : shown;
        }, 10));
        // The refused remark left the stored one unchanged.
        assertEquals("总部办公室", RouteDetailsActivityTest.signInAndPick(HQ).getRemark());
    }
}
