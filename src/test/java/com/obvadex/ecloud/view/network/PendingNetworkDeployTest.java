/*
 * Deploys both pending networks from the third tab of RoutersFragment on the home tab. The test
 * renames the first pending network, then verifies it with the admin password. A wrong password
 * keeps the dialog open with an error; the right one closes it. The test then checks the Wi-Fi
 * dialog, the tab counts and a server search by the new name. The remaining network's button then
 * reads 重试, and retrying it deploys that network too, after which the pending tab is gone. The
 * fields hold the activity and fragments found during the test, so the helpers read the current
 * tab strip and list.
 */
package com.obvadex.ecloud.view.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.telrotec.common.adapter.BaseMultiItemQuickViewBindingAdapter;
import com.obvadex.ecloud.R;
import com.obvadex.ecloud.StandInRule;
import com.obvadex.ecloud.entity.router.network.NetworkEntity;
import com.obvadex.ecloud.network.HttpClient;
import com.obvadex.ecloud.view.MainActivity;
import com.obvadex.ecloud.view.SignedIn;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Deploy of the pending networks on the home tab: a wrong admin password is refused in the dialog, the right one
 * deploys under the name the pending network was renamed to; a failed deploy is retried; each shows the deployed
 * Wi-Fi and the network moves to the online tab.
 */
@RunWith(RobolectricTestRunner.class)
public class PendingNetworkDeployTest {
    @Rule
    public final StandInRule server = new StandInRule();

    private MainActivity main;
    private RoutersFragment routers;
    private RouterDeployListFragment deploy;

    /**
     * The view is read on each call, so the tabs always reflect the latest labels.
     */
    private TabLayout tabs() {
        return routers.getView().findViewById(R.id.tabs);
    }

    /**
     * Returns text once the tab at index exists and carries exactly that label, or null after 20
     * seconds. For example, awaitTab(2, "待部署(1)") waits for the pending count to fall to one.
     */
    private String awaitTab(int index, String text) {
        return StandInRule.await(() -> tabs().getTabCount() > index && text.equals(tabs().getTabAt(index).getText().toString()) ? text : null, 20);
    }

    /** The verify/retry button of a row of the deploy list, laid out on a phone-sized frame. */
    private TextView rowButton(int position) {
        RecyclerView rlv = deploy.getView().findViewById(R.id.rlv);
        // Robolectric does not lay the list out, and without a layout pass no view holders exist,
        // so findViewHolderForAdapterPosition would return null.
        rlv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rlv.layout(0, 0, 480, 800);
        return StandInRule.await(() -> {
            RecyclerView.ViewHolder row = rlv.findViewHolderForAdapterPosition(position);
            return row == null ? null : (TextView) row.itemView.findViewById(R.id.btn_verify);
        }, 20);
    }

    /**
     * The Wi-Fi dialog is told apart from the password and rename dialogs by its Wi-Fi name view.
     */
    private Dialog wifiDialog() {
        return StandInRule.await(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && d.findViewById(R.id.ik_dialog_network_wifi_name) != null ? d : null;
        }, 30);
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void adminPasswordCheckedThenDeployedAndAFailedDeployRetried() {
        main = SignedIn.main();
        routers = StandInRule.await(() -> {
            RoutersFragment f = SignedIn.fragment(main.getSupportFragmentManager(), RoutersFragment.class);
            // A third tab exists only while networks are pending.
            return f != null && f.getView() != null && ((TabLayout) f.getView().findViewById(R.id.tabs)).getTabCount() == 3 ? f : null;
        }, 30);
        assertNotNull("no pending-deploy tab", routers);
        // All non-digits are stripped from the online label, so "在线(4)" gives 4. Later labels are
        // expected relative to this base.
        int online = Integer.parseInt(tabs().getTabAt(0).getText().toString().replaceAll("\\D", ""));
        ((ViewPager2) routers.getView().findViewById(R.id.view_pager)).setCurrentItem(2, false);
        deploy = StandInRule.await(() -> {
            RouterDeployListFragment f = SignedIn.fragment(routers.getChildFragmentManager(), RouterDeployListFragment.class);
            return f != null && f.getView() != null && ((RecyclerView) f.getView().findViewById(R.id.rlv)).getAdapter().getItemCount() == 2 ? f : null;
        }, 30);
        assertNotNull("the pending networks were not listed", deploy);

        // The first pending network is taken from the adapter's data, the same object the row
        // shows.
        NetworkEntity first = ((BaseMultiItemQuickViewBindingAdapter<NetworkEntity, ?>) ((RecyclerView) deploy.getView().findViewById(R.id.rlv)).getAdapter()).getData().get(0);
        // The fragment's more-click handler is called directly; it opens a popup menu, and the
        // rename entry is clicked in the latest popup.
        deploy.onNetworkDeployMoreClick(deploy.getView(), first, 0);
        assertTrue(SignedIn.clickText(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), main.getString(R.string.string_重命名)));
        Dialog rename = ShadowDialog.getLatestDialog();
        ((EditText) rename.findViewById(R.id.input)).setText("一号新店");
        rename.findViewById(R.id.confirm).performClick();
        // The rename dialog closing marks the rename as saved.
        assertNotNull(StandInRule.await(() -> rename.isShowing() ? null : true, 20));

        TextView verify = rowButton(0);
        // A network not yet deployed offers 验证 on its row.
        assertEquals(main.getString(R.string.string_验证), verify.getText().toString());
        verify.performClick();
        Dialog check = ShadowDialog.getLatestDialog();
        ((EditText) check.findViewById(R.id.input)).setText("admin");
        check.findViewById(R.id.confirm).performClick();
        TextView error = check.findViewById(R.id.tv_error);
        // The error text stays empty until the server refuses the password; the dialog stays open
        // so a second attempt can be typed in.
        assertEquals("管理员密码错误", StandInRule.await(() -> error.getText().length() > 0 ? error.getText().toString() : null, 20));
        ((EditText) check.findViewById(R.id.input)).setText("Shop@2024");
        check.findViewById(R.id.confirm).performClick();
        Dialog wifi = wifiDialog();
        assertNotNull("the deployed network's Wi-Fi was not shown", wifi);
        assertFalse(check.isShowing());
        // The dialog's name and password lines are formatted with the app's own string resources
        // around the deployed Wi-Fi values.
        assertEquals(main.getString(R.string.string_名称s, "NewShop"), text(wifi, R.id.ik_dialog_network_wifi_name));
        assertEquals(main.getString(R.string.string_密码s, "shop2024wifi"), text(wifi, R.id.ik_dialog_network_wifi_password));
        // The deploy moves one network from pending to online, so online grows by one and pending
        // falls from 2 to 1.
        assertEquals("在线(" + (online + 1) + ")", awaitTab(0, "在线(" + (online + 1) + ")"));
        assertEquals("待部署(1)", awaitTab(2, "待部署(1)"));
        // A search by the new name finds exactly one network, so the deploy kept the rename.
        assertEquals(1, HttpClient.Builder.getApi().loadNetworkList(1, "", "", "一号新店", "").blockingFirst().getItems().size());
        // The icon closes the Wi-Fi dialog before the retry.
        wifi.findViewById(R.id.ik_dialog_network_wifi_icon).performClick();

        TextView retry = rowButton(0);
        // The remaining network now sits at row 0, and its button reads 重试.
        assertEquals(main.getString(R.string.string_重试), retry.getText().toString());
        // Toasts are cleared so showedToast below sees only those raised by the retry.
        ShadowToast.reset();
        retry.performClick();
        assertEquals(main.getString(R.string.string_名称s, "Branch"), text(wifiDialog(), R.id.ik_dialog_network_wifi_name));
        assertTrue(ShadowToast.showedToast(main.getString(R.string.string_配置成功)));
        assertEquals("在线(" + (online + 2) + ")", awaitTab(0, "在线(" + (online + 2) + ")"));
        // With nothing left pending, the tab strip drops back to two tabs.
        assertNotNull("the pending-deploy tab stayed", StandInRule.await(() -> tabs().getTabCount() == 2 ? true : null, 20));
    }
}
