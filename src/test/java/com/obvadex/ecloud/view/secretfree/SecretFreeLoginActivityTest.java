/*
 * Drives the one-key login screen through the SecretFreeWrapper entry points, against the server
 * that StandInRule provides. The submit helper starts the login screen from a plain host activity,
 * fills in the account and password fields, and taps the submit view. The test calls submit twice
 * on the same host, first with a rejected password and then with an accepted one. After the
 * accepted login it opens the device list through the same wrapper and waits for the account to
 * appear.
 */
package com.obvadex.ecloud.view.secretfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.widget.EditText;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.StandInRule;
import com.obvadex.ecloud.view.SignedIn;
import com.obvadex.ecloud.view.secretfree.wrapper.SecretFreeWrapper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

/** One-key (secret-free) gateway login: the gateway's admin account grants it, the device list then shows this phone. */
@RunWith(RobolectricTestRunner.class)
public class SecretFreeLoginActivityTest {
    @Rule
    public final StandInRule server = new StandInRule();

    /**
     * Host activity that the wrapper starts screens from. The test assigns it before calling
     * submit, and submit depends on that order.
     */
    private Activity from;

    private SecretFreeLoginActivity submit(String password) {
        new SecretFreeWrapper("gw73e1ccce7a6569").startLogin(from);
        // Reads the intent the wrapper just queued on the host and builds the login screen from
        // it, so the screen receives exactly the extras the wrapper set.
        SecretFreeLoginActivity login = Robolectric.buildActivity(SecretFreeLoginActivity.class, Shadows.shadowOf(from).getNextStartedActivity()).setup().get();
        ((EditText) login.findViewById(R.id.search_et_sms)).setText("admin");
        ((EditText) login.findViewById(R.id.search_et_pas)).setText(password);
        // Tapping this view sends the login request with the two field values.
        login.findViewById(R.id.search_tv_switch).performClick();
        return login;
    }

    @Test
    public void gatewayAccountGrantsOneKeyLoginToThisPhone() {
        // The app user is signed in before any screen is built.
        SignedIn.login();
        from = Robolectric.buildActivity(Activity.class).setup().get();

        SecretFreeLoginActivity wrong = submit("admin");
        // A rejected password must produce this error toast and leave the screen open. The wait
        // limit of 20 allows for the server round trip.
        assertEquals("路由器账号或密码错误", StandInRule.await(ShadowToast::getTextOfLatestToast, 20));
        assertFalse(wrong.isFinishing());

        SecretFreeLoginActivity right = submit("Gw@dmin2024");
        // Only a successful login finishes the screen, so waiting on isFinishing confirms success
        // before the result code is read.
        assertNotNull(StandInRule.await(() -> right.isFinishing() ? true : null, 20));
        assertEquals(0x1001, Shadows.shadowOf(right).getResultCode());

        new SecretFreeWrapper("gw73e1ccce7a6569").startList(from);
        SecretFreeListActivity list = Robolectric.buildActivity(SecretFreeListActivity.class, Shadows.shadowOf(from).getNextStartedActivity()).setup().get();
        // The list loads asynchronously. The wait returns non-null once the account text is found
        // anywhere in the list's view tree.
        assertNotNull(StandInRule.await(() -> SignedIn.findText(list.getWindow().getDecorView(), "demo@example.com"), 20));
    }
}
