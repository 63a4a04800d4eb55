/*
 * A single Robolectric test reaches the new-post screen through AdNavigator with a link that
 * carries params, builds the screen from the intent the navigator started, and checks that tapping
 * the first emoji puts that emoji's name into the focused text box.
 */
package com.obvadex.ecloud.view.information;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.obvadex.ecloud.R;
import com.obvadex.ecloud.StandInRule;
import com.obvadex.ecloud.entity.ad.AdBean;
import com.obvadex.ecloud.utils.AdNavigator;
import com.obvadex.ecloud.util.EmojiManager;
import com.obvadex.ecloud.view.information.release.ReleaseActivity;
import com.obvadex.ecloud.view.network.route.Screens;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** The old forum's new post, opened from a link: an emoji tapped under the text goes into it. */
@RunWith(RobolectricTestRunner.class)
public class ReleaseActivityTest {
    @Rule
    public final StandInRule server = new StandInRule();

    @Test
    public void aTappedEmojiGoesIntoThePost() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The link's params object, with fid 2, is passed along with the link; the screen is then
        // built from the intent the host recorded.
        AdNavigator.INSTANCE.navigate(host, new Gson().fromJson(
                "{\"link_type\":\"internal_app\",\"link\":\"view.information.release.ReleaseActivity\",\"params\":{\"fid\":2}}", AdBean.class));
        ReleaseActivity release = Robolectric.buildActivity(ReleaseActivity.class, Shadows.shadowOf(host).getNextStartedActivity()).setup().get();
        EditText text = Screens.laidOut(release.findViewById(R.id.rlv)).findViewById(R.id.text);
        // The text box is focused first, since the tap's result is read from this box's text.
        text.requestFocus();

        // The emoji grid is laid out so its first cell exists; that cell must show a drawable.
        // After the tap the text must contain the name of EmojiManager's first emoji, so the grid
        // and the inserted name come from the same list.
        RecyclerView emoji = Screens.laidOut(release.findViewById(R.id.emoji_rlv));
        ImageView first = emoji.getChildAt(0).findViewById(R.id.img);
        assertTrue(first.getDrawable() != null);
        emoji.getChildAt(0).performClick();
        assertTrue(text.getText().toString().contains(EmojiManager.getInstance().getEmojiList().get(0).getName()));
    }
}
