package com.obvadex.ecloud.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.google.gson.Gson;
import com.obvadex.ecloud.StandInRule;
import com.obvadex.ecloud.base.BaseBean;
import com.obvadex.ecloud.model.LoginBean;
import com.obvadex.ecloud.repository.CachePreferences;
import com.obvadex.ecloud.view.network.NetworkFragment;
import com.obvadex.ecloud.view.network.route.RouteStatus;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

import okhttp3.Call;

/** The old client against the stand-in: answers reach UICallback on the main thread, errors as the old screens read them. */
@RunWith(RobolectricTestRunner.class)
public class ECloudClientTest {
    @Rule
    public final StandInRule server = new StandInRule();

    /** "ok:" + answer, or "failed:" + error text, and whether it came on the main thread. */
    private static String reply(Call call, AtomicReference<Boolean> onMain) {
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
        String r = StandInRule.await(result::get, 15);
        assertNotNull("no answer", r);
        return r;
    }

    @Before
    public void setUp() {
        CachePreferences.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void loginAnswersOnTheMainThreadWithAClientId() {
        AtomicReference<Boolean> onMain = new AtomicReference<>();
        String r = reply(ECloudClient.getInstance().login("13800138000", "Ecloud2024"), onMain);

        assertTrue(onMain.get());
        LoginBean login = new Gson().fromJson(r.substring(3), LoginBean.class);
        assertEquals(0, login.getCode());
        assertEquals("EC10001", login.getData().getAccount_code());
        assertFalse(login.getData().getClientId().isEmpty());
    }

    @Test
    public void serverErrorsAndUnknownPathsReachTheCallback() {
        AtomicReference<Boolean> onMain = new AtomicReference<>();
        BaseBean wrong = new Gson().fromJson(reply(ECloudClient.getInstance().login("13800138000", "nope"), onMain).substring(3), BaseBean.class);
        assertFalse(wrong.isSuccess());
        assertEquals("账号或密码错误", wrong.getMessage());

        // Without a session the old API refuses.
        BaseBean list = new Gson().fromJson(reply(ECloudClient.getInstance().loadRouteList(0, RouteStatus.ALL, null,
                NetworkFragment.OrderField.STATUS, NetworkFragment.OrderType.DESC), onMain).substring(3), BaseBean.class);
        assertFalse(list.isSuccess());

        String unknown = reply(ECloudClient.getInstance().loginCloudDisplayBoard("p1"), onMain);
        assertTrue(unknown, unknown.startsWith("failed:404"));
        assertTrue(onMain.get());
    }
}
