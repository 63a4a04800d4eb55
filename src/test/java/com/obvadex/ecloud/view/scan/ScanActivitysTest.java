/*
 * Tests the QR scan screen using real codes encoded with ZXing. qrPng renders a text as a PNG QR
 * image. One test delivers it through the album path: EasyPhotos' result callback with a content
 * URI registered on the shadow content resolver. Other tests hand a decoded bitmap to the camera
 * analyzer, or a ready result to onScanResultCallback. A router code leads to RouteBindActivity
 * and a switch code to SwitchBindActivity; each bind page is built and submitted, and the result
 * is checked through the API's lists. Codes that cannot be read or used only toast, and the screen
 * keeps scanning.
 */
package com.obvadex.ecloud.view.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.huantansheng.easyphotos.builder.AlbumBuilder;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.huantansheng.easyphotos.ui.EasyPhotosActivity;
import com.king.camera.scan.AnalyzeResult;
import com.obvadex.ecloud.R;
import com.obvadex.ecloud.StandInRule;
import com.obvadex.ecloud.entity.router.network.NetworkEntity;
import com.obvadex.ecloud.network.HttpClient;
import com.obvadex.ecloud.view.SignedIn;
import com.obvadex.ecloud.entity.router.network.list.DeviceItemEntity;
import com.obvadex.ecloud.entity.router.network.list.SwitchEntity;
import com.obvadex.ecloud.view.network.bind.RouteBindActivity;
import com.obvadex.ecloud.view.network.bind.SwitchBindActivity;
import com.obvadex.ecloud.view.network.bind.dialog.RouteListDialog;
import com.obvadex.ecloud.view.scan.wrapper.ScanWrapper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

/** QR scan: a code picked from an image or seen by the camera is read and binds the router it names. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScanActivitysTest {
    @Rule
    public final StandInRule server = new StandInRule();

    /** Lets the framework's own getBitmap read the picked picture (Robolectric's default shadow answers a blank one). */
    @Implements(MediaStore.Images.Media.class)
    public static class FrameworkGetBitmap {
    }

    /** A PNG picture of the QR code of this text, as a photo of it would be stored. */
    public static byte[] qrPng(String text) throws Exception {
        // Asks ZXing for a 240 by 240 matrix of the text's QR code.
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
        BufferedImage image = new BufferedImage(m.getWidth(), m.getHeight(), BufferedImage.TYPE_INT_RGB);
        // Each set bit becomes a black pixel and each clear bit a white one, giving a plain
        // two-tone RGB image.
        for (int y = 0; y < m.getHeight(); y++) {
            for (int x = 0; x < m.getWidth(); x++) image.setRGB(x, y, m.get(x, y) ? 0x000000 : 0xffffff);
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // ImageIO encodes the PNG on the JVM, without Android graphics.
        ImageIO.write(image, "png", png);
        return png.toByteArray();
    }

    /** The scan screen as the home tab opens it. */
    private static ScanActivitys openScan(ScanType type) {
        // A bare AppCompatActivity is the launching activity. The intent that ScanWrapper starts
        // from it is then used to build the scan screen.
        Activity home = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        new ScanWrapper(type).startActivity(home);
        Intent intent = Shadows.shadowOf(home).getNextStartedActivity();
        return Robolectric.buildActivity(ScanActivitys.class, intent).setup().get();
    }

    private static List<String> networksNamed(String remark) {
        List<String> gwids = new ArrayList<>();
        // Asks for the first page of networks filtered by this remark, blocks for the first
        // emission and collects their gateway ids.
        for (NetworkEntity n : HttpClient.Builder.getApi().loadNetworkList(1, "", "", remark, "").blockingFirst().getItems()) {
            gwids.add(n.getGwid());
        }
        return gwids;
    }

    @Test
    @Config(shadows = FrameworkGetBitmap.class)
    public void routerCodePickedFromAnImageIsReadAndTheRouterBound() throws Exception {
        SignedIn.login();
        // Camera and image-read permissions are granted before the scan screen opens.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES);
        ScanActivitys scan = openScan(ScanType.ALL);

        scan.findViewById(R.id.ivAlbum).performClick();
        // The album click only starts EasyPhotos. Its result is delivered further down by calling
        // the builder's callback directly.
        assertEquals(EasyPhotosActivity.class.getName(), Shadows.shadowOf(scan).getNextStartedActivity().getComponent().getClassName());
        Uri picked = Uri.parse("content://media/external/images/media/31");
        // Registers the PNG under the content URI so that reading that URI returns the QR picture;
        // the FrameworkGetBitmap shadow lets MediaStore's getBitmap decode it.
        Shadows.shadowOf(scan.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(qrPng("sn=SN2024000031")));
        ArrayList<Photo> photos = new ArrayList<>();
        // The Photo carries the registered URI, which is what the scan screen reads.
        photos.add(new Photo("qr.png", picked, "/sdcard/DCIM/qr.png", 0, 240, 240, 0, 0, 0, "image/png"));
        AlbumBuilder.current.callback.onResult(photos, false);

        // Waits for the scan screen to start its next activity, which must be the bind page with
        // the router's gateway id as its data extra.
        Intent bind = StandInRule.awaitStarted(scan, 20);
        assertNotNull("the picked code was not read", bind);
        assertEquals(RouteBindActivity.class.getName(), bind.getComponent().getClassName());
        assertEquals("gw0a1b2c3d4e5f31", bind.getStringExtra("data"));
        assertTrue(scan.isFinishing());

        RouteBindActivity page = Robolectric.buildActivity(RouteBindActivity.class, bind).setup().get();
        ((EditText) page.findViewById(R.id.route_bind_tv)).setText("二号仓库");
        // Earlier toasts are cleared so that the awaited toast is the one the bind produces.
        ShadowToast.reset();
        page.findViewById(R.id.route_bind_bt).performClick();
        assertEquals(page.getString(R.string.string_下发成功_待路由响应_), StandInRule.await(ShadowToast::getTextOfLatestToast, 20));
        assertTrue(page.isFinishing());
        // Exactly one network carries the new remark: the router just bound.
        assertEquals(List.of("gw0a1b2c3d4e5f31"), networksNamed("二号仓库"));
    }

    @Test
    public void switchCodeBindsTheSwitchToTheRouterPickedFromTheList() throws Exception {
        SignedIn.login();
        ScanActivitys scan = openScan(ScanType.ALL);
        byte[] png = qrPng("sn=SNSW000031");
        // analyze receives the bitmap as a camera frame, so this test goes through the camera path
        // rather than the album.
        scan.getCameraScan().analyze(BitmapFactory.decodeByteArray(png, 0, png.length));
        Intent bind = StandInRule.awaitStarted(scan, 20);
        assertEquals(SwitchBindActivity.class.getName(), bind.getComponent().getClassName());

        SwitchBindActivity page = Robolectric.buildActivity(SwitchBindActivity.class, bind).setup().get();
        page.findViewById(R.id.switch_bind_ll2).performClick();
        // Waits until the router-list dialog is attached, has a view, and shows the router entry,
        // since the entries appear only after the list loads.
        RouteListDialog routers = StandInRule.await(() -> {
            RouteListDialog d = SignedIn.fragment(page.getSupportFragmentManager(), RouteListDialog.class);
            return d != null && d.getView() != null && SignedIn.findText(d.getView(), "门店一号") != null ? d : null;
        }, 20);
        assertNotNull("no router offered", routers);
        assertTrue(SignedIn.clickText(routers.getView(), "门店一号"));
        // Waits for the dialog to be removed after the pick, before the switch name is typed.
        StandInRule.await(() -> routers.isAdded() ? null : true, 5);
        ((EditText) page.findViewById(R.id.switch_bind_tv)).setText("前台交换机");
        ShadowToast.reset();
        page.findViewById(R.id.switch_bind_bt).performClick();

        assertEquals(page.getString(R.string.string_绑定成功_), StandInRule.await(ShadowToast::getTextOfLatestToast, 20));
        assertTrue(page.isFinishing());
        List<String> switches = new ArrayList<>();
        // Reads the first page of switches for the given gateway id and collects their titles.
        for (DeviceItemEntity s : HttpClient.Builder.getApi().loadSwitchList("gw0a1b2c3d4e5f02", 1, "", "").blockingFirst().getItems()) {
            switches.add(((SwitchEntity) s).getTitle());
        }
        assertTrue(switches.contains("前台交换机"));
    }

    @Test
    public void unknownCodeFromTheCameraOnlyExplainsAndScanningGoesOn() throws Exception {
        SignedIn.login();
        ScanActivitys scan = openScan(ScanType.ALL);
        byte[] png = qrPng("hello");

        scan.getCameraScan().analyze(BitmapFactory.decodeByteArray(png, 0, png.length));

        // The text hello matches no known code, so only the explanation toast appears and the
        // screen stays open.
        assertEquals("无法识别的二维码", StandInRule.await(ShadowToast::getTextOfLatestToast, 20));
        assertFalse(scan.isFinishing());
        ShadowToast.reset();
        // the camera goes on sending frames: one is read again once scanning is back on
        assertEquals("无法识别的二维码", StandInRule.await(() -> {
            scan.getCameraScan().analyze(BitmapFactory.decodeByteArray(png, 0, png.length));
            return ShadowToast.getTextOfLatestToast();
        }, 20));
    }

    @Test
    public void shareCodeThatCannotBeUsedOnlyExplainsAndScanningGoesOn() throws Exception {
        SignedIn.login();
        ScanActivitys scan = openScan(ScanType.ALL);
        byte[] png = qrPng("hello");
        // Two unusable share codes: one with an unknown code between @ signs, for which the
        // server's toast is awaited, and one with no @ part.
        for (String code : new String[]{"爱口令@ZZZZZZ@", "爱口令"}) {
            // The result goes straight to onScanResultCallback, skipping image decoding.
            scan.onScanResultCallback(new AnalyzeResult<>(new Result(code, null, null, BarcodeFormat.QR_CODE)));
            if (code.contains("@")) assertEquals("爱口令无效或已过期", StandInRule.await(ShadowToast::getTextOfLatestToast, 20));
            // After either code, the loading state must be off again.
            assertFalse(scan.isShowLoading());
            ShadowToast.reset();
            // The hello frame then shows that the analyzer reads frames again after the share
            // code.
            assertEquals("无法识别的二维码", StandInRule.await(() -> {
                scan.getCameraScan().analyze(BitmapFactory.decodeByteArray(png, 0, png.length));
                return ShadowToast.getTextOfLatestToast();
            }, 20));
            ShadowToast.reset();
        }
    }
}
