/*
 * Exercises the old native after-sale screens after an old-style login. openDetail reaches
 * AfterSaleDetailActivity for order 801 the way an ad link does and waits for its status. One test
 * goes from the detail's pay button to AfterSalePayActivity; once the pay request is answered, it
 * reads the order back to find a WeChat prepay id but an unpaid state. Another fills an
 * application through the product, contact and submit screens, then finds it in the list and its
 * detail. The last calls the web page's JavaScript bridge from a separate thread and expects the
 * submitted dialog.
 */
package com.obvadex.ecloud.view.user.after_sale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.obvadex.ecloud.R;
import com.obvadex.ecloud.StandInRule;
import com.obvadex.ecloud.entity.ad.AdBean;
import com.obvadex.ecloud.net.ECloudClient;
import com.obvadex.ecloud.net.UICallback;
import com.obvadex.ecloud.repository.CityManager;
import com.obvadex.ecloud.utils.AdNavigator;
import com.obvadex.ecloud.view.SignedIn;
import com.obvadex.ecloud.view.network.route.Screens;
import com.obvadex.ecloud.view.tool.AllToolActivityTest;
import com.obvadex.ecloud.view.web.WebPageActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.Call;

/**
 * The old native after-sale (opened from an ad link): a checked device with a repair fee offers payment; the
 * WeChat pay step gets its order from the server but WeChat is not there, so the repair stays unpaid; an application
 * sent from its form (a product's model, guarantee and problem type, a new contact's address) is stored and joins the list,
 * its row and detail naming the picked problem type.
 */
@RunWith(RobolectricTestRunner.class)
public class AfterSalePayActivityTest {
    @Rule
    public final StandInRule server = new StandInRule();

    /**
     * The ad names the detail screen by its path under the app package, with id 801 as its
     * parameter, and AdNavigator starts it; the detail is built from that intent so it gets the
     * navigator's extras.
     */
    private static AfterSaleDetailActivity openDetail() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        AdBean ad = new AdBean();
        ad.link_type = AdNavigator.INTERNAL_APP;
        ad.link = "view.user.after_sale.AfterSaleDetailActivity";
        ad.params = Collections.singletonMap("id", 801);
        AdNavigator.INSTANCE.navigate(from, ad);
        AfterSaleDetailActivity detail = Robolectric.buildActivity(AfterSaleDetailActivity.class,
                Shadows.shadowOf(from).getNextStartedActivity()).setup().get();
        TextView status = detail.findViewById(R.id.status_text);
        // The status text stays empty until the server answers, so a non-empty status marks a
        // loaded detail.
        assertNotNull(StandInRule.await(() -> status.getText().length() > 0 ? true : null, 15));
        return detail;
    }

    @Test
    public void repairFeeIsOfferedAndTheWeChatStepLeavesItUnpaid() {
        StandInRule.online();
        assertEquals("success", SignedIn.oldLogin("13800138000", "Ecloud2024"));
        AfterSaleDetailActivity detail = openDetail();
        // Order 801 must be in the technical-check state with the pay button shown, or there is no
        // payment to offer.
        assertEquals("技术检测", ((TextView) detail.findViewById(R.id.status_text)).getText().toString());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.submit_pay).getVisibility());

        detail.findViewById(R.id.submit_pay).performClick();
        Intent step = Shadows.shadowOf(detail).getNextStartedActivity();
        AfterSalePayActivity pay = Robolectric.buildActivity(AfterSalePayActivity.class, step).setup().get();
        // The pay step must show the repair fee of 120.00 that it received from the detail.
        assertEquals("¥120.00", ((TextView) pay.findViewById(R.id.money)).getText().toString());
        pay.findViewById(R.id.submit).performClick();
        Dialog loading = ShadowDialog.getLatestDialog();
        // The loading dialog stays up until the order request comes back, so it closing marks the
        // answer.
        assertNotNull("the pay step was not answered", StandInRule.await(() -> loading.isShowing() ? null : true, 15));

        // With no WeChat app to hand the order to, the pay step neither finishes nor sets a
        // result, so the result stays RESULT_CANCELED.
        assertFalse(pay.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, Shadows.shadowOf(pay).getResultCode());
        AtomicReference<String> info = new AtomicReference<>();
        // Order 801 is read again from the server; both callbacks set the reference, so an error
        // gives a failed parse rather than a wait to the limit.
        ECloudClient.getInstance().loadAfterSaleDetail(801).enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String errorMsg) {
                info.set(errorMsg);
            }

            @Override
            public void onResponseInUi(Call call, String response) {
                info.set(response);
            }
        });
        JsonObject sale = JsonParser.parseString(StandInRule.await(info::get, 15)).getAsJsonObject().getAsJsonObject("data");
        // A prepay id starting with wx shows that the server made the WeChat order, while unpaid
        // and status 2 show that nothing was paid.
        assertTrue(sale.get("prepay_id").getAsString().startsWith("wx"));
        assertEquals("unpaid", sale.get("pay_status").getAsString());
        assertEquals("2", sale.get("status").getAsString());
    }

    @Test
    public void anApplicationIsStoredAndJoinsTheList() {
        StandInRule.online();
        assertEquals("success", SignedIn.oldLogin("13800138000", "Ecloud2024"));
        AfterSaleListActivity list = Robolectric.buildActivity(AfterSaleListActivity.class,
                AllToolActivityTest.link("view.user.after_sale.AfterSaleListActivity")).setup().get();
        RecyclerView rlv = list.findViewById(R.id.rlv);
        // An existing order showing in the laid-out rows marks the list as loaded before a new
        // application is added.
        assertNotNull(StandInRule.await(() -> SignedIn.findText(Screens.laidOut(rlv), "服务单号：AS20240510001"), 15));

        list.findViewById(R.id.after_sale).performClick();
        AfterSaleActivity apply = Screens.next(list, AfterSaleActivity.class);
        // The form's container is hidden until its data arrives, and it can be filled only once it
        // is visible.
        assertNotNull(StandInRule.await(() -> apply.findViewById(R.id.container).getVisibility() == View.VISIBLE ? true : null, 15));
        // a product: the picked model gives way to the one the device's guarantee names
        apply.findViewById(R.id.add_product).performClick();
        Intent toProduct = Shadows.shadowOf(apply).getNextStartedActivity();
        AddProductActivity product = Robolectric.buildActivity(AddProductActivity.class, toProduct).setup().get();
        TextView model = product.findViewById(R.id.product_model);
        // The loading layout going away means the product choices have arrived, so the model
        // picker has entries to confirm.
        assertNotNull(StandInRule.await(() -> product.findViewById(R.id.loading_layout).getVisibility() == View.GONE ? true : null, 15));
        product.findViewById(R.id.layout_product_model).performClick();
        pickerOk(product);
        assertEquals("路由器/Q3000", model.getText().toString());
        ((EditText) product.findViewById(R.id.mac_address)).setText("SN2024000003");
        // Moving focus into the serial field and then away from it is what leads the screen to
        // look up that device's guarantee; the model then changes to the one the guarantee names.
        product.findViewById(R.id.mac_address).requestFocus();
        product.findViewById(R.id.problem_description).requestFocus();
        assertNotNull("no guarantee", StandInRule.await(() -> "路由器/Q1800".contentEquals(model.getText()) ? true : null, 15));
        product.findViewById(R.id.layout_question_type).performClick();
        SignedIn.clickText(Screens.popup(), "灯不亮或异常");
        ((EditText) product.findViewById(R.id.problem_description)).setText("通电后指示灯不亮");
        product.findViewById(R.id.save).performClick();
        assertNotNull(StandInRule.await(() -> product.isFinishing() ? true : null, 15));
        // Results are not passed between activities that were built by hand, so the product
        // screen's result intent is given to the form directly.
        Shadows.shadowOf(apply).receiveResult(toProduct, Activity.RESULT_OK, Shadows.shadowOf(product).getResultIntent());

        // an address: a new contact is stored in an area, then picked from the contacts listed afresh
        apply.findViewById(R.id.add_contacts).performClick();
        ContactsActivity contacts = Screens.next(apply, ContactsActivity.class);
        contacts.findViewById(R.id.add).performClick();
        AddContactsActivity add = Screens.next(contacts, AddContactsActivity.class);
        ((EditText) add.findViewById(R.id.username)).setText("李四");
        ((EditText) add.findViewById(R.id.phone)).setText("13900139000");
        ((EditText) add.findViewById(R.id.address)).setText("演示路2号");
        // The area picker needs the province list, so the test waits until CityManager holds it
        // before opening the picker.
        assertNotNull("no areas", StandInRule.await(() -> CityManager.getInstance().getProvinces(), 15));
        add.findViewById(R.id.layout_city).performClick();
        pickerOk(add);
        add.findViewById(R.id.save).performClick();
        assertNotNull("the contact was not stored", StandInRule.await(() -> add.isFinishing() ? true : null, 15));
        // The contacts screen is opened again so that it loads its list afresh, now including the
        // contact just saved; clicking the name picks it and sets the result.
        apply.findViewById(R.id.add_contacts).performClick();
        Intent toContacts = Shadows.shadowOf(apply).getNextStartedActivity();
        ContactsActivity listed = Robolectric.buildActivity(ContactsActivity.class, toContacts).setup().get();
        assertTrue("the new contact is not listed", StandInRule.await(() -> SignedIn.clickText(Screens.laidOut(listed.findViewById(R.id.rlv)), "李四") ? true : null, 15));
        Shadows.shadowOf(apply).receiveResult(toContacts, Activity.RESULT_OK, Shadows.shadowOf(listed).getResultIntent());
        ((EditText) apply.findViewById(R.id.express_name)).setText("顺丰");
        ((EditText) apply.findViewById(R.id.express_number)).setText("SF1000000001");
        apply.findViewById(R.id.submit).performClick();
        // The form finishes only once the application has been stored.
        assertNotNull("the application was not stored", StandInRule.await(() -> apply.isFinishing() ? true : null, 15));

        // The number is AS, then today's date in BASIC_ISO_DATE form (eight digits, year then
        // month then day), then 001.
        String number = "服务单号：AS" + LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE) + "001";
        View shown = StandInRule.await(() -> SignedIn.findText(Screens.laidOut(rlv), number), 15);
        assertNotNull("the new application is not in the list", shown);
        // findContainingItemView climbs from the matched text to its row, so the problem type is
        // read from that same application's row.
        View row = rlv.findContainingItemView(shown);
        assertEquals("问题类型：灯不亮或异常", ((TextView) row.findViewById(R.id.problem)).getText().toString());
        // its detail names the problem type through the served dictionary
        row.performClick();
        AfterSaleDetailActivity detail = Screens.next(list, AfterSaleDetailActivity.class);
        TextView status = detail.findViewById(R.id.status_text);
        assertNotNull(StandInRule.await(() -> status.getText().length() > 0 ? true : null, 15));
        assertEquals("灯不亮或异常", ((TextView) detail.findViewById(R.id.q_type)).getText().toString());
    }

    /** Confirms the picker the screen laid over itself last. */
    private static void pickerOk(Activity screen) {
        // A picker is added as the last child of the content view, so its button is found there by
        // the platform's OK label.
        ViewGroup content = screen.findViewById(android.R.id.content);
        SignedIn.findText(content.getChildAt(content.getChildCount() - 1), screen.getString(android.R.string.ok)).performClick();
    }

    @Test
    public void stopRepairFormSentShowsItsSubmittedDialog() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        WebPageActivity page = Robolectric.buildActivity(WebPageActivity.class, WebPageActivity.getStartIntent(from,
                "停止维修设备", "https://www.aftersales.example/afterSales/stopRepair.html")).setup().get();
        WebPageActivity.JsOperation bridge = (WebPageActivity.JsOperation) Shadows.shadowOf((WebView) page.findViewById(R.id.webView))
                .getJavascriptInterface("webViewObj");
        AtomicReference<Throwable> thrown = new AtomicReference<>();
        Thread js = new Thread(bridge::submitSuccess); // a page calls the bridge on a thread of the WebView's own
        // A throw on another thread would not fail the test by itself, so the handler keeps it and
        // the assertion after join reports it.
        js.setUncaughtExceptionHandler((t, e) -> thrown.set(e));
        js.start();
        js.join();
        assertNull(thrown.get());
        // The dialog can show only after the bridge call returns, so the test polls for a showing
        // dialog instead of reading it at once.
        Dialog shown = StandInRule.await(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() ? d : null;
        }, 5);
        assertNotNull("no dialog after the form was sent", shown);
        assertNotNull(SignedIn.findText(shown.getWindow().getDecorView(), "提交成功"));
    }
}
