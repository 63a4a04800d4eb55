/*
 * Makes the default signed-in account hand two networks over to a second account through the API,
 * then signs in as that account and opens MainActivity. MainActivity offers both networks in a
 * NetworkTransferBannerDialog. The test checks which offer is shown first, then uses the 详情 link
 * on the other network's notice to move the banner to that offer. It accepts that offer and
 * expects NetworkDetailsActivity to start for its gateway. Lists read through myNetworks before
 * and after show that only the accepted network joined the account.
 */
package com.obvadex.ecloud.view.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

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
import com.youth.banner.Banner;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/** Home tab: networks another account hands over are offered on opening, each offer's 详情 shows that offer, and accepting it opens it. */
@RunWith(RobolectricTestRunner.class)
public class NetworkFragmentTest {
    @Rule
    public final StandInRule server = new StandInRule();

    /**
     * Logs in without the UI. User data is stored before done is set, so once await returns, later
     * calls already run as the new account.
     */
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
        // Blocks for the first page of the current account's network list, with every filter
        // empty.
        for (NetworkEntity n : HttpClient.Builder.getApi().loadNetworkList(1, "", "", "", "").blockingFirst().getItems()) gwids.add(n.getGwid());
        return gwids;
    }

    /** The offer page the banner shows, once it stops moving. */
    private static View shownOffer(Dialog offer) {
        Banner banner = offer.findViewById(R.id.banner);
        // This returns null while the ViewPager2 is still scrolling, so await retries until it
        // settles. The current page is then looked up through the pager's inner RecyclerView by
        // the banner's current item.
        if (banner.getViewPager2().getScrollState() != ViewPager2.SCROLL_STATE_IDLE) return null;
        return ((RecyclerView) banner.getViewPager2().getChildAt(0)).getLayoutManager().findViewByPosition(banner.getCurrentItem());
    }

    @Test
    public void handedOverNetworkIsOfferedAndAcceptingOpensIt() {
        SignedIn.login();
        // Both handovers are sent with blockingFirst, so both exist on the server before the
        // second account signs in.
        for (String gwid : new String[]{"gw0a1b2c3d4e5f02", "gw0a1b2c3d4e5f01"}) {
            HashMap<String, Object> handover = new HashMap<>();
            handover.put("gwid", gwid);
            handover.put("target_account", "13900139000");
            HttpClient.Builder.getApi().transferEntrust(IKHttp.covert(handover)).blockingFirst();
        }
        loginAs("13900139000", "Ops2024pw");

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Before accepting, the target account does not yet have the network.
        assertFalse(myNetworks().contains("gw0a1b2c3d4e5f01"));
        Dialog offer = StandInRule.await(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d instanceof NetworkTransferBannerDialog && d.isShowing() ? d : null;
        }, 30);
        assertNotNull("the handover was not offered", offer);
        View first = StandInRule.await(() -> shownOffer(offer), 5);
        assertNotNull("the first offer is not the one shown", SignedIn.findText(first, "门店一号"));
        assertNotNull(SignedIn.findText(first, "13800138000" + main.getString(R.string.string_向您移交网络)));

        ((View) SignedIn.findText(main.getWindow().getDecorView(), main.getString(R.string.string_待接受网络1, "总部办公室")).getParent()).findViewById(R.id.tv_detail).performClick();
        View page = StandInRule.await(() -> shownOffer(offer), 5);
        assertNotNull("详情 did not show the offer it was opened for", SignedIn.findText(page, "总部办公室"));
        page.findViewById(R.id.confirm).performClick();

        // Recorded intents are drained, skipping any for other activities, until one for
        // NetworkDetailsActivity turns up.
        Intent opened = StandInRule.await(() -> {
            Intent next = Shadows.shadowOf(main).getNextStartedActivity();
            while (next != null && !NetworkDetailsActivity.class.getName().equals(next.getComponent().getClassName())) {
                next = Shadows.shadowOf(main).getNextStartedActivity();
            }
            return next;
        }, 20);
        assertNotNull("the accepted network did not open", opened);
        // Accepting the 总部办公室 offer is expected to open that gateway's id.
        assertEquals("gw0a1b2c3d4e5f01", opened.getStringExtra("gwid"));
        assertFalse(offer.isShowing());
        assertEquals(true, myNetworks().contains("gw0a1b2c3d4e5f01"));
        // The other offer was never accepted, so its network stays off the list.
        assertFalse(myNetworks().contains("gw0a1b2c3d4e5f02"));
    }
}
