/*
 * Logs in through the old login presenter and opens the contractor form from a link intent. It
 * fills in a name and an inviter code and submits. It then builds a second form from the same link
 * to check that the stored application is read back. Every check polls the screen, because the
 * form's requests answer asynchronously.
 */
package com.obvadex.ecloud.view.assist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.StandInRule;
import com.obvadex.ecloud.view.SignedIn;
import com.obvadex.ecloud.view.tool.AllToolActivityTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The old contractor form, opened from a link: an application with an inviter's code is approved and reads back so. */
@RunWith(RobolectricTestRunner.class)
public class ContractorRecruitmentActivityTest {
    @Rule
    public final StandInRule server = new StandInRule();

    @Test
    public void anApplicationWithAnInvitersCodeIsApproved() {
        // The old presenter reports either "success" or the failure message its screen would show,
        // so a failed login shows up here as that message.
        assertEquals("success", SignedIn.oldLogin("13800138000", "Ecloud2024"));
        Intent link = AllToolActivityTest.link("view.assist.ContractorRecruitmentActivity");
        ContractorRecruitmentActivity form = Robolectric.buildActivity(ContractorRecruitmentActivity.class, link).setup().get();
        TextView submit = form.findViewById(R.id.submit);
        // Waits until the submit label reads "提交申请", so the fields are only filled once the form
        // has loaded.
        assertNotNull(StandInRule.await(() -> "提交申请".contentEquals(submit.getText()) ? true : null, 15));
        ((EditText) form.findViewById(R.id.name)).setText("示例网络工程");
        ((EditText) form.findViewById(R.id.invitation_code)).setText("EC10002");
        submit.performClick();
        // The apply layout turning visible within 15 seconds is taken as the sign that the
        // submission was accepted.
        assertNotNull("the application was not taken",
                StandInRule.await(() -> form.findViewById(R.id.layout_apply).getVisibility() == View.VISIBLE ? true : null, 15));

        // A fresh activity built from the same link can only show the name if the application was
        // stored by the server. An approved form shows the name and the poster button in place of
        // submit.
        ContractorRecruitmentActivity again = Robolectric.buildActivity(ContractorRecruitmentActivity.class, link).setup().get();
        TextView name = again.findViewById(R.id.tv_name);
        assertEquals("示例网络工程", StandInRule.await(() -> name.getText().length() > 0 ? name.getText().toString() : null, 15));
        assertEquals("导出个人海报", ((TextView) again.findViewById(R.id.submit)).getText().toString());
    }
}
