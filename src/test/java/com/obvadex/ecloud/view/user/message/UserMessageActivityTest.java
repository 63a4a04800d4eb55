package com.obvadex.ecloud.view.user.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import androidx.recyclerview.widget.RecyclerView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.StandInRule;
import com.obvadex.ecloud.entity.message.MessageEntity;
import com.obvadex.ecloud.view.user.SignIn;
import com.telrotec.common.utils.SharedPreferencesUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** User messages: the server's messages newest first; a tap opens the detail sheet. */
@RunWith(RobolectricTestRunner.class)
public class UserMessageActivityTest {
    @Rule
    public final StandInRule server = new StandInRule();

    @Test
    public void listNewestFirstAndDetailSheet() {
        SignIn.demoUser();
        SharedPreferencesUtil.saveBoolean("notification_hint_shown", true);
        UserMessageActivity messages = Robolectric.buildActivity(UserMessageActivity.class).setup().get();
        RecyclerView rows = messages.findViewById(R.id.rlv);
        UserMessageAdapter adapter = (UserMessageAdapter) rows.getAdapter();
        assertNotNull(StandInRule.await(() -> adapter.getData() != null && adapter.getData().size() == 2 ? true : null, 20));
        MessageEntity newest = adapter.getData().get(0);
        assertEquals("系统升级通知", newest.getTitle());

        messages.onMessageClick(newest, 0);
        StandInRule.await(() -> null, 1);
        assertNotNull(messages.getSupportFragmentManager().findFragmentByTag("msg_details"));
    }
}
