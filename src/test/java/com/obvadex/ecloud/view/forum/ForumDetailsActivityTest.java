/*
 * Opens a forum post's details screen from the signed-in main screen and checks, against the local
 * server, how comments load, post, reply and carry emojis and pictures. openPost runs before each
 * test: it starts post 1001 through ForumDetailsWrapper, keeps the started intent, builds the
 * activity and waits for its two comments. Tests rebuild a screen from that intent to show a
 * change reached the server, not just the current list. comments and comment read the adapter's
 * data through ForumFragmentTest.rows.
 */
package com.obvadex.ecloud.view.forum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.StandInRule;
import com.obvadex.ecloud.emoji.SaveEmojiDialogFragment;
import com.obvadex.ecloud.entity.forum.ForumDetailsItemEntity;
import com.obvadex.ecloud.entity.keybooard.EmojiClassBean;
import com.obvadex.ecloud.keyboard.CenterImageSpan;
import com.obvadex.ecloud.keyboard.CustomKeyboardDialog;
import com.obvadex.ecloud.keyboard.EmojiManager;
import com.obvadex.ecloud.network.ForumHttpClient;
import com.obvadex.ecloud.view.MainActivity;
import com.obvadex.ecloud.view.SignedIn;
import com.obvadex.ecloud.view.forum.wrapper.ForumDetailsWrapper;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.schedulers.Schedulers;

/** Post details: the post with its comments, writing a comment, and replying to one. */
@RunWith(RobolectricTestRunner.class)
public class ForumDetailsActivityTest {
    @Rule
    public final StandInRule server = new StandInRule();

    private MainActivity main;
    /**
     * This is the intent the wrapper started. It is kept so a test can build a fresh details
     * screen for the same post.
     */
    private Intent intent;
    /**
     * Tests that rebuild the screen reassign this field, and comments and comment always read the
     * current screen.
     */
    private ForumDetailsActivity details;

    @Before
    public void openPost() {
        main = ForumFragmentTest.signedIn();
        new ForumDetailsWrapper().setTid(1001).setPid(5001).start(main);
        // The wrapper only starts the activity from main, so the intent is taken from main and the
        // screen is built by hand.
        intent = StandInRule.awaitStarted(main, 10);
        details = Robolectric.buildActivity(ForumDetailsActivity.class, intent).setup().get();
        // Every test starts from exactly two comments. If the count never reaches two, await
        // returns null and intValue throws.
        assertEquals(2, StandInRule.await(() -> comments().size() == 2 ? 2 : null, 30).intValue());
    }

    /**
     * Keeps only rows of TYPE_COMMENT, in adapter order, and returns their message texts.
     */
    private List<String> comments() {
        List<String> list = new ArrayList<>();
        for (Object row : ForumFragmentTest.rows(details.getWindow().getDecorView())) {
            if (row instanceof ForumDetailsItemEntity && ((ForumDetailsItemEntity) row).getType() == ForumDetailsItemEntity.TYPE_COMMENT) {
                list.add(((ForumDetailsItemEntity) row).getMessage());
            }
        }
        return list;
    }

    /** The dialog of this type once it is added and shows its view. */
    private <T extends Fragment> T shown(Class<T> type) {
        return SignedIn.shownFragment(details.getSupportFragmentManager(), type, 10);
    }

    private CustomKeyboardDialog commentBox() {
        // Tapping the input area opens a CustomKeyboardDialog, which is awaited before any of its
        // views are used.
        details.findViewById(R.id.comment_input_layout).performClick();
        return shown(CustomKeyboardDialog.class);
    }

    @Test
    public void aCommentIsPostedAndShownUnderThePost() {
        CustomKeyboardDialog box = commentBox();
        ((TextView) box.getView().findViewById(R.id.keyboard_et_input)).setText("按步骤配置成功了");
        box.getView().findViewById(R.id.keyboard_btn_send).performClick();

        // The new comment must first appear in the current list. A freshly built screen must then
        // show three comments.
        assertTrue(StandInRule.await(() -> comments().contains("按步骤配置成功了") ? true : null, 20));
        details = Robolectric.buildActivity(ForumDetailsActivity.class, intent).setup().get();
        assertTrue(StandInRule.await(() -> comments().size() == 3 ? true : null, 20));
    }

    @Test
    public void aCommentWrittenAfterTheScreenIsRecreatedIsShownFirst() {
        ActivityController<ForumDetailsActivity> screen = Robolectric.buildActivity(ForumDetailsActivity.class, intent).setup();
        details = screen.get();
        // Keeps the first screen's entity so that, after recreating, a different object for the
        // same message proves the rows were reloaded.
        Object before = StandInRule.await(() -> comment("很实用，感谢分享！"), 30);
        // The frame asked for comes on this tick; unpaused, recreate() then gets the one that attaches the new window.
        ShadowChoreographer.setPaused(false);
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        details = screen.recreate().get();
        ShadowChoreographer.setPaused(true);
        // Requires two comments and a new entity for that message, so rows carried over from
        // before the recreate do not pass.
        assertNotNull(StandInRule.await(() -> comments().size() == 2 && comment("很实用，感谢分享！") != before ? true : null, 30));

        CustomKeyboardDialog box = commentBox();
        ((TextView) box.getView().findViewById(R.id.keyboard_et_input)).setText("转屏后也能评论");
        box.getView().findViewById(R.id.keyboard_btn_send).performClick();
        // The new comment must be first of the three, above the older ones.
        assertEquals("转屏后也能评论", StandInRule.await(() -> comments().size() == 3 ? comments().get(0) : null, 20));
    }

    /**
     * Without a measured, laid-out frame the RecyclerView creates no holders, and
     * findViewHolderForAdapterPosition returns null.
     */
    private static RecyclerView laidOut(RecyclerView rlv) {
        rlv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rlv.layout(0, 0, 480, 800);
        return rlv;
    }

    @Test
    public void anEmojiPickedOnTheKeyboardIsSentWithTheComment() {
        // Waits for EmojiManager's recommended emojis, so the keyboard's emoji list has an item at
        // position 0.
        assertNotNull(StandInRule.await(() -> EmojiManager.getInstance().getRecommendEmojis().isEmpty() ? null : true, 20));
        CustomKeyboardDialog box = commentBox();
        laidOut(box.getView().findViewById(R.id.keyboard_rlv)).findViewHolderForAdapterPosition(0).itemView.performClick();
        box.getView().findViewById(R.id.keyboard_btn_send).performClick();
        // A dialog that is no longer added is taken as the send being done. The wait's result is
        // not asserted.
        StandInRule.await(() -> box.isAdded() ? null : true, 20);

        details = Robolectric.buildActivity(ForumDetailsActivity.class, intent).setup().get();
        // The emoji picked at position 0 must come back from the server as the code "[赞]" in a
        // comment.
        assertTrue(StandInRule.await(() -> comments().contains("[赞]") ? true : null, 20));
    }

    @Test
    public void aSecondLargeEmojiIsAddedBesideTheFirst() {
        CustomKeyboardDialog box = commentBox();
        // Calls the dialog's large-emoji handler directly with two urls. The attached image list
        // must then hold both.
        box.onSystemLargeEmojiClick(new EmojiClassBean.EmojiBean("https://bbs.vendor.example/emoji/ok.gif"));
        box.onSystemLargeEmojiClick(new EmojiClassBean.EmojiBean("https://bbs.vendor.example/emoji/thanks.gif"));

        RecyclerView attached = box.getView().findViewById(R.id.comment_image_layout);
        assertEquals(2, attached.getAdapter().getItemCount());
    }

    /** Long-presses the picture in a comment and returns the sheet that opens on it. */
    private SaveEmojiDialogFragment sheetOnAPicture() {
        // Opens post 1003 in place of the post opened before the test, because one of its comments
        // carries an image.
        new ForumDetailsWrapper().setTid(1003).setPid(5003).start(main);
        details = Robolectric.buildActivity(ForumDetailsActivity.class, StandInRule.awaitStarted(main, 10)).setup().get();
        ForumDetailsItemEntity withImage = StandInRule.await(() -> comment("检查一下 WAN 口的接入方式设置。"), 30);
        int row = ForumFragmentTest.rows(details.getWindow().getDecorView()).indexOf(withImage);
        // Long-presses the image view inside that comment's row. The sheet it opens is awaited
        // below.
        laidOut(details.findViewById(R.id.rlv)).findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.image).performLongClick();
        return shown(SaveEmojiDialogFragment.class);
    }

    @Test
    public void anImageInACommentIsAddedToTheOwnEmojis() {
        SaveEmojiDialogFragment sheet = sheetOnAPicture();
        ForumDetailsItemEntity withImage = comment("检查一下 WAN 口的接入方式设置。");
        RecyclerView actions = laidOut(sheet.getView().findViewById(R.id.admin_rv));
        // The add-as-emoji action is at position 1. It is scrolled to and laid out again so its
        // holder exists before the click.
        actions.scrollToPosition(1);
        assertTrue(SignedIn.clickText(laidOut(actions).findViewHolderForAdapterPosition(1).itemView, details.getString(R.string.string_添加为表情)));

        assertEquals(details.getString(R.string.string_添加成功), StandInRule.await(ShadowToast::getTextOfLatestToast, 20));
        // Reads user 9001's emoji list straight from the server on the IO scheduler; blockingFirst
        // waits for the reply.
        EmojiClassBean own = ForumHttpClient.Builder.getApi().getUserEmojiList("9001").subscribeOn(Schedulers.io()).blockingFirst().getData();
        // The first custom emoji must be the comment's first image url.
        assertEquals(withImage.getImages().get(0), own.customize.list.get(0).url);
    }

    @Test
    public void aPictureIsSavedWhenItsSheetIsClosedDuringTheSave() {
        SaveEmojiDialogFragment sheet = sheetOnAPicture();
        RecyclerView actions = laidOut(sheet.getView().findViewById(R.id.admin_rv));
        // Position 0 is the save action. The sheet is dismissed at once, and the toast must still
        // appear after it closes.
        assertTrue(SignedIn.clickText(actions.findViewHolderForAdapterPosition(0).itemView, details.getString(R.string.string_保存)));
        sheet.dismiss();

        // showedToast looks at every toast shown, so later toasts cannot hide this one.
        assertNotNull(StandInRule.await(() -> ShadowToast.showedToast(details.getString(R.string.string_已保存至相册)) ? true : null, 20));
    }

    @Test
    public void anEmojiCodeKeepsItsPictureWhenTextIsTypedBeforeItLoads() {
        assertNotNull(StandInRule.await(() -> EmojiManager.getInstance().getRecommendEmojis().isEmpty() ? null : true, 20));
        EditText input = commentBox().getView().findViewById(R.id.keyboard_et_input);
        input.setText("[赞]");
        // Inserting a character before the code moves it to offset 1, possibly before the image
        // span is applied.
        input.getText().insert(0, "好");

        CenterImageSpan picture = StandInRule.await(() -> {
            CenterImageSpan[] spans = input.getText().getSpans(0, input.length(), CenterImageSpan.class);
            return spans.length > 0 ? spans[0] : null;
        }, 20);
        // The span must start at 1, where the code now sits, not at 0 where it was typed.
        assertEquals(1, input.getText().getSpanStart(picture));
    }

    @Test
    public void anEmptyCommentIsNotSentAndTheBoxOpensAgain() {
        CustomKeyboardDialog box = commentBox();
        box.getView().findViewById(R.id.keyboard_btn_send).performClick();

        // An empty send only shows the prompt toast and adds no comment.
        assertEquals(details.getString(R.string.string_请输入评论内容), ShadowToast.getTextOfLatestToast());
        assertEquals(2, comments().size());
        box.dismiss();
        StandInRule.await(() -> box.isAdded() ? null : true, 10);
        // the screen drops a tap within 200 ms of the last one, so the user taps until the box opens
        assertNotNull(StandInRule.await(() -> {
            CustomKeyboardDialog again = SignedIn.fragment(details.getSupportFragmentManager(), CustomKeyboardDialog.class);
            if (again == null) details.findViewById(R.id.comment_input_layout).performClick();
            return again != null && again.getView() != null ? again : null;
        }, 10));
    }

    /**
     * Returns the first row with exactly this message, or null. The null is what lets await keep
     * polling.
     */
    private ForumDetailsItemEntity comment(String message) {
        for (Object row : ForumFragmentTest.rows(details.getWindow().getDecorView())) {
            if (row instanceof ForumDetailsItemEntity && message.equals(((ForumDetailsItemEntity) row).getMessage())) return (ForumDetailsItemEntity) row;
        }
        return null;
    }

    @Test
    public void aReplyToACommentIsFiledUnderThatComment() {
        RecyclerView rlv = details.findViewById(R.id.rlv);
        // Finds the comment's adapter position. The list is scrolled there and laid out so the
        // row's holder exists before the tap.
        int row = ForumFragmentTest.rows(details.getWindow().getDecorView()).indexOf(comment("很实用，感谢分享！"));
        rlv.scrollToPosition(row);
        rlv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rlv.layout(0, 0, 480, 800);
        // Tapping a comment row opens the keyboard dialog as a reply to that comment.
        rlv.findViewHolderForAdapterPosition(row).itemView.performClick();
        CustomKeyboardDialog box = shown(CustomKeyboardDialog.class);
        ((TextView) box.getView().findViewById(R.id.keyboard_et_input)).setText("同感，我也是这样配的");
        box.getView().findViewById(R.id.keyboard_btn_send).performClick();
        StandInRule.await(() -> box.isAdded() ? null : true, 20);

        details = Robolectric.buildActivity(ForumDetailsActivity.class, intent).setup().get();
        ForumDetailsItemEntity replied = StandInRule.await(() -> {
            ForumDetailsItemEntity c = comment("很实用，感谢分享！");
            // reply_group may be null or empty until the reloaded data arrives, so polling goes on
            // until it holds a reply.
            return c != null && c.reply_group != null && !c.reply_group.isEmpty() ? c : null;
        }, 30);
        assertEquals("同感，我也是这样配的", replied.reply_group.get(0).getMessage());
        // The reply must not add a top-level comment, so the count stays at two.
        assertEquals(2, comments().size());
    }
}
