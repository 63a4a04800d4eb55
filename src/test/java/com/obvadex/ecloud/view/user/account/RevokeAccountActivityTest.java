package com.obvadex.ecloud.view.user.account;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.StandInRule;
import com.obvadex.ecloud.entity.user.LoginEntity;
import com.obvadex.ecloud.network.UserHttpClient;
import com.obvadex.ecloud.view.user.SignIn;
import com.obvadex.ecloud.view.user.VerifyCodeActivity;
import com.obvadex.ecloud.view.user.sms.SmsVerifyCodeActivity;
import com.obvadex.standin.CloudStandIn;
import com.telrotec.common.network.IKObserver;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.atomic.AtomicReference;

/** Revoking the account: agreement, the server's warning about its networks, the SMS code; the account is gone after. */
@RunWith(RobolectricTestRunner.class)
public class RevokeAccountActivityTest {
    @Rule
    public final StandInRule server = new StandInRule();

    @Test
    public void warningThenSmsCodeRevokes() {
        SignIn.demoUser();
        RevokeAccountActivity revoke = Robolectric.buildActivity(RevokeAccountActivity.class).setup().get();
        revoke.findViewById(R.id.check_btn).performClick();
        StandInRule.await(() -> null, 1); // the app drops taps within 200 ms of the last one
        revoke.findViewById(R.id.confirm).performClick();
        StandInRule.await(() -> ShadowDialog.getLatestDialog(), 20);
        StandInRule.await(() -> null, 2);
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();

        Intent sms = StandInRule.awaitStarted(revoke, 5);
        assertEquals(SmsVerifyCodeActivity.class.getName(), sms.getComponent().getClassName());
        SmsVerifyCodeActivity send = Robolectric.buildActivity(SmsVerifyCodeActivity.class, sms).setup().get();
        send.findViewById(R.id.load_sms_code).performClick();
        Intent entry = StandInRule.awaitStarted(send, 20);
        assertEquals(VerifyCodeActivity.class.getName(), entry.getComponent().getClassName());
        VerifyCodeActivity verify = Robolectric.buildActivity(VerifyCodeActivity.class, entry).setup().get();
        ((EditText) verify.findViewById(R.id.verify_edit)).setText(CloudStandIn.smsCode("13800138000"));
        StandInRule.await(() -> null, 3);

        AtomicReference<String> answer = new AtomicReference<>();
        UserHttpClient.accountLogin("13800138000", "Ecloud2024", false, new IKObserver<LoginEntity>() {
            @Override
            protected void onSuccess(LoginEntity data) {
                answer.set("signed in");
            }

            @Override
            protected void onFailed(int code, String message) {
                answer.set(message);
            }
        });
        assertEquals("账号或密码错误", StandInRule.await(answer::get, 20));
    }
}
