/*
 * Turns one network test result into a shareable image. The constructor inflates a result layout,
 * binds its text views and fills them from the bean, so the view is complete before getBitmap is
 * called. getBitmap lays the detached view out at its natural size, copies its drawing cache into
 * a bitmap and also writes that bitmap to the path from StorageUtil.getFileSharePath, so every
 * call overwrites the same file.
 */
package com.obvadex.ecloud.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.model.TestNetWorkBean;

import java.io.File;
import java.io.FileOutputStream;

public class TestResultUtil {
    @BindView(R.id.wifiName)
    TextView wifiName;
    @BindView(R.id.baiduPacketLoss)
    TextView baiduPacketLoss;
    @BindView(R.id.baiduAverageDelay)
    TextView baiduAverageDelay;
    @BindView(R.id.nds)
    TextView nds;
    @BindView(R.id.DNSPacketLoss)
    TextView DNSPacketLoss;
    @BindView(R.id.DNSAverageDelay)
    TextView DNSAverageDelay;
    @BindView(R.id.gateway)
    TextView gateway;
    @BindView(R.id.gatewayAverageDelay)
    TextView gatewayAverageDelay;
    @BindView(R.id.gatewayPacketLoss)
    TextView gatewayPacketLoss;
    @BindView(R.id.SignalStrength)
    TextView SignalStrength;
    @BindView(R.id.webPageAccess)
    TextView webPageAccess;
    @BindView(R.id.webPageSpeed)
    TextView webPageSpeed;
    @BindView(R.id.downLoadSpeed)
    TextView downLoadSpeed;
    @BindView(R.id.encryption)
    TextView encryption;
    @BindView(R.id.ARPDetection)
    TextView ARPDetection;
    @BindView(R.id.wifiFishing)
    TextView wifiFishing;
    @BindView(R.id.delay_jitter)
    TextView delay_jitter;
    @BindView(R.id.result)
    TextView result;
    @BindView(R.id.single_result)
    TextView single_result;
    @BindView(R.id.way_result)
    TextView way_result;
    @BindView(R.id.webview_result)
    TextView webview_result;
    /**
     * Inflated with no parent and never attached to a window, so it has to be measured and laid
     * out by hand before it can be drawn.
     */
    private View layout_result;
    private TestNetWorkBean bean;
    private Context context;

    /**
     * All setup runs here; the bean must be non-null because init reads every value from it.
     */
    public TestResultUtil(Context context, TestNetWorkBean bean) {
        this.context = context;
        this.bean = bean;
        init();
    }

    private void init() {
        layout_result = LayoutInflater.from(context).inflate(R.layout.layout_test_result, null);
        // Must run before any text view field is used, since every setText call below depends on
        // the fields being set from this layout.
        AnnotateUtils.injectViews(this, layout_result);
        // If the layout gives this view marquee ellipsizing, the selected state is what makes a
        // long network name scroll.
        wifiName.setSelected(true);
        wifiName.setText(bean.getWifiName());
        baiduPacketLoss.setText(bean.getBaiduPacketLoss());
        baiduAverageDelay.setText(bean.getBaiduAverageDelay());
        nds.setText(bean.getDns());
        DNSPacketLoss.setText(bean.getDNSPacketLoss());
        DNSAverageDelay.setText(bean.getDNSAverageDelay());
        gateway.setText(bean.getGateway());
        gatewayAverageDelay.setText(bean.getGatewayAverageDelay());
        gatewayPacketLoss.setText(bean.getGatewayPacketLoss());
        SignalStrength.setText(bean.getSignalStrength());
        webPageAccess.setText(bean.getWebPageAccess());
        webPageSpeed.setText(bean.getWebPageSpeed());
        downLoadSpeed.setText(bean.getDownLoadSpeed());
        encryption.setText(bean.getEncryption());
        ARPDetection.setText(bean.getARPDetection());
        wifiFishing.setText(bean.getWifiFishing());
        delay_jitter.setText(bean.getDelayJitter());


        // Only the four grade strings change the color; any other value keeps the color set in the
        // layout.
        switch (bean.getResult()){
            case "优":
                result.setTextColor(Color.parseColor("#3AC199"));
                break;
            case "良":
                result.setTextColor(Color.parseColor("#98D877"));
                break;
            case "中":
                result.setTextColor(Color.parseColor("#FFA134"));
                break;
            case "差":
                result.setTextColor(Color.parseColor("#F35A5A"));
                break;
        }
        result.setText(bean.getResult());
        single_result.setText(bean.getSingleResult());
        way_result.setText(bean.getPingResult());


        webview_result.setText(bean.getWebResult());

    }

    public Bitmap getBitmap(){

        return getViewBitmap(layout_result);
    }


    private Bitmap getViewBitmap(View v) {
        // The drawing cache is enabled only for this capture and turned off again after the copy.
        v.setDrawingCacheEnabled(true);
        //测量
        v.measure(View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED), View.MeasureSpec
                .makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // 布局
        v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());

        v.buildDrawingCache();
        // createBitmap copies the cache, because the cache itself is dropped when caching is
        // turned off on the next line.
        Bitmap bitmap = Bitmap.createBitmap(v.getDrawingCache());
        v.setDrawingCacheEnabled(false);
        // The file write happens on the calling thread before the bitmap is returned.
        writeFileToSdCard(bitmap);
        return bitmap;
    }

    private void writeFileToSdCard(Bitmap bitmap) {
        // A null bitmap is skipped, and any failure while writing is caught and ignored, so the
        // caller still gets the bitmap even when no file was written.
        if (null != bitmap) {
            try {
                File file = new File(StorageUtil.getFileSharePath());
                FileOutputStream fos = new FileOutputStream(file);
                // PNG is lossless, so the quality value of 100 has no effect on the output.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                fos.flush();
                fos.close();
            } catch (Exception e) {
            }
        }
    }
}
