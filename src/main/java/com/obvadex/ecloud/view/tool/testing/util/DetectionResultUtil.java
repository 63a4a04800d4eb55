/*
 * Fills a detection-report layout from a WiFiTestResult and turns it into an image. The
 * constructor binds the annotated TextViews inside the given ScrollView and copies each result
 * value into them, appending unit suffixes to numeric values. getBitmap later draws that same
 * ScrollView into a bitmap, writes it as a JPEG to the path from StorageUtil and returns it. The
 * layout must therefore be measured and laid out before getBitmap is called.
 */
package com.obvadex.ecloud.view.tool.testing.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.util.AnnotateUtils;
import com.obvadex.ecloud.util.BindView;
import com.obvadex.ecloud.util.StorageUtil;

import java.io.File;
import java.io.FileOutputStream;

public class DetectionResultUtil {

    /**
     * Root of the report. It is both the root for view injection and the view that getBitmap
     * draws; it is set from the constructor rather than bound.
     */
    ScrollView layout;
    @BindView(R.id.wifi_name)
    TextView wifiName;
    @BindView(R.id.score)
    TextView score;
    @BindView(R.id.detection_result)
    TextView detectionResult;
    @BindView(R.id.solution)
    TextView solution;
    @BindView(R.id.wifi_name_1)
    TextView wifi_name_1;
    @BindView(R.id.terminal_type)
    TextView terminalType;
    @BindView(R.id.extranet_ip)
    TextView extranetIp;
    @BindView(R.id.intranet_ip)
    TextView intranetIp;
    @BindView(R.id.dns)
    TextView dns;
    @BindView(R.id.signal_intensity)
    TextView signalIntensity;
    @BindView(R.id.serious_interfere)
    TextView seriousInterfere;
    @BindView(R.id.interfere)
    TextView interfere;
    @BindView(R.id.interfere_result)
    TextView interfereResult;
    @BindView(R.id.speed_result)
    TextView speedResult;
    @BindView(R.id.signal_intensity_result)
    TextView signalIntensityResult;
    @BindView(R.id.down_speed)
    TextView downSpeed;
    @BindView(R.id.up_speed)
    TextView upSpeed;
    @BindView(R.id.network_conn_result)
    TextView networkConnResult;
    @BindView(R.id.baiduPacketoss)
    TextView baiduPacketoss;
    @BindView(R.id.baiduAverageDelay)
    TextView baiduAverageDelay;
    @BindView(R.id.dns_1)
    TextView dns1;
    @BindView(R.id.DNSPacketLoss)
    TextView DNSPacketLoss;
    @BindView(R.id.DNSAverageDelay)
    TextView DNSAverageDelay;
    @BindView(R.id.gateway)
    TextView gateway;
    @BindView(R.id.gatewayPacketLoss)
    TextView gatewayPacketLoss;
    @BindView(R.id.gatewayAverageDelay)
    TextView gatewayAverageDelay;
    @BindView(R.id.webPageResult)
    TextView webPageResult;
    @BindView(R.id.webPageAccess)
    TextView webPageAccess;
    @BindView(R.id.webPageAllTime)
    TextView webPageAllTime;
    @BindView(R.id.safetyDetectionResult)
    TextView safetyDetectionResult;
    @BindView(R.id.encryption)
    TextView encryption;

    /**
     * Source of every displayed value. It is read only once, in init, so later changes to it are
     * not reflected on screen.
     */
    private WiFiTestResult result;
    private Context context;

    public DetectionResultUtil(Context context, WiFiTestResult result, ScrollView layout) {
        this.context = context;
        this.result = result;
        this.layout = layout;
        init();
    }

    private void init() {
        // Injection must run first, because every following line writes to a bound field.
        AnnotateUtils.injectViews(this, layout);
        wifiName.setText(result.getWifiName());
        score.setText(result.getScore());
        // The overall result and the solution text get fixed label prefixes before display.
        detectionResult.setText("综合检测结果：" + result.getResult());
        solution.setVisibility(TextUtils.isEmpty(result.getSolution()) ? View.GONE : View.VISIBLE);
        // TextUtils.isEmpty treats both null and "" as empty, so a missing solution hides the line
        // and leaves its text unset.
        if (TextUtils.isEmpty(result.getSolution())) {
            solution.setVisibility(View.GONE);
        } else {
            solution.setVisibility(View.VISIBLE);
            solution.setText("解决办法：" + result.getSolution());
        }
        wifi_name_1.setText(result.getWifiName());
        terminalType.setText(result.getTerminalType());
        extranetIp.setText(result.getExtranetIp());
        intranetIp.setText(result.getIntranetIp());
        dns.setText(result.getDns());
        // Units are appended by string concatenation: a signal value of -62 reads "-62dBm" and a
        // delay of 35 reads "35ms". The two interference counts get a count suffix.
        signalIntensity.setText(result.getSignalIntensity() + "dBm");
        seriousInterfere.setText(result.getSeriousInterfere() + "个");
        interfere.setText(result.getInterfere() + "个");
        interfereResult.setText(result.getInterfereResult());
        speedResult.setText(result.getSpeedResult());
        signalIntensityResult.setText(result.getSignalIntensityResult());
        downSpeed.setText(result.getDownSpeed());
        upSpeed.setText(result.getUpSpeed());
        networkConnResult.setText(result.getNetworkConnResult());
        baiduPacketoss.setText(result.getBaiduPacketLoss());
        baiduAverageDelay.setText(result.getBaiduAverageDelay() + "ms");
        // The DNS address is shown twice: in the summary and again in the ping section.
        dns1.setText(result.getDns());
        DNSPacketLoss.setText(result.getDNSPacketLoss());
        DNSAverageDelay.setText(result.getDNSAverageDelay() + "ms");
        gateway.setText(result.getGateway());
        gatewayPacketLoss.setText(result.getGatewayPacketLoss());
        gatewayAverageDelay.setText(result.getGatewayAverageDelay() + "ms");
        webPageResult.setText(result.getWebPageResult());
        // Web-page access is shown as a percentage and total load time in milliseconds.
        webPageAccess.setText(result.getWebPageAccess() + "%");
        webPageAllTime.setText(result.getWebPageAllTime() + "ms");
        safetyDetectionResult.setText(result.getSafetyDetectionResult());
        encryption.setText(result.getEncryption());
    }

    /**
     * Call only after the report has been laid out, because Bitmap.createBitmap throws
     * IllegalArgumentException when the view's width or height is 0. Each call also overwrites the
     * shared file.
     */
    public Bitmap getBitmap() {
        return getViewBitmap(layout);
    }

    private Bitmap getViewBitmap(View view) {
        // The bitmap takes the ScrollView's own width and height, so the content is captured at
        // that size.
        Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(returnedBitmap);
        view.draw(canvas);
        // Saving is a side effect of building the bitmap. A failed write still lets the bitmap be
        // returned.
        writeFileToSdCard(returnedBitmap);
        return returnedBitmap;
    }

    /**
     * Writes the bitmap as a JPEG at quality 100 to the single path from StorageUtil, replacing
     * any earlier file. Any exception ends the write silently, and the finally block closes the
     * stream on every path that opened it.
     */
    private void writeFileToSdCard(Bitmap bitmap) {
        FileOutputStream fout = null;
        try {
            if (bitmap != null) {
                File file = new File(StorageUtil.getFileSharePath());
                fout = new FileOutputStream(file);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fout);
                fout.flush();
                fout.close();
            }
        } catch (Exception e) {
            return;
        } finally {
            if (fout != null) {
                try {
                    fout.close();
                } catch (Exception ignored) {
                }
            }
        }
    }
}
