/*
 * Exercises the e-mail screen in its register, login and forgotten-password modes, each picked by
 * the integer "type" extra of the starting intent. The helpers wait until the other modes' forms
 * are hidden, then work inside one form. The register form needs a nested search because its
 * include root and its button share an id. Codes are read from the server's record for the
 * address, and results are judged by the screen finishing, a direct login call, the stored e-mail
 * and the toasts.
 */
package com.obvadex.ecloud.view.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.StandInRule;
import com.obvadex.ecloud.entity.user.LoginEntity;
import com.obvadex.ecloud.manager.UserDataManager;
import com.obvadex.ecloud.network.UserHttpClient;
import com.obvadex.ecloud.view.user.wrapper.LoginWrapper;
import com.obvadex.standin.CloudStandIn;
import com.telrotec.common.network.IKObserver;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicReference;

/**
 * E-mail registration: the code mailed by the server registers the address, which then signs in with its password.
 * E-mail login asks for the agreement first; the reset mail goes only to registered addresses.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginEmsActivityTest {
    @Rule
    public final StandInRule server = new StandInRule();

    @Before
    public void online() {
        SignIn.online();
    }

    /** The descendant (not the view itself) with this id: the include and its button share the id "register". */
    private static View inside(View parent, int id) {
        // Unlike findViewById, which checks the view itself first, this starts at the children and
        // descends depth first, returning the first match in child order, or null.
        ViewGroup group = (ViewGroup) parent;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child.getId() == id) return child;
            if (child instanceof ViewGroup) {
                View found = inside(child, id);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void registerByEmailCodeThenSignIn() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginEmsActivity.class).putExtra("type", 5);
        LoginEmsActivity ems = Robolectric.buildActivity(LoginEmsActivity.class, intent).setup().get();
        StandInRule.await(() -> ems.findViewById(R.id.account_login).getVisibility() == View.GONE ? true : null, 5); // only the register form shows
        View form = ems.findViewById(R.id.register);
        ((EditText) inside(form, R.id.email)).setText("new@example.com");
        inside(form, R.id.load_email_code).performClick();
        // Polls until the server has a code recorded for the address, up to 20 seconds.
        String code = StandInRule.await(() -> CloudStandIn.smsCode("new@example.com"), 20);
        assertNotNull(code);
        ((EditText) inside(form, R.id.email_code)).setText(code);
        StandInRule.await(() -> null, 1); // the app drops taps within 200 ms of the last one
        ((EditText) inside(form, R.id.pwd)).setText("Mail2025pw");
        ((EditText) inside(form, R.id.pwd2)).setText("Mail2025pw");
        inside(form, R.id.register).performClick();
        // The screen finishing marks the registration as done; the direct login below proves the
        // password was stored with the address.
        assertNotNull(StandInRule.await(() -> ems.isFinishing() ? true : null, 20));

        AtomicReference<LoginEntity> login = new AtomicReference<>();
        UserHttpClient.accountLogin("new@example.com", "Mail2025pw", false, new IKObserver<LoginEntity>() {
            @Override
            protected void onSuccess(LoginEntity data) {
                login.set(data);
            }
        });
        assertEquals("new@example.com", StandInRule.await(login::get, 20).data.getEmail());
    }

    private static LoginEmsActivity open(int type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginEmsActivity.class).putExtra("type", type);
        LoginEmsActivity ems = Robolectric.buildActivity(LoginEmsActivity.class, intent).setup().get();
        StandInRule.await(() -> ems.findViewById(R.id.register).getVisibility() == View.GONE ? true : null, 5); // only this type's form shows
        return ems;
    }

    @Test
    public void emailLoginAfterTheAgreementDialog() {
        LoginEmsActivity ems = open(LoginWrapper.LOGIN_ACCOUNT);
        View form = ems.findViewById(R.id.account_login);
        ((EditText) form.findViewById(R.id.email)).setText("demo@example.com");
        ((EditText) form.findViewById(R.id.pwd)).setText("Ecloud2024");
        form.findViewById(R.id.login).performClick();
        // The login tap opens the agreement dialog instead of logging in, so the screen is still
        // open.
        Dialog agreement = ShadowDialog.getLatestDialog();
        assertFalse(ems.isFinishing());

        // Runs pending main-thread work before the dialog's confirm button is tapped.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        agreement.findViewById(R.id.confirm).performClick();
        assertNotNull(StandInRule.await(() -> ems.isFinishing() ? true : null, 20));
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(ems).getResultCode());
        assertEquals("demo@example.com", UserDataManager.getInstance().getEmail());
    }

    @Test
    public void resetMailOnlyForRegisteredAddresses() {
        LoginEmsActivity ems = open(LoginWrapper.LOGIN_FORGET);
        View form = ems.findViewById(R.id.forget);
        EditText email = form.findViewById(R.id.email);
        TextView confirm = form.findViewById(R.id.confirm);
        // The button stays disabled while the address is empty and must enable within two seconds
        // of one being typed.
        assertFalse(confirm.isEnabled());
        email.setText("nobody@example.com");
        assertNotNull(StandInRule.await(() -> confirm.isEnabled() ? true : null, 2));
        confirm.performClick();
        // An unregistered address gets the server's error toast.
        assertEquals("该邮箱未注册", StandInRule.await(ShadowToast::getTextOfLatestToast, 20));

        email.setText("demo@example.com");
        // A one-second pause, so the second tap isn't dropped as coming too soon after the first.
        StandInRule.await(() -> null, 1);
        confirm.performClick();
        // The latest toast still holds the earlier error, so the wait loops until it equals the
        // reset-sent string.
        assertEquals(ems.getString(R.string.password_reset_email_sent),
                StandInRule.await(() -> ems.getString(R.string.password_reset_email_sent).equals(ShadowToast.getTextOfLatestToast()) ? ShadowToast.getTextOfLatestToast() : null, 20));
        // After sending, the button shows a countdown of digits followed by s, such as "60s", and
        // stays disabled.
        assertNotNull("no countdown on confirm", StandInRule.await(() -> confirm.getText().toString().matches("\\d+s") ? true : null, 5));
        assertFalse(confirm.isEnabled());
    }
}
