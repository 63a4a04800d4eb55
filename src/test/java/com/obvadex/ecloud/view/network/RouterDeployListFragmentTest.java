/*
 * Before each test, signs in and waits until RoutersFragment shows three tabs, with "待部署(2)" as
 * the third. It then switches to that page and waits until RouterDeployListFragment lists rows.
 * The test renames the first pending network and confirms the new name after a reload. It then
 * unbinds the pending networks one at a time through the row menu, until the tab strip drops the
 * pending tab.
 */
package com.obvadex.ecloud.view.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.obvadex.ecloud.R;
import com.obvadex.ecloud.StandInRule;
import com.obvadex.ecloud.entity.router.network.NetworkEntity;
import com.obvadex.ecloud.view.MainActivity;
import com.obvadex.ecloud.view.SignedIn;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Networks pending deployment on the home tab: a rename is kept on the server, unbinding the last one removes the tab. */
@RunWith(RobolectricTestRunner.class)
public class RouterDeployListFragmentTest {
    @Rule
    public final StandInRule server = new StandInRule();

    private MainActivity main;
    private RoutersFragment routers;
    private RouterDeployListFragment deploy;

    @Before
    public void openDeployTab() {
        main = SignedIn.main();
        routers = StandInRule.await(() -> {
            RoutersFragment f = SignedIn.fragment(main.getSupportFragmentManager(), RoutersFragment.class);
            return f != null && f.getView() != null && tabs(f).getTabCount() == 3 ? f : null;
        }, 30);
        assertNotNull("no pending-deploy tab", routers);
        // Two networks are pending at the start; the unbind loop below relies on this count.
        assertEquals("待部署(2)", tabs().getTabAt(2).getText().toString());
        ((ViewPager2) routers.getView().findViewById(R.id.view_pager)).setCurrentItem(2, false);
        deploy = StandInRule.await(() -> {
            RouterDeployListFragment f = SignedIn.fragment(routers.getChildFragmentManager(), RouterDeployListFragment.class);
            return f != null && !rows(f).isEmpty() ? f : null;
        }, 30);
        assertNotNull("the pending networks were not listed", deploy);
    }

    private TabLayout tabs() {
        return tabs(routers);
    }

    private static TabLayout tabs(RoutersFragment f) {
        return f.getView().findViewById(R.id.tabs);
    }

    private static List<NetworkEntity> rows(RouterDeployListFragment f) {
        // An empty list before the view exists lets await keep polling instead of throwing.
        if (f.getView() == null) return new ArrayList<>();
        RecyclerView rlv = f.getView().findViewById(R.id.rlv);
        return ((RouterAdapter) rlv.getAdapter()).getData();
    }

    /**
     * The menu always acts on the row at position 0, so repeated unbinds take whichever network is
     * now first.
     */
    private void menuItem(int label) {
        deploy.onNetworkDeployMoreClick(deploy.getView(), rows(deploy).get(0), 0);
        View menu = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertTrue(SignedIn.clickText(menu, main.getString(label)));
    }

    @Test
    public void renameIsKeptAndUnbindingTheLastOneRemovesTheTab() {
        menuItem(R.string.string_重命名);
        Dialog rename = ShadowDialog.getLatestDialog();
        ((EditText) rename.findViewById(R.id.input)).setText("新门店-二期");
        rename.findViewById(R.id.confirm).performClick();
        assertEquals(main.getString(R.string.string_修改成功), StandInRule.await(ShadowToast::getTextOfLatestToast, 20));

        ShadowToast.reset();
        // After refreshData the adapter holds new objects, so a first row that is not the same
        // object (==) marks the reload. An empty list in between keeps the wait going.
        NetworkEntity shown = rows(deploy).get(0);
        deploy.refreshData();
        NetworkEntity reloaded = StandInRule.await(() -> rows(deploy).isEmpty() || rows(deploy).get(0) == shown ? null : rows(deploy).get(0), 20);
        assertEquals("新门店-二期", reloaded.name);

        // One pass per pending network, two in all, each on the current first row. Each pass waits
        // for the unbind toast before opening the menu again.
        for (int left = 2; left > 0; left--) {
            // Resetting first makes the wait see this pass's toast, not the previous one.
            ShadowToast.reset();
            menuItem(R.string.string_网络解绑);
            ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
            assertEquals(main.getString(R.string.string_设备已解绑), StandInRule.await(ShadowToast::getTextOfLatestToast, 20));
        }
        assertNotNull("the pending-deploy tab stayed", StandInRule.await(() -> tabs().getTabCount() == 2 ? true : null, 20));
    }
}
