/*
 * Checks the topic screen opened through ForumTopicWrapper for board "3" and topic "3". It must
 * list only that topic's posts, and after a moderator deletes two posts in a row, the screen must
 * match what the server's list API still returns. topicPosts polls the topic's post fragment for
 * subjects, while delete lays the list out, long-presses a row and removes it through the menu.
 */
package com.obvadex.ecloud.view.forum.topic;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.StandInRule;
import com.obvadex.ecloud.entity.forum.ForumItemEntity;
import com.obvadex.ecloud.network.ForumHttpClient;
import com.obvadex.ecloud.view.MainActivity;
import com.obvadex.ecloud.view.SignedIn;
import com.obvadex.ecloud.view.forum.ForumFragmentTest;
import com.obvadex.ecloud.view.forum.wrapper.ForumTopicWrapper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.schedulers.Schedulers;

/** A topic's posts: only the posts filed under that topic; a moderator's deletes. */
@RunWith(RobolectricTestRunner.class)
public class TopicListActivityTest {
    @Rule
    public final StandInRule server = new StandInRule();

    /**
     * Returns the subjects in row order, skipping rows without a subject; it gives null while the
     * fragment is missing or has nothing yet, so await keeps polling for up to 30.
     */
    private static List<String> topicPosts(TopicListActivity topic) {
        return StandInRule.await(() -> {
            TopicItemPostFragment hot = SignedIn.fragment(topic.getSupportFragmentManager(), TopicItemPostFragment.class);
            List<String> subjects = new ArrayList<>();
            if (hot != null) for (Object row : ForumFragmentTest.rows(hot.getView(), R.id.search_post_rv)) {
                if (row instanceof ForumItemEntity && ((ForumItemEntity) row).getSubject() != null) subjects.add(((ForumItemEntity) row).getSubject());
            }
            return subjects.isEmpty() ? null : subjects;
        }, 30);
    }

    @Test
    public void aTopicListsOnlyItsPosts() {
        MainActivity main = ForumFragmentTest.signedIn();
        new ForumTopicWrapper().start(main, "3", "3");
        Intent intent = StandInRule.awaitStarted(main, 10);
        TopicListActivity topic = Robolectric.buildActivity(TopicListActivity.class, intent).setup().get();

        // The topic seeded on the server holds one post, and it is the only one shown.
        assertEquals(List.of("升级后无法联网"), topicPosts(topic));
    }

    /**
     * Reads the topic's posts straight from the API, so the screen can be compared with what the
     * server actually holds.
     */
    private static List<String> held() {
        return ForumFragmentTest.subjects(ForumHttpClient.Builder.getApi().loadTopicForumList("get_forum_list", 3, "9002", 0, 15, 2, "3", "replies_desc")
                .subscribeOn(Schedulers.io()).blockingFirst().getItemList());
    }

    private static void delete(TopicListActivity topic, String subject) {
        RecyclerView rlv = SignedIn.fragment(topic.getSupportFragmentManager(), TopicItemPostFragment.class).getView().findViewById(R.id.search_post_rv);
        // Laying the list out at 480×800 makes its view holders exist before a row is looked up.
        rlv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rlv.layout(0, 0, 480, 800);
        // The row's adapter position is taken as its subject's index in topicPosts.
        rlv.findViewHolderForAdapterPosition(topicPosts(topic).indexOf(subject)).itemView.performLongClick();
        ForumFragmentTest.deleteFromMenu(topic);
    }

    @Test
    public void twoDeletesInARowLeaveThePostsTheServerStillHolds() {
        MainActivity main = ForumFragmentTest.signedIn();
        // Moderator rights are chosen before posting, so the long-press menu offers delete.
        ForumFragmentTest.chooseModerator();
        // Three more posts filed under board 3, topic 3 join the seeded one, giving four in the
        // expected order.
        for (String subject : List.of("重启后断网", "信号弱", "无法绑定")) ForumFragmentTest.release(3, "3", subject);
        new ForumTopicWrapper().start(main, "3", "3");
        TopicListActivity topic = Robolectric.buildActivity(TopicListActivity.class, StandInRule.awaitStarted(main, 10)).setup().get();
        assertEquals(List.of("升级后无法联网", "重启后断网", "信号弱", "无法绑定"), topicPosts(topic));

        // The first and third posts are deleted one right after the other; the server should keep
        // the other two, and the screen must show the same list.
        delete(topic, "升级后无法联网");
        delete(topic, "信号弱");
        assertEquals(List.of("重启后断网", "无法绑定"), held());
        assertEquals(held(), topicPosts(topic));
    }
}
