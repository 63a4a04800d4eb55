/*
 * Shows the results of one network test, read from a TestNetWorkBean passed in the launching
 * intent, and lets the user save or share them as an image. getStartIntent packs the bean under
 * BEAN, and init reads it back, sets up the WeChat and DingTalk share APIs and builds the
 * SharedWindow popup. setUpView then hides the sections for tests whose flags are off, fills every
 * TextView and colors values past fixed limits red. The share icon opens the popup. Choosing an
 * item renders a fresh bitmap through TestResultUtil, saves or shares it, and closes the popup.
 */
package com.obvadex.ecloud.view.tool.testing;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.base.TitleActivity;
import com.obvadex.ecloud.model.TestNetWorkBean;
import com.obvadex.ecloud.util.BindView;
import com.obvadex.ecloud.util.CommentUtils;
import com.obvadex.ecloud.util.LogUtils;
import com.obvadex.ecloud.util.NetworkUtil;
import com.obvadex.ecloud.util.SharedUtils;
import com.obvadex.ecloud.util.StorageUtil;
import com.obvadex.ecloud.util.TestResultUtil;
import com.obvadex.ecloud.weight.SharedWindow;
import com.android.dingtalk.share.ddsharemodule.DDShareApiFactory;
import com.android.dingtalk.share.ddsharemodule.IDDShareApi;
import com.android.dingtalk.share.ddsharemodule.message.DDImageMessage;
import com.android.dingtalk.share.ddsharemodule.message.DDMediaMessage;
import com.android.dingtalk.share.ddsharemodule.message.SendMessageToDD;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;

/**
 * 测试结果
 */
public class TestResultActivity extends TitleActivity implements View.OnClickListener {

    @BindView(R.id.layout_result)
    View layout_result;
    @BindView(R.id.line_four)
    View line_four;
    @BindView(R.id.line_two)
    View line_two;
    @BindView(R.id.line_one_two)
    View line_one_two;
    @BindView(R.id.one)
    LinearLayout one;
    @BindView(R.id.two)
    LinearLayout two;
    @BindView(R.id.three)
    LinearLayout three;
    @BindView(R.id.four)
    LinearLayout four;
    @BindView(R.id.five)
    LinearLayout five;
    @BindView(R.id.seven)
    LinearLayout seven;
    @BindView(R.id.nine)
    LinearLayout nine;
    @BindView(R.id.ll_signal)
    LinearLayout ll_signal;
    @BindView(R.id.layout_test)
    LinearLayout layout_test;
    @BindView(R.id.layout_Safety)
    LinearLayout layout_Safety;
    @BindView(R.id.layout_network_connectivity)
    LinearLayout layout_network_connectivity;
    @BindView(R.id.ll_ping_result)
    LinearLayout ll_ping_result;
    @BindView(R.id.ll_webview)
    LinearLayout ll_webview;


    @BindView(R.id.baiduPacketLoss)
    TextView baiduPacketLoss;
    @BindView(R.id.baiduAverageDelay)
    TextView baiduAverageDelay;

    @BindView(R.id.DNSPacketLoss)
    TextView DNSPacketLoss;
    @BindView(R.id.DNSAverageDelay)
    TextView DNSAverageDelay;

    @BindView(R.id.dns)
    TextView dns;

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

    @BindView(R.id.nds)
    TextView nds;

    @BindView(R.id.delay_jitter)
    TextView delay_jitter;
    @BindView(R.id.wifiName)
    TextView wifiName;

    @BindView(R.id.result)
    TextView result;

    @BindView(R.id.single_result)
    TextView single_result;


    @BindView(R.id.way_result)
    TextView way_result;

    @BindView(R.id.webview_result)
    TextView webview_result;


    @BindView(R.id.intranet_ip)
    TextView intranet_ip;


    @BindView(R.id.extranet_ip)
    TextView extranet_ip;


    @BindView(R.id.terminal_model)
    TextView terminal_model;

    /**
     * Replaced on every popup item click with a new render of the result;
     * wechatShareToSceneSession reads this field, so a render must happen before it is called.
     */
    private Bitmap bitmap;
    private SharedWindow window;
    /**
     * Intent extra key written by getStartIntent and read by init, so both sides stay in step only
     * through this constant.
     */
    private static final String BEAN = "bean";
    private TestNetWorkBean bean;
    private NetworkUtil networkUtil;

    /**
     * Created in init only while still null, then registered under the same app id string that was
     * passed to the factory.
     */
    private IWXAPI mWXApi;
    private IDDShareApi iddShareApi;

    /**
     * Callers should launch through this method so the bean lands under BEAN, where init reads it
     * back with getSerializableExtra.
     */
    public static Intent getStartIntent(Context context, TestNetWorkBean bean) {
        Intent intent = new Intent(context, TestResultActivity.class);
        intent.putExtra(BEAN, bean);
        return intent;
    }

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_test_result;
    }

    @Override
    protected void init() {
        // The bean is null when the extra is absent, and setUpView calls its getters without any
        // null check.
        bean = (TestNetWorkBean) getIntent().getSerializableExtra(BEAN);
        if (mWXApi == null) {
            mWXApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        }
        iddShareApi = DDShareApiFactory.createDDShareApi(this, "YOUR_DINGTALK_APP_ID", true);
        mWXApi.registerApp("YOUR_WECHAT_APP_ID");
        networkUtil = new NetworkUtil(this);
        // Built here so that onClick can show the popup and onDestroy can check and dismiss it.
        initWindow();
    }

    private void initWindow() {
        window = new SharedWindow(this, true, new SharedWindow.OnItemClickListener() {
            @Override
            public void onItemClick(SharedWindow.SharedBean bean) {
                // The listener parameter named bean shadows the field, so the test data is reached
                // through TestResultActivity.this.bean; the image is rendered again on each click
                // rather than cached.
                bitmap = new TestResultUtil(TestResultActivity.this, TestResultActivity.this.bean).getBitmap();
                switch (bean) {
                    case SAVE:
                        CommentUtils.saveBmp2Gallery(bitmap);
                        break;
                    case QQ_FRIEND:
                        // The QQ branch shares a file path from StorageUtil instead of the bitmap
                        // rendered just above.
                        SharedUtils.getInstance().shareImageToQQ(TestResultActivity.this, StorageUtil.getFileSharePath());
                        break;
                    case WECHAT_FRIEND:
                        SharedUtils.getInstance().shareImageToWechat(bitmap);
                        break;
                    default:
                        break;
                }
                // Runs after every choice, including values that fall to the default branch, so
                // the popup always closes.
                window.dismiss();
            }
        });
    }

    @Override
    protected void setUpView() {
        // Each test flag that is false hides the row for that test; the combined checks below
        // remove larger sections only when every related test was skipped.
        if (bean.getPingGatewayBoolean() == false) {
            one.setVisibility(View.GONE);
        }
        if (bean.getPingDNSBoolean() == false) {
            two.setVisibility(View.GONE);
        }
        if (bean.getPingAddressBoolean() == false) {
            three.setVisibility(View.GONE);

        }
        if (bean.getSignalBoolean() == false) {
            five.setVisibility(View.GONE);
            ll_signal.setVisibility(View.GONE);
        }


        // The ping summary row and its result line go only when all three ping tests were off; if
        // signal was also off, the next block drops the whole connectivity section and its
        // divider.
        if (bean.getPingGatewayBoolean() == false && bean.getPingDNSBoolean() == false && bean.getPingAddressBoolean() == false) {
            four.setVisibility(View.GONE);
            ll_ping_result.setVisibility(View.GONE);
        }
        if (bean.getPingGatewayBoolean() == false && bean.getPingDNSBoolean() == false && bean.getPingAddressBoolean() == false && bean.getSignalBoolean() == false) {
            layout_network_connectivity.setVisibility(View.GONE);
            line_one_two.setVisibility(View.GONE);
            four.setVisibility(View.GONE);
        }
        if (bean.getWebSpeedBoolean() == false) {
            layout_test.setVisibility(View.GONE);
            seven.setVisibility(View.GONE);
            line_two.setVisibility(View.GONE);
            ll_webview.setVisibility(View.GONE);
        }
        if (bean.getSecurityBoolean() == false) {
            nine.setVisibility(View.GONE);
            layout_Safety.setVisibility(View.GONE);
            line_four.setVisibility(View.GONE);

        }
        // The title bar's right icon becomes the share button; its click listener is attached at
        // the end of this method, after all views are filled.
        getRightIcon().setVisibility(View.VISIBLE);
        getRightIcon().setImageResource(R.drawable.image_shared);
        getTitleView().setText(R.string.title_test_result);
        //WiFi
        wifiName.setSelected(true);
        wifiName.setText(bean.getWifiName());
        //百度丢包率
        if (Integer.valueOf(bean.getBaiduPacketLoss().substring(0, bean.getBaiduPacketLoss().length() - 1)) >= 3) {
            baiduPacketLoss.setTextColor(Color.parseColor("#F35A5A"));
        }
        baiduPacketLoss.setText(bean.getBaiduPacketLoss());//百度丢包率
        //百度平均延迟
        if (Integer.valueOf(bean.getBaiduAverageDelay().substring(0, bean.getBaiduAverageDelay().length() - 2)) >= 100) {
            baiduAverageDelay.setTextColor(Color.parseColor("#F35A5A"));
        }
        baiduAverageDelay.setText(bean.getBaiduAverageDelay());
        //nds
        nds.setText(bean.getDns());
        //DNS丢包率
        if (Integer.valueOf(bean.getDNSPacketLoss().substring(0, bean.getDNSPacketLoss().length() - 1)) >= 3) {
            DNSPacketLoss.setTextColor(Color.parseColor("#F35A5A"));
        }
        DNSPacketLoss.setText(bean.getDNSPacketLoss());//DNS丢包率
        //DNS延迟
        if (Integer.valueOf(bean.getDNSAverageDelay().substring(0, bean.getDNSAverageDelay().length() - 2)) >= 100) {
            DNSAverageDelay.setTextColor(Color.parseColor("#F35A5A"));
        }
        DNSAverageDelay.setText(bean.getDNSAverageDelay());
        //网关
        gateway.setText(bean.getGateway());
        //网关延迟
        if (Integer.valueOf(bean.getGatewayAverageDelay().substring(0, bean.getGatewayAverageDelay().length() - 2)) > 80) {
            gatewayAverageDelay.setTextColor(Color.parseColor("#F35A5A"));
        }
        gatewayAverageDelay.setText(bean.getGatewayAverageDelay());
        //网关丢包率
        if (Integer.valueOf(bean.getGatewayPacketLoss().substring(0, bean.getGatewayPacketLoss().length() - 1)) >= 3) {
            gatewayPacketLoss.setTextColor(Color.parseColor("#F35A5A"));
        }
        gatewayPacketLoss.setText(bean.getGatewayPacketLoss());
        SignalStrength.setText(bean.getSignalStrength());


        // Logs the text from the first "%" to the end; if the text has no "%", indexOf returns -1
        // and substring throws StringIndexOutOfBoundsException.
        LogUtils.i(bean.getWebPageAccess().substring(bean.getWebPageAccess().indexOf("%"), bean.getWebPageAccess().length()) + "========");
        //网页浏览
        //下载速度
        if (bean.getWebPageAccess().substring(0, bean.getWebPageAccess().indexOf("%")).equals("0")) {
            webPageAccess.setTextColor(Color.parseColor("#F35A5A"));
        }
        webPageAccess.setText(bean.getWebPageAccess());
        webPageSpeed.setText(bean.getWebPageSpeed());
        downLoadSpeed.setText(bean.getDownLoadSpeed());
        //网络安全
        if (bean.getEncryption().equals(getString(R.string.no_password))) {
            encryption.setTextColor(Color.parseColor("#F35A5A"));
        }
        encryption.setText(bean.getEncryption());
        ARPDetection.setText(bean.getARPDetection());
        wifiFishing.setText(bean.getWifiFishing());
        delay_jitter.setText(bean.getDelayJitter());

        //测试结果


        switch (bean.getResult()) {
            // Grades 优, 良, 中 and 差 get colors running from green to red; any other text keeps the
            // default color, and a null result makes the string switch throw NullPointerException.
            case "\u4f18":
                result.setTextColor(Color.parseColor("#3AC199"));//优
                break;
            case "\u826f":
                result.setTextColor(Color.parseColor("#98D877"));//良
                break;
            case "\u4e2d":
                result.setTextColor(Color.parseColor("#FFA134"));//中
                break;
            case "\u5dee":
                result.setTextColor(Color.parseColor("#F35A5A"));//差
                break;
        }
        result.setText(bean.getResult());
        //单双线
        single_result.setText(bean.getSingleResult());
        //Ping测试
        way_result.setText(bean.getPingResult());
        //网页浏览
        webview_result.setText(bean.getWebResult());
        //dns
        dns.setText(bean.getDns());
        //内网Ip
        intranet_ip.setText(bean.getIntranet_ip());
        //外网Ip
        extranet_ip.setText(bean.getExtranet_ip());
        //终端型号
        terminal_model.setText(CommentUtils.getSystemBrand() + " " + CommentUtils.getSystemModel());
        // Attached last, so a tap cannot open the share popup before the views are filled.
        getRightIcon().setOnClickListener(this);
    }

    @Override
    protected void noNetWork() {
        // Delegates to setUpData, whose body is empty, so no extra work runs on this screen when
        // there is no network.
        setUpData();
    }

    @Override
    protected void setUpData() {

    }

    /***
     * 微信分享
     */
    public void wechatShareToSceneSession() {
        // Uses the bitmap field, so a popup item must have rendered it first; the 150 by 150
        // thumbnail is scaled from it before the source is recycled, and bmpToByteArray then
        // recycles the thumbnail as well.
        WXImageObject imgObj = new WXImageObject(bitmap);
        WXMediaMessage msg = new WXMediaMessage(imgObj);
        // 设置缩略图
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bitmap, 150, 150, true);
        bitmap.recycle();
        msg.thumbData = bmpToByteArray(thumbBmp, true);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction id is "img" followed by the current time in milliseconds, so requests
        // made in different milliseconds get different ids.
        req.transaction = buildTransaction("img");
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;
        mWXApi.sendReq(req);
    }

    /**
     * 把Bitmap转Byte
     */
    public static byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
        // Takes a square of side equal to the smaller dimension from the top-left corner; e.g. 200
        // wide by 300 high gives 200 by 200, while a 150 by 150 thumbnail passes through whole.
        int bitmapHeight;
        int bitmapWidth;
        if (bmp.getHeight() > bmp.getWidth()) {
            bitmapWidth = bmp.getWidth();
            bitmapHeight = bmp.getWidth();
        } else {
            bitmapWidth = bmp.getHeight();
            bitmapHeight = bmp.getHeight();
        }
        // RGB_565 has no alpha channel, so transparent areas cannot survive the copy; the square
        // is then encoded as JPEG at quality 100.
        Bitmap rectBitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(rectBitmap);
        // The source and destination rects are identical, so pixels are cropped, not scaled.
        canvas.drawBitmap(bmp, new Rect(0, 0, bitmapWidth, bitmapHeight), new Rect(0, 0, bitmapWidth, bitmapHeight), null);
        // The source is recycled only on request, so callers passing false keep a usable bitmap.
        if (needRecycle) {
            bmp.recycle();
        }
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        rectBitmap.compress(Bitmap.CompressFormat.JPEG, 100, output);
        // Safe to recycle here because compress has already written every byte into output.
        rectBitmap.recycle();
        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            // 关闭ByteArrayOutputStream无实际影响
        }
        return result;
    }


    private String buildTransaction(final String type) {
        // A null type yields only the millisecond digits; otherwise the type is prefixed, e.g.
        // "img" followed by those digits.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    @Override
    public void onClick(View view) {
        // Only the back view and the share icon are handled; clicks from any other view are
        // ignored.
        switch (view.getId()) {
            case R.id.backView:
                finish();
                break;
            case R.id.right_icon://分享
                window.show();
                break;
        }
    }


    /**
     * 分享图片到钉钉
     */
    private void sendByteImage(final Bitmap bitmap) {
        // 初始化一个DDImageMessage并填写一张图片作为图片内容
        DDImageMessage imageObject = new DDImageMessage(bitmap);
        // The caller's bitmap is recycled right after DDImageMessage is built from it, so callers
        // must not draw or reuse it afterwards.
        if (bitmap != null) bitmap.recycle();
        // 初始化一个DDMediaMessage并填充媒体对象，这里填充DDImageMessage对象
        DDMediaMessage mediaMessage = new DDMediaMessage();
        mediaMessage.mMediaObject = imageObject;
        // 构造一个Req
        SendMessageToDD.Req req = new SendMessageToDD.Req();
        req.mMediaMessage = mediaMessage;
        // sendReq(req)将req发送到钉钉
        iddShareApi.sendReq(req);
    }

    @Override
    protected void onDestroy() {
        // Dismissing the popup before the activity is destroyed keeps it from staying attached to
        // a window that is going away.
        if (window.isShowing()) {
            window.dismiss();
        }
        super.onDestroy();
    }
}
