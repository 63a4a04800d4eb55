/*
 * Runs the channel graph screen against two access points, Office on channel 1 and Lab on 2437
 * MHz. Each test calls WifiFixture.into after setup so that the activity's own WifiManager reports
 * the same Wi-Fi. The first test hides Lab through the Wi-Fi name popup, switches to the grading
 * view through the view-type popup, and checks the recommended channels. The second test feeds the
 * 2.4 GHz layout a scan without Lab and then one with it, and checks that Lab keeps the same view
 * bean and curve. The helpers find the 2.4 GHz fragment by its "key" argument and find the visible
 * grading fragment.
 */
package com.telrotec.tool.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obvadex.ecloud.StandInRule;
import com.telrotec.tool.R;
import com.telrotec.tool.WifiFixture;
import com.telrotec.tool.data.ChannelBean;
import com.telrotec.tool.data.ChannelViewBean;
import com.telrotec.tool.widget.ChannelLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Channel scan of the 2.4 GHz band from the APs in range, its filter by Wi-Fi name, and its grading. */
@RunWith(RobolectricTestRunner.class)
public class ChannelGraphActivityTest {
    @Rule
    public final StandInRule server = new StandInRule();

    @Test
    public void gradingRecommendsTheChannelsNoApOverlaps() {
        // Office on channel 1, a strong neighbour on channel 6: channels 1-9 are taken.
        WifiFixture.connect(-40, 2412, WifiFixture.ap("Lab", "02:00:5e:20:00:09", -45, 2437));
        ChannelGraphActivity activity = Robolectric.buildActivity(ChannelGraphActivity.class).setup().get();
        WifiFixture.into(activity);
        TextView count = activity.findViewById(R.id.channel_number);
        // The count label ends with the number of networks found, here 2 (Office and Lab); waiting
        // for it means the first scan has been drawn.
        StandInRule.await(() -> count.getText().toString().endsWith("2") ? count : null, 5);

        count.performClick();
        // Clicking the count opens a popup of Wi-Fi names. Its list is measured and laid out by
        // hand so that its rows exist as children.
        RecyclerView ssids = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.rlv);
        ssids.measure(0, 0);
        ssids.layout(0, 0, 600, 400);
        for (int i = 0; i < ssids.getChildCount(); i++) {
            View row = ssids.getChildAt(i);
            if ("Lab".contentEquals(((TextView) row.findViewById(R.id.ssid)).getText())) row.performClick();
        }
        // Lab is looked up by MAC in the 2.4 GHz layout's map; clicking its row marks its bean as
        // hidden.
        assertTrue(layout2_4(activity).getMap().get("02:00:5e:20:00:09").getBean().isHidde());
        count.performClick();

        activity.findViewById(R.id.change_view).performClick();
        RecyclerView types = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.rlv);
        types.measure(0, 0);
        types.layout(0, 0, 600, 400);
        // Row 1 of the view-type popup switches to the grading view.
        types.getChildAt(1).performClick();

        TextView best = StandInRule.await(() -> visibleChannelText(activity), 3);
        // The test waits until the text starts with "1" so it reads the finished grading. The
        // expected list still leaves out channels near Lab's, so hiding a network in the graph
        // does not drop it from grading.
        assertEquals("10, 11, 12", StandInRule.await(() -> best.getText().toString().startsWith("1") ? best.getText().toString() : null, 3));
    }

    @Test
    public void aNetworkMissingFromOneScanAndBackInTheNextKeepsItsCurve() {
        WifiFixture.connect(-40, 2412, WifiFixture.ap("Lab", "02:00:5e:20:00:09", -45, 2437));
        ChannelGraphActivity activity = Robolectric.buildActivity(ChannelGraphActivity.class).setup().get();
        WifiFixture.into(activity);
        TextView count = activity.findViewById(R.id.channel_number);
        StandInRule.await(() -> count.getText().toString().endsWith("2") ? count : null, 5);
        ChannelLayout layout = layout2_4(activity);
        // Keeps a reference to Lab's entry from the first scan, so later checks can compare by
        // identity.
        ChannelViewBean lab = layout.getMap().get("02:00:5e:20:00:09");

        layout.addChannel(scan(layout, false), true); // Lab is missing from this scan
        // Advancing the main looper's clock by 2 seconds runs whatever the layout scheduled after
        // the scan without Lab.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        layout.addChannel(scan(layout, true), true); // and back in the next one
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        // assertSame shows that the entry object survived the gap and was not recreated. The next
        // line shows its view is still attached to the layout, and the last check shows it carries
        // the new scan's -45.
        assertSame(lab, layout.getMap().get("02:00:5e:20:00:09"));
        assertSame(layout, lab.getChannelView().getParent());
        assertEquals(-45, lab.getBean().getSingle());
    }

    /** A fresh scan of the networks the layout shows, with or without Lab. */
    private static List<ChannelBean> scan(ChannelLayout layout, boolean withLab) {
        List<ChannelBean> scan = new ArrayList<>();
        for (ChannelViewBean shown : layout.getMap().values()) {
            ChannelBean b = shown.getBean();
            boolean isLab = "Lab".equals(b.getSsid());
            if (!isLab || withLab) scan.add(new ChannelBean(isLab ? -45 : -40, b.getChannel(), b.getFrequencyWidthHalf(), b.getSsid(), b.getMac(), b.getFrequencyBand(), b.getLineWidth()));
        }
        return scan;
    }

    /**
     * The fragment whose "key" argument is 0 holds the 2.4 GHz layout; the method returns null if
     * no such fragment is attached.
     */
    private static ChannelLayout layout2_4(ChannelGraphActivity activity) {
        for (androidx.fragment.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof ChannelFragment && f.getArguments().getInt("key") == 0) return ((ChannelFragment) f).getmChannelLayout();
        }
        return null;
    }

    /**
     * Only a grading fragment that is visible and has a view is used, since other attached grading
     * fragments may have no view.
     */
    private static TextView visibleChannelText(ChannelGraphActivity activity) {
        for (androidx.fragment.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
            View root = f.getView();
            if (f instanceof ChannelGradeFragment && f.isVisible() && root != null) return root.findViewById(R.id.channel);
        }
        return null;
    }
}
