/*
 * Checks the LAN terminal scan screen. On creation the adapter's first entry is this phone, marked
 * local and carrying the phone's IP address. The test then polls the status text until it shows
 * the scan-done string and checks that the progress LiveData has reached 100.
 */
package com.telrotec.tool.terminal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.obvadex.ecloud.StandInRule;
import com.telrotec.common.IKBaseApplication;
import com.telrotec.common.utils.IKNetworkUtils;
import com.telrotec.tool.R;
import com.telrotec.tool.WifiFixture;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** LAN terminal scan: this phone first, a timed scan of the local network that ends at 100 %. */
@RunWith(RobolectricTestRunner.class)
public class FindTerminalActivityTest {
    @Rule
    public final StandInRule server = new StandInRule();

    @Test
    public void scanListsThisPhoneAndFinishes() {
        // The scan needs a Wi-Fi connection, so the fixture connects before the activity is built.
        WifiFixture.connect(-50, 2412);
        FindTerminalActivity activity = Robolectric.buildActivity(FindTerminalActivity.class).setup().get();
        FindTerminalViewModel vm = new ViewModelProvider(activity).get(FindTerminalViewModel.class);
        // The first entry is read right after setup, before any scan result can arrive.
        assertTrue(vm.getAdapter().getData().get(0).isLocal);
        assertEquals(IKNetworkUtils.getIPAddress(), vm.getAdapter().getData().get(0).ip);

        TextView content = activity.findViewById(R.id.fin_terminal_content);
        String done = IKBaseApplication.context.getString(R.string.string_扫描完成);
        assertEquals(done, StandInRule.await(() -> done.contentEquals(content.getText()) ? done : null, 15));
        // The cast unboxes the Integer LiveData value; it would throw if progress had never been
        // set.
        assertEquals(100, (int) vm.getProgressLiveData().getValue());
    }
}
