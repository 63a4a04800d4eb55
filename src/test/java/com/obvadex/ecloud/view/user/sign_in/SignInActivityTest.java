/*
 * Covers the daily sign-in screens: the points shown after the old login, the points history, and
 * the exchange shop reached from sign-in. It also covers a shop script calling the app from
 * another thread, the area picker of the address form, and two screens whose loading indicators
 * must clear after the server is stopped. The points helper waits until the points text is filled.
 * Screens are opened either through a link intent or through their own getStartIntent.
 */
package com.obvadex.ecloud.view.user.sign_in;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.StandInRule;
import com.obvadex.ecloud.view.SignedIn;
import com.obvadex.ecloud.view.network.route.Screens;
import com.obvadex.ecloud.view.tool.AllToolActivityTest;
import com.obvadex.standin.CloudStandIn;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

/**
 * Daily sign-in (old version), opened from a link: the day's points, their history, and goods bought with them; the
 * address form for physical goods picks its area from the province list.
 */
@RunWith(RobolectricTestRunner.class)
public class SignInActivityTest {
    @Rule
    public final StandInRule server = new StandInRule();

    /**
     * Returns the points text once it is non-empty, or null if the wait runs out.
     */
    private static String points(SignInActivity sign) {
        TextView point = sign.findViewById(R.id.point);
        return StandInRule.await(() -> point.getText().length() > 0 ? point.getText().toString() : null, 15);
    }

    @Test
    public void signingInEarnsPointsThatBuyGoods() {
        assertEquals("success", SignedIn.oldLogin("13800138000", "Ecloud2024"));
        Intent link = AllToolActivityTest.link("view.user.sign_in.SignInActivity");
        SignInActivity sign = Robolectric.buildActivity(SignInActivity.class, link).setup().get();
        // 121 is the balance shown for this account at the start; the exchange below spends 100 of
        // it.
        assertEquals("121", points(sign));

        sign.findViewById(R.id.my_integral).performClick();
        // Screens.next returns the history screen that the sign-in screen started; its list loads
        // on its own.
        MyIntegralActivity history = Screens.next(sign, MyIntegralActivity.class);
        RecyclerView rlv = history.findViewById(R.id.rlv);
        assertNotNull("the sign-in is not in the points history",
                StandInRule.await(() -> SignedIn.findText(Screens.laidOut(rlv), "签到"), 15));

        // The shop is started from the original sign-in screen, not from the history screen.
        sign.findViewById(R.id.integral_exchange).performClick();
        IntegralExchangeActivity shop = Screens.next(sign, IntegralExchangeActivity.class);
        WebView page = shop.findViewById(R.id.webview);
        // the shop page asks the app to exchange a virtual good, as its listener.showDialogBox does
        ((IntegralExchangeActivity.MJavascriptInterface) Shadows.shadowOf(page).getJavascriptInterface("listener"))
                .showDialogBox("10元话费", "确认使用100积分兑换10元话费？", 0);
        // Confirms the exchange through the dialog's twoButtonLayout, after which the shop shows
        // its result alert.
        ShadowDialog.getLatestDialog().findViewById(R.id.twoButtonLayout).performClick();
        assertEquals("兑换成功, 请到消息中心查收", Screens.alert(shop));

        // A freshly built sign-in screen loads the balance again: 121 minus the 100 points named
        // in the exchange gives 21.
        assertEquals("21", points(Robolectric.buildActivity(SignInActivity.class, link).setup().get()));
    }

    @Test
    public void theShopPagesMessageShowsWhenItsScriptCallsTheApp() throws InterruptedException {
        IntegralExchangeActivity shop = Robolectric.buildActivity(IntegralExchangeActivity.class,
                IntegralExchangeActivity.getStartIntent(RuntimeEnvironment.getApplication())).setup().get();
        IntegralExchangeActivity.MJavascriptInterface listener = (IntegralExchangeActivity.MJavascriptInterface)
                Shadows.shadowOf((WebView) shop.findViewById(R.id.webview)).getJavascriptInterface("listener");
        // a page's script reaches the app on the web view's bridge thread, not on the main thread
        Thread bridge = new Thread(() -> listener.showDialog("积分不足"));
        // Running the call on its own thread copies how a script reaches the app from off the main
        // thread.
        bridge.start();
        // join only guarantees the call has returned. The dialog may appear later, so the test
        // polls for it below.
        bridge.join();

        // Returns a dialog only once it is actually showing, not just created.
        Dialog shown = StandInRule.await(() -> {
            Dialog latest = ShadowDialog.getLatestDialog();
            return latest != null && latest.isShowing() ? latest : null;
        }, 5);
        assertNotNull("the page's message never showed", shown);
        assertNotNull(SignedIn.findText(shown.getWindow().getDecorView(), "积分不足"));
    }

    @Test
    public void theAddressForPhysicalGoodsPicksAnArea() {
        ReceivingAddressActivity form = Robolectric.buildActivity(ReceivingAddressActivity.class,
                ReceivingAddressActivity.getStartIntent(RuntimeEnvironment.getApplication(), "路由器支架")).setup().get();
        ViewGroup content = form.findViewById(android.R.id.content);
        String ok = form.getString(android.R.string.ok);
        // the picker lays itself over the form, after the form's own views (whose submit button reads the same)
        View submit = StandInRule.await(() -> {
            form.findViewById(R.id.layout_area).performClick();
            // Clicks the area row on each try until something has been added over the form. Only
            // the last child of content is searched, so the form's own submit button, which has
            // the same ok text, is not matched.
            return content.getChildCount() > 1 ? SignedIn.findText(content.getChildAt(content.getChildCount() - 1), ok) : null;
        }, 15);
        assertNotNull("the area picker never opened", submit);
        submit.performClick();
        // Submitting without moving the picker is expected to keep the first entry at each of the
        // three levels, joined with a comma and a space.
        assertEquals("北京市, 北京市, 东城区", ((TextView) form.findViewById(R.id.area)).getText().toString());
    }

    @Test
    public void aFilterThatFailsToLoadClosesItsLoadingDialog() {
        assertEquals("success", SignedIn.oldLogin("13800138000", "Ecloud2024"));
        MyIntegralActivity history = Robolectric.buildActivity(MyIntegralActivity.class,
                MyIntegralActivity.getStartIntent(RuntimeEnvironment.getApplication())).setup().get();
        View loading = history.findViewById(R.id.loading_layout);
        // Waits for the first load to finish before stopping the server, so only the filter
        // request below fails.
        assertNotNull(StandInRule.await(() -> loading.getVisibility() == View.GONE ? true : null, 15));
        // Stopped after the first load, so only the next request fails.
        CloudStandIn.stop(); // the connection is lost

        history.findViewById(R.id.screen).performClick();
        // Opens the filter popup and picks the item labelled integral_load, which starts a request
        // while the loading dialog is shown.
        assertTrue(SignedIn.clickText(Screens.popup(), history.getString(R.string.integral_load)));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog must be showing at this point, before the error arrives, or the later check
        // would pass without proving anything.
        assertTrue(dialog.isShowing());
        assertNotNull("no error shown", Screens.alert(history));
        // The wait is inverted: it returns true only once the dialog has closed.
        assertNotNull("the loading dialog stayed after the request failed", StandInRule.await(() -> dialog.isShowing() ? null : true, 10));
    }

    @Test
    public void exchangeRecordsThatFailToLoadStopLoading() {
        assertEquals("success", SignedIn.oldLogin("13800138000", "Ecloud2024"));
        // Stopped before the screen is built, so its first request already fails during setup.
        CloudStandIn.stop(); // the connection is lost
        IntegralExchangeListActivity records = Robolectric.buildActivity(IntegralExchangeListActivity.class,
                IntegralExchangeListActivity.getStartIntent(RuntimeEnvironment.getApplication())).setup().get();
        assertNotNull("no error shown", Screens.alert(records));
        // Checked without a wait, since by now the error alert has already been shown.
        assertEquals("the loading overlay stayed after the request failed", View.GONE, records.findViewById(R.id.loading_layout).getVisibility());
    }
}
