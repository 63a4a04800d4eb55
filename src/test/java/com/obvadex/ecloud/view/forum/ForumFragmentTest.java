package com.obvadex.ecloud.view.forum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.StandInRule;
import com.obvadex.ecloud.entity.forum.ForumItemEntity;
import com.obvadex.ecloud.entity.forum.ReceivedMessageEntity;
import com.obvadex.ecloud.manager.ForumAccountManager;
import com.obvadex.ecloud.view.MainActivity;
import com.obvadex.ecloud.view.SignedIn;
import com.obvadex.ecloud.view.user.LoginBbsActivity;
import com.telrotec.ikui.widget.IKTabLayout;
import com.telrotec.ikui.widget.recyclerview.adapter.IKFooterAdapter;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.util.ArrayList;
import java.util.List;

/** Forum tab (issue 8): board tabs, the post list and its like, and the screens its header opens. */
@RunWith(RobolectricTestRunner.class)
public class ForumFragmentTest {
    @Rule
    public final StandInRule server = new StandInRule();

    private MainActivity main;
    private ForumFragment forum;

    /** The data.json user signed in on a device with internet (the request layer checks it), its forum account chosen. */
    public static MainActivity signedIn() {
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        Shadows.shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        Shadows.shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
        MainActivity main = SignedIn.main();
        assertNotNull(StandInRule.await(() -> ForumAccountManager.getInstance().getForumInfo(), 20));
        return main;
    }

    @Before
    public void openForumTab() {
        main = signedIn();
        main.findViewById(R.id.nav_community).performClick();
        forum = StandInRule.await(() -> {
            ForumFragment f = SignedIn.fragment(main.getSupportFragmentManager(), ForumFragment.class);
            return f != null && f.getView() != null && ((IKTabLayout) f.getView().findViewById(R.id.tab_layout)).getTabCount() > 0 ? f : null;
        }, 30);
        assertNotNull("the forum tab never showed its boards", forum);
    }

    @SuppressWarnings("unchecked")
    public static <T> List<T> rows(View root) {
        return rows(root, R.id.rlv);
    }

    @SuppressWarnings("unchecked")
    public static <T> List<T> rows(View root, int list) {
        RecyclerView rlv = root == null ? null : root.findViewById(list);
        if (rlv == null || rlv.getAdapter() == null) return new ArrayList<>();
        return new ArrayList<>(((IKFooterAdapter<T, ?>) rlv.getAdapter()).getData());
    }

    static List<ForumItemEntity> posts(FragmentActivity activity) {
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

    private Activity open(int view) {
        forum.getView().findViewById(view).performClick();
        Intent next = StandInRule.awaitStarted(main, 10);
        assertNotNull(next);
        return Robolectric.buildActivity(activityClass(next), next).setup().get();
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void boardTabsAndTheFirstBoardsPostsNewestFirst() {
        assertEquals(2, ((IKTabLayout) forum.getView().findViewById(R.id.tab_layout)).getTabCount());
        assertEquals(List.of("AP 漫游设置建议", "多门店组网经验分享"), subjects(posts(main)));
    }

    private void clickLike(ForumListFragment list, ForumItemEntity post) {
        RecyclerView rlv = list.getView().findViewById(R.id.rlv);
        rlv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rlv.layout(0, 0, 480, 800);
        rlv.findViewHolderForAdapterPosition(rows(list.getView()).indexOf(post)).itemView.findViewById(R.id.like_layout).performClick();
    }

    @Test
    public void likingAPostIsKeptByTheServer() {
        ForumItemEntity post = posts(main).get(0);
        ForumListFragment list = SignedIn.fragment(main.getSupportFragmentManager(), ForumListFragment.class);
        assertFalse(post.isAttitude());
        clickLike(list, post);
        assertTrue(StandInRule.await(() -> post.isAttitude() ? true : null, 20));

        list.autoRefresh();
        ForumItemEntity reloaded = StandInRule.await(() -> {
            List<ForumItemEntity> rows = posts(main);
            return rows.get(0) != post ? rows.get(0) : null;
        }, 20);
        assertTrue(reloaded.isAttitude());
        assertEquals("2", reloaded.getSupport());
    }

    @Test
    public void withoutAForumAccountALikeOpensTheForumRegistration() {
        ForumAccountManager.getInstance().clear();
        StandInRule.await(() -> null, 2);
        ForumItemEntity post = posts(main).get(0);
        clickLike(SignedIn.fragment(main.getSupportFragmentManager(), ForumListFragment.class), post);

        Intent next = StandInRule.awaitStarted(main, 10);
        assertEquals(LoginBbsActivity.class.getName(), next.getComponent().getClassName());
        StandInRule.await(() -> null, 2);
        assertFalse(post.isAttitude());
    }

    @Test
    public void ownPageListsTheAccountsPosts() {
        Activity own = open(R.id.account_layout);
        assertTrue(own instanceof ForumUserInfoActivity);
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
        assertEquals(1, rows.size());
        assertEquals("网络达人", rows.get(0).author);
    }
}
