/*
 * Drives ECloudClient's okhttp calls and the new-API UserHttpClient against the CloudStandIn
 * server that the rule starts for each test. reply enqueues a call with a UICallback and runs the
 * main looper until one of its two methods records a prefixed result, noting whether it ran on the
 * main looper. Tests log in through SignedIn.oldLogin, which returns the result text, then check
 * parsed answers, unread counts, a refusal, a 404 and a stopped server.
 */
package com.obvadex.ecloud.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.google.gson.Gson;
import com.obvadex.ecloud.StandInRule;
import com.obvadex.ecloud.base.BaseBean;
import com.obvadex.ecloud.entity.user.UnreadMessageEntity;
import com.obvadex.ecloud.entity.user.UnreadMessageResult;
import com.obvadex.ecloud.model.RouteBean;
import com.obvadex.ecloud.model.result.RouteResult;
import com.obvadex.ecloud.network.UserHttpClient;
import com.obvadex.ecloud.repository.CachePreferences;
import com.obvadex.ecloud.view.network.NetworkFragment;
import com.obvadex.ecloud.view.network.route.RouteStatus;
import com.obvadex.standin.CloudStandIn;
import com.obvadex.ecloud.view.SignedIn;
import com.telrotec.common.network.IKObserver;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.Call;

/** The old client against the stand-in: answers reach UICallback on the main thread, errors as the old screens read them. */
@RunWith(RobolectricTestRunner.class)
public class ECloudClientTest {
    @Rule
    public final StandInRule server = new StandInRule();

    /** "ok:" + answer, or "failed:" + error text, and whether it came on the main thread. */
    private static String reply(Call call, AtomicReference<Boolean> onMain) {
        // Stays null until the callback runs, so await, reading it through result::get, keeps
        // waiting.
        AtomicReference<String> result = new AtomicReference<>();
        call.enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String errorMsg) {
                onMain.set(Looper.myLooper() == Looper.getMainLooper());
                result.set("failed:" + errorMsg);
            }

            @Override
            public void onResponseInUi(Call call, String response) {
                onMain.set(Looper.myLooper() == Looper.getMainLooper());
                result.set("ok:" + response);
            }
        });
        // With no callback within 15 seconds, await returns null and the assertion fails with "no
        // answer".
        String r = StandInRule.await(result::get, 15);
        assertNotNull("no answer", r);
        return r;
    }

    private static Call routers() {
        // The route list request for RouteStatus.ALL ordered by STATUS, DESC, shared so each test
        // asks for the same list.
        return ECloudClient.getInstance().loadRouteList(0, RouteStatus.ALL, null,
                NetworkFragment.OrderField.STATUS, NetworkFragment.OrderType.DESC);
    }

    @Test
    public void loginKeepsTheSessionThatLaterRequestsCarry() {
        assertEquals("success", SignedIn.oldLogin("13800138000", "Ecloud2024"));
        assertFalse(CachePreferences.getClientId().isEmpty());

        AtomicReference<Boolean> onMain = new AtomicReference<>();
        String r = reply(routers(), onMain);
        assertTrue(onMain.get());
        // substring(3) drops the "ok:" prefix that reply adds; the test expects three routers, the
        // first with this gwid.
        List<RouteBean> list = new Gson().fromJson(r.substring(3), RouteResult.class).getData();
        assertEquals(3, list.size());
        assertEquals("gw0a1b2c3d4e5f01", list.get(0).getGwid());
    }

    /** The unread alarm and message counts (new API) of the data.json user, once they are loaded. */
    private static UnreadMessageEntity unread() {
        AtomicReference<UnreadMessageEntity> counts = new AtomicReference<>();
        UserHttpClient.loadUnreadMessage(new IKObserver<UnreadMessageResult>() {
            @Override
            protected void onSuccess(UnreadMessageResult result) {
                // Only onSuccess is overridden, so counts stays null unless it runs, and await
                // then gives null after 15 seconds.
                counts.set(result.data);
            }
        });
        return StandInRule.await(counts::get, 15);
    }

    @Test
    public void markingAllMessagesReadReadsTheMessagesAndLeavesTheAlarms() {
        // Both logins run because unread() goes through UserHttpClient while setMessageAllRead
        // goes through ECloudClient.
        SignedIn.login();
        assertEquals("success", SignedIn.oldLogin("13800138000", "Ecloud2024"));
        UnreadMessageEntity before = unread();
        assertEquals(1, before.getMessage_unread_total());

        AtomicReference<Boolean> onMain = new AtomicReference<>();
        String r = reply(ECloudClient.getInstance().setMessageAllRead(), onMain);
        assertTrue(r, r.startsWith("ok:"));
        assertEquals(0, new Gson().fromJson(r.substring(3), BaseBean.class).getCode());
        UnreadMessageEntity after = unread();
        assertEquals(0, after.getMessage_unread_total());
        // Marking messages read must leave the alarm count as it was before the call.
        assertEquals(before.getAlarm_unread_total(), after.getAlarm_unread_total());
    }

    @Test
    public void serverErrorsAndUnknownPathsReachTheCallback() {
        assertEquals("账号或密码错误", SignedIn.oldLogin("13800138000", "nope"));

        // Without a session the old API refuses.
        AtomicReference<Boolean> onMain = new AtomicReference<>();
        // After the failed login the route list still answers through onResponseInUi, and its body
        // parses as a BaseBean whose isSuccess is false.
        BaseBean list = new Gson().fromJson(reply(routers(), onMain).substring(3), BaseBean.class);
        assertFalse(list.isSuccess());

        // loginCloudDisplayBoard hits a path the server doesn't serve; the status arrives through
        // onFailureInUi with 404 at the start of the error text.
        String unknown = reply(ECloudClient.getInstance().loginCloudDisplayBoard("p1"), onMain);
        assertTrue(unknown, unknown.startsWith("failed:404"));
        assertTrue(onMain.get());
    }

    @Test
    public void aNetworkFailureReachesTheCallbackOnTheMainThread() {
        // Stopping the server before any request makes the connection fail, so the enqueued call
        // and the old login both see a network error.
        CloudStandIn.stop();
        AtomicReference<Boolean> onMain = new AtomicReference<>();
        assertTrue(reply(routers(), onMain).startsWith("failed:"));
        assertTrue(onMain.get());

        assertEquals("请检查网络连接是否断开!", SignedIn.oldLogin("13800138000", "Ecloud2024"));
    }
}
