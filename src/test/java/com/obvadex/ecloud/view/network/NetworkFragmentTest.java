package com.obvadex.ecloud.view.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.StandInRule;
import com.obvadex.ecloud.entity.router.network.NetworkEntity;
import com.obvadex.ecloud.entity.user.LoginEntity;
import com.obvadex.ecloud.manager.UserDataManager;
import com.obvadex.ecloud.network.HttpClient;
import com.obvadex.ecloud.network.UserHttpClient;
import com.obvadex.ecloud.view.MainActivity;
import com.obvadex.ecloud.view.SignedIn;
import com.obvadex.ecloud.view.network.dialog.NetworkTransferBannerDialog;
import com.telrotec.common.network.IKHttp;
import com.telrotec.common.network.IKObserver;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/** Home tab (issue 6): a network another account hands over is offered on opening, and accepting it opens it. */
@RunWith(RobolectricTestRunner.class)
public class NetworkFragmentTest {
    @Rule
    public final StandInRule server = new StandInRule();

    private static void loginAs(String phone, String password) {
        AtomicReference<LoginEntity> done = new AtomicReference<>();
        UserHttpClient.accountLogin(phone, password, false, new IKObserver<LoginEntity>() {
            @Override
            protected void onSuccess(LoginEntity data) {
                UserDataManager.getInstance().initUserData(data.data, true, null);
                done.set(data);
            }
        });
        assertNotNull("login failed", StandInRule.await(done::get, 20));
    }

    private static List<String> myNetworks() {
        List<String> gwids = new ArrayList<>();
        for (NetworkEntity n : HttpClient.Builder.getApi().loadNetworkList(1, "", "", "", "").blockingFirst().getItems()) gwids.add(n.getGwid());
        return gwids;
    }

    @Test
    public void handedOverNetworkIsOfferedAndAcceptingOpensIt() {
        SignedIn.online();
        loginAs("13900139000", "Ops2024pw");
        HashMap<String, Object> handover = new HashMap<>();
        handover.put("gwid", "gw0a1b2c3d4e5f21");
        handover.put("target_account", "13800138000");
        HttpClient.Builder.getApi().transferEntrust(IKHttp.covert(handover)).blockingFirst();

        MainActivity main = SignedIn.main();
        assertFalse(myNetworks().contains("gw0a1b2c3d4e5f21"));
        Dialog offer = StandInRule.await(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d instanceof NetworkTransferBannerDialog && d.isShowing() ? d : null;
        }, 30);
        assertNotNull("the handover was not offered", offer);
        View page = SignedIn.findText(offer.getWindow().getDecorView(), "合作门店");
        assertNotNull(SignedIn.findText(offer.getWindow().getDecorView(), "13900139000" + main.getString(R.string.string_向您移交网络)));

        ((View) page.getParent()).findViewById(R.id.confirm).performClick();

        Intent opened = StandInRule.await(() -> {
            Intent next = Shadows.shadowOf(main).getNextStartedActivity();
            while (next != null && !NetworkDetailsActivity.class.getName().equals(next.getComponent().getClassName())) {
                next = Shadows.shadowOf(main).getNextStartedActivity();
            }
            return next;
        }, 20);
        assertNotNull("the accepted network did not open", opened);
        assertEquals("gw0a1b2c3d4e5f21", opened.getStringExtra("gwid"));
        assertFalse(offer.isShowing());
        assertEquals(true, myNetworks().contains("gw0a1b2c3d4e5f21"));
    }
}
