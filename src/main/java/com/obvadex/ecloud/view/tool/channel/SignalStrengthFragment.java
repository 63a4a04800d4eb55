/*
 * Shows the signal level of one chosen Wi-Fi network on a half-circle dashboard ranging from -100
 * to 0. Tapping select_route fills a SelectRouteWindow with a copy of ChannelUtil's current list.
 * Picking an entry stores its SSID in wifiName, shows it and animates the pointer to its signal
 * value. The fragment registers with EventBus in onCreate and unregisters in onDestroy, and each
 * UPDATE_CHANNEL_ALL event re-reads the list to move the pointer or, if the stored SSID is gone,
 * reset the selection.
 */
package com.obvadex.ecloud.view.tool.channel;

import android.graphics.Color;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.base.BaseFragment;
import com.obvadex.ecloud.event.EventBusConstant;
import com.obvadex.ecloud.event.EventBusMsgBean;
import com.telrotec.tool.widget.DashboradBean;
import com.telrotec.tool.widget.HighlightCR;
import com.obvadex.ecloud.model.SelectRouteBean;
import com.obvadex.ecloud.util.BindView;
import com.obvadex.ecloud.util.ChannelUtil;
import com.telrotec.tool.widget.NewDashboardView;
import com.obvadex.ecloud.weight.SelectRouteWindow;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.List;

public class SignalStrengthFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.select_route)
    LinearLayout select_route;

    @BindView(R.id.select_wifi)
    TextView select_wifi;

    @BindView(R.id.arrow)
    ImageView arrow;

    @BindView(R.id.newDashboardView)
    NewDashboardView newDashboardView;

    private SelectRouteWindow window;
    private ChannelUtil channelUtil;

    /**
     * SSID of the chosen network; null until an entry is picked, and null again after that network
     * drops out of the list.
     */
    private String wifiName;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void init() {
        // The window is built only when none exists, so a later init reuses it; its listener also
        // dismisses it after a choice.
        if (window == null) {
            View view = getActivity().getLayoutInflater().inflate(R.layout.layout_select_route, null);
            window = new SelectRouteWindow(getMContext(), view, select_route, arrow, null, new SelectRouteWindow.OnItemClickListener() {
                @Override
                public void onItemClick(SelectRouteBean bean) {
                    wifiName = bean.getSsid();
                    select_wifi.setText(wifiName);
                    newDashboardView.setRealTimeValueAnim(bean.getSingle());
                    window.dismiss();
                }
            });
        }
        channelUtil = ChannelUtil.getInstance(getMContext());
    }


    @Override
    protected void setUpView() {
        initDashBoardView();
        select_route.setOnClickListener(this);
    }

    private void initDashBoardView() {
        List<HighlightCR> list = new ArrayList<>();
        // The two numbers of each band chain end to end, 180+40=220, 220+50=270, 270+90=360,
        // ending at startAngle plus allAngle (180+180).
        list.add(new HighlightCR(180, 40, Color.parseColor("#F44336")));//红
        list.add(new HighlightCR(220, 50, Color.parseColor("#EEC900")));//黄
        list.add(new HighlightCR(270, 90, Color.parseColor("#4CAF50")));//绿
        DashboradBean bean = new DashboradBean();
        bean.setHighlightCRList(list);
        bean.setAllAngle(180);
        bean.setStartAngle(180);
        bean.setBigSliceCount(10);
        bean.setSmallSliceCount(5);
        bean.setPointerColor(Color.WHITE);
        bean.setMaxValue(0);
        bean.setMinValue(-100);
        bean.setIsHalf(true);
        newDashboardView.setDashboradBean(bean);
        // Starts the pointer at minValue, without animation, until a network is chosen.
        newDashboardView.setRealTimeValue(-100);
    }


    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(EventBusMsgBean eventBusMsgBean) {
        if (eventBusMsgBean.id == EventBusConstant.UPDATE_CHANNEL_ALL) {
            List<SelectRouteBean> list = channelUtil.getAllList();
            for (int i = 0; i < list.size(); i++) {
                // A null wifiName never equals an SSID, so with nothing chosen the loop falls
                // through to the reset below.
                if (list.get(i).getSsid().equals(wifiName)) {
                    newDashboardView.setRealTimeValueAnim(list.get(i).getSingle());
                    return;
                }
            }
            // The chosen network is no longer listed, so the pointer returns to -100, the label
            // returns to the prompt text and the selection is cleared.
            newDashboardView.setRealTimeValueAnim(-100);
            select_wifi.setText(getString(R.string.choose_wifi));
            wifiName = null;
        }
    }

    @Override
    protected void setUpData() {

    }

    @Override
    protected void noNetWork() {

    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.fragment_signal_strength;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.select_route:
                // The window gets a fresh ArrayList copy rather than the list object returned by
                // getAllList.
                ArrayList<SelectRouteBean> arrayList = new ArrayList<>(channelUtil.getAllList());
                window.setList(arrayList);
                window.show();
                break;
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
