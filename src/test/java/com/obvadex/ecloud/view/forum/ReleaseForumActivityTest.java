package com.obvadex.ecloud.view.forum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.StandInRule;
import com.obvadex.ecloud.view.MainActivity;
import com.obvadex.ecloud.view.forum.wrapper.ReleaseForumWrapper;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Writing a post (issue 8) in a board, from title and text to the board's list. */
@RunWith(RobolectricTestRunner.class)
public class ReleaseForumActivityTest {
    @Rule
    public final StandInRule server = new StandInRule();

    private MainActivity main;
    private ReleaseForumActivity release;

    @Before
    public void openEditor() {
        main = ForumFragmentTest.signedIn();
        new ReleaseForumWrapper().start(main, "2");
        Intent intent = StandInRule.awaitStarted(main, 10);
        release = Robolectric.buildActivity(ReleaseForumActivity.class, intent).setup().get();
        StandInRule.await(() -> null, 2);
    }

    private void type(int id, String text) {
        RecyclerView rlv = release.findViewById(R.id.rlv);
        rlv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rlv.layout(0, 0, 480, 800);
        EditText field = rlv.findViewById(id);
        field.requestFocus();
        field.setText(text);
    }

    private void publish() {
        ShadowToast.reset();
        StandInRule.await(() -> null, 1);
        assertTrue(clickButton(release.getWindow().getDecorView(), release.getString(R.string.string_发布)));
    }

    private static boolean clickButton(View v, String text) {
        if (v instanceof TextView && v.hasOnClickListeners() && text.contentEquals(((TextView) v).getText())) return v.performClick();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (clickButton(((ViewGroup) v).getChildAt(i), text)) return true;
        }
        return false;
    }

    @Test
    public void aPostIsPublishedIntoTheBoard() {
        type(R.id.item_et_title, "DHCP 地址池用完怎么办");
        type(R.id.item_et_content, "门店终端太多，地址不够分了。");
        publish();

        StandInRule.await(() -> release.isFinishing() ? true : null, 20);
        assertEquals(release.getString(R.string.string_发布成功_), ShadowToast.getTextOfLatestToast());
        assertTrue(release.isFinishing());
        main.findViewById(R.id.nav_community).performClick();
        assertEquals("DHCP 地址池用完怎么办", ForumFragmentTest.subjects(ForumFragmentTest.posts(main)).get(0));
    }

    @Test
    public void aPostNeedsATitleAndText() {
        publish();
        assertEquals(release.getString(R.string.string_请输入标题_), ShadowToast.getTextOfLatestToast());

        type(R.id.item_et_title, "只有标题");
        publish();
        assertEquals(release.getString(R.string.string_请输入内容_), ShadowToast.getTextOfLatestToast());
        assertTrue(!release.isFinishing());
    }
}
