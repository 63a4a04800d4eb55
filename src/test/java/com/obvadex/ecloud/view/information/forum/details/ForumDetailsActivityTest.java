/*
 * Robolectric tests for the old forum's post screen, started with ForumDetailsActivity.start and
 * built by Screens.next from the host's started intent. replies reads the adapter's row list and
 * keeps only the rows of type 4, so tests compare reply text without depending on the rows that
 * come before them. Each test waits with StandInRule.await until the asynchronous load has
 * produced the replies it expects before it clicks or reads anything.
 */
package com.obvadex.ecloud.view.information.forum.details;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.StandInRule;
import com.obvadex.ecloud.model.ForumDetailsItemBean;
import com.obvadex.ecloud.model.ForumItemBean;
import com.obvadex.ecloud.repository.CachePreferences;
import com.obvadex.ecloud.view.SignedIn;
import com.obvadex.ecloud.view.information.forum.ForumListFragment;
import com.obvadex.ecloud.view.network.route.Screens;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The old forum's post, opened as its search and own-post lists open it: the post with its replies, read again in the other order;
 * an old-login user's comment and like show when the post is opened again.
 */
@RunWith(RobolectricTestRunner.class)
public class ForumDetailsActivityTest {
    @Rule
    public final StandInRule server = new StandInRule();

    /**
     * Returns an empty list while the adapter is not yet a ForumDetailsAdapter, so a poll made
     * before the load ends sees no replies instead of failing the cast.
     */
    private static List<String> replies(RecyclerView rlv) {
        List<String> list = new ArrayList<>();
        if (!(rlv.getAdapter() instanceof ForumDetailsAdapter)) return list;
        for (ForumDetailsItemBean row : ((ForumDetailsAdapter) rlv.getAdapter()).getDetailsList()) {
            if (row.getType() == 4) list.add(row.getMessage());
        }
        return list;
    }

    @Test
    public void thePostShowsWithItsRepliesAndTheOtherOrderReadsThemAgain() {
        SignedIn.online();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ForumDetailsActivity.start(host, 1001, 5001, 0);
        RecyclerView rlv = Screens.next(host, ForumDetailsActivity.class).findViewById(R.id.rlv);
        List<String> both = Arrays.asList("很实用，感谢分享！", "不客气，有问题可以留言。");
        assertEquals(both, StandInRule.await(() -> replies(rlv).size() == 2 ? replies(rlv) : null, 20));
        assertNotNull(SignedIn.findText(Screens.laidOut(rlv), "多门店组网经验分享"));

        // Tapping desc in the comment title row switches the order. The old replies are cleared at
        // once, so the list is empty right after the click, and the wait expects the same two
        // replies, in the same sequence, once the reload ends.
        int title = ((ForumDetailsAdapter) rlv.getAdapter()).getCommentTitlePosition();
        rlv.findViewHolderForAdapterPosition(title).itemView.findViewById(R.id.desc).performClick();
        assertTrue(replies(rlv).isEmpty());
        assertEquals(both, StandInRule.await(() -> replies(rlv).size() == 2 ? replies(rlv) : null, 20));
    }

    @Test
    public void anOldSessionsCommentAndLikeShowWhenThePostOpensAgain() {
        assertEquals("success", SignedIn.oldLogin("13800138000", "Ecloud2024"));
        // The forum account is stored asynchronously after the old login, so the like and the
        // comment below are made only once it is there.
        assertNotNull(StandInRule.await(CachePreferences::getForum, 20));
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ForumDetailsActivity.start(host, 1001, 5001, 0);
        ForumDetailsActivity post = Screens.next(host, ForumDetailsActivity.class);
        RecyclerView rlv = post.findViewById(R.id.rlv);
        StandInRule.await(() -> replies(rlv).size() == 2 ? rlv : null, 20);
        post.findViewById(R.id.layout_fabulous).performClick();
        post.findViewById(R.id.tv_write_comment).performClick();
        ((EditText) post.findViewById(R.id.write_comment)).setText("按步骤设置好了");
        post.findViewById(R.id.send).performClick();
        List<ForumDetailsItemBean> rows = ((ForumDetailsAdapter) rlv.getAdapter()).getDetailsList();
        // The sent comment is awaited as a type 4 row with release status 0 and this text. The
        // post is opened again only after that row appears.
        assertNotNull("the comment was not sent", StandInRule.await(() -> rows.stream().anyMatch(b -> b.getType() == 4 && b.getReleaseStatus() == 0
                && "按步骤设置好了".equals(b.getMessage())) ? rows : null, 20));

        // Reopening loads the post afresh: the new comment must come back as the third reply, the
        // like count must read 7, and the like icon must be created from the fabulous_smail
        // drawable.
        ForumDetailsActivity.start(host, 1001, 5001, 0);
        ForumDetailsActivity again = Screens.next(host, ForumDetailsActivity.class);
        RecyclerView list = again.findViewById(R.id.rlv);
        assertEquals("按步骤设置好了", StandInRule.await(() -> replies(list).size() == 3 ? replies(list).get(2) : null, 20));
        assertEquals("7", ((TextView) again.findViewById(R.id.fabulous_number)).getText().toString());
        assertEquals(R.drawable.fabulous_smail, Shadows.shadowOf(((ImageView) again.findViewById(R.id.fabulous)).getDrawable()).getCreatedFromResId());
    }

    /** A comment counts on the post it was written under, not on the post at the same place in another tab. */
    @Test
    public void aCommentCountsOnlyOnThePostOfItsOwnTab() {
        assertEquals("success", SignedIn.oldLogin("13800138000", "Ecloud2024"));
        assertNotNull(StandInRule.await(CachePreferences::getForum, 20));
        ActivityController<FragmentActivity> tabs = Robolectric.buildActivity(FragmentActivity.class).setup();
        FragmentActivity host = tabs.get();
        // Two list fragments share one host, as two tabs would. Each gets a single post at
        // position 0, so a reply count applied by position alone could land on the other
        // fragment's post.
        ForumListFragment opening = new ForumListFragment(), other = new ForumListFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, opening).add(android.R.id.content, other).commitNow();
        Gson gson = new Gson();
        // The beans are kept so their reply counts can be read after the host is gone; commented
        // starts at 2 replies and elsewhere at 4.
        ForumItemBean commented = gson.fromJson("{\"tid\":1001,\"pid\":5001,\"displayorder\":1,\"subject\":\"多门店组网经验分享\",\"replies\":\"2\"}", ForumItemBean.class);
        ForumItemBean elsewhere = gson.fromJson("{\"tid\":1002,\"pid\":5002,\"displayorder\":1,\"subject\":\"另一个分区的帖子\",\"replies\":\"4\"}", ForumItemBean.class);
        opening.loadForumListSuccess(new ArrayList<>(Arrays.asList(commented)));
        other.loadForumListSuccess(new ArrayList<>(Arrays.asList(elsewhere)));

        Screens.laidOut(opening.getView().findViewById(R.id.rlv)).getChildAt(0).performClick();
        ForumDetailsActivity post = Screens.next(host, ForumDetailsActivity.class);
        RecyclerView rlv = post.findViewById(R.id.rlv);
        StandInRule.await(() -> replies(rlv).size() == 2 ? rlv : null, 20);
        post.findViewById(R.id.tv_write_comment).performClick();
        ((EditText) post.findViewById(R.id.write_comment)).setText("同样的问题");
        post.findViewById(R.id.send).performClick();
        // The counts are read from the beans themselves after the host is destroyed. The commented
        // post must read 3 (its 2 replies plus the one comment) and the other an unchanged 4.
        tabs.destroy();

        assertEquals("3", commented.getReplies());
        assertEquals("4", elsewhere.getReplies());
    }
}
