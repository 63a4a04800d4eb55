/*
 * Checks that a new name typed on an AP's information screen, reached by a click on the details'
 * message row, is the name the router's AP list shows afterwards. The test moves from the list to
 * the details to the information screen through the ApListActivityTest helpers. Robolectric builds
 * each screen from the intent the previous click started. After saving, a fresh list is opened, so
 * the new name must come from the server and not from the open screen's state.
 */
package com.obvadex.ecloud.view.network.ap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.widget.EditText;
import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.StandInRule;
import com.obvadex.ecloud.view.SignedIn;
import com.obvadex.ecloud.view.network.route.Screens;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** AP basic information, opened from the AP's details: a new name is saved on the router and listed. */
@RunWith(RobolectricTestRunner.class)
public class ApInformationActivityTest {
    @Rule
    public final StandInRule server = new StandInRule();

    @Test
    public void aRenamedApIsListedUnderItsNewName() throws Exception {
        ApListActivity list = ApListActivityTest.openList();
        ApDetails details = ApListActivityTest.openDetails(list, "会议室AP");
        details.findViewById(R.id.ap_message).performClick();
        // getNextStartedActivity takes the intent the message-row click just started, so the click
        // has to come before this line.
        ApInformationActivity info = Robolectric.buildActivity(ApInformationActivity.class, Shadows.shadowOf(details).getNextStartedActivity()).setup().get();
        EditText name = info.findViewById(R.id.ap_name);
        assertEquals("会议室AP", name.getText().toString());
        // The IP field is filled from the AP's loaded data, checked here before anything is
        // changed.
        assertEquals("192.0.2.22", ((TextView) info.findViewById(R.id.ip)).getText().toString());

        name.setText("Meeting-AP");
        info.getRightView().performClick();
        Screens.alert(info);

        // A new list is loaded through the router details again, so finding the new name shows
        // that the server stored it.
        ApListActivity reopened = ApListActivityTest.openList();
        assertNotNull(SignedIn.findText(reopened.findViewById(R.id.recyclerView), "Meeting-AP"));
    }
}
