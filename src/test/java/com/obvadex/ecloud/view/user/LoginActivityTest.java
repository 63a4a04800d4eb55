/*
 * Covers the login screen against the server the rule provides. Each flow starts the way the app
 * starts it: through the login wrapper from a plain host activity, then the intent it starts.
 * Password tests fill the account form and tap login. SMS tests request a code, open the code
 * screen from the intent that follows, and type the code the server recorded for that number.
 * Success is judged by the screen finishing with RESULT_OK and by what the user data manager then
 * holds; failure by the latest toast and the screen staying open.
 */
package com.obvadex.ecloud.view.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.StandInRule;
import com.obvadex.ecloud.entity.user.LoginEntity;
import com.obvadex.ecloud.manager.UserDataManager;
import com.obvadex.ecloud.network.UserHttpClient;
import com.obvadex.ecloud.sdk.ali.AliPhoneNumberAuthManager;
import com.obvadex.ecloud.view.user.wrapper.LoginWrapper;
import com.obvadex.standin.CloudStandIn;
import com.telrotec.common.network.IKObserver;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Password login: the right password signs in with a token later calls carry; a wrong one shows the server's
 * error. SMS login: the code the server sent, entered on the code screen, signs in; a wrong one is refused. One-key
 * login is unavailable here (no carrier gateway), so the login entry opens the SMS screen.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    @Rule
    public final StandInRule server = new StandInRule();

    @Before
    public void online() {
        // Every test starts with the app marked online.
        SignIn.online();
    }

    /**
     * Opens the account form with fast login suppressed, fills phone and password, taps check_btn
     * and then login; the caller waits for the outcome.
     */
    private LoginActivity submit(String password) {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        new LoginWrapper(LoginWrapper.LOGIN_ACCOUNT).noEntryFastLogin().start(from);
        Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
        // Fails early if the wrapper started any other screen.
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        StandInRule.await(() -> login.findViewById(R.id.sms_login).getVisibility() == View.GONE ? true : null, 5); // only the password form shows
        ((EditText) login.findViewById(R.id.email)).setText("13800138000");
        ((EditText) login.findViewById(R.id.pwd)).setText(password);
        login.findViewById(R.id.check_btn).performClick();
        StandInRule.await(() -> null, 1); // the app drops taps within 200 ms of the last one
        login.findViewById(R.id.login).performClick();
        return login;
    }

    @Test
    public void rightPasswordSignsInAndLaterCallsCarryTheToken() {
        LoginActivity login = submit("Ecloud2024");

        assertNotNull(StandInRule.await(() -> login.isFinishing() ? true : null, 20));
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(login).getResultCode());
        assertFalse(UserDataManager.getInstance().isNotLogin());
        // This second call passes no credentials, yet it returns the same phone, which shows the
        // stored token is sent with it.
        AtomicReference<LoginEntity> me = new AtomicReference<>();
        UserHttpClient.loadUserData(new IKObserver<LoginEntity>() {
            @Override
            protected void onSuccess(LoginEntity data) {
                me.set(data);
            }
        });
        assertEquals("13800138000", StandInRule.await(me::get, 20).data.getPhone());
    }

    @Test
    public void wrongPasswordShowsTheErrorAndStays() {
        LoginActivity login = submit("wrong-password");

        // The toast must match the server's error text exactly, and the screen must not finish.
        assertEquals("账号或密码错误", StandInRule.await(ShadowToast::getTextOfLatestToast, 20));
        assertFalse(login.isFinishing());
    }

    /**
     * Like submit, but for the SMS form: enters the phone, taps load_sms_code, and builds the code
     * screen from the intent the login screen starts within 20 seconds.
     */
    private VerifyCodeActivity codeScreen(String phone) {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        new LoginWrapper(LoginWrapper.LOGIN_SMS).noEntryFastLogin().start(from);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, Shadows.shadowOf(from).getNextStartedActivity()).setup().get();
        StandInRule.await(() -> login.findViewById(R.id.account_login).getVisibility() == View.GONE ? true : null, 5); // only the SMS form shows
        ((EditText) login.findViewById(R.id.phone)).setText(phone);
        login.findViewById(R.id.check_btn).performClick();
        StandInRule.await(() -> null, 1); // the app drops taps within 200 ms of the last one
        login.findViewById(R.id.load_sms_code).performClick();

        Intent codeScreen = StandInRule.awaitStarted(login, 20);
        assertEquals(VerifyCodeActivity.class.getName(), codeScreen.getComponent().getClassName());
        return Robolectric.buildActivity(VerifyCodeActivity.class, codeScreen).setup().get();
    }

    @Test
    public void smsCodeFromTheServerSignsInOnTheCodeScreen() {
        // The number is typed with spaces, while the server's code is looked up under the bare
        // digits, so the form must drop the spaces.
        VerifyCodeActivity verify = codeScreen("138 0013 8000");
        String code = CloudStandIn.smsCode("13800138000");
        EditText input = verify.findViewById(R.id.verify_edit2);
        // Picks a code that always differs from the real one: 111111 if the server sent 000000,
        // otherwise 000000. Setting the text alone submits it; no button is tapped.
        input.setText(code.equals("000000") ? "111111" : "000000");
        assertEquals("验证码错误", StandInRule.await(ShadowToast::getTextOfLatestToast, 20));
        assertFalse(verify.isFinishing());

        input.setText(code);
        assertNotNull(StandInRule.await(() -> verify.isFinishing() ? true : null, 20));
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(verify).getResultCode());
        assertEquals("13800138000", UserDataManager.getInstance().getPhone());
    }

    @Test
    public void anUnregisteredNumberGetsItsAccountOnceItsCodeIsVerified() {
        // A number with no account yet: verifying its code must create one whose phone and e-mail
        // both hold the bare number.
        VerifyCodeActivity verify = codeScreen("136 1111 2222");
        ((EditText) verify.findViewById(R.id.verify_edit2)).setText(CloudStandIn.smsCode("13611112222"));

        assertNotNull(StandInRule.await(() -> verify.isFinishing() ? true : null, 20));
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(verify).getResultCode());
        assertEquals("13611112222", UserDataManager.getInstance().getPhone());
        assertEquals("13611112222", UserDataManager.getInstance().getEmail());
    }

    @Test
    public void oneKeyLoginUnavailableOpensTheSmsScreen() {
        // Idles the main looper after setup, so any result it posts is applied before fast login
        // is checked.
        AliPhoneNumberAuthManager.getInstance().init();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertFalse(AliPhoneNumberAuthManager.getInstance().isPhoneFastLogin());

        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // Unlike the helpers, this start doesn't suppress fast login, yet the screen it opens must
        // still carry LOGIN_SMS in its "type" extra.
        new LoginWrapper(LoginWrapper.LOGIN_SMS).start(from);
        Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(LoginWrapper.LOGIN_SMS, intent.getIntExtra("type", 0));
    }
}
