/*
 * Drives the post editor end to end under Robolectric. Setup signs in, opens the editor for board
 * "2" and waits for its topic chooser to show. The tests then fill the title and text fields
 * inside the editor's RecyclerView and hand pictures straight to the album callback as if a user
 * had chosen them. They press publish by finding the button through its label. The main test
 * follows the new post into the community list, the server's list API, the details screen and a
 * picture comment, comparing the centre pixel of each loaded image with the solid colour that was
 * written.
 */
package com.obvadex.ecloud.view.forum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obvadex.ecloud.R;
import com.huantansheng.easyphotos.builder.AlbumBuilder;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.huantansheng.easyphotos.ui.EasyPhotosActivity;
import com.obvadex.ecloud.StandInRule;
import com.obvadex.ecloud.entity.forum.ForumDetailsItemEntity;
import com.obvadex.ecloud.entity.forum.ForumItemEntity;
import com.obvadex.ecloud.keyboard.CustomKeyboardDialog;
import com.obvadex.ecloud.network.ForumHttpClient;
import com.obvadex.ecloud.view.MainActivity;
import com.obvadex.ecloud.view.SignedIn;
import com.obvadex.ecloud.view.forum.viewholder.CommentViewGradeHolder;
import com.obvadex.ecloud.view.forum.wrapper.ReleaseForumWrapper;
import com.obvadex.ecloud.view.network.route.Screens;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.schedulers.Schedulers;

/** Writing a post in a board, from title, text and pictures to the board's list. */
@RunWith(RobolectricTestRunner.class)
public class ReleaseForumActivityTest {
    @Rule
    public final StandInRule server = new StandInRule();

    /**
     * Both activities are set fresh by openEditor before each test; every helper that reads
     * release depends on that having run.
     */
    private MainActivity main;
    private ReleaseForumActivity release;

    @Before
    public void openEditor() {
        main = ForumFragmentTest.signedIn();
        // The wrapper starts the editor from main, and awaitStarted hands back that intent;
        // Robolectric does not launch started activities by itself, so the test builds the
        // activity from the intent.
        new ReleaseForumWrapper().start(main, "2");
        Intent intent = StandInRule.awaitStarted(main, 10);
        release = Robolectric.buildActivity(ReleaseForumActivity.class, intent).setup().get();
        // The lambda returns null to mean "not yet", so setup only ends once the topic chooser is
        // visible, meaning the editor has finished loading.
        StandInRule.await(() -> release.findViewById(R.id.select_topic_cl).getVisibility() == View.VISIBLE ? true : null, 10);
    }

    /**
     * Types into a field that lives in a row of the editor's list rather than in the activity
     * layout.
     */
    private void type(int id, String text) {
        RecyclerView rlv = release.findViewById(R.id.rlv);
        // Measuring and laying out at exactly 480×800 makes the list bind its rows as child views;
        // without this pass findViewById on the list finds no field.
        rlv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rlv.layout(0, 0, 480, 800);
        EditText field = rlv.findViewById(id);
        assertTrue(field.requestFocus());
        field.setText(text);
    }

    private void publish() {
        // Clears earlier toasts so that getTextOfLatestToast afterwards reports only what
        // publishing said.
        ShadowToast.reset();
        StandInRule.await(() -> null, 1);
        // The button is matched by its label resource rather than an id, and the assertion fails
        // if no clickable view carries that text.
        assertTrue(clickButton(release.getWindow().getDecorView(), release.getString(R.string.string_发布)));
    }

    /**
     * Searches depth first and clicks the first TextView that both has a click listener and shows
     * exactly the given text; a plain label with the same text but no listener is passed over.
     */
    private static boolean clickButton(View v, String text) {
        if (v instanceof TextView && v.hasOnClickListeners() && text.contentEquals(((TextView) v).getText())) return v.performClick();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (clickButton(((ViewGroup) v).getChildAt(i), text)) return true;
        }
        return false;
    }

    /**
     * Writes a 64×64 PNG filled with one colour, so every pixel, the centre included, equals that
     * colour; the Photo carries the file's uri, path, size, byte length and the "image/png" type.
     */
    private static Photo picture(File dir, String name, int colour) throws Exception {
        File file = new File(dir, name);
        Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(colour);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return new Photo(name, Uri.fromFile(file), file.getPath(), 0, 64, 64, 0, file.length(), 0, "image/png");
    }

    /** The colour in the middle of the picture a list row's image view shows, or null while it shows none. */
    private static Integer colour(RecyclerView rlv, int row, int image) {
        // Scrolling first lets a row that is off screen get a holder; a holder, view or drawable
        // that is still missing yields null so a surrounding await keeps polling.
        rlv.scrollToPosition(row);
        RecyclerView.ViewHolder holder = Screens.laidOut(rlv).findViewHolderForAdapterPosition(row);
        ImageView view = holder == null ? null : holder.itemView.findViewById(image);
        Drawable shown = view == null ? null : view.getDrawable();
        if (!(shown instanceof BitmapDrawable)) return null;
        Bitmap bitmap = ((BitmapDrawable) shown).getBitmap();
        // The centre pixel of a 64×64 picture is at (32, 32); any scaling that keeps the middle
        // still reads the solid colour.
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    /** The colours of the pictures a details screen shows in its rows of this type, or null while one shows none. */
    private static List<Integer> colours(ForumDetailsActivity details, int type) {
        // Row index i is used as the adapter position, so the rows list must be in adapter order.
        List<Object> rows = ForumFragmentTest.rows(details.getWindow().getDecorView());
        List<Integer> colours = new ArrayList<>();
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i) instanceof ForumDetailsItemEntity && ((ForumDetailsItemEntity) rows.get(i)).getType() == type) colours.add(colour(details.findViewById(R.id.rlv), i, R.id.image));
        }
        // An empty result or any unloaded picture gives null, which keeps the caller's await
        // polling until every picture of that type has a bitmap.
        return colours.isEmpty() || colours.contains(null) ? null : colours;
    }

    /**
     * Native graphics mode gives bitmaps real pixel data through compress, decode and getPixel,
     * which the colour checks rely on.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aPostWithTextAndTwoPicturesIsPublishedIntoTheBoard() throws Exception {
        type(R.id.item_et_title, "DHCP 地址池用完怎么办");
        type(R.id.item_et_content, "门店终端太多，地址不够分了。");
        // With camera and image permissions already granted, clicking the picture button goes
        // straight to the album.
        Shadows.shadowOf(release.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES);
        release.findViewById(R.id.release_image).performClick();
        assertEquals(EasyPhotosActivity.class.getName(), StandInRule.awaitStarted(release, 10).getComponent().getClassName());
        // Calls the album's stored callback with red then green, in that order, which the later
        // list and details checks expect.
        AlbumBuilder.current.callback.onResult(new ArrayList<>(List.of(picture(release.getCacheDir(), "dhcp-1.png", Color.RED), picture(release.getCacheDir(), "dhcp-2.png", Color.GREEN))), false);
        publish();

        StandInRule.await(() -> release.isFinishing() ? true : null, 20);
        assertEquals(release.getString(R.string.string_发布成功_), ShadowToast.getTextOfLatestToast());
        assertTrue(release.isFinishing());
        main.findViewById(R.id.nav_community).performClick();
        assertEquals("DHCP 地址池用完怎么办", ForumFragmentTest.subjects(ForumFragmentTest.posts(main)).get(0));
        // Reads board 2 straight from the server's list API; its first item is the new post, so
        // its message and image count show what was actually sent.
        ForumItemEntity post = ForumHttpClient.Builder.getApi().loadForumList("get_forum_list", 2, "9001", 0, 15, 3).subscribeOn(Schedulers.io()).blockingFirst().getItemList().get(0);
        assertEquals("门店终端太多，地址不够分了。", post.getMessage());
        assertEquals(2, post.getImages().size());

        // the list and the details show the pictures sent, and so does a comment's picture
        ForumItemEntity shown = ForumFragmentTest.posts(main).get(0);
        assertEquals(2, shown.getImages().size());
        ForumListFragment list = SignedIn.fragment(main.getSupportFragmentManager(), ForumListFragment.class);
        RecyclerView rlv = list.getView().findViewById(R.id.rlv);
        // Red must appear in the first image view and green in the second, matching the order in
        // which they were picked.
        assertEquals("the list shows the pictures sent", List.of(Color.RED, Color.GREEN), StandInRule.await(() -> {
            int row = ForumFragmentTest.rows(list.getView()).indexOf(shown);
            Integer first = colour(rlv, row, R.id.image_first), second = colour(rlv, row, R.id.image_second);
            return first == null || second == null ? null : List.of(first, second);
        }, 20));
        // The row is found again by the post's position in the list, and the resulting intent is
        // reused below to build two details screens.
        rlv.findViewHolderForAdapterPosition(ForumFragmentTest.rows(list.getView()).indexOf(shown)).itemView.findViewById(R.id.item).performClick();
        Intent opened = StandInRule.awaitStarted(main, 10);
        ForumDetailsActivity details = Robolectric.buildActivity(ForumDetailsActivity.class, opened).setup().get();
        assertEquals("the details show the pictures sent", List.of(Color.RED, Color.GREEN),
                StandInRule.await(() -> colours(details, ForumDetailsItemEntity.TYPE_IMG), 30));

        details.findViewById(R.id.comment_input_layout).performClick();
        // Opening the comment input shows a CustomKeyboardDialog, which the test waits up to 10
        // for before using its photo and send buttons.
        CustomKeyboardDialog box = SignedIn.shownFragment(details.getSupportFragmentManager(), CustomKeyboardDialog.class, 10);
        box.getView().findViewById(R.id.keyboard_iv_photo).performClick();
        assertNotNull(StandInRule.awaitStarted(details, 10));
        // One blue picture is attached to the comment through the same album callback.
        AlbumBuilder.current.callback.onResult(new ArrayList<>(List.of(picture(release.getCacheDir(), "dhcp-3.png", Color.BLUE))), false);
        box.getView().findViewById(R.id.keyboard_btn_send).performClick();
        // The dialog being removed is taken as the sign that sending has finished.
        StandInRule.await(() -> box.isAdded() ? null : true, 20);
        // A second details screen built from the same intent loads the comments again, this time
        // including the new one.
        ForumDetailsActivity again = Robolectric.buildActivity(ForumDetailsActivity.class, opened).setup().get();
        assertEquals("the comment shows the picture sent", List.of(Color.BLUE),
                StandInRule.await(() -> colours(again, ForumDetailsItemEntity.TYPE_COMMENT), 30));
        RecyclerView shownRows = again.findViewById(R.id.rlv);
        ImageView picture = null;
        // If several comment rows are shown, the last one's image view is the one kept.
        for (int i = 0; i < shownRows.getChildCount(); i++) if (shownRows.getChildViewHolder(shownRows.getChildAt(i)) instanceof CommentViewGradeHolder) picture = shownRows.getChildAt(i).findViewById(R.id.image);
        // The view's height must equal the loaded bitmap's height, so the picture is neither
        // cropped nor stretched vertically.
        assertEquals("the comment's picture shows as high as it is loaded", ((BitmapDrawable) picture.getDrawable()).getBitmap().getHeight(), picture.getHeight());
    }

    /**
     * Nine pictures fill the post; one more click on the picture button must only show a toast.
     */
    @Test
    public void aPostTakesAtMostNinePictures() throws Exception {
        Shadows.shadowOf(release.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES);
        release.findViewById(R.id.release_image).performClick();
        assertEquals(EasyPhotosActivity.class.getName(), StandInRule.awaitStarted(release, 10).getComponent().getClassName());
        ArrayList<Photo> nine = new ArrayList<>();
        for (int i = 0; i < 9; i++) nine.add(picture(release.getCacheDir(), "cap-" + i + ".png", Color.RED));
        AlbumBuilder.current.callback.onResult(nine, false);

        ShadowToast.reset();
        // The click is repeated inside await until a toast appears, and that toast must be the
        // nine-picture limit message.
        assertEquals(release.getString(R.string.string_最多只能选择9张照片), StandInRule.await(() -> {
            release.findViewById(R.id.release_image).performClick();
            return ShadowToast.getTextOfLatestToast();
        }, 10));
        // A null next started activity means the extra click launched nothing.
        assertNull("the album does not open again", Shadows.shadowOf(release).getNextStartedActivity());
    }

    @Test
    public void aPostNeedsATitleAndText() {
        // With nothing typed, the title is checked first; once a title is given, the missing text
        // is reported next, and the editor stays open.
        publish();
        assertEquals(release.getString(R.string.string_请输入标题_), ShadowToast.getTextOfLatestToast());

        type(R.id.item_et_title, "只有标题");
        publish();
        assertEquals(release.getString(R.string.string_请输入内容_), ShadowToast.getTextOfLatestToast());
        assertTrue(!release.isFinishing());
    }
}
