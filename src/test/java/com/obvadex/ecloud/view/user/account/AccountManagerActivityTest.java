/*
 * Drives AccountManagerActivity for the demo user. statusAndEntries waits for the real-name status
 * text, then checks that each of three entries opens its screen. The two forgot-password tests
 * share forgotPasswordCodeEntry, which goes from the manager through SmsVerifyCodeActivity to a
 * VerifyCodeActivity whose code has been sent. One test types the issued code, sets a new password
 * and then logs in with it. The other types a different code and expects an error toast with no
 * next screen.
 */
package com.obvadex.ecloud.view.user.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.StandInRule;
import com.obvadex.ecloud.entity.user.LoginEntity;
import com.obvadex.ecloud.network.UserHttpClient;
import com.obvadex.ecloud.view.user.SignIn;
import com.obvadex.ecloud.view.user.VerifyCodeActivity;
import com.obvadex.ecloud.view.user.authentication.AuthenticationEntranceActivity;
import com.obvadex.ecloud.view.user.sms.SmsVerifyCodeActivity;
import com.obvadex.standin.CloudStandIn;
import com.telrotec.common.network.IKObserver;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicReference;

/** Account manager: real-name status and its entries; forgot password by SMS code, after which the new password signs in; a wrong code opens no reset. */
@RunWith(RobolectricTestRunner.class)
public class AccountManagerActivityTest {
    @Rule
    public final StandInRule server = new StandInRule();

    /**
     * statusAndEntries calls this after each click, so the pause also keeps successive clicks
     * apart. If nothing was started, getNextStartedActivity gives null and the lookup throws
     * rather than failing an assertion.
     */
    private static String nextScreen(Activity from) {
        StandInRule.await(() -> null, 1); // the app drops taps within 200 ms of the last one
        return Shadows.shadowOf(from).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void statusAndEntries() {
        SignIn.demoUser();
        AccountManagerActivity manager = Robolectric.buildActivity(AccountManagerActivity.class).setup().get();
        TextView status = manager.findViewById(R.id.authentication_tv);
        // The status fills in only after the server answers, so any text is awaited first; the
        // expected text is the prompt asking the user to complete real-name authentication.
        assertNotNull(StandInRule.await(() -> status.getText().length() > 0 ? true : null, 20));
        assertEquals("根据相关规定，请完成实名认证", status.getText().toString());

        manager.findViewById(R.id.forgot_authentication).performClick();
        assertEquals(AuthenticationEntranceActivity.class.getName(), nextScreen(manager));
        manager.findViewById(R.id.account_list).performClick();
        assertEquals(AccountListActivity.class.getName(), nextScreen(manager));
        manager.findViewById(R.id.revoke_account).performClick();
        assertEquals(RevokeAccountActivity.class.getName(), nextScreen(manager));
    }

    /** Forgot password from the account manager, up to the code entry with the code sent. */
    private static VerifyCodeActivity forgotPasswordCodeEntry() {
        SignIn.demoUser();
        AccountManagerActivity manager = Robolectric.buildActivity(AccountManagerActivity.class).setup().get();
        manager.findViewById(R.id.forgot_pwd).performClick();
        SmsVerifyCodeActivity send = Robolectric.buildActivity(SmsVerifyCodeActivity.class,
                Shadows.shadowOf(manager).getNextStartedActivity()).setup().get();
        send.findViewById(R.id.load_sms_code).performClick();
        // The code entry is awaited rather than read at once, because the sending screen starts it
        // only after the click has been handled.
        Intent entry = StandInRule.awaitStarted(send, 20);
        assertEquals(VerifyCodeActivity.class.getName(), entry.getComponent().getClassName());
        return Robolectric.buildActivity(VerifyCodeActivity.class, entry).setup().get();
    }

    @Test
    public void forgotPasswordBySmsCode() {
        VerifyCodeActivity verify = forgotPasswordCodeEntry();
        ((EditText) verify.findViewById(R.id.verify_edit)).setText(CloudStandIn.smsCode("13800138000"));

        // A correct code leads on to ForgotPasswordActivity, and the reset form is built from that
        // intent.
        Intent reset = StandInRule.awaitStarted(verify, 20);
        assertEquals(ForgotPasswordActivity.class.getName(), reset.getComponent().getClassName());
        ForgotPasswordActivity forgot = Robolectric.buildActivity(ForgotPasswordActivity.class, reset).setup().get();
        StandInRule.await(() -> ((ImageView) forgot.findViewById(R.id.show_pwd)).getDrawable() != null ? true : null, 5); // the form shows its eye icons
        ((EditText) forgot.findViewById(R.id.pwd)).setText("NewPass2025");
        ((EditText) forgot.findViewById(R.id.re_pwd)).setText("NewPass2025");
        forgot.findViewById(R.id.confirm).performClick();
        assertNotNull(StandInRule.await(() -> forgot.isFinishing() ? true : null, 20));

        AtomicReference<LoginEntity> login = new AtomicReference<>();
        UserHttpClient.accountLogin("13800138000", "NewPass2025", false, new IKObserver<LoginEntity>() {
            @Override
            protected void onSuccess(LoginEntity data) {
                login.set(data);
            }
        });
        // Only onSuccess sets the reference, so a refused login leaves it null and the assertion
        // fails once the limit runs out.
        assertNotNull(StandInRule.await(login::get, 20));
    }

    @Test
    public void wrongCodeOpensNoReset() {
        VerifyCodeActivity verify = forgotPasswordCodeEntry();
        String code = CloudStandIn.smsCode("13800138000");
        ((EditText) verify.findViewById(R.id.verify_edit)).setText(code.equals("000000") ? "111111" : "000000");
        assertNotNull(StandInRule.await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()) ? true : null, 20));
        // No started activity and an open screen show that the wrong code neither reached the
        // reset nor closed the entry.
        assertNull(Shadows.shadowOf(verify).getNextStartedActivity());
        assertFalse(verify.isFinishing());
    }
}
