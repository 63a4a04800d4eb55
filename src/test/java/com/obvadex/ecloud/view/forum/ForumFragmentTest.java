/*
 * Signs a user in, opens the forum tab on MainActivity and checks the board tabs, the post list,
 * and the screens and menus reached from it against the local server. signedIn waits until a forum
 * account is chosen. openForumTab then waits until the tab shows at least one board. Helpers read
 * list rows from adapter data, build started activities by class name, and drive the share sheet
 * and moderator dialogs. Server state is checked directly through ForumHttpClient calls run on the
 * IO scheduler and waited on with blockingFirst.
 */
package com.obvadex.ecloud.view.forum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.StandInRule;
import com.obvadex.ecloud.entity.forum.ForumItemEntity;
import com.obvadex.ecloud.entity.forum.ReceivedMessageEntity;
import com.obvadex.ecloud.manager.ForumAccountManager;
import com.obvadex.ecloud.manager.InitDataManager;
import com.obvadex.ecloud.network.ForumHttpClient;
import com.obvadex.ecloud.view.MainActivity;
import com.obvadex.ecloud.view.SignedIn;
import com.obvadex.ecloud.entity.forum.ForumAccountEntity;
import com.obvadex.ecloud.view.forum.admin.AdminAuthorityListDialog;
import com.obvadex.ecloud.view.forum.admin.AdminOperateDialog;
import com.obvadex.ecloud.view.user.LoginBbsActivity;
import com.obvadex.ecloud.widget.bottomsheet.SharedFragment;
import com.obvadex.standin.CloudStandIn;
import com.telrotec.common.utils.MD5Utils;
import com.telrotec.ikui.entity.SharedModel;
import com.telrotec.ikui.widget.IKTabLayout;
import com.telrotec.ikui.widget.recyclerview.adapter.IKFooterAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.schedulers.Schedulers;

/** Forum tab: board tabs, the post list (like, moderator menu: delete, move), the screens its header opens, and choosing among bound forum accounts. */
@RunWith(RobolectricTestRunner.class)
public class ForumFragmentTest {
    @Rule
    public final StandInRule server = new StandInRule();

    private MainActivity main;
    private ForumFragment forum;
    /**
     * Holds the controllers of activities built by open, so closeOpened can tear them down after
     * each test.
     */
    private final List<ActivityController<? extends Activity>> opened = new ArrayList<>();

    /** The data.json user signed in on a device with internet (the request layer checks it), its forum account chosen. */
    public static MainActivity signedIn() {
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        Shadows.shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        // Adds the internet capability to the active network through Robolectric shadows before
        // SignedIn.main logs in.
        Shadows.shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
        MainActivity main = SignedIn.main();
        // Returns only once ForumAccountManager reports forum info. If none arrives within 20
        // seconds, the assert fails here.
        assertNotNull(StandInRule.await(() -> ForumAccountManager.getInstance().getForumInfo(), 20));
        return main;
    }

    @Before
    public void openForumTab() {
        main = signedIn();
        // Switches to the community tab. The forum fragment and its board tabs load
        // asynchronously, so they are polled for up to 30 seconds.
        main.findViewById(R.id.nav_community).performClick();
        forum = StandInRule.await(() -> {
            ForumFragment f = SignedIn.fragment(main.getSupportFragmentManager(), ForumFragment.class);
            return f != null && f.getView() != null && ((IKTabLayout) f.getView().findViewById(R.id.tab_layout)).getTabCount() > 0 ? f : null;
        }, 30);
        assertNotNull("the forum tab never showed its boards", forum);
    }

    @SuppressWarnings("unchecked")
    public static <T> List<T> rows(View root) {
        // Reads the list with id rlv under the given root.
        return rows(root, R.id.rlv);
    }

    @SuppressWarnings("unchecked")
    public static <T> List<T> rows(View root, int list) {
        // A missing root, list or adapter gives an empty list, so pollers need no null checks. The
        // adapter is assumed to be an IKFooterAdapter, and its data is copied so later list
        // changes do not alter the result.
        RecyclerView rlv = root == null ? null : root.findViewById(list);
        if (rlv == null || rlv.getAdapter() == null) return new ArrayList<>();
        return new ArrayList<>(((IKFooterAdapter<T, ?>) rlv.getAdapter()).getData());
    }

    static List<ForumItemEntity> posts(FragmentActivity activity) {
        // Polls for up to 30 seconds until the first ForumListFragment under the activity holds
        // rows with a subject. Rows without a subject are skipped. Returns null if none arrive.
        return StandInRule.await(() -> {
            ForumListFragment f = SignedIn.fragment(activity.getSupportFragmentManager(), ForumListFragment.class);
            List<ForumItemEntity> posts = new ArrayList<>();
            if (f != null) for (Object row : rows(f.getView())) if (row instanceof ForumItemEntity && ((ForumItemEntity) row).getSubject() != null) posts.add((ForumItemEntity) row);
            return posts.isEmpty() ? null : posts;
        }, 30);
    }

    public static List<String> subjects(List<ForumItemEntity> posts) {
        List<String> s = new ArrayList<>();
        for (ForumItemEntity p : posts) s.add(p.getSubject());
        return s;
    }

    /**
     * Clicks a view in the forum tab, takes the activity that click started from main, and builds
     * it by class name.
     */
    private Activity open(int view) {
        forum.getView().findViewById(view).performClick();
        Intent next = StandInRule.awaitStarted(main, 10);
        assertNotNull(next);
        ActivityController<? extends Activity> screen = Robolectric.buildActivity(activityClass(next), next).setup();
        opened.add(screen);
        return screen.get();
    }

    /** Screens opened by a test are closed after it, so they stop listening for account events. */
    @After
    public void closeOpened() {
        // Pauses, stops and destroys each opened screen in that order, which is the lifecycle
        // order of a closing activity.
        for (ActivityController<? extends Activity> screen : opened) screen.pause().stop().destroy();
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            // A class name that cannot be found becomes an AssertionError, so the test fails
            // without a checked exception.
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void boardTabsAndTheFirstBoardsPostsNewestFirst() {
        assertEquals(2, ((IKTabLayout) forum.getView().findViewById(R.id.tab_layout)).getTabCount());
        // The subjects must match in exactly this order.
        assertEquals(List.of("AP 漫游设置建议", "多门店组网经验分享"), subjects(posts(main)));
    }

    /** Boards that cannot be fetched (the connection is lost) show the load error with its retry, not endless loading. */
    @Test
    public void boardsThatFailToLoadShowTheLoadError() {
        // Stops the local server so the board request fails. A fresh ForumFragment is then added
        // over the content to load its boards again.
        CloudStandIn.stop();
        ForumFragment again = new ForumFragment();
        // commitNow adds the fragment synchronously, so its view exists before findText is polled.
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, again).commitNow();
        assertNotNull("the forum tab kept loading after its boards failed",
                StandInRule.await(() -> SignedIn.findText(again.getView(), main.getString(R.string.string_加载失败_点击重试)), 20));
    }

    private void clickLike(ForumListFragment list, ForumItemEntity post) {
        RecyclerView rlv = list.getView().findViewById(R.id.rlv);
        // Lays the list out on a 480 by 800 frame so it creates holders for the visible posts.
        rlv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rlv.layout(0, 0, 480, 800);
        rlv.findViewHolderForAdapterPosition(rows(list.getView()).indexOf(post)).itemView.findViewById(R.id.like_layout).performClick();
    }

    private void share(ForumItemEntity post, SharedModel to) {
        ForumListFragment list = SignedIn.fragment(main.getSupportFragmentManager(), ForumListFragment.class);
        RecyclerView rlv = list.getView().findViewById(R.id.rlv);
        rlv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rlv.layout(0, 0, 480, 800);
        // Finds the post's holder by its adapter position and taps its share area.
        rlv.findViewHolderForAdapterPosition(rows(list.getView()).indexOf(post)).itemView.findViewById(R.id.shared_layout).performClick();
        SharedFragment sheet = StandInRule.await(() -> SignedIn.fragment(main.getSupportFragmentManager(), SharedFragment.class), 10);
        RecyclerView apps = sheet.getView().findViewById(R.id.shared_rlv);
        // A 1600-wide frame gives the app list room to lay out every app item, so each title can
        // be found by its text.
        apps.measure(View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.AT_MOST));
        apps.layout(0, 0, 1600, apps.getMeasuredHeight());
        assertTrue(SignedIn.clickText(apps, main.getString(to.getTitle())));
        // Waits for the sheet to close before the next share opens another one.
        StandInRule.await(() -> sheet.isAdded() ? null : true, 10);
    }

    @Test
    public void aPostIsSharedToWeChatWhileQqWeComAndDingTalkAskToBeInstalled() {
        ForumItemEntity post = posts(main).get(0);
        share(post, SharedModel.WX_FRIEND);
        // Sharing to WeChat leaves no toast, while each of the next three shows its own install
        // prompt.
        assertNull(ShadowToast.getTextOfLatestToast());
        share(post, SharedModel.QQ_FRIEND);
        assertEquals(main.getString(R.string.string_请先安装QQ), ShadowToast.getTextOfLatestToast());
        share(post, SharedModel.WE_COM);
        assertEquals(main.getString(R.string.string_请先安装企业微信), ShadowToast.getTextOfLatestToast());
        share(post, SharedModel.DING_DING);
        assertEquals(main.getString(R.string.string_请先安装钉钉), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void likingAPostIsKeptByTheServer() {
        ForumItemEntity post = posts(main).get(0);
        ForumListFragment list = SignedIn.fragment(main.getSupportFragmentManager(), ForumListFragment.class);
        assertFalse(post.isAttitude());
        clickLike(list, post);
        // Once the server accepts the like, the same entity object is updated in place.
        assertTrue(StandInRule.await(() -> post.isAttitude() ? true : null, 20));

        list.autoRefresh();
        // After autoRefresh, a different first entity means the list reloaded from the server.
        // That reloaded post must still be liked, with a count of "2".
        ForumItemEntity reloaded = StandInRule.await(() -> {
            List<ForumItemEntity> rows = posts(main);
            return rows.get(0) != post ? rows.get(0) : null;
        }, 20);
        assertTrue(reloaded.isAttitude());
        assertEquals("2", reloaded.getSupport());
    }

    @Test
    public void withoutAForumAccountALikeOpensTheForumRegistration() {
        // With no chosen forum account, the like must start LoginBbsActivity and leave the post
        // unliked.
        ForumAccountManager.getInstance().clear();
        ForumItemEntity post = posts(main).get(0);
        clickLike(SignedIn.fragment(main.getSupportFragmentManager(), ForumListFragment.class), post);

        Intent next = StandInRule.awaitStarted(main, 10);
        assertEquals(LoginBbsActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(post.isAttitude());
    }

    @Test
    public void ownPageListsTheAccountsPosts() {
        Activity own = open(R.id.account_layout);
        assertTrue(own instanceof ForumUserInfoActivity);
        // The own page lists only this account's single post.
        assertEquals(List.of("多门店组网经验分享"), subjects(posts((FragmentActivity) own)));
    }

    @Test
    public void receivedCommentsAreOthersRepliesToOwnPosts() {
        Activity received = open(R.id.comment_msg);
        assertTrue(received instanceof ForumReceivedMessageActivity);
        List<ReceivedMessageEntity> rows = StandInRule.await(() -> {
            List<ReceivedMessageEntity> r = rows(received.getWindow().getDecorView());
            return r.isEmpty() ? null : r;
        }, 20);
        // Exactly one received comment, written by "网络达人".
        assertEquals(1, rows.size());
        assertEquals("网络达人", rows.get(0).author);
    }

    @Test
    public void receivedLikesAreOthersLikesOnOwnPosts() {
        Activity received = open(R.id.like_msg);
        List<ReceivedMessageEntity> rows = StandInRule.await(() -> {
            List<ReceivedMessageEntity> r = rows(received.getWindow().getDecorView());
            return r.isEmpty() ? null : r;
        }, 20);
        assertEquals(1, rows.size());
        assertEquals("网络达人", rows.get(0).author);
        assertEquals("多门店组网经验分享", rows.get(0).getLikeMessage());
    }

    /** The moderator's forum account (data.json, bound to another cloud user) logged in for this cloud user too; the chosen one stays. */
    private static void bindModeratorAccount() {
        // Logs the moderator's forum account in through the API and waits with blockingFirst. It
        // then reloads the bound list until it holds more than one account.
        ForumHttpClient.Builder.getApi().loadBbsLogin("user_login", "网络达人", "Moderator2024", "10001").subscribeOn(Schedulers.io()).blockingFirst();
        ForumAccountManager.getInstance().loadBbsAccountList();
        assertNotNull(StandInRule.await(() -> ForumAccountManager.getInstance().containsMultipleAccounts() ? true : null, 20));
    }

    /** The moderator's forum account bound and chosen. */
    public static void chooseModerator() {
        bindModeratorAccount();
        // Saves the bound account with uid 9002 as the chosen one. Nothing is saved if that uid is
        // not bound.
        for (ForumAccountEntity a : ForumAccountManager.getInstance().getForumAccountList()) if ("9002".equals(a.getUid())) ForumAccountManager.getInstance().saveForumAccount(a);
    }

    /** A post released into board fid (under topic typeid, or none) through the app's client, signed as the app signs. */
    public static void release(int fid, String typeid, String subject) {
        // Unix time in seconds. The same string is sent as a field and folded into the signature.
        String time = String.valueOf(System.currentTimeMillis() / 1000);
        // The signature is phpMd5 over time, subject, 9002, subject and fid, joined in that order.
        // subject fills two of the call's arguments.
        ForumHttpClient.Builder.getApi().releasePost("post_thread", fid, subject, subject, "9002", time,
                MD5Utils.phpMd5(time + subject + "9002" + subject + fid), typeid).subscribeOn(Schedulers.io()).blockingFirst();
    }

    /** A moderator's delete from the menu a long press opened: 删除, a reason, confirm. */
    public static void deleteFromMenu(FragmentActivity activity) {
        // Each dialog is awaited, because each one appears asynchronously after the previous
        // click.
        AdminAuthorityListDialog menu = StandInRule.await(() -> SignedIn.fragment(activity.getSupportFragmentManager(), AdminAuthorityListDialog.class), 10);
        assertTrue(SignedIn.clickText(menu.getView(), activity.getString(R.string.string_删除)));
        AdminOperateDialog reason = StandInRule.await(() -> SignedIn.fragment(activity.getSupportFragmentManager(), AdminOperateDialog.class), 10);
        ((TextView) reason.getView().findViewById(R.id.admin_operate_et)).setText("重复发帖");
        reason.getView().findViewById(R.id.admin_operate_tv_confirm).performClick();
        // The operation counts as done once the reason dialog is removed. This wait's result is
        // not asserted.
        StandInRule.await(() -> reason.isAdded() ? null : true, 20);
    }

    @Test
    public void theOwnPageSwitchesToAnotherBoundAccount() {
        bindModeratorAccount();
        // Binding a second account leaves uid 9001 chosen.
        assertEquals("9001", ForumAccountManager.getInstance().getUid());
        Activity own = open(R.id.account_layout);
        assertTrue(SignedIn.clickText(own.getWindow().getDecorView(), own.getString(R.string.string_切换账号)));
        // The account chooser is a plain Dialog, taken as the latest one shown. It is laid out so
        // its rows can be found by text.
        View accounts = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        accounts.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        accounts.layout(0, 0, 480, accounts.getMeasuredHeight());
        assertTrue(SignedIn.clickText(accounts, "网络达人"));

        // Picking the moderator changes the chosen uid at once. The own page must then list that
        // account's two posts in this order.
        assertEquals("9002", ForumAccountManager.getInstance().getUid());
        assertNotNull(StandInRule.await(() -> subjects(posts((FragmentActivity) own)).equals(List.of("升级后无法联网", "AP 漫游设置建议")) ? true : null, 30));
    }

    @Test
    public void withSeveralAccountsAndNoneChosenTheForumTabAsksForOne() {
        bindModeratorAccount();
        // Clears the choice and reloads the bound list. With several accounts bound and none
        // chosen, the tab must show its chooser bar.
        ForumAccountManager.getInstance().clear();
        ForumAccountManager.getInstance().loadBbsAccountList();
        View chooser = StandInRule.await(() -> {
            View v = forum.getView().findViewById(R.id.ik_action_bar_bg);
            return v.getVisibility() == View.VISIBLE ? v : null;
        }, 20);
        assertNotNull("the forum tab did not ask for an account", chooser);
        assertNull(ForumAccountManager.getInstance().getForumInfo());

        chooser.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        chooser.layout(0, 0, 480, chooser.getMeasuredHeight());
        assertTrue(SignedIn.clickText(chooser, "演示用户"));
        assertEquals("9001", ForumAccountManager.getInstance().getUid());
        // After a choice, uid 9001 is chosen and the bar is hidden.
        assertEquals(View.GONE, chooser.getVisibility());
    }

    /** The app restarts with the stored login and a stored forum account no longer bound: the bound accounts load again and the forum tab asks for one. */
    @Test
    public void aRestartWithTheStoredLoginReloadsTheBoundAccounts() {
        bindModeratorAccount();
        ForumAccountManager.getInstance().clear();
        // A chosen account with uid 9999, which is not among the bound accounts.
        ForumAccountEntity unbound = new ForumAccountEntity();
        unbound.setUid("9999");
        ForumAccountManager.getInstance().saveForumAccount(unbound);

        // Runs the app's startup init again. Afterwards several accounts must still be bound and
        // none chosen, so the chooser shows.
        new InitDataManager(main.getApplication()).init();
        View chooser = StandInRule.await(() -> {
            View v = forum.getView().findViewById(R.id.ik_action_bar_bg);
            return v.getVisibility() == View.VISIBLE ? v : null;
        }, 20);
        assertNotNull("the forum tab did not ask for an account", chooser);
        assertTrue(ForumAccountManager.getInstance().containsMultipleAccounts());
        assertNull(ForumAccountManager.getInstance().getForumInfo());
    }

    private void longPress(ForumItemEntity post) {
        ForumListFragment list = SignedIn.fragment(main.getSupportFragmentManager(), ForumListFragment.class);
        RecyclerView rlv = list.getView().findViewById(R.id.rlv);
        rlv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rlv.layout(0, 0, 480, 800);
        // Long-presses the post's row. The one-second await on a supplier that only returns null
        // acts as a pause, so a menu has time to appear before the caller looks.
        rlv.findViewHolderForAdapterPosition(rows(list.getView()).indexOf(post)).itemView.performLongClick();
        StandInRule.await(() -> null, 1);
    }

    private void delete(ForumItemEntity post) {
        longPress(post);
        deleteFromMenu(main);
    }

    private static List<ForumItemEntity> board() {
        // Reads board 2 straight from the server as user 9002, to compare with what the list
        // shows.
        return ForumHttpClient.Builder.getApi().loadForumList("get_forum_list", 2, "9002", 0, 15, 3).subscribeOn(Schedulers.io()).blockingFirst().getItemList();
    }

    /** Two deletes in a row: each removes the row of the post it deleted, whenever the board's topics header came in. */
    @Test
    public void onlyAModeratorGetsThePostMenuAndDeletesAPost() {
        ForumItemEntity post = posts(main).get(0);
        longPress(post);
        // Under the default account, a long press opens no moderator menu.
        assertNull(SignedIn.fragment(main.getSupportFragmentManager(), AdminAuthorityListDialog.class));

        chooseModerator();
        delete(post);
        // After the first delete, the screen and the server both hold only the other post.
        assertEquals(List.of("多门店组网经验分享"), subjects(posts(main)));
        assertEquals(List.of("多门店组网经验分享"), subjects(board()));

        delete(posts(main).get(0));
        assertEquals(List.of(), subjects(board()));
        View list = SignedIn.fragment(main.getSupportFragmentManager(), ForumListFragment.class).getView();
        // Any rows left after the second delete must have no subject, so no deleted post's row
        // remains.
        for (ForumItemEntity row : ForumFragmentTest.<ForumItemEntity>rows(list)) assertNull("a deleted post's row is left", row.getSubject());
    }

    @Test
    public void aModeratorMovesAPostToTheChosenBoard() {
        chooseModerator();
        longPress(posts(main).get(0));
        AdminAuthorityListDialog menu = SignedIn.fragment(main.getSupportFragmentManager(), AdminAuthorityListDialog.class);
        assertTrue(SignedIn.clickText(menu.getView(), main.getString(R.string.string_移动帖子)));
        AdminOperateDialog move = StandInRule.await(() -> SignedIn.fragment(main.getSupportFragmentManager(), AdminOperateDialog.class), 10);
        View sheet = move.getView();
        // The move sheet loads its boards asynchronously, so it is laid out again on each poll
        // until the target board's name appears.
        assertNotNull(StandInRule.await(() -> {
            sheet.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
            sheet.layout(0, 0, 480, sheet.getMeasuredHeight());
            return SignedIn.findText(sheet, "问题求助");
        }, 20));
        assertTrue(SignedIn.clickText(sheet, "问题求助"));
        ((TextView) sheet.findViewById(R.id.admin_operate_et)).setText("属于求助问题");
        sheet.findViewById(R.id.admin_operate_tv_confirm).performClick();
        StandInRule.await(() -> move.isAdded() ? null : true, 20);

        // The moved post must leave this board's list, and board 3 on the server must then contain
        // it.
        assertNotNull(StandInRule.await(() -> subjects(posts(main)).equals(List.of("多门店组网经验分享")) ? true : null, 20));
        List<ForumItemEntity> help = ForumHttpClient.Builder.getApi().loadForumList("get_forum_list", 3, "9002", 0, 15, 3).subscribeOn(Schedulers.io()).blockingFirst().getItemList();
        assertTrue(subjects(help).contains("AP 漫游设置建议"));
    }
}
