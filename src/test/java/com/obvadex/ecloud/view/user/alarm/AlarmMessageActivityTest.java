/*
 * Exercises the alarm list, its search screen and its batch screen against the rule's server,
 * where the list opens with three alarms, two unread, among them ids 601 and 603. open signs in
 * and builds the list activity; rows waits for an exact row count and hands back the adapter.
 * filter and menu open a popup and tap an entry by its text, and confirm lets the main looper run
 * before tapping the latest dialog's confirm button. unreadAlarms asks the server directly, so
 * read state is checked beyond the screen.
 */
package com.obvadex.ecloud.view.user.alarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.StandInRule;
import com.obvadex.ecloud.network.HttpClient;
import com.obvadex.ecloud.view.SignedIn;
import com.obvadex.ecloud.view.user.SignIn;
import com.telrotec.common.network.IKHttp;
import com.telrotec.common.utils.SharedPreferencesUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

/** Device alarms: the level filter, search with its history, read all, delete read, batch delete. */
@RunWith(RobolectricTestRunner.class)
public class AlarmMessageActivityTest {
    @Rule
    public final StandInRule server = new StandInRule();

    private static AlarmMessageActivity open() {
        SignIn.demoUser();
        // Stored before the activity is built, so its creation already reads the flag as set.
        SharedPreferencesUtil.saveBoolean("notification_hint_shown", true);
        return Robolectric.buildActivity(AlarmMessageActivity.class).setup().get();
    }

    /**
     * Finds the list fragment in the R.id.fragment container and waits up to 20 for exactly count
     * rows; a count of 0 waits for an empty list.
     */
    private static AlarmMessageAdapter rows(AlarmMessageActivity alarms, int count) {
        AlarmMessageFragment list = (AlarmMessageFragment) alarms.getSupportFragmentManager().findFragmentById(R.id.fragment);
        AlarmMessageAdapter adapter = (AlarmMessageAdapter) ((RecyclerView) list.requireView().findViewById(R.id.rlv)).getAdapter();
        assertNotNull(StandInRule.await(() -> adapter.getData() != null && adapter.getData().size() == count ? true : null, 20));
        return adapter;
    }

    /** Opens the action bar's menu and taps one of its items. */
    private static void menu(AlarmMessageActivity alarms, int item) {
        alarms.getIKActionBar().getRightmoreImage().performClick();
        View popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertTrue(SignedIn.clickText(popup, alarms.getString(item)));
    }

    private static void confirm() {
        // Runs posted work first so a dialog shown from a posted task is the one read as latest.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
    }

    private static int unreadAlarms() {
        // Reads the unread alarm total from the server rather than from anything on screen.
        return HttpClient.Builder.getApi().loadUnreadMessage().blockingFirst().data.getAlarm_unread_total();
    }

    @Test
    public void levelFilterKeepsTheChosenLevel() {
        AlarmMessageActivity alarms = open();
        AlarmMessageAdapter adapter = rows(alarms, 3);

        alarms.findViewById(R.id.layout_screen).performClick();
        View popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Of the three alarms only 601 has the string_严重 level.
        assertTrue(SignedIn.clickText(popup, alarms.getString(R.string.string_严重)));

        assertNotNull(StandInRule.await(() -> adapter.getData().size() == 1 ? true : null, 20));
        assertEquals("601", adapter.getData().get(0).id);
    }

    /** Picks a level in the filter above the list. */
    private static void filter(AlarmMessageActivity alarms, int level) {
        alarms.findViewById(R.id.layout_screen).performClick();
        View popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertTrue(SignedIn.clickText(popup, alarms.getString(level)));
    }

    @Test
    public void aLevelWithAlarmsAfterAnEmptyOneShowsThemWithoutTheEmptyPage() {
        SignIn.demoUser();
        // Deletes alarm 601 on the server after signing in and before the screen opens, so the
        // string_严重 level has no alarm left and the list starts with two rows.
        HttpClient.Builder.getApi().deleteAlarmMessage(IKHttp.covert(Collections.singletonMap("id", "601"))).blockingFirst();
        AlarmMessageActivity alarms = open();
        AlarmMessageAdapter adapter = rows(alarms, 2);
        // The list fragment's root, searched below for the empty page's text.
        View list = alarms.getSupportFragmentManager().findFragmentById(R.id.fragment).requireView();

        filter(alarms, R.string.string_严重);
        assertNotNull("the empty page never showed", StandInRule.await(() -> {
            View empty = SignedIn.findText(list, alarms.getString(R.string.string_暂无数据));
            return empty != null && empty.isShown() ? true : null;
        }, 20));

        // Switching to a level that has an alarm must show 603 and lift the empty page off the
        // list, whether that page is removed or only hidden.
        filter(alarms, R.string.string_一般);
        assertNotNull(StandInRule.await(() -> adapter.getData().size() == 1 ? true : null, 20));
        assertEquals("603", adapter.getData().get(0).id);
        assertTrue(alarms.findViewById(R.id.rlv).isShown());
        View empty = SignedIn.findText(list, alarms.getString(R.string.string_暂无数据));
        assertTrue("the empty page still covers the list", empty == null || !empty.isShown());
    }

    @Test
    public void searchShowsMatchesAndRemembersTheKeyword() {
        AlarmMessageActivity alarms = open();
        rows(alarms, 3);
        ((ViewGroup) alarms.findViewById(R.id.layout_search)).getChildAt(0).performClick();
        Intent intent = Shadows.shadowOf(alarms).getNextStartedActivity();
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true); // a finger, not a keypad: a cleared focus stays cleared
        AlarmSearchActivity search = Robolectric.buildActivity(AlarmSearchActivity.class, intent).setup().get();
        InputMethodManager keyboard = (InputMethodManager) search.getSystemService(Context.INPUT_METHOD_SERVICE);
        StandInRule.await(() -> Shadows.shadowOf(keyboard).isSoftInputVisible() ? true : null, 5); // the keyboard opens on the search box after 200 ms
        EditText box = search.findViewById(R.id.search);
        box.setText("离线");
        // Sends the search action as the keyboard's search key would, with 离线 in the box.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AlarmMessageFragment results = SignedIn.shownFragment(search.getSupportFragmentManager(), AlarmMessageFragment.class, 5);
        assertNotNull(results);
        AlarmMessageAdapter found = (AlarmMessageAdapter) ((RecyclerView) results.requireView().findViewById(R.id.rlv)).getAdapter();
        assertNotNull(StandInRule.await(() -> found.getData() != null && found.getData().size() == 2 ? true : null, 20));
        assertTrue(!results.isHidden());

        // A second search screen from the same intent shows the keyword saved by the first search,
        // and tapping it puts it back in the box.
        AlarmSearchActivity again = Robolectric.buildActivity(AlarmSearchActivity.class, intent).setup().get();
        View history = again.findViewById(R.id.history);
        assertEquals(View.VISIBLE, history.getVisibility());
        assertTrue(SignedIn.clickText(history, "离线"));
        assertEquals("离线", ((EditText) again.findViewById(R.id.search)).getText().toString());

        // Clearing the history hides the history view entirely: GONE, not INVISIBLE.
        again.findViewById(R.id.clear_history).performClick();
        assertEquals(View.GONE, history.getVisibility());
    }

    @Test
    public void readAllThenDeleteReadEmptiesTheList() {
        AlarmMessageActivity alarms = open();
        AlarmMessageAdapter adapter = rows(alarms, 3);
        assertEquals(2, unreadAlarms());

        ((ViewGroup) alarms.getIKActionBar().getMoreIconView()).getChildAt(1).performClick();
        confirm();
        assertNotNull(StandInRule.await(() -> adapter.getData().stream().noneMatch(a -> a.isUnRead()) ? true : null, 20));
        assertEquals(0, unreadAlarms());

        // With every alarm read, deleting read alarms removes all three, so the list waits for
        // zero rows.
        menu(alarms, R.string.string_删除已读);
        confirm();
        rows(alarms, 0);
    }

    @Test
    public void batchDeleteRemovesTheChosenAlarms() {
        AlarmMessageActivity alarms = open();
        rows(alarms, 3);
        menu(alarms, R.string.string_批量操作);
        Intent intent = Shadows.shadowOf(alarms).getNextStartedActivity();
        AlarmMessageBatchActivity batch = Robolectric.buildActivity(AlarmMessageBatchActivity.class, intent).setup().get();
        RecyclerView list = batch.findViewById(R.id.rlv);
        AlarmMessageAdapter adapter = (AlarmMessageAdapter) list.getAdapter();
        assertNotNull(StandInRule.await(() -> adapter.getData() != null && adapter.getData().size() == 3 ? true : null, 20));
        // Holders exist only after layout; waiting for position 1 makes both taps below land on
        // bound rows.
        StandInRule.await(() -> list.findViewHolderForAdapterPosition(1) != null ? true : null, 5);
        // Tapping a row selects it; rows 0 and 1 are chosen, leaving 603.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        list.findViewHolderForAdapterPosition(1).itemView.performClick();

        batch.findViewById(R.id.tv_delete).performClick();
        confirm();
        assertEquals(batch.getString(R.string.string_删除成功), StandInRule.await(ShadowToast::getTextOfLatestToast, 20));
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(batch).getResultCode());

        // The batch result is handed to the list screen by hand, as the platform would on return,
        // and the list then reloads to the one remaining alarm.
        Shadows.shadowOf(alarms).receiveResult(intent, Activity.RESULT_OK, null);
        assertEquals("603", rows(alarms, 1).getData().get(0).id);
    }
}
