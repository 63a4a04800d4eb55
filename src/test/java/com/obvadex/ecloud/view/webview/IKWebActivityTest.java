package com.obvadex.ecloud.view.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.StandInRule;
import com.obvadex.ecloud.view.SignedIn;
import com.obvadex.ecloud.view.network.list.NetworkDeviceListActivity;
import com.obvadex.ecloud.view.network.networkupgrade.WholeNetworkUpgradeActivity;
import com.obvadex.ecloud.view.network.wrapper.ListType;
import com.obvadex.ecloud.view.scan.ShareQRCodeDialog;
import com.obvadex.ecloud.view.webview.call.IKWebInterface;
import com.obvadex.standin.CloudStandIn;
import com.telrotec.ikui.widget.pictures.JBrowseImgActivity;
import com.obvadex.ecloud.view.webview.wrapper.IKInnerWebWrapper;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** The web container's JavaScript bridge (issue 6), called as the cloud page calls it. */
@RunWith(RobolectricTestRunner.class)
public class IKWebActivityTest {
    @Rule
    public final StandInRule server = new StandInRule();

    private IKWebActivity web;
    private IKWebInterface android;

    @Before
    public void openPage() {
        SignedIn.login();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        IKInnerWebWrapper.openFreeSdwan(from);
        web = Robolectric.buildActivity(IKWebActivity.class, Shadows.shadowOf(from).getNextStartedActivity()).setup().get();
        IKWebFragment fragment = StandInRule.await(() -> SignedIn.fragment(web.getSupportFragmentManager(), IKWebFragment.class), 10);
        WebView view = fragment.getWebView();
        android = (IKWebInterface) Shadows.shadowOf(view).getJavascriptInterface("android");
        assertNotNull("the page has no bridge", android);
    }

    @Test
    public void storageAndClipboard() {
        android.setAppStorage("{\"key\":\"draft\",\"value\":\"v1\"}");
        assertEquals("v1", android.getAppStorage("{\"key\":\"draft\"}"));
        android.removeAppStorage("{\"key\":\"draft\"}");
        assertNull(android.getAppStorage("{\"key\":\"draft\"}"));

        android.copyText("{\"text\":\"SN2024000001\"}");
        StandInRule.await(() -> null, 1);
        ClipboardManager cm = (ClipboardManager) web.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("SN2024000001", cm.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(web.getString(R.string.string_已复制到粘贴板), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void deviceListAndNetworkUpgradeOpenTheirScreens() {
        android.openDeviceList("{\"gwid\":\"gw0a1b2c3d4e5f01\",\"type\":\"ap\"}");
        Intent list = StandInRule.await(() -> Shadows.shadowOf(web).getNextStartedActivity(), 5);
        assertEquals(NetworkDeviceListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals(ListType.AP, list.getSerializableExtra("type"));

        android.openDeviceList("{\"gwid\":\"gw0a1b2c3d4e5f01\",\"type\":\"network_upgrade\"}");
        Intent upgrade = StandInRule.await(() -> Shadows.shadowOf(web).getNextStartedActivity(), 5);
        assertEquals(WholeNetworkUpgradeActivity.class.getName(), upgrade.getComponent().getClassName());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void imageViewerAndQrCodeDialog() {
        android.openLargeImage("{\"url\":\"" + CloudStandIn.baseUrl() + "img/router-q3000.png\"}");
        Intent viewer = StandInRule.await(() -> Shadows.shadowOf(web).getNextStartedActivity(), 5);
        assertEquals(JBrowseImgActivity.class.getName(), viewer.getComponent().getClassName());


        android.generateQRcode("{\"params\":\"{\\\"code\\\":\\\"AK7Q2M\\\",\\\"codeString\\\":\\\"爱口令@AK7Q2M@\\\",\\\"qrcode\\\":\\\"1\\\",\\\"remark\\\":\\\"合作门店\\\"}\"}");
        assertNotNull(StandInRule.await(() -> SignedIn.fragment(web.getSupportFragmentManager(), ShareQRCodeDialog.class), 5));
    }
}
