package com.obvadex.ecloud.view.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.StandInRule;
import com.obvadex.ecloud.entity.user.LoginEntity;
import com.obvadex.ecloud.network.UserHttpClient;
import com.obvadex.standin.CloudStandIn;
import com.telrotec.common.network.IKObserver;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

/** E-mail registration: the code mailed by the server registers the address, which then signs in with its password. */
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
        View form = ems.findViewById(R.id.register);
        ((EditText) inside(form, R.id.email)).setText("new@example.com");
        inside(form, R.id.load_email_code).performClick();
        String code = StandInRule.await(() -> CloudStandIn.smsCode("new@example.com"), 20);
        assertNotNull(code);
        ((EditText) inside(form, R.id.email_code)).setText(code);
        StandInRule.await(() -> null, 1); // the app drops taps within 200 ms of the last one
        ((EditText) inside(form, R.id.pwd)).setText("Mail2025pw");
        ((EditText) inside(form, R.id.pwd2)).setText("Mail2025pw");
        inside(form, R.id.register).performClick();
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
}
