package com.obvadex.ecloud.view.forum.topic;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.StandInRule;
import com.obvadex.ecloud.entity.forum.ForumItemEntity;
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

/** A topic's posts (issue 8): only the posts filed under that topic. */
@RunWith(RobolectricTestRunner.class)
public class TopicListActivityTest {
    @Rule
    public final StandInRule server = new StandInRule();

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

        assertEquals(List.of("升级后无法联网"), topicPosts(topic));
    }
}
