package com.obvadex.ecloud.view.user.after_sale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.obvadex.ecloud.R;
import com.obvadex.ecloud.StandInRule;
import com.obvadex.ecloud.entity.ad.AdBean;
import com.obvadex.ecloud.net.ECloudClient;
import com.obvadex.ecloud.net.UICallback;
import com.obvadex.ecloud.utils.AdNavigator;
import com.obvadex.ecloud.view.SignedIn;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.Call;

/**
 * The old native after-sale (opened from an ad link): a checked device with a repair fee offers payment; the
 * WeChat pay step gets its order from the server but WeChat is not there, so the repair stays unpaid.
 */
@RunWith(RobolectricTestRunner.class)
public class AfterSalePayActivityTest {
    @Rule
    public final StandInRule server = new StandInRule();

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
        assertNotNull(StandInRule.await(() -> status.getText().length() > 0 ? true : null, 15));
        return detail;
    }

    @Test
    public void repairFeeIsOfferedAndTheWeChatStepLeavesItUnpaid() {
        StandInRule.online();
        assertEquals("success", SignedIn.oldLogin("13800138000", "Ecloud2024"));
        AfterSaleDetailActivity detail = openDetail();
        assertEquals("技术检测", ((TextView) detail.findViewById(R.id.status_text)).getText().toString());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.submit_pay).getVisibility());

        detail.findViewById(R.id.submit_pay).performClick();
        Intent step = Shadows.shadowOf(detail).getNextStartedActivity();
        AfterSalePayActivity pay = Robolectric.buildActivity(AfterSalePayActivity.class, step).setup().get();
        assertEquals("¥120.00", ((TextView) pay.findViewById(R.id.money)).getText().toString());
        pay.findViewById(R.id.submit).performClick();
        StandInRule.await(() -> null, 3);

        assertFalse(pay.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, Shadows.shadowOf(pay).getResultCode());
        AtomicReference<String> info = new AtomicReference<>();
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
        assertTrue(sale.get("prepay_id").getAsString().startsWith("wx"));
        assertEquals("unpaid", sale.get("pay_status").getAsString());
        assertEquals("2", sale.get("status").getAsString());
    }
}
