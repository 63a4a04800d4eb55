package com.obvadex.ecloud.view.information.search;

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

    @Test
    public void aTypedWordFindsItsPosts() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AdNavigator.INSTANCE.navigate(host, new Gson().fromJson(
                "{\"link_type\":\"internal_app\",\"link\":\"view.information.search.ForumSearchActivity\"}", AdBean.class));
        ForumSearchActivity search = Robolectric.buildActivity(ForumSearchActivity.class, Shadows.shadowOf(host).getNextStartedActivity()).setup().get();
        ((EditText) search.findViewById(R.id.et_search)).setText("漫游");
        search.findViewById(R.id.search).performClick();

        RecyclerView posts = search.findViewById(R.id.rlv);
        assertNotNull("no post found", StandInRule.await(() -> posts.getAdapter().getItemCount() > 0
                && SignedIn.findText(Screens.laidOut(posts), "AP 漫游设置建议") != null ? true : null, 20));
    }
}
