package com.obvadex.ecloud.view.user.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.StandInRule;
import com.obvadex.ecloud.entity.user.LoginEntity;
import com.obvadex.ecloud.manager.UserDataManager;
import com.obvadex.ecloud.network.UserHttpClient;
import com.obvadex.ecloud.view.user.SignIn;
import com.obvadex.ecloud.view.user.VerifyCodeActivity;
import com.obvadex.ecloud.view.user.sms.SmsVerifyCodeActivity;
import com.obvadex.standin.CloudStandIn;
import com.telrotec.common.network.IKObserver;
import com.telrotec.ikui.widget.dialog.IKDialog;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.atomic.AtomicReference;

/** Revoking the account: refused while it holds networks; a balance warns, then the SMS code revokes it. */
@RunWith(RobolectricTestRunner.class)
public class RevokeAccountActivityTest {
    @Rule
    public final StandInRule server = new StandInRule();

    /** Agrees, confirms, and returns the dialog of the server's answer. */
    private static Dialog confirm(RevokeAccountActivity revoke) {
        revoke.findViewById(R.id.check_btn).performClick();
        StandInRule.await(() -> null, 1); // the app drops taps within 200 ms of the last one
        revoke.findViewById(R.id.confirm).performClick();
        // A loading dialog shows first, so the latest dialog is polled until it is an IKDialog;
        // taking the first dialog found would read the wrong one.
        Dialog dialog = StandInRule.await(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d instanceof IKDialog ? d : null; // after the loading dialog
        }, 20);
        // The answer dialog can appear before its message is set, hence a second wait on the text
        // length.
        StandInRule.await(() -> ((TextView) dialog.findViewById(R.id.content_text_view)).length() > 0 ? true : null, 5);
        return dialog;
    }

    /**
     * Returns whichever callback fires first. Unlike SignIn.demoUser, it passes initUserData no
     * LiveData and waits only on the answer string.
     */
    private static String login(String mobile, String password) {
        AtomicReference<String> answer = new AtomicReference<>();
        UserHttpClient.accountLogin(mobile, password, false, new IKObserver<LoginEntity>() {
            @Override
            protected void onSuccess(LoginEntity data) {
                UserDataManager.getInstance().initUserData(data.data, true, null);
                answer.set("signed in");
            }

            @Override
            protected void onFailed(int code, String message) {
                answer.set(message);
            }
        });
        return StandInRule.await(answer::get, 20);
    }

    @Test
    public void refusedWhileOwningNetworks() {
        SignIn.demoUser();
        RevokeAccountActivity revoke = Robolectric.buildActivity(RevokeAccountActivity.class).setup().get();
        Dialog refused = confirm(revoke);
        assertEquals("账号下还有网络，请先删除或移交网络后再注销",
                ((TextView) refused.findViewById(R.id.content_text_view)).getText().toString());
        // Only confirm is offered, so the refusal has no way forward: confirming closes the revoke
        // screen and starts nothing.
        assertEquals(View.GONE, refused.findViewById(R.id.cancel).getVisibility());
        refused.findViewById(R.id.confirm).performClick();
        assertTrue(revoke.isFinishing());
        assertNull(Shadows.shadowOf(revoke).getNextStartedActivity());
    }

    @Test
    public void balanceWarningThenSmsCodeRevokes() {
        // Only online() runs here, since this test signs in the second account itself with login.
        SignIn.online();
        assertEquals("signed in", login("13700137000", "Shop2024pw"));
        RevokeAccountActivity revoke = Robolectric.buildActivity(RevokeAccountActivity.class).setup().get();
        Dialog warning = confirm(revoke);
        assertEquals("账号余额还有35.60元，注销后将无法找回，是否继续？",
                ((TextView) warning.findViewById(R.id.content_text_view)).getText().toString());
        // Confirming the warning opens the SMS sending screen rather than revoking at once.
        warning.findViewById(R.id.confirm).performClick();

        Intent sms = StandInRule.awaitStarted(revoke, 5);
        assertEquals(SmsVerifyCodeActivity.class.getName(), sms.getComponent().getClassName());
        SmsVerifyCodeActivity send = Robolectric.buildActivity(SmsVerifyCodeActivity.class, sms).setup().get();
        send.findViewById(R.id.load_sms_code).performClick();
        Intent entry = StandInRule.awaitStarted(send, 20);
        assertEquals(VerifyCodeActivity.class.getName(), entry.getComponent().getClassName());
        VerifyCodeActivity verify = Robolectric.buildActivity(VerifyCodeActivity.class, entry).setup().get();
        String code = CloudStandIn.smsCode("13700137000");
        assertNotNull(code);
        ((EditText) verify.findViewById(R.id.verify_edit)).setText(code);
        // The loading dialog stays up while the code is checked, so it going away is the sign that
        // the revoke request came back.
        StandInRule.await(() -> ShadowDialog.getLatestDialog().isShowing() ? null : true, 20); // the loading goes once the code is answered

        // The password that signed in at the start is now refused, which shows the account was
        // removed on the server.
        assertEquals("账号或密码错误", login("13700137000", "Shop2024pw"));
    }
}
