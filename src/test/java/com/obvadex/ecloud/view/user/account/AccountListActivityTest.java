/*
 * Works through the stored-account list after the demo sign-in, which should show two rows. The
 * test switches to the inactive ops account through a confirm dialog, then deletes the demo
 * account that the switch left inactive. It then follows the add button through two LoginActivity
 * screens to sign in a third account by password. Adding that account leaves ops current, so the
 * list goes back to two rows.
 */
package com.obvadex.ecloud.view.user.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.StandInRule;
import com.obvadex.ecloud.entity.user.AccountListEntity;
import com.obvadex.ecloud.manager.UserDataManager;
import com.obvadex.ecloud.view.user.LoginActivity;
import com.obvadex.ecloud.view.user.SignIn;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

/** Stored accounts: switch to the other one, delete the one left behind, add another through the login screens. */
@RunWith(RobolectricTestRunner.class)
public class AccountListActivityTest {
    @Rule
    public final StandInRule server = new StandInRule();

    /**
     * The manager's list refreshes after each switch, delete or add, so this polls until an entry
     * with the given email and active flag 0 shows up.
     */
    private static AccountListEntity inactive(String email) {
        return StandInRule.await(() -> UserDataManager.getInstance().getAccountList().stream()
                .filter(a -> a.getActive() == 0 && a.getEmail().equals(email)).findFirst().orElse(null), 20);
    }

    @Test
    public void switchDeleteAndAdd() {
        SignIn.demoUser();
        AccountListActivity list = Robolectric.buildActivity(AccountListActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.rlv);
        // The ternary turns false into null so that await keeps polling; two rows means both
        // stored accounts have loaded.
        assertNotNull(StandInRule.await(() -> rows.getAdapter().getItemCount() == 2 ? true : null, 20));

        AccountListEntity other = inactive("ops@example.com");
        list.changeAccount(other, 1);
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        // The confirm click only starts the switch, so the test waits until the manager reports
        // the ops email.
        assertNotNull(StandInRule.await(() -> "ops@example.com".equals(UserDataManager.getInstance().getEmail()) ? true : null, 20));

        // After the switch the demo account is the inactive one, which is the one that can be
        // removed; that drops the list to one row.
        AccountListEntity previous = inactive("demo@example.com");
        list.onRemoveAccount(previous);
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        assertNotNull(StandInRule.await(() -> rows.getAdapter().getItemCount() == 1 ? true : null, 20));

        list.findViewById(R.id.add_account).performClick();
        Intent add = Shadows.shadowOf(list).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), add.getComponent().getClassName());
        // Type 3 is the mode the list passes to LoginActivity for adding an account; the first
        // screen leads to a second LoginActivity through pwd_login_btn.
        assertEquals(3, add.getIntExtra("type", 0));
        LoginActivity bySms = Robolectric.buildActivity(LoginActivity.class, add).setup().get();
        bySms.findViewById(R.id.pwd_login_btn).performClick();
        LoginActivity byPassword = Robolectric.buildActivity(LoginActivity.class,
                Shadows.shadowOf(bySms).getNextStartedActivity()).setup().get();
        StandInRule.await(() -> byPassword.findViewById(R.id.sms_login).getVisibility() == View.GONE ? true : null, 5); // only the password form shows
        ((EditText) byPassword.findViewById(R.id.email)).setText("shop@example.com");
        ((EditText) byPassword.findViewById(R.id.pwd)).setText("Shop2024pw");
        byPassword.findViewById(R.id.check_btn).performClick();
        // The supplier never gives a value, so await runs its whole limit, spacing the agreement
        // tick from the login tap.
        StandInRule.await(() -> null, 1); // the app drops taps within 200 ms of the last one
        byPassword.findViewById(R.id.login).performClick();
        // A finish with RESULT_OK plus the new email listed as inactive shows the account was
        // stored without becoming current.
        assertNotNull(StandInRule.await(() -> byPassword.isFinishing() ? true : null, 20));
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(byPassword).getResultCode());
        assertNotNull(inactive("shop@example.com"));
        assertNotNull(StandInRule.await(() -> rows.getAdapter().getItemCount() == 2 ? true : null, 20));
        // The current account is still the one chosen earlier in the test.
        assertEquals("ops@example.com", UserDataManager.getInstance().getEmail());
    }
}
