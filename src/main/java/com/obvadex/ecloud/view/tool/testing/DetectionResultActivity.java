/*
 * Displays one saved WiFiTestResult, passed in the intent under "bean", across a set of labeled
 * text views, and lets the user share that screen. The right title icon opens a SharedWindow.
 * Picking a target renders layoutResult into a bitmap and writes it as a PNG to the share path. It
 * then hands the bitmap or that file to the chosen channel. setUpView reads result, so it relies
 * on init having run first.
 */
package com.obvadex.ecloud.view.tool.testing;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.base.TitleActivity;
import com.obvadex.ecloud.shared.OnItemClickListener;
import com.obvadex.ecloud.shared.SharedBean;
import com.obvadex.ecloud.shared.SharedWindow;
import com.obvadex.ecloud.util.BindView;
import com.obvadex.ecloud.util.CommentUtils;
import com.obvadex.ecloud.util.SharedUtils;
import com.obvadex.ecloud.util.StorageUtil;
import com.obvadex.ecloud.view.tool.testing.util.WiFiTestResult;

import java.io.File;
import java.io.FileOutputStream;

public class DetectionResultActivity extends TitleActivity {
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
    @BindView(R.id.speed_result)
    TextView speedResult;
    @BindView(R.id.speed_result_proposal)
    TextView speedResultProposal;
    @BindView(R.id.layout_result)
    RelativeLayout layoutResult;

    /**
     * Set from the intent in init; every value shown in setUpView comes from it.
     */
    private WiFiTestResult result;
    private SharedWindow window;

    public static Intent getStartIntent(Context context, WiFiTestResult result) {
        Intent intent = new Intent(context, DetectionResultActivity.class);
        // The "bean" key must match the one read in init; the result travels as a Serializable
        // extra.
        intent.putExtra("bean", result);
        return intent;
    }

    @Override
    protected void init() {
        result = (WiFiTestResult) getIntent().getSerializableExtra("bean");
        // The share window is built once here and reused by each tap on the right icon.
        initWindow();
    }

    private void initWindow() {
        window = new SharedWindow(this, true, new OnItemClickListener() {
            @Override
            public void onItemClick(SharedBean bean) {
                // The bitmap is rendered for every choice, including QQ, because getViewBitmap
                // also writes the share file that the QQ branch reads by path.
                Bitmap bitmap = getViewBitmap(layoutResult);

                switch (bean) {
                    case QQ_FRIEND:
                        SharedUtils.getInstance().shareImageToQQ(DetectionResultActivity.this, StorageUtil.getFileSharePath());
                        break;
                    case DD:
                        SharedUtils.getInstance().sendImageToDD(DetectionResultActivity.this, bitmap);
                        break;
                    case WECHAT_FRIEND:
                        SharedUtils.getInstance().shareImageToWechat(bitmap);
                        break;
                    case SAVE:
                        CommentUtils.saveBmp2Gallery(bitmap);
                        break;
                }
                // The window closes after any choice, including SharedBean values with no case
                // here, which share nothing.
                window.dismiss();
            }
        });
    }

    @Override
    protected void setUpView() {
        // The share icon is made visible here and wired to onClick at the end of this method.
        getRightIcon().setVisibility(View.VISIBLE);
        getRightIcon().setImageResource(R.drawable.image_shared);

        getTitleView().setText(R.string.title_test_result);
        // The network name fills both the header and the details section.
        wifiName.setText(result.getWifiName());
        score.setText(result.getScore());
        detectionResult.setText("综合检测结果：" + result.getResult());
        solution.setVisibility(TextUtils.isEmpty(result.getSolution()) ? View.GONE : View.VISIBLE);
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
        // Units are appended as text: dBm for signal, a count suffix for interference, ms for
        // delays and % for page access.
        signalIntensity.setText(result.getSignalIntensity() + "dBm");
        seriousInterfere.setText(result.getSeriousInterfere() + "个");
        interfere.setText(result.getInterfere() + "个");
        interfereResult.setText(result.getInterfereResult());
        signalIntensityResult.setText(result.getSignalIntensityResult());
        downSpeed.setText(result.getDownSpeed());
        upSpeed.setText(result.getUpSpeed());
        networkConnResult.setText(result.getNetworkConnResult());
        baiduPacketoss.setText(result.getBaiduPacketLoss());
        baiduAverageDelay.setText(result.getBaiduAverageDelay() + "ms");
        // The same DNS value fills both the summary and the connectivity section.
        dns1.setText(result.getDns());
        DNSPacketLoss.setText(result.getDNSPacketLoss());
        DNSAverageDelay.setText(result.getDNSAverageDelay() + "ms");
        gateway.setText(result.getGateway());
        gatewayPacketLoss.setText(result.getGatewayPacketLoss());
        gatewayAverageDelay.setText(result.getGatewayAverageDelay() + "ms");
        webPageResult.setText(result.getWebPageResult());
        webPageAccess.setText(result.getWebPageAccess() + "%");
        webPageAllTime.setText(result.getWebPageAllTime() + "ms");
        safetyDetectionResult.setText(result.getSafetyDetectionResult());
        encryption.setText(result.getEncryption());
        getRightIcon().setOnClickListener(this);
    }

    @Override
    protected void setUpData() {

    }

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_detection_result;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            // Back closes the screen. The right icon only opens the share window; rendering waits
            // until a target is picked.
            case R.id.backView:
                finish();
                break;

            case R.id.right_icon:
                window.show();
                break;
        }
    }

    @Override
    protected void noNetWork() {

    }

    /**
     * 获取view的Bitmap用于分享图片，同时写入分享文件
     */
    private Bitmap getViewBitmap(View view) {
        // The view must already be laid out with nonzero size, as Bitmap.createBitmap rejects zero
        // width or height. At 4 bytes per ARGB_8888 pixel, a 1080 by 2000 view takes about 8.6 MB.
        Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(),
                view.getHeight(), Bitmap.Config.ARGB_8888);
        // 将该view换成图片
        Canvas canvas = new Canvas(returnedBitmap);
        view.draw(canvas);

        // Writing here keeps the share file in step with the bitmap just drawn.
        writeFileToSdCard(returnedBitmap);

        return returnedBitmap;
    }

    private void writeFileToSdCard(Bitmap bitmap) {
        if (bitmap != null) {
            // Write errors are caught here and not reported, so getViewBitmap returns the bitmap
            // either way.
            try {
                File file = new File(StorageUtil.getFileSharePath());
                FileOutputStream out = new FileOutputStream(file);
                try {
                    // PNG is lossless, so Android ignores the quality 80 here.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 80, out);
                    out.flush();
                } finally {
                    // Closing in finally releases the file even when compress or flush throws.
                    out.close();
                }
            } catch (Exception e) {
            }
        }
    }
}
