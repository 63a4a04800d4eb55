/*
 * Checks the signed-in drawer of the main screen against the server the rule provides: the company
 * name and buttons on the dealer card, the web page each entry opens, and logout after its confirm
 * dialog. One test signs in through the real password login call and sets the environment flag to
 * false before the main activity starts; the other uses a ready login. The activity controller is
 * kept in a field, so teardown can destroy it and restore the environment flag whichever test ran.
 */
package com.obvadex.ecloud.view.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.StandInRule;
import com.obvadex.ecloud.entity.user.LoginEntity;
import com.obvadex.ecloud.manager.UserDataManager;
import com.obvadex.ecloud.network.UserHttpClient;
import com.obvadex.ecloud.view.MainActivity;
import com.obvadex.ecloud.view.SignedIn;
import com.obvadex.ecloud.view.webview.IKWebActivity;
import com.telrotec.common.network.IKObserver;
import com.telrotec.common.repository.IKConstant;
import com.telrotec.common.utils.EnvironmentUtils;
import com.telrotec.common.utils.SharedPreferencesUtil;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.atomic.AtomicReference;

/** The "mine" drawer: the dealer card the server configures, the cloud pages of its entries, and logout. */
@RunWith(RobolectricTestRunner.class)
public class DrawerTest {
    @Rule
    public final StandInRule server = new StandInRule();

    private ActivityController<MainActivity> shell;

    @After
    public void closeTheShell() {
        // The dealer test sets this flag to false; putting it back to true keeps later tests
        // unaffected.
        EnvironmentUtils.INSTANCE.setCurrentEnvironment(true);
        if (shell != null) shell.pause().stop().destroy(); // it stays subscribed to the app's events until destroyed
    }

    private MainActivity start() {
        shell = Robolectric.buildActivity(MainActivity.class).setup();
        return shell.get();
    }

    /**
     * Marks the app online and the agreement accepted, then logs in through the HTTP client and
     * stores the returned user data as the signed-in user. If the call never succeeds, done stays
     * null and the assertion fails after 20 seconds.
     */
    private static void signIn(String account, String password) {
        SignedIn.online();
        SharedPreferencesUtil.saveBoolean(IKConstant.AGREEMENT, true);
        AtomicReference<LoginEntity> done = new AtomicReference<>();
        UserHttpClient.accountLogin(account, password, false, new IKObserver<LoginEntity>() {
            @Override
            protected void onSuccess(LoginEntity data) {
                UserDataManager.getInstance().initUserData(data.data, true, null);
                done.set(data);
            }
        });
        assertNotNull(StandInRule.await(done::get, 20));
    }

    /** Taps an entry and returns the address of the cloud page it opened. */
    private static String page(MainActivity main, View entry) {
        // Runs pending main-thread work first, so anything posted while the drawer filled in has
        // been applied.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        while (!entry.isClickable()) entry = (View) entry.getParent();
        // The loop above climbs from a label to its first clickable ancestor, so a text view
        // inside a clickable row can be passed in.
        entry.performClick();
        // Drains the started-activity queue, skipping intents for other screens, until a web page
        // intent arrives; its address is the "url" string in the "bundle" extra.
        Intent web = StandInRule.await(() -> {
            Intent next = Shadows.shadowOf(main).getNextStartedActivity();
            while (next != null && !IKWebActivity.class.getName().equals(next.getComponent().getClassName())) {
                next = Shadows.shadowOf(main).getNextStartedActivity();
            }
            return next;
        }, 5);
        return web.getBundleExtra("bundle").getString("url");
    }

    @Test
    public void dealerCardButtonsAndEntryPages() {
        signIn("13900139000", "Ops2024pw");
        EnvironmentUtils.INSTANCE.setCurrentEnvironment(false); // as after a restart into the test environment
        MainActivity main = start();
        TextView name = main.findViewById(R.id.corporate_name);
        // Waits up to 20 seconds for the name label to show the configured company; the card must
        // then hold three buttons.
        assertNotNull(StandInRule.await(() -> "运维服务部".contentEquals(name.getText()) ? true : null, 20));
        ViewGroup buttons = main.findViewById(R.id.buttons);
        assertEquals(3, buttons.getChildCount());

        // Only the end of each address is compared, so the host part doesn't matter. The button is
        // found by its label, while the card is tapped as a whole.
        assertTrue(page(main, SignedIn.findText(buttons, "订单")).endsWith("order/index.html"));
        View card = ((ViewGroup) buttons.getParent()).findViewById(R.id.layout_dealer);
        assertTrue(page(main, card).endsWith("#/dealer/info?status=1"));
        assertTrue(page(main, main.findViewById(R.id.address_manager)).endsWith("#/contact/index?disabled=1"));
        assertTrue(page(main, main.findViewById(R.id.pay_setting)).endsWith("#/h5setting"));
    }

    @Test
    public void logoutAfterConfirmEndsTheSession() {
        SignedIn.login();
        MainActivity main = start();
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        // With the ready login the drawer can be opened, and this account has payment settings
        // hidden.
        assertEquals(DrawerLayout.LOCK_MODE_UNLOCKED, drawer.getDrawerLockMode(Gravity.START));
        assertEquals(View.GONE, main.findViewById(R.id.pay_setting).getVisibility());

        main.findViewById(R.id.logout).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The dialog text is the confirm_exit string followed by the account's address and a
        // full-width question mark.
        assertNotNull(SignedIn.findText(confirm.getWindow().getDecorView(), main.getString(R.string.confirm_exit) + "demo@example.com？"));
        // Runs work the dialog posted before its confirm button is tapped.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        confirm.findViewById(R.id.confirm).performClick();

        // Logout completes asynchronously, so the test waits for the user data to report no login;
        // the dialog must then be dismissed and the drawer locked closed.
        assertNotNull(StandInRule.await(() -> UserDataManager.getInstance().isNotLogin() ? true : null, 20));
        assertFalse(confirm.isShowing());
        assertEquals(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, drawer.getDrawerLockMode(Gravity.START));
    }
}
