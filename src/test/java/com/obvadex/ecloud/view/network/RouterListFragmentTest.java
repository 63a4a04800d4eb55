/*
 * Tests RouterListFragment, the signed-in user's online networks, which each test waits for
 * MainActivity to list first. reloadedRemarks forces a refresh and waits for the listed entities
 * to be replaced, so assertions read what the server returns now. menuItem opens a row's popup
 * menu and clicks an entry by its label. The tests cover the list order, a rename and the refusal
 * of names with spaces, pinning, starting and cancelling a handover, and the reboot shortcut on a
 * card.
 */
package com.obvadex.ecloud.view.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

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

/** Home tab: the online list of the signed-in user, rename, pin, handover, a card's shortcuts. */
@RunWith(RobolectricTestRunner.class)
public class RouterListFragmentTest {
    @Rule
    public final StandInRule server = new StandInRule();

    private MainActivity main;
    private RouterListFragment list;

    @Before
    public void openHomeTab() {
        main = SignedIn.main();
        list = StandInRule.await(() -> {
            RouterListFragment f = SignedIn.fragment(main.getSupportFragmentManager(), RouterListFragment.class);
            return f != null && !rows(f).isEmpty() ? f : null;
        }, 30);
        assertNotNull("the home tab never listed networks", list);
    }

    @SuppressWarnings("unchecked")
    private static List<NetworkEntity> rows(RouterListFragment f) {
        // An empty list before the view exists lets await keep polling.
        if (f.getView() == null) return new ArrayList<>();
        RecyclerView rlv = f.getView().findViewById(R.id.rlv);
        return ((RouterAdapter) rlv.getAdapter()).getData();
    }

    private List<String> reloadedRemarks() {
        // A copy is taken because the adapter's list changes in place on reload.
        List<NetworkEntity> shown = new ArrayList<>(rows(list));
        ShadowToast.reset();
        list.refreshData(true);
        // The wait ends once none of the earlier rows is in the list. Its result is not checked,
        // so on timeout the current rows are read anyway.
        StandInRule.await(() -> rows(list).stream().noneMatch(shown::contains) ? true : null, 10);
        List<String> remarks = new ArrayList<>();
        for (NetworkEntity n : rows(list)) remarks.add(n.getRemark());
        return remarks;
    }

    private void menuItem(NetworkEntity n, int position, int label) {
        list.onNetworkMoreClick(list.getView(), n, position);
        assertTrue(SignedIn.clickText(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), main.getString(label)));
    }

    @Test
    public void listsOnlineNetworksPinnedFirstAndKeepsARename() {
        // 总部办公室 comes before 门店一号 in the reloaded list.
        assertEquals(List.of("总部办公室", "门店一号"), reloadedRemarks());

        list.onRouterEditName(rows(list).get(1));
        Dialog rename = ShadowDialog.getLatestDialog();
        ((EditText) rename.findViewById(R.id.input)).setText("门店一号-新");
        rename.findViewById(R.id.confirm).performClick();
        // Any toast marks the server's reply to the rename.
        assertNotNull(StandInRule.await(ShadowToast::getTextOfLatestToast, 20));

        assertEquals(List.of("总部办公室", "门店一号-新"), reloadedRemarks());
    }

    @Test
    public void renameRefusesSpacesWithoutCallingTheServer() {
        list.onRouterEditName(rows(list).get(1));
        Dialog rename = ShadowDialog.getLatestDialog();
        ((EditText) rename.findViewById(R.id.input)).setText("my router");
        rename.findViewById(R.id.confirm).performClick();

        assertTrue(rename.isShowing());
        assertEquals(List.of("总部办公室", "门店一号"), reloadedRemarks());
    }

    @Test
    public void pinningMovesTheFlagOnTheServer() {
        NetworkEntity shop = rows(list).get(1);
        menuItem(shop, 1, R.string.string_置顶);
        // The fragment updates the flag on the same entity object, so polling shop shows when the
        // server has accepted the pin.
        assertNotNull(StandInRule.await(() -> shop.isPinned() ? true : null, 20));

        reloadedRemarks();
        // After a fresh load, row 1 still carries the flag, so the pin was stored on the server.
        assertTrue(rows(list).get(1).isPinned());
    }

    @Test
    public void handoverWarnsAboutSubscriptionsThenCanBeCancelled() {
        NetworkEntity hq = rows(list).get(0);
        menuItem(hq, 0, R.string.string_移交);
        Dialog prompt = StandInRule.await(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && d.findViewById(R.id.content) != null ? d : null;
        }, 20);
        // The warning before a handover names the 「异地组网」 subscription.
        assertTrue(((android.widget.TextView) prompt.findViewById(R.id.content)).getText().toString().contains("「异地组网」"));
        prompt.findViewById(R.id.confirm).performClick();

        Dialog transfer = ShadowDialog.getLatestDialog();
        ((EditText) transfer.findViewById(R.id.input)).setText("13900139000");
        transfer.findViewById(R.id.confirm).performClick();
        // await returns has_handover once it is non-null, meaning the server accepted the
        // handover.
        assertNotNull(StandInRule.await(() -> hq.has_handover, 20));

        menuItem(hq, 0, R.string.string_取消移交);
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        // Cancelling sets the field back to null. The wait is not checked, so assertNull decides
        // the result.
        StandInRule.await(() -> hq.has_handover == null ? true : null, 20);
        assertNull(hq.has_handover);
        assertFalse(main.isFinishing());
    }

    @Test
    public void cardShortcutRebootsTheRouterAfterAsking() {
        // ll_crad on the parent fragment's view switches the rows to cards that carry shortcut
        // entries.
        list.getParentFragment().getView().findViewById(R.id.ll_crad).performClick();
        RecyclerView rlv = list.getView().findViewById(R.id.rlv);
        View card = StandInRule.await(() -> {
            // Measuring and laying out again on each poll picks up rows rebound after the switch
            // to cards.
            rlv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            rlv.layout(0, 0, 480, 800);
            RecyclerView.ViewHolder row = rlv.findViewHolderForAdapterPosition(0);
            return row != null && SignedIn.findText(row.itemView, "重启路由") != null ? row.itemView : null;
        }, 30);
        assertNotNull("the card's shortcuts never showed", card);

        assertTrue(SignedIn.clickText(card, "重启路由"));
        // Toasts are cleared after the shortcut opens its dialog, so the toast awaited below comes
        // from confirming the reboot.
        ShadowToast.reset();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();

        assertEquals(main.getString(R.string.string_重启成功), StandInRule.await(ShadowToast::getTextOfLatestToast, 20));
    }
}
