package com.obvadex.ecloud.view.network.ap;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.StandInRule;
import com.obvadex.ecloud.view.network.route.Screens;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** An AP's SSID, opened from the AP's details: a renamed SSID is saved on the router and shown by the details. */
@RunWith(RobolectricTestRunner.class)
public class SsidDetailsActivityTest {
    @Rule
    public final StandInRule server = new StandInRule();

    @Test
    public void aRenamedSsidIsSavedForTheAp() throws Exception {
        ApListActivity list = ApListActivityTest.openList();
        ApDetails details = ApListActivityTest.openDetails(list, "会议室AP");
        details.findViewById(R.id.layout_ssid1).performClick();
        SsidDetailsActivity ssid = Robolectric.buildActivity(SsidDetailsActivity.class, Shadows.shadowOf(details).getNextStartedActivity()).setup().get();
        EditText name = ssid.findViewById(R.id.ssid);
        assertEquals("HQ-Meeting", name.getText().toString());

        name.setText("HQ-Board");
        ssid.getRightView().performClick();
        Screens.alert(ssid);

        ApDetails reopened = ApListActivityTest.openDetails(ApListActivityTest.openList(), "会议室AP");
        assertEquals("HQ-Board", ((TextView) reopened.findViewById(R.id.ssid1)).getText().toString());
    }
}
