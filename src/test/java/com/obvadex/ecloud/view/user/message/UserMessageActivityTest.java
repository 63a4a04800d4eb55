/*
 * Opens the message screen as a demo user and waits until the adapter holds the two messages the
 * server returns. One test checks the first entry's title and formatted timestamp, and checks that
 * clicking it adds the detail fragment. The other confirms read-all and expects the server's
 * unread count to go from one to zero. Both tests share the open and loaded helpers, which must
 * run in that order: the user and the hint flag are stored before the activity is built, and the
 * adapter is read only afterwards.
 */
package com.obvadex.ecloud.view.user.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.StandInRule;
import com.obvadex.ecloud.entity.message.MessageEntity;
import com.obvadex.ecloud.network.HttpClient;
import com.obvadex.ecloud.view.user.SignIn;
import com.telrotec.common.utils.SharedPreferencesUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;

/** User messages: the server's messages newest first, with the date and time sent; a tap opens the detail sheet; read all. */
@RunWith(RobolectricTestRunner.class)
public class UserMessageActivityTest {
    @Rule
    public final StandInRule server = new StandInRule();

    private static UserMessageActivity open() {
        SignIn.demoUser();
        // Stored before setup, so the screen starts with this flag already saved.
        SharedPreferencesUtil.saveBoolean("notification_hint_shown", true);
        return Robolectric.buildActivity(UserMessageActivity.class).setup().get();
    }

    private static UserMessageAdapter loaded(UserMessageActivity messages) {
        UserMessageAdapter adapter = (UserMessageAdapter) ((RecyclerView) messages.findViewById(R.id.rlv)).getAdapter();
        // Polls until exactly two messages are bound. Returning true or null is how await is told
        // whether to stop, and assertNotNull turns a timeout into a failure.
        assertNotNull(StandInRule.await(() -> adapter.getData() != null && adapter.getData().size() == 2 ? true : null, 20));
        return adapter;
    }

    @Test
    public void listNewestFirstAndDetailSheet() {
        UserMessageActivity messages = open();
        UserMessageAdapter adapter = loaded(messages);
        MessageEntity newest = adapter.getData().get(0);
        assertEquals("系统升级通知", newest.getTitle());
        // The expected text is epoch seconds 1716170000, times 1000 for milliseconds, formatted as
        // yy/MM/dd HH:mm in the JVM's default time zone.
        assertEquals(new SimpleDateFormat("yy/MM/dd HH:mm").format(new Date(1716170000L * 1000)), newest.getTimestamp());

        // Calls the click handler directly instead of tapping a row. The sheet appears under the
        // tag msg_details, so the test waits for both the fragment and its view.
        messages.onMessageClick(newest, 0);
        StandInRule.await(() -> {
            Fragment sheet = messages.getSupportFragmentManager().findFragmentByTag("msg_details");
            return sheet != null && sheet.getView() != null ? true : null;
        }, 5);
        assertNotNull(messages.getSupportFragmentManager().findFragmentByTag("msg_details"));
    }

    @Test
    public void readAllMarksEveryMessageReadOnTheServer() {
        UserMessageActivity messages = open();
        UserMessageAdapter adapter = loaded(messages);
        // Read straight from the API before read-all, so the later zero shows that the server
        // state changed and not only the list.
        assertEquals(1, HttpClient.Builder.getApi().loadUnreadMessage().blockingFirst().data.getMessage_unread_total());

        messages.getIKActionBar().getRightmoreImage().performClick();
        // Runs pending main-looper work so that the confirm dialog opened by the action bar tap
        // exists before getLatestDialog is read.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();

        // Passes only when no message in the adapter is still flagged unread.
        assertNotNull(StandInRule.await(() -> adapter.getData().stream().noneMatch(MessageEntity::isUnRead) ? true : null, 20));
        assertEquals(0, HttpClient.Builder.getApi().loadUnreadMessage().blockingFirst().data.getMessage_unread_total());
    }
}
