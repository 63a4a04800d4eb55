/*
 * Builds a channel chart for the Wi-Fi router the device is connected to, inside a layout that is
 * inflated but never attached, so it can be exported as a bitmap. init() registers with EventBus
 * and calls ChannelUtil.oneMore(). Each ChannelBean event then looks for the current BSSID in
 * ChannelUtil.getAllList(). Once it is found, scanning stops, the object unregisters, the axis
 * labels and channel list are picked by the router's band, and the colored channels are added
 * after a delay. Finish.done() marks that point, and getBitmap() then renders the result layout.
 */
package com.obvadex.ecloud.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.model.ChannelBean;
import com.obvadex.ecloud.model.SelectRouteBean;
import com.obvadex.ecloud.weight.ChannelLayout;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.List;

public class ChannelViewUtil {


    /**
     * Both views are bound from layout_result by AnnotateUtils.injectViews in init(), and they
     * stay null until then.
     */
    @BindView(R.id.channelLayout)
    ChannelLayout channelLayout;
    @BindView(R.id.layout_result)
    LinearLayout result;

    private Context context;
    private ChannelUtil mChannelUtil;
    private Handler handler = new Handler();
    private List<ChannelBean> channelList;
    /**
     * Inflated with a null parent, so no window ever measures it, and getViewBitmap has to lay it
     * out by hand.
     */
    private View layout_result;
    private Finish finish;



    public ChannelViewUtil(Context context, Finish finish) {
        this.context = context;
        this.finish = finish;
        init();

    }

    private void init() {
        // Registration comes before mChannelUtil.oneMore(), so this object is already subscribed
        // when that call runs.
        EventBus.getDefault().register(this);
        layout_result = LayoutInflater.from(context).inflate(R.layout.layout_channel, null);
        AnnotateUtils.injectViews(this, layout_result);
        mChannelUtil = ChannelUtil.getInstance(context);
        mChannelUtil.oneMore();
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(ChannelBean channelBean) {
        channelLayout.setTextY(-100, 0, 10, "");
        List<SelectRouteBean> channelBeanList = mChannelUtil.getAllList();
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo currentInfo = wifiManager.getConnectionInfo();

        LogUtils.i("又来了 又来了");
        SelectRouteBean selectRouteBean = null;
        // There is no break, so if several entries share the BSSID, the last one wins.
        for (int i = 0; i < channelBeanList.size(); i++) {
            if (channelBeanList.get(i).getMac().equals(currentInfo.getBSSID())) {
                selectRouteBean = channelBeanList.get(i);
            }
        }
        // Not connected to a scanned router yet: stay registered and try again on the next
        // ChannelBean event.
        if (selectRouteBean == null) return;
        mChannelUtil.stop();
        // Unregistering here means a matched event builds the chart once and later events are
        // ignored.
        EventBus.getDefault().unregister(this);
        List<ChannelBean> result;
        if (selectRouteBean.getFrequencyBand() == ChannelBean.FrequencyBand.HZ_2_4) {
            List<String> listX24 = new ArrayList<>();
            // Blank labels pad both ends of the axis, so 2.4 GHz gets 15 labels: a blank, 1 to 13,
            // then a blank.
            listX24.add("");
            for (int i = 1; i <= 13; i++) {
                listX24.add(i + "");
            }
            listX24.add("");
            channelLayout.setTextX(listX24);
            result = mChannelUtil.getHZ_2_4Result();
        } else if (selectRouteBean.getFrequencyBand() == ChannelBean.FrequencyBand.HZ_5_64){
            List<String> listX5 = new ArrayList<>();
            listX5.add("");
            listX5.add("36");
            listX5.add("40");
            listX5.add("44");
            listX5.add("48");
            listX5.add("52");
            listX5.add("56");
            listX5.add("60");
            listX5.add("64");
            listX5.add("");
            channelLayout.setTextX(listX5);
            result = mChannelUtil.getHZ_5_64Result();
        } else {
            List<String> listX5 = new ArrayList<>();
            listX5.add("");
            listX5.add("149");
            listX5.add("153");
            listX5.add("157");
            listX5.add("161");
            listX5.add("165");
            listX5.add("");
            channelLayout.setTextX(listX5);
            result = mChannelUtil.getHZ_5_165Result();
        }

        // The current BSSID is drawn red at width 8 with a marker appended to its SSID. Other
        // networks on the router's channel are blue and the rest grey, both at width 3.
        for (int i = 0; i < result.size(); i++) {
            if (result.get(i).getMac().equals(currentInfo.getBSSID())) {
                result.get(i).setSsid(result.get(i).getSsid() + "(当前)");
                result.get(i).setColor(Color.parseColor("#f35a5a"));
                result.get(i).setLineWidth(8);
            } else if (result.get(i).getChannel() == selectRouteBean.getChannel()){
                result.get(i).setColor(Color.parseColor("#00b4ec"));
                result.get(i).setLineWidth(3);
            } else {
                result.get(i).setColor(Color.parseColor("#a9a9a9"));
                result.get(i).setLineWidth(3);
            }
        }
        LogUtils.i("听啦听啦啊啊啊啊啊啊" + result.size());
        // The local result list is drawn here, not the result view field. done() is called only
        // after addChannel, 200 ms later, on the thread that created this object.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                channelLayout.addChannel(result, false);
                LogUtils.i("哈哈哈哈");
                finish.done();
            }
        }, 200);

    }

    public Bitmap getBitmap() {
        return getViewBitmap(result);
    }

    private Bitmap getViewBitmap(View addViewContent) {

        addViewContent.setDrawingCacheEnabled(true);

        // UNSPECIFIED specs let the unattached view take its natural size, since no parent
        // constrains it.
        addViewContent.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

        addViewContent.layout(0, 0,
                addViewContent.getMeasuredWidth(),
                addViewContent.getMeasuredHeight());

        addViewContent.buildDrawingCache();
        // The bitmap is taken from the drawing cache before caching is switched off again.
        Bitmap cacheBitmap = Bitmap.createBitmap(addViewContent.getDrawingCache());
        addViewContent.setDrawingCacheEnabled(false);

        return cacheBitmap;
    }

    public interface Finish{
        void done();
    }


}
