/*
 * Robolectric test of NetworkTopologyWindow on a bare Activity. It shows one switch with a picture
 * URL built from CloudStandIn.start(). It checks the IP label and that the Fresco image controller
 * requests exactly that URI. Tapping route_details must call onSwitchClick once with name, IP and
 * swid, and close the popup.
 */
package com.obvadex.ecloud.weight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.net.Uri;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.obvadex.ecloud.R;
import com.obvadex.ecloud.StandInRule;
import com.obvadex.standin.CloudStandIn;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The topology screen's device popup: the device's picture from the cloud (Fresco, started by the app), and details opens the device. */
@RunWith(RobolectricTestRunner.class)
public class NetworkTopologyWindowTest {
    @Rule
    public final StandInRule server = new StandInRule();

    @Test
    public void showsTheDeviceWithItsPictureAndDetailsOpensIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> opened = new ArrayList<>();
        // The listener writes each callback into opened, so the test can tell which callback fired
        // and with what arguments.
        NetworkTopologyWindow window = new NetworkTopologyWindow(activity, new NetworkTopologyWindow.OnClickListener() {
            @Override
            public void onSwitchClick(String nameStr, String ipStr, String icon, int online, String swid) {
                opened.add(nameStr + "|" + ipStr + "|" + swid);
            }

            @Override
            public void onApClick(String macStr, int online) {
                opened.add(macStr);
            }
        });
        String picture = CloudStandIn.start() + "img/switch.png";
        window.show("核心交换机", picture, "02:00:5e:30:00:01", "10.0.0.31", "Switch", 1, "sw0001");

        assertTrue(window.isShowing());
        assertEquals("IP地址： 10.0.0.31", ((TextView) window.getContentView().findViewById(R.id.ip)).getText().toString());
        SimpleDraweeView image = window.getContentView().findViewById(R.id.image);
        assertNotNull(image.getController());
        // isSameImageRequest compares the view's controller with a fresh controller for the same
        // URI. This proves the picture view was pointed at that URL without needing a decoded
        // image.
        assertTrue(((PipelineDraweeController) image.getController()).isSameImageRequest(
                Fresco.newDraweeControllerBuilder().setUri(Uri.parse(picture)).build()));

        window.getContentView().findViewById(R.id.route_details).performClick();
        // Exactly one entry, and it is in the switch format, so for this device only onSwitchClick
        // ran and onApClick did not.
        assertEquals(List.of("核心交换机|10.0.0.31|sw0001"), opened);
        // Tapping details also dismisses the popup.
        assertFalse(window.isShowing());
    }
}
