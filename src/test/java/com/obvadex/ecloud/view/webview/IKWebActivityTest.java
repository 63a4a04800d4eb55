/*
 * Drives the IKWebActivity JavaScript bridge directly. The Before method signs in, opens the
 * activity from the intent that IKInnerWebWrapper starts, waits for its IKWebFragment, and keeps
 * the controller, the activity, the web view and the interface registered as android in fields
 * used by every test. Tests pass JSON strings as the page would. They then observe the results
 * through started intents, toasts, the clipboard, fragments, log lines, or the last javascript:
 * URL loaded into the web view, which pageCall decodes. The held helper runs a loopback HTTP
 * server that stalls until a latch is released, so the screen can be torn down while a request is
 * still pending.
 */
package com.obvadex.ecloud.view.webview;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.net.http.SslCertificate;
import android.net.http.SslError;
import android.util.Base64;
import android.webkit.PermissionRequest;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.huantansheng.easyphotos.builder.AlbumBuilder;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.huantansheng.easyphotos.ui.EasyPhotosActivity;
import com.king.zxing.util.CodeUtils;
import com.obvadex.ecloud.R;
import com.obvadex.ecloud.StandInRule;
import com.obvadex.ecloud.manager.FastSetNetworkManager;
import com.obvadex.ecloud.manager.FastSetNetworkModelManager;
import com.obvadex.ecloud.view.MainActivity;
import com.obvadex.ecloud.view.SignedIn;
import com.obvadex.ecloud.view.network.list.NetworkDeviceListActivity;
import com.obvadex.ecloud.view.network.networkupgrade.WholeNetworkUpgradeActivity;
import com.obvadex.ecloud.view.network.wrapper.ListType;
import com.obvadex.ecloud.view.scan.ScanActivitys;
import com.obvadex.ecloud.view.scan.ScanActivitysTest;
import com.obvadex.ecloud.view.scan.ScanType;
import com.obvadex.ecloud.view.scan.ShareQRCodeDialog;
import com.obvadex.ecloud.view.webview.call.IKWebInterface;
import com.obvadex.ecloud.view.webview.wrapper.IKInnerWebWrapper;
import com.obvadex.standin.CloudStandIn;
import com.sun.net.httpserver.HttpServer;
import com.telrotec.ikui.widget.pictures.JBrowseImgActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** The web container's JavaScript bridge, called as the cloud page calls it. */
@RunWith(RobolectricTestRunner.class)
public class IKWebActivityTest {
    /**
     * Applied to every test, including the Before method, which already signs in through it.
     */
    @Rule
    public final StandInRule server = new StandInRule();

    /**
     * Kept so tests can take the screen through pause, stop and destroy while a request is still
     * pending.
     */
    private ActivityController<IKWebActivity> webScreen;
    private IKWebActivity web;
    private WebView page;
    /**
     * Calls on this object run on the test thread, not on a web view thread.
     */
    private IKWebInterface android;

    @Before
    public void openPage() {
        SignedIn.login();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // Lets the wrapper start the web screen from a plain activity; the intent it started is
        // then replayed so the activity gets the same extras.
        IKInnerWebWrapper.openFreeSdwan(from);
        webScreen = Robolectric.buildActivity(IKWebActivity.class, Shadows.shadowOf(from).getNextStartedActivity()).setup();
        web = webScreen.get();
        // The fragment is attached after setup, so it is polled for rather than read at once.
        IKWebFragment fragment = StandInRule.await(() -> SignedIn.fragment(web.getSupportFragmentManager(), IKWebFragment.class), 10);
        page = fragment.getWebView();
        // The cast needs the interface registered under the name android to be an IKWebInterface.
        android = (IKWebInterface) Shadows.shadowOf(page).getJavascriptInterface("android");
        assertNotNull("the page has no bridge", android);
    }

    /** The next screen of this type that the page's activity started. */
    private Intent started(Class<?> type) {
        // Takes started intents one by one, skipping those for other screens, until one for the
        // given type appears. Skipped intents are used up, so a later call will not see them
        // again.
        return StandInRule.await(() -> {
            Intent next = Shadows.shadowOf(web).getNextStartedActivity();
            while (next != null && !type.getName().equals(next.getComponent().getClassName())) next = Shadows.shadowOf(web).getNextStartedActivity();
            return next;
        }, 5);
    }

    /** The argument the app last handed to this function of the page (javascript: URL, escapes undone). */
    private String pageCall(String function) {
        // The app is expected to call the page as javascript:function('arg'), so this prefix marks
        // the start of the argument.
        String prefix = "javascript:" + function + "('";
        String url = StandInRule.await(() -> {
            // Only the last loaded URL is kept, so an earlier call to another function is replaced
            // once a newer URL is loaded.
            String last = Shadows.shadowOf(page).getLastLoadedUrl();
            return last != null && last.startsWith(prefix) ? last : null;
        }, 40);
        assertNotNull("the page's " + function + " was not called", url);
        // The argument lies between the prefix and the last two characters, the closing quote and
        // parenthesis. Only backslash-u escapes with four lowercase hex digits are undone: for
        // example, backslash, u, 0041 becomes A. Any other escape is left as it is.
        Matcher escape = Pattern.compile("\\\\u([0-9a-f]{4})").matcher(url.substring(prefix.length(), url.length() - 2));
        StringBuilder text = new StringBuilder();
        while (escape.find()) escape.appendReplacement(text, Matcher.quoteReplacement(String.valueOf((char) Integer.parseInt(escape.group(1), 16))));
        // appendTail adds the text after the last escape; with no escapes at all, the whole
        // argument is returned unchanged.
        return escape.appendTail(text).toString();
    }

    @Test
    public void storageAndClipboard() {
        // Values are stored and looked up by the key field of the JSON passed in.
        android.setAppStorage("{\"key\":\"draft\",\"value\":\"v1\"}");
        assertEquals("v1", android.getAppStorage("{\"key\":\"draft\"}"));
        android.removeAppStorage("{\"key\":\"draft\"}");
        // After removal, the lookup is expected to give null rather than an empty string.
        assertNull(android.getAppStorage("{\"key\":\"draft\"}"));

        android.copyText("{\"text\":\"SN2024000001\"}");
        // Waiting for the toast first means the clipboard is read only after the copy has run.
        StandInRule.await(() -> ShadowToast.getTextOfLatestToast() != null ? true : null, 5);
        ClipboardManager cm = (ClipboardManager) web.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("SN2024000001", cm.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(web.getString(R.string.string_已复制到粘贴板), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void deviceListAndNetworkUpgradeOpenTheirScreens() {
        android.openDeviceList("{\"gwid\":\"gw0a1b2c3d4e5f01\",\"type\":\"ap\"}");
        // The first started intent is read without filtering, so any earlier start would be picked
        // up here instead.
        Intent list = StandInRule.await(() -> Shadows.shadowOf(web).getNextStartedActivity(), 5);
        assertEquals(NetworkDeviceListActivity.class.getName(), list.getComponent().getClassName());
        // The type ap in the JSON is expected to arrive as the ListType.AP extra under the name
        // type.
        assertEquals(ListType.AP, list.getSerializableExtra("type"));

        // The same call with type network_upgrade opens a different screen instead of the device
        // list.
        android.openDeviceList("{\"gwid\":\"gw0a1b2c3d4e5f01\",\"type\":\"network_upgrade\"}");
        Intent upgrade = StandInRule.await(() -> Shadows.shadowOf(web).getNextStartedActivity(), 5);
        assertEquals(WholeNetworkUpgradeActivity.class.getName(), upgrade.getComponent().getClassName());
    }

    /**
     * Native graphics mode gives bitmaps real pixels, which CodeUtils.parseCode needs to read the
     * QR codes in this test.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void imageViewerAndQrCodeDialog() {
        android.openLargeImage("{\"url\":\"" + CloudStandIn.baseUrl() + "img/router-q3000.png\"}");
        Intent viewer = StandInRule.await(() -> Shadows.shadowOf(web).getNextStartedActivity(), 5);
        assertEquals(JBrowseImgActivity.class.getName(), viewer.getComponent().getClassName());


        // params is a JSON string nested inside JSON, hence the double escaping. The QR code is
        // expected to hold codeString, and the remark is expected to appear in the description.
        android.generateQRcode("{\"params\":\"{\\\"code\\\":\\\"AK7Q2M\\\",\\\"codeString\\\":\\\"爱口令@AK7Q2M@\\\",\\\"qrcode\\\":\\\"1\\\",\\\"remark\\\":\\\"合作门店\\\"}\"}");
        ShareQRCodeDialog qr = StandInRule.await(() -> SignedIn.fragment(web.getSupportFragmentManager(), ShareQRCodeDialog.class), 5);
        assertNotNull(qr);
        ImageView code = qr.getView().findViewById(R.id.iv_qr_code);
        // Reads the QR code back from the image view's bitmap, which shows the dialog drew the
        // code for codeString.
        assertEquals("爱口令@AK7Q2M@", CodeUtils.parseCode(((BitmapDrawable) code.getDrawable()).getBitmap()));
        assertTrue(((TextView) qr.getView().findViewById(R.id.tv_desc)).getText().toString().contains("合作门店"));
    }

    /**
     * Native graphics mode is needed here too, because both the scanned image and the picked image
     * are decoded as QR codes.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void scannedAndPickedImagesGoBackToThePage() throws Exception {
        // Type 1 is expected to open the scanner in ScanType.MAC mode, as checked below.
        android.openScan("{\"type\":1,\"callback\":\"onScanned\"}");
        // Searches the for-result list and skips other screens, because the result must later be
        // handed back together with the same intent.
        ShadowActivity.IntentForResult opened = StandInRule.await(() -> {
            ShadowActivity.IntentForResult next = Shadows.shadowOf(web).getNextStartedActivityForResult();
            while (next != null && !ScanActivitys.class.getName().equals(next.intent.getComponent().getClassName())) {
                next = Shadows.shadowOf(web).getNextStartedActivityForResult();
            }
            return next;
        }, 5);
        assertNotNull("the scan screen did not open", opened);
        assertEquals(ScanType.MAC, opened.intent.getSerializableExtra("type"));
        ScanActivitys scan = Robolectric.buildActivity(ScanActivitys.class, opened.intent).setup().get();
        // The same PNG is reused later as the picked photo, so both paths are checked against one
        // known text.
        byte[] png = ScanActivitysTest.qrPng("089B4B000031");
        scan.getCameraScan().analyze(BitmapFactory.decodeByteArray(png, 0, png.length));
        // Finishing right after analyze shows that the scan screen accepted the code and set its
        // result.
        assertTrue(scan.isFinishing());
        // Hands the scan screen's result code and intent back to the web activity as if that
        // screen had returned, which should lead to the page's onScanned call.
        Shadows.shadowOf(web).receiveResult(opened.intent, Shadows.shadowOf(scan).getResultCode(), Shadows.shadowOf(scan).getResultIntent());
        assertEquals("089B4B000031", pageCall("onScanned"));

        // Granted before openAlbum so the album can open without a permission request.
        Shadows.shadowOf(web.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES);
        android.openAlbum("{\"max_length\":1,\"params\":\"feedback\",\"callback\":\"onPicked\"}");
        assertNotNull("the album did not open", started(EasyPhotosActivity.class));
        // The QR PNG is written to the cache as the picked photo, so its content can be checked
        // after the app converts it.
        File photo = new File(web.getCacheDir(), "IMG_0001.png");
        Files.write(photo.toPath(), png);
        ArrayList<Photo> picks = new ArrayList<>();
        picks.add(new Photo(photo.getName(), Uri.fromFile(photo), photo.getPath(), 0, 240, 240, 0, png.length, 0, "image/png"));
        // Calls the album's result callback directly, as if the user had chosen this one photo.
        AlbumBuilder.current.callback.onResult(picks, false);
        JSONObject picked = new JSONObject(pageCall("onPicked"));
        assertEquals("feedback", picked.getString("params"));
        String jpeg = picked.getJSONArray("imgs").getString(0);
        // The app sends the picture as a JPEG data URL even though a PNG was picked. Decoding the
        // base64 part after the comma and reading the QR code proves the pixels survived the
        // conversion.
        assertTrue(jpeg.startsWith("data:image/jpeg;base64,"));
        byte[] bytes = Base64.decode(jpeg.substring(jpeg.indexOf(',') + 1), Base64.DEFAULT);
        assertEquals("089B4B000031", CodeUtils.parseCode(BitmapFactory.decodeByteArray(bytes, 0, bytes.length)));
    }

    /** A server on loopback that answers body once release is counted down; asked is counted down when it is called. */
    static HttpServer held(byte[] body, CountDownLatch asked, CountDownLatch release) throws Exception {
        // Port 0 lets the system pick a free port, which tests read back with getAddress; a
        // backlog of 0 uses the default.
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", exchange -> {
            // Counted down before blocking, so the test learns the request has arrived while the
            // response is still held back.
            asked.countDown();
            try {
                release.await();
            } catch (InterruptedException e) {
                // Restores the interrupt flag and then still answers, so the handler never stays
                // blocked.
                Thread.currentThread().interrupt();
            }
            // The content length is set to the body size, so the client reads exactly that many
            // bytes.
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            } catch (IOException gone) {
                // the app hung up
            }
        });
        http.start();
        return http;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void anImageStillLoadingWhenThePageIsLeftIsSavedToTheAlbum() throws Exception {
        CountDownLatch asked = new CountDownLatch(1);
        CountDownLatch left = new CountDownLatch(1);
        // The poster is a QR PNG, so the image that is saved is a real, decodable picture.
        HttpServer pictures = held(ScanActivitysTest.qrPng("SN2024000001"), asked, left);
        try {
            android.saveImage("{\"url\":\"http://127.0.0.1:" + pictures.getAddress().getPort() + "/poster.png\"}");
            assertNotNull("the picture was not asked for", StandInRule.await(() -> asked.getCount() == 0 ? true : null, 10));
            // The screen is destroyed while the server is holding the response, so the image only
            // arrives after the activity is gone.
            webScreen.pause().stop().destroy();
            // Released only after destroy, which is what the test is about.
            left.countDown();

            String saved = web.getString(R.string.string_已保存至相册);
            // The saved toast is still expected even though the screen was destroyed before the
            // image arrived.
            assertEquals(saved, StandInRule.await(() -> saved.equals(ShadowToast.getTextOfLatestToast()) ? saved : null, 10));
        } finally {
            // Counted down again in finally, so the handler is not left blocked if an assertion
            // failed before the release; counting down a latch already at zero does nothing.
            left.countDown();
            // stop(0) closes the server at once without waiting for open exchanges.
            pictures.stop(0);
        }
    }

    @Test
    public void aDownloadStillRunningWhenThePageIsLeftIsStoppedAndReported() throws Exception {
        CountDownLatch asked = new CountDownLatch(1);
        CountDownLatch left = new CountDownLatch(1);
        // A body of 64 KiB of zeros, large enough that the download is still running when the
        // response is released.
        HttpServer files = held(new byte[64 * 1024], asked, left);
        try {
            android.startDownload("{\"downUrl\":\"http://127.0.0.1:" + files.getAddress().getPort() + "/files/left.pdf\"}");
            assertNotNull("the file was not asked for", StandInRule.await(() -> asked.getCount() == 0 ? true : null, 10));
            // Destroyed after the request reached the server but before any byte was sent back.
            webScreen.pause().stop().destroy();
            left.countDown();

            String failed = web.getString(R.string.string_下载失败);
            // After the page is left, the download is expected to end with the failure toast
            // rather than be completed.
            assertEquals(failed, StandInRule.await(() -> failed.equals(ShadowToast.getTextOfLatestToast()) ? failed : null, 10));
        } finally {
            left.countDown();
            files.stop(0);
        }
    }

    @Test
    public void aFileTheServerDoesNotHaveIsReportedAndNotShared() {
        // The server does not serve this path, so the response is an error rather than the file.
        android.startDownload("{\"downUrl\":\"" + CloudStandIn.baseUrl() + "files/plan.pdf\"}");

        String failed = web.getString(R.string.string_下载失败);
        assertEquals(failed, StandInRule.await(() -> failed.equals(ShadowToast.getTextOfLatestToast()) ? failed : null, 10));
        // No started activity means the error response was not handed on, for example to a share
        // screen.
        assertNull("the error page was shared as the file", Shadows.shadowOf(web).getNextStartedActivity());
    }

    @Test
    public void aWiFiThatConnectsAfterThePageIsLeftIsReported() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) web.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A snapshot of the registered callbacks, so the one that connectWifi adds can be found by
        // difference.
        Set<ConnectivityManager.NetworkCallback> before = new HashSet<>(Shadows.shadowOf(cm).getNetworkCallbacks());
        android.connectWifi("{\"ssid\":\"Shop-2G\",\"password\":\"k2g12345\",\"callback\":\"onWiFi\"}");
        // Returns the first callback that was not there before the call, or null so the wait goes
        // on.
        ConnectivityManager.NetworkCallback request = StandInRule.await(() -> Shadows.shadowOf(cm).getNetworkCallbacks().stream()
                .filter(c -> !before.contains(c)).findFirst().orElse(null), 5);
        assertNotNull("the Wi-Fi was not asked for", request);
        // Destroyed before the network reports back, so the callback fires with the screen gone.
        webScreen.pause().stop().destroy();

        // onAvailable is invoked on a separate thread, as connectivity callbacks do not arrive on
        // the main thread.
        Thread connectivity = new Thread(() -> request.onAvailable(ShadowNetwork.newInstance(7)));
        connectivity.start();
        connectivity.join();
        // The expected text is the string_已连接 resource with the SSID filled in.
        String connected = web.getString(R.string.string_已连接, "Shop-2G");
        assertEquals(connected, StandInRule.await(() -> connected.equals(ShadowToast.getTextOfLatestToast()) ? connected : null, 10));
    }

    @Test
    public void afterSalesDraftIsKeptAndTabSwitchOpensTheMainScreen() {
        // time_stamp in the saved draft becomes the draft_id used to look it up below.
        android.saveAfterSalesApplicationDraft("{\"params\":\"{\\\"time_stamp\\\":\\\"1700000000\\\",\\\"products\\\":[{\\\"productModel\\\":\\\"Q3000\\\",\\\"questionType\\\":\\\"无法开机\\\"}]}\"}");
        String draft = StandInRule.await(() -> {
            // An empty string means no draft was found; the poll turns it into null so it keeps
            // waiting.
            String d = android.getAfterSalesDraft("{\"params\":\"{\\\"draft_id\\\":\\\"1700000000\\\"}\"}");
            return d.isEmpty() ? null : d;
        }, 5);
        assertNotNull("the draft was not kept", draft);
        assertTrue(draft, draft.contains("\"productModel\":\"Q3000\""));
        // An unknown draft id gives an empty string, not null.
        assertEquals("", android.getAfterSalesDraft("{\"params\":\"{\\\"draft_id\\\":\\\"1\\\"}\"}"));

        // The index 1 is expected to reach the main screen as the string extra index.
        android.toBottomTabWithIndex("{\"params\":\"{\\\"index\\\":1,\\\"tab_index\\\":0}\"}");
        Intent main = started(MainActivity.class);
        assertNotNull("the main screen did not open", main);
        assertEquals("1", main.getStringExtra("index"));
    }

    @Test
    public void localRouterIsDetectedScannedAndConfigured() throws Exception {
        // The model list is loaded after init, and getProductModel throws a NullPointerException
        // until it is ready; catching that exception keeps the wait going. The result of the wait
        // is not checked, so a timeout does not fail the test here.
        FastSetNetworkModelManager models = FastSetNetworkModelManager.getInstance();
        models.init(web.getApplication());
        StandInRule.await(() -> {
            try {
                return models.getProductModel("Q3000");
            } catch (NullPointerException loading) {
                return null;
            }
        }, 20);

        // The result arrives as the page callback onRouter, read back through pageCall.
        android.detectionRouter("{\"callback\":\"onRouter\"}");
        // Code 200 is treated as success, and data describes the router that was found.
        JSONObject router = new JSONObject(pageCall("onRouter"));
        assertEquals(200, router.getInt("code"));
        assertEquals("Q3000", router.getJSONObject("data").getString("model"));
        assertEquals("02:00:5e:10:00:09", router.getJSONObject("data").getString("mac"));
        assertEquals(1, router.getJSONObject("data").getInt("wifi_repeater"));

        android.scanAroundWiFi("{\"callback\":\"onWiFi\"}");
        JSONObject around = new JSONObject(pageCall("onWiFi"));
        // Index 1 is the second network in the scan result list.
        assertEquals("Upstream-5G", around.getJSONArray("data").getJSONObject(1).getString("ssid"));

        // This stores the WAN settings without a callback; they reach the device only together
        // with the Wi-Fi config below, so the two calls must come in this order.
        android.setRouterNetworkConfig("{\"internet\":2,\"username\":\"pppoe-user\",\"passwd\":\"pppoe-pw\"}");
        android.setRouterWiFiConfig("{\"callback\":\"onConfig\",\"routerConfig\":{\"cloud_comment\":\"新门店\",\"router_pwd\":\"Rt2024pw\","
                + "\"ssid1_2g\":\"Shop-2G\",\"ssid1_key_2g\":\"k2g12345\",\"ssid1_5g\":\"Shop-5G\",\"ssid1_key_5g\":\"k5g12345\",\"ac_enabled\":\"1\"}}");
        // onConfig is the callback named in the Wi-Fi config call just above.
        JSONObject config = new JSONObject(pageCall("onConfig"));
        assertEquals(200, config.getInt("code"));
        assertEquals(web.getString(R.string.string_下发配置成功), config.getString("message"));
        // The three network fields appear space-separated in the parameters sent with the config.
        assertTrue(FastSetNetworkManager.getInstance().getParams().contains("internet=2 username=pppoe-user passwd=pppoe-pw"));
    }

    @Test
    public void payingAnOrderEndsUnpaid() {
        // The order string is percent-encoded inside the params, which are themselves a JSON
        // string nested in the call's JSON.
        android.openPay("{\"type\":\"make_money\",\"pay_mode\":\"alipay\",\"callback\":\"onPaid\","
                + "\"params\":\"{\\\"data\\\":\\\"app_id=2021000000000001&biz_content=%7B%22out_trade_no%22%3A%22MM2024001%22%7D\\\"}\"}");

        // The first toast to appear is expected to be the unpaid notice.
        assertEquals("支付宝不可用，订单未支付", StandInRule.await(ShadowToast::getTextOfLatestToast, 10));
        String last = Shadows.shadowOf(page).getLastLoadedUrl();
        // String.valueOf turns a null URL into the text null, so the check also works when no URL
        // was ever loaded.
        assertFalse(last, String.valueOf(last).startsWith("javascript:onPaid("));
    }

    @Test
    public void weChatPaymentsOfAnAfterSaleAndAnOrderReachWeChatAndStayUnpaid() {
        // Each payment is awaited by its own count: 1 after the after-sale payment and 2 after the
        // order payment, since the count covers the whole test.
        android.openPay("{\"type\":\"after_sales\",\"pay_mode\":\"weixin\",\"callback\":\"onPaid\",\"params\":\"{\\\"id\\\":\\\"801\\\"}\"}");
        assertNotNull("the after-sale payment never reached WeChat", StandInRule.await(() -> weChatRequests() == 1 ? true : null, 10));

        android.openPay("{\"type\":\"business\",\"pay_mode\":\"weixin\",\"callback\":\"onPaid\",\"params\":\"{\\\"orderNo\\\":\\\"BO2024060001\\\"}\"}");
        assertNotNull("the order payment never reached WeChat", StandInRule.await(() -> weChatRequests() == 2 ? true : null, 10));
        String last = Shadows.shadowOf(page).getLastLoadedUrl();
        // Neither payment may call the page's onPaid, since both stay unpaid.
        assertFalse(last, String.valueOf(last).startsWith("javascript:onPaid("));
    }

    /** Pay requests the WeChat SDK was handed (WeChat is not installed here, so each is refused). */
    private static long weChatRequests() {
        // Counts the log lines from the WeChat SDK's tag that start with sendReq failed; each
        // refused payment adds one line.
        return ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10").stream().filter(l -> l.msg.startsWith("sendReq failed")).count();
    }

    @Test
    public void refusedCameraStillAnswersThePagesFileChooser() {
        // A one-element array lets the lambda set the flag, since a local variable captured by a
        // lambda must stay effectively final.
        boolean[] answered = new boolean[1];
        // Asks for a single image with capture turned off, the way a page's file input would.
        Shadows.shadowOf(page).getWebChromeClient().onShowFileChooser(page, picked -> answered[0] = true, new WebChromeClient.FileChooserParams() {
            @Override public int getMode() { return MODE_OPEN; }
            @Override public String[] getAcceptTypes() { return new String[]{"image/*"}; }
            @Override public boolean isCaptureEnabled() { return false; }
            @Override public CharSequence getTitle() { return null; }
            @Override public String getFilenameHint() { return null; }
            @Override public Intent createIntent() { return null; }
        });
        ShadowActivity.PermissionsRequest asked = StandInRule.await(() -> Shadows.shadowOf(web).getLastRequestedPermission(), 5);
        assertNotNull("no permission was asked", asked);
        // Every permission that was asked for is denied, in the same order as the request.
        int[] denied = new int[asked.requestedPermissions.length];
        Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        // The denial is delivered with the request code the activity used, so it reaches the right
        // handler.
        web.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, denied);

        // Even after the refusal, the chooser callback must be called, or the page would wait for
        // an answer forever.
        assertNotNull("the page's file chooser got no answer", StandInRule.await(() -> answered[0] ? true : null, 5));
    }

    @Test
    public void onlyTheCloudsOwnPagesAreGrantedTheCamera() {
        String[] camera = {PermissionRequest.RESOURCE_VIDEO_CAPTURE};
        // One slot per origin; a slot stays null unless that request was granted.
        String[][] granted = new String[2][];
        String[] origins = {CloudStandIn.baseUrl(), "https://www.example.org/"};
        for (int i = 0; i < origins.length; i++) {
            // An effectively final copy of the loop index for the anonymous class to capture.
            int asked = i;
            Shadows.shadowOf(page).getWebChromeClient().onPermissionRequest(new PermissionRequest() {
                @Override public Uri getOrigin() { return Uri.parse(origins[asked]); }
                @Override public String[] getResources() { return camera; }
                @Override public void grant(String[] resources) { granted[asked] = resources; }
                // Denial is left empty, so a denied origin shows up only as its slot staying null.
                @Override public void deny() { }
            });
        }
        // The origin of CloudStandIn's base URL is expected to get exactly the camera resource it
        // asked for.
        assertArrayEquals(camera, granted[0]);
        assertNull("another site was granted the camera", granted[1]);
    }

    @Test
    public void aCertificateErrorKeepsMixedContentInCompatibilityMode() {
        // Both validity dates are the epoch, so the certificate has long expired.
        SslCertificate expired = new SslCertificate("www.example.org", "www.example.org", new Date(0), new Date(0));
        Shadows.shadowOf(page).getWebViewClient().onReceivedSslError(page, new SslErrorHandler(),
                new SslError(SslError.SSL_EXPIRED, expired, "https://www.example.org/"));
        // After the certificate error, mixed content is expected to stay in compatibility mode.
        assertEquals(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE, page.getSettings().getMixedContentMode());
    }
}
