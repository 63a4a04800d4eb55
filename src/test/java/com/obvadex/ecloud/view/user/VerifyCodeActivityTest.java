package com.obvadex.ecloud.view.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.StandInRule;
import com.obvadex.ecloud.view.user.wrapper.VerifyCodeWrapper;
import com.obvadex.standin.CloudStandIn;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

/** Code entry asked by a cloud page (remote router settings): the code is sent at once and handed back as entered. */
@RunWith(RobolectricTestRunner.class)
public class VerifyCodeActivityTest {
    @Rule
    public final StandInRule server = new StandInRule();

    @Test
    public void routerSettingCodeIsSentAndHandedBack() {
        SignIn.demoUser();
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        new VerifyCodeWrapper(VerifyCodeWrapper.REMOTE_SETTINGS).setPhone("13800138000").setGwid("gw0a1b2c3d4e5f01").setTrigger(true).start(page);
        // The wrapper only asks for the activity to start, so the test builds VerifyCodeActivity
        // itself from the captured intent.
        Intent intent = Shadows.shadowOf(page).getNextStartedActivity();
        VerifyCodeActivity verify = Robolectric.buildActivity(VerifyCodeActivity.class, intent).setup().get();
        assertEquals(verify.getString(R.string.string_验证码已发送), StandInRule.await(ShadowToast::getTextOfLatestToast, 20));
        String code = CloudStandIn.smsCode("13800138000");
        assertNotNull(code);

        ((EditText) verify.findViewById(R.id.verify_edit)).setText(code);
        // Only the text is set and no button is clicked, so typing a full code alone must set the
        // result.
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(verify).getResultCode());
        assertEquals(code, Shadows.shadowOf(verify).getResultIntent().getStringExtra("code"));
        assertEquals(true, verify.isFinishing());
    }
}
