/*
 * Shows the signal level of one chosen Wi-Fi network on a half-circle gauge. Tapping the selector
 * opens a SelectRouteWindow listing ChannelUtil.getAllList(). Picking an entry stores its SSID,
 * shows it and moves the gauge to its value. Event 17 then looks up the stored SSID again in the
 * latest list and updates the gauge. When no entry matches, it resets the gauge to -100 and
 * restores the prompt text.
 */
package com.telrotec.tool.channel;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.telrotec.common.IKBaseApplication;
import com.telrotec.common.entity.EventBusEntity;
import com.telrotec.ikui.fragment.IKUIFragment;
import com.telrotec.ikui.viewmodel.IKViewModel;
import com.telrotec.tool.R;
import com.telrotec.tool.data.SelectRouteBean;
import com.telrotec.tool.utils.ChannelUtil;
import com.telrotec.tool.widget.DashboradBean;
import com.telrotec.tool.widget.HighlightCR;
import com.telrotec.tool.widget.NewDashboardView;
import com.telrotec.tool.widget.SelectRouteWindow;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SignalStrengthFragment extends IKUIFragment<IKViewModel, ViewDataBinding> implements View.OnClickListener {


    NewDashboardView newDashboardView;
    TextView select_wifi;
    ImageView arrow;
    private SelectRouteWindow window;
    private ChannelUtil channelUtil;
    LinearLayout select_route;
    /**
     * SSID picked in the window. It stays null until the first pick, so event 17 resets the gauge
     * before that.
     */
    private String wifiName;

    @Override
    protected boolean showActionBar() {
        return false;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_signal_strength;
    }

    @Override
    protected boolean isShowInitLoading() {
        return false;
    }

    @Override
    protected void initView() {
        channelUtil = ChannelUtil.getInstance(getContext());
        newDashboardView = (NewDashboardView) getView().findViewById(R.id.newDashboardView);
        select_wifi = (TextView) getView().findViewById(R.id.select_wifi);
        arrow = (ImageView) getView().findViewById(R.id.arrow);
        select_route = (LinearLayout) getView().findViewById(R.id.select);
        // The window is built only once, so a repeated initView keeps the existing window and its
        // listener.
        if (window == null) {
            View dropView = getActivity().getLayoutInflater().inflate(R.layout.layout_select_route, null);
            window = new SelectRouteWindow(getContext(), dropView, select_route, arrow, null, new SelectRouteWindow.OnItemClickListener() {
                @Override
                public void onItemClick(SelectRouteBean bean) {
                    wifiName = bean.getSsid();
                    select_wifi.setText(wifiName);
                    newDashboardView.setRealTimeValueAnim(bean.getSingle());
                    window.dismiss();
                }
            });
        }
        setUpView();
    }


    @Override
    protected boolean registerEventBus() {
        return true;
    }

    protected void setUpView() {
        initDashBoardView();
        select_route.setOnClickListener(this);
    }

    /**
     * 初始化Newdashboard
     */
    private void initDashBoardView() {
        List<HighlightCR> highlightCRList = new ArrayList<>();
        // The first two arguments chain (180+40 = 220, 220+50 = 270, 270+90 = 360). Read as start
        // and sweep, the three arcs tile the 180-degree span set below, which starts at angle 180.
        HighlightCR highlightCR1 = new HighlightCR(180, 40, Color.parseColor("#F44336"));
        HighlightCR highlightCR2 = new HighlightCR(220, 50, Color.parseColor("#EEC900"));
        HighlightCR highlightCR3 = new HighlightCR(270, 90, Color.parseColor("#4CAF50"));
        highlightCRList.add(highlightCR1);
        highlightCRList.add(highlightCR2);
        highlightCRList.add(highlightCR3);

        DashboradBean bean = new DashboradBean();
        bean.setHighlightCRList(highlightCRList);
        bean.setAllAngle(180);
        bean.setStartAngle(180);
        bean.setBigSliceCount(10);
        bean.setSmallSliceCount(5);
        bean.setPointerColor(Color.WHITE);
        // The value range is -100 to 0, and the gauge starts at -100, its lowest reading.
        bean.setMaxValue(0);
        bean.setMinValue(-100);
        bean.setIsHalf(true);
        newDashboardView.setDashboradBean(bean);
        newDashboardView.setRealTimeValue(-100.0F);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity entity) {
        switch (entity.id) {
            case 17:              //刷新所选wifi的信号强度，找不到时复位
                List<SelectRouteBean> selectRouteList = channelUtil.getAllList();
                for (SelectRouteBean bean : selectRouteList) {
                    // equals(null) is false, so with no pick yet the loop never matches and the
                    // reset below runs. A match returns at once and skips the reset.
                    if (bean.getSsid().equals(wifiName)) {
                        newDashboardView.setRealTimeValueAnim(bean.getSingle());
                        return;
                    }
                }
                newDashboardView.setRealTimeValueAnim(-100.0F);
                select_wifi.setText(IKBaseApplication.context.getString(R.string.string_选择WIFI));
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.select) {
            // The window gets a fresh copy of the list on every tap, so the window's list is
            // separate from ChannelUtil's.
            ArrayList<SelectRouteBean> selectRouteList = new ArrayList<>(channelUtil.getAllList());
            window.setList(selectRouteList);
            window.show();
        }
    }
}
