/*
 * Robolectric tests for the forum search screen. open follows an internal_app ad link through
 * AdNavigator and builds the screen from the intent it started. One test checks that a typed word
 * finds a matching post, the other that the search history is capped at ten entries.
 */
package com.obvadex.ecloud.view.information.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.obvadex.ecloud.R;
import com.obvadex.ecloud.StandInRule;
import com.obvadex.ecloud.entity.ad.AdBean;
import com.obvadex.ecloud.utils.AdNavigator;
import com.obvadex.ecloud.view.SignedIn;
import com.obvadex.ecloud.view.network.route.Screens;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** The old forum's search, opened from a link: a typed word finds the posts that hold it. */
@RunWith(RobolectricTestRunner.class)
public class ForumSearchActivityTest {
    @Rule
    public final StandInRule server = new StandInRule();

    private static ForumSearchActivity open() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AdNavigator.INSTANCE.navigate(host, new Gson().fromJson(
                "{\"link_type\":\"internal_app\",\"link\":\"view.information.search.ForumSearchActivity\"}", AdBean.class));
        return Robolectric.buildActivity(ForumSearchActivity.class, Shadows.shadowOf(host).getNextStartedActivity()).setup().get();
    }

    @Test
    public void aTypedWordFindsItsPosts() {
        ForumSearchActivity search = open();
        ((EditText) search.findViewById(R.id.et_search)).setText("漫游");
        search.findViewById(R.id.search).performClick();

        RecyclerView posts = search.findViewById(R.id.rlv);
        // The item count alone does not end the wait: the list is laid out and searched for the
        // expected post title on each poll.
        assertNotNull("no post found", StandInRule.await(() -> posts.getAdapter().getItemCount() > 0
                && SignedIn.findText(Screens.laidOut(posts), "AP 漫游设置建议") != null ? true : null, 20));
    }

    @Test
    public void elevenSearchesLeaveTenInTheHistory() {
        ForumSearchActivity search = open();
        EditText box = search.findViewById(R.id.et_search);
        // Eleven distinct words are searched, one after another. The history must then hold 10
        // entries, with the latest word among them.
        for (int i = 1; i <= 11; i++) {
            box.setText("漫游" + i);
            search.findViewById(R.id.search).performClick();
        }
        // The wait below expects the history list to be shown once the box is empty.
        box.setText("");

        RecyclerView history = search.findViewById(R.id.historyRlv);
        assertNotNull("history not shown", StandInRule.await(() -> history.isShown()
                && SignedIn.findText(Screens.laidOut(history), "漫游11") != null ? true : null, 20));
        assertEquals(10, history.getAdapter().getItemCount());
    }
}
