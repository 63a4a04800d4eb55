/*
 * Runs the WAN step of fast set-up against the router reached through the JVM's HTTP proxy
 * properties, and checks the parameter text FastSetWifiManager builds for the router. The @Before
 * method points the proxy at the router URL, waits for the product models, runs a scan whose
 * success yields the cookie, stores the device info and opens FastSetWanActivity with that cookie.
 * @After clears the proxy so later tests connect directly. Each test clicks next, waits for the
 * success layout, then inspects getParams() or the cache record.
 */
package com.obvadex.ecloud.view.network.fastset;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.StandInRule;
import com.obvadex.ecloud.repository.FastSetWifiManager;
import com.obvadex.ecloud.repository.ProductModelManager;
import com.obvadex.ecloud.view.SignedIn;
import com.obvadex.standin.CloudStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.io.File;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Fast set-up without internet, WAN step: the router found by the scan (the router stand-in, reached by name
 * through the JVM's HTTP proxy setting) is sent the chosen WAN settings with the device info of the step before.
 */
@RunWith(RobolectricTestRunner.class)
public class FastSetWanActivityTest {
    @Rule
    public final StandInRule server = new StandInRule();

    private FastSetWanActivity wan;
    private Activity from;
    private String cookie;

    @Before
    public void routerFoundAndDeviceNamed() throws Exception {
        Uri router = Uri.parse(CloudStandIn.routerUrl());
        // The host and port of the router URL become the JVM-wide proxy, so requests sent to the
        // router by name go to that address; noProxy must clear both.
        System.setProperty("http.proxyHost", router.getHost());
        System.setProperty("http.proxyPort", String.valueOf(router.getPort()));
        ProductModelManager.getInstance().init(RuntimeEnvironment.getApplication());
        // The scan and the WAN step need the Q3000 model loaded; the wait returns null if it never
        // appears, which fails the assert.
        assertNotNull("models never loaded", StandInRule.await(() -> ProductModelManager.getInstance().getProductModel("Q3000"), 15));
        AtomicBoolean found = new AtomicBoolean();
        FastSetWifiPresenter scan = new FastSetWifiPresenter();
        // Only onScanSuccess acts; a failed scan leaves found false, and the assert below fails
        // once the wait runs out.
        scan.attachView(new FastSetWifiView() {
            @Override
            public void onScanSuccess() {
                found.set(true);
            }

            @Override
            public void onScanFailed(int type) {
            }

            @Override
            public void onFailed(String message) {
            }
        });
        scan.startScan();
        assertNotNull("the router was never found", StandInRule.await(() -> found.get() ? true : null, 15));
        // The cookie from the scan is handed to every screen opened later, including the model
        // info screen in the last test.
        cookie = scan.getCookie();
        // Filled in as the step before would leave it: the name Office and the admin password
        // Admin1234, which the DHCP test expects in the sent parameters.
        FastSetWifiManager.getInstance().setDeviceInfo("Office", "", "", "no", "Admin1234");

        from = Robolectric.buildActivity(Activity.class).setup().get();
        FastSetWanActivity.start(from, cookie);
        wan = Robolectric.buildActivity(FastSetWanActivity.class, Shadows.shadowOf(from).getNextStartedActivity()).setup().get();
    }

    @After
    public void noProxy() {
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    /**
     * Clicks next and polls until the success layout is visible; a null from the wait fails with
     * the given message.
     */
    private void next() {
        wan.findViewById(R.id.next).performClick();
        assertNotNull("the set-up never finished", StandInRule.await(
                () -> wan.findViewById(R.id.layout_set_success).getVisibility() == View.VISIBLE ? true : null, 15));
    }

    @Test
    public void theEnteredStaticAddressIsSent() {
        wan.findViewById(R.id.layout_wan).performClick();
        // The WAN type choices appear in the application's latest popup window, and the static
        // entry is clicked by its text.
        assertTrue(SignedIn.clickText(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "静态IP(固定IP)"));
        ((EditText) wan.findViewById(R.id.input_ip_address)).setText("192.168.5.10");
        ((EditText) wan.findViewById(R.id.input_gateway)).setText("192.168.5.1");
        next();
        assertTrue(FastSetWifiManager.getInstance().getParams().contains("internet=0 ip_mask=192.168.5.10/255.255.255.0 gateway=192.168.5.1\n"));
    }

    @Test
    public void withDhcpTheDeviceNameAndAdminPasswordAreSent() {
        // The WAN type is left untouched, and the name and password come from setDeviceInfo in the
        // @Before method.
        next();
        String sent = FastSetWifiManager.getInstance().getParams();
        assertTrue(sent.contains("cloud_comment=Office\n"));
        assertTrue(sent.contains("username=admin passwd=Admin1234\n"));
    }

    @Test
    public void aFinishedSetUpIsRecorded() {
        next();
        // The record is polled until it is non-empty, since it may not be written yet when the
        // success layout appears.
        File record = new File(wan.getCacheDir(), "productUseRecord.json");
        assertNotNull("the set-up was never recorded", StandInRule.await(() -> record.length() > 0 ? true : null, 15));
    }

    @Test
    public void theWifiNameEnteredWithTheDeviceNameIsSent() {
        // This test starts from the model info screen rather than the WAN screen opened in
        // @Before, with the same cookie and true as its flag.
        FastSetModelInfoActivity.start(from, cookie, true);
        FastSetModelInfoActivity info = Robolectric.buildActivity(FastSetModelInfoActivity.class, Shadows.shadowOf(from).getNextStartedActivity()).setup().get();
        ((EditText) info.findViewById(R.id.name)).setText("Office");
        ((EditText) info.findViewById(R.id.wifi_name)).setText("OfficeNet");
        ((EditText) info.findViewById(R.id.wifi_pwd)).setText("Wifi12345");
        info.findViewById(R.id.next).performClick();
        assertNotNull("the set-up never finished", StandInRule.await(
                () -> info.findViewById(R.id.layout_set_success).getVisibility() == View.VISIBLE ? true : null, 15));
        // The Wi-Fi name and key typed on the model info screen must appear together as one line
        // for the 2G radio.
        assertTrue(FastSetWifiManager.getInstance().getParams().contains("radio=2G ssid1=OfficeNet ssid1_key=Wifi12345\n"));
    }
}
