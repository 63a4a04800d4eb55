/*
 * Opens the forum login from a signed-in main screen whose forum account has been cleared, so the
 * login check fails and starts a forum screen. That first screen's login button opens a second
 * one, which the tests fill and submit. Success is read from the forum account manager's uid and
 * the result code; failure is read from the toast.
 */
package com.obvadex.ecloud.view.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.StandInRule;
import com.obvadex.ecloud.manager.ForumAccountManager;
import com.obvadex.ecloud.utils.UserAuthenticationUtils;
import com.obvadex.ecloud.view.MainActivity;
import com.obvadex.ecloud.view.forum.ForumFragmentTest;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

/** Forum account login: a signed-in cloud user without a chosen forum account logs in to the forum. */
@RunWith(RobolectricTestRunner.class)
public class LoginBbsActivityTest {
    @Rule
    public final StandInRule server = new StandInRule();

    private LoginBbsActivity login;

    @Before
    public void openForumLogin() {
        MainActivity main = ForumFragmentTest.signedIn();
        ForumAccountManager.getInstance().clear();
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        // With no forum account chosen, checkLogin returns false and starts the forum screen,
        // which is built from the intent caught next.
        assertFalse(UserAuthenticationUtils.checkLogin(main));
        Activity register = Robolectric.buildActivity(LoginBbsActivity.class, StandInRule.awaitStarted(main, 10)).setup().get();
        register.findViewById(R.id.login_btn).performClick();
        Intent next = StandInRule.awaitStarted(register, 10);
        login = Robolectric.buildActivity(LoginBbsActivity.class, next).setup().get();
    }

    private void submit(String name, String password) {
        // Waits until the submit button shows the expected label before filling the form; on this
        // screen the button carries the id register.
        StandInRule.await(() -> "登录".contentEquals(((TextView) login.findViewById(R.id.register)).getText()) ? true : null, 5);
        ((TextView) login.findViewById(R.id.email)).setText(name);
        ((TextView) login.findViewById(R.id.pwd)).setText(password);
        // Runs pending text-change work before the tap.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        login.findViewById(R.id.register).performClick();
    }

    @Test
    public void theForumAccountIsChosenAfterLogin() {
        submit("演示用户", "Ecloud2024");

        // Polls the chosen forum account until it exists, up to 20 seconds, and then compares its
        // uid.
        assertEquals("9001", StandInRule.await(() -> ForumAccountManager.getInstance().getForumInfo() == null ? null
                : ForumAccountManager.getInstance().getForumInfo().getUid(), 20));
        // Only waits for the screen to finish; the result code check after it is what asserts.
        StandInRule.await(() -> login.isFinishing() ? true : null, 10);
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(login).getResultCode());
    }

    @Test
    public void aWrongPasswordIsShownAndNoAccountChosen() {
        submit("演示用户", "wrong-password");

        assertEquals("账号或密码错误", StandInRule.await(ShadowToast::getTextOfLatestToast, 20));
        // A failed login must leave no forum account chosen.
        assertNull(ForumAccountManager.getInstance().getForumInfo());
        assertFalse(login.isFinishing());
    }
}
