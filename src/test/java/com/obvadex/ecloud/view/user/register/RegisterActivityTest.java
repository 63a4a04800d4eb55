/*
 * Both tests go online, open registration through a link intent, enter a phone number and request
 * a code. They read that code back from CloudStandIn by phone number, fill in the form and submit
 * it. Each then expects the activity to finish and a client id to be stored. The second test
 * leaves the email field empty to cover registration without one, and the two tests use distinct
 * phone numbers.
 */
package com.obvadex.ecloud.view.user.register;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.StandInRule;
import com.obvadex.ecloud.repository.CachePreferences;
import com.obvadex.ecloud.view.tool.AllToolActivityTest;
import com.obvadex.standin.CloudStandIn;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Registration by phone (old version), opened from a link: an SMS code, then the new account is signed in. */
@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {
    @Rule
    public final StandInRule server = new StandInRule();

    @Test
    public void aNewPhoneRegistersAndIsSignedIn() {
        // Called first, before the screen is created.
        StandInRule.online();
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class,
                AllToolActivityTest.link("view.user.register.RegisterActivity")).setup().get();
        ((TextView) register.findViewById(R.id.et_phone)).setText("13600136000");
        // The code request goes out from this tap, and the next line polls for its result.
        register.findViewById(R.id.load_code).performClick();
        // Returns null until the server has recorded a code for this exact number, so await keeps
        // polling until the request has been handled.
        String code = StandInRule.await(() -> CloudStandIn.smsCode("13600136000"), 15);
        assertNotNull("no code was sent", code);

        ((TextView) register.findViewById(R.id.et_code)).setText(code);
        ((TextView) register.findViewById(R.id.et_account)).setText("new@example.com");
        ((TextView) register.findViewById(R.id.et_pwd)).setText("Newuser2024");
        // The account, password and code must all be set before this tap, because the submit reads
        // them from the fields.
        register.findViewById(R.id.register).performClick();

        // The test takes the screen closing itself as the sign that registration succeeded.
        assertTrue("registration did not finish", StandInRule.await(() -> register.isFinishing() ? true : null, 15));
        // A stored client id is what the test takes as the new account being signed in.
        assertNotNull(CachePreferences.getClientId());
    }

    @Test
    public void aNewPhoneWithoutEmailRegistersAndIsSignedIn() {
        StandInRule.online();
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class,
                AllToolActivityTest.link("view.user.register.RegisterActivity")).setup().get();
        ((TextView) register.findViewById(R.id.et_phone)).setText("13600136001");
        register.findViewById(R.id.load_code).performClick();
        String code = StandInRule.await(() -> CloudStandIn.smsCode("13600136001"), 15);
        assertNotNull("no code was sent", code);

        ((TextView) register.findViewById(R.id.et_code)).setText(code);
        ((TextView) register.findViewById(R.id.et_pwd)).setText("Newuser2024");
        // Submitted with et_account left empty; everything else matches the test above.
        register.findViewById(R.id.register).performClick();

        assertTrue("registration did not finish", StandInRule.await(() -> register.isFinishing() ? true : null, 15));
        assertNotNull(CachePreferences.getClientId());
    }
}
