package com.obvadex.ecloud.view.user.alarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.StandInRule;
import com.obvadex.ecloud.view.user.SignIn;
import com.telrotec.common.utils.SharedPreferencesUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** Device alarms: the alarms of the user's networks, the level filter of the menu, the search screen. */
@RunWith(RobolectricTestRunner.class)
public class AlarmMessageActivityTest {
    @Rule
    public final StandInRule server = new StandInRule();

    @Test
    public void listFilterAndSearch() {
        SignIn.demoUser();
        SharedPreferencesUtil.saveBoolean("notification_hint_shown", true);
        AlarmMessageActivity alarms = Robolectric.buildActivity(AlarmMessageActivity.class).setup().get();
        AlarmMessageFragment list = (AlarmMessageFragment) alarms.getSupportFragmentManager().findFragmentById(R.id.fragment);
        RecyclerView rows = list.requireView().findViewById(R.id.rlv);
        AlarmMessageAdapter adapter = (AlarmMessageAdapter) rows.getAdapter();
        assertNotNull(StandInRule.await(() -> adapter.getData() != null && adapter.getData().size() == 3 ? true : null, 20));

        list.setLoadAlarmList("FATAL");
        assertNotNull(StandInRule.await(() -> adapter.getData().size() == 1 ? true : null, 20));
        assertEquals("601", adapter.getData().get(0).id);

        ViewGroup included = alarms.findViewById(R.id.layout_search);
        included.getChildAt(0).performClick();
        assertEquals(AlarmSearchActivity.class.getName(), Shadows.shadowOf(alarms).getNextStartedActivity().getComponent().getClassName());
    }
}
