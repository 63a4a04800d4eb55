/*
 * Draws a channel graph for one Wi-Fi band, chosen by the "key" argument (0, 1 or 2), using the
 * ChannelUtil held by the hosting ChannelGraphActivity. Each start rebuilds the axis labels.
 * ChannelBean events then redraw the band's result list and report its size to the activity.
 * EventBusMsgBean ids 100 to 103 pause or resume those redraws and hide or show every channel.
 */
package com.obvadex.ecloud.view.tool.channel;

import android.os.Bundle;
import androidx.annotation.Nullable;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.base.BaseFragment;
import com.obvadex.ecloud.event.EventBusMsgBean;
import com.obvadex.ecloud.model.ChannelBean;
import com.obvadex.ecloud.util.ChannelUtil;
import com.obvadex.ecloud.weight.ChannelLayout;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.List;

public class ChannelFragment extends BaseFragment{
    private ChannelUtil mChannelUtil;
    private ChannelLayout mChannelLayout;

    /**
     * Read from the arguments on each init; it picks both the axis labels and which ChannelUtil
     * result list onEvent draws.
     */
    private int key;

    /**
     * Cleared by message 101 and set by 100; while false, ChannelBean events are dropped and the
     * graph keeps its last data.
     */
    private boolean isUpdate = true;

    public ChannelLayout getmChannelLayout() {
        return mChannelLayout;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so both handlers receive posts for the
        // whole span from creation to destruction.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void setUpData() {

    }

    @Override
    public void onStart() {
        super.onStart();
        // init runs on every start, not once, so the layout lookup, labels and delayed first
        // redraw repeat each time the fragment starts again.
        init();
    }

    @Override
    protected void setUpView() {

    }

    @Override
    public void init() {
        mChannelLayout = (ChannelLayout) getContentView().findViewById(R.id.channelLayout);
        mChannelLayout.setTextY(-100, 0, 10, "");
        // Shares the activity's ChannelUtil; the cast requires the host to be
        // ChannelGraphActivity.
        mChannelUtil = ((ChannelGraphActivity)getActivity()).mChannelUtil;

        key = getArguments().getInt("key");

        // Each label list begins and ends with an empty string to pad the axis: key 0 gives 15
        // labels ("", 1 to 13, ""), key 1 gives 10, any other key 7.
        if (key == 0) {
            List<String> channelNumbers2_4 = new ArrayList<>();
            channelNumbers2_4.add("");
            for (int i = 1; i <= 13; i ++){
                channelNumbers2_4.add(i + "");
            }
            channelNumbers2_4.add("");
            mChannelLayout.setTextX(channelNumbers2_4);
        } else if (key == 1){
            List<String> channelNumbers5_64 = new ArrayList<>();
            channelNumbers5_64.add("");
            channelNumbers5_64.add("36");
            channelNumbers5_64.add("40");
            channelNumbers5_64.add("44");
            channelNumbers5_64.add("48");
            channelNumbers5_64.add("52");
            channelNumbers5_64.add("56");
            channelNumbers5_64.add("60");
            channelNumbers5_64.add("64");
            channelNumbers5_64.add("");
            mChannelLayout.setTextX(channelNumbers5_64);

            // Draws the current results half a second after setup by calling the handler directly
            // with an empty ChannelBean, still subject to the isUpdate check; key 0 has no such
            // call and waits for a posted event.
            mChannelLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    onEvent(new ChannelBean());
                }
            }, 500);
        } else {
            List<String> channelNumbers5_165 = new ArrayList<>();
            channelNumbers5_165.add("");
            channelNumbers5_165.add("149");
            channelNumbers5_165.add("153");
            channelNumbers5_165.add("157");
            channelNumbers5_165.add("161");
            channelNumbers5_165.add("165");
            channelNumbers5_165.add("");
            mChannelLayout.setTextX(channelNumbers5_165);

            mChannelLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    onEvent(new ChannelBean());
                }
            }, 500);
        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(EventBusMsgBean msgBean){
        switch (msgBean.id){
            case 100:
                isUpdate = true;
                break;
            case 101:
                isUpdate = false;
                break;
            case 102:
                mChannelLayout.hideAllChannel();
                break;
            case 103:
                mChannelLayout.showAllChannel();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(ChannelBean bean){
        if (!isUpdate) return;
        // The bean's contents are unused; it only signals new results, and the list picked by key
        // is drawn and its size passed to the activity as the channel count.
        switch (key) {
            case 0:
                mChannelLayout.addChannel(mChannelUtil.getHZ_2_4Result(), true);
                ((ChannelGraphActivity)getActivity()).setChannelNumber(mChannelUtil.getHZ_2_4Result().size());
                break;
            case 1:
                mChannelLayout.addChannel(mChannelUtil.getHZ_5_64Result(), true);
                ((ChannelGraphActivity)getActivity()).setChannelNumber(mChannelUtil.getHZ_5_64Result().size());
                break;
            case 2:
                mChannelLayout.addChannel(mChannelUtil.getHZ_5_165Result(), true);
                ((ChannelGraphActivity)getActivity()).setChannelNumber(mChannelUtil.getHZ_5_165Result().size());
                break;
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void noNetWork() {}

    @Override
    protected int setLayoutResourceID() {
        return R.layout.fragment_wifi_channels;
    }
}
