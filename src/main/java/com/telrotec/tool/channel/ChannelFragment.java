/*
 * Draws one band's channel chart in a ChannelLayout, either live from ChannelUtil results or from
 * a saved list passed as JSON in the "data" argument. initView picks the band index key, builds
 * the x-axis labels for that band and schedules a first refresh. After that, ChannelBean events
 * redraw the chart while both update flags are true. EventBusEntity events pause or resume live
 * updates and hide or show all channels. When a non-empty saved list is supplied, live refreshes
 * are switched off so the snapshot stays on screen.
 */
package com.telrotec.tool.channel;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.databinding.ViewDataBinding;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telrotec.common.entity.EventBusEntity;
import com.telrotec.ikui.fragment.IKUIFragment;
import com.telrotec.ikui.viewmodel.IKViewModel;
import com.telrotec.tool.R;
import com.telrotec.tool.data.ChannelBean;
import com.telrotec.tool.utils.ChannelUtil;
import com.telrotec.tool.widget.ChannelLayout;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChannelFragment extends IKUIFragment<IKViewModel, ViewDataBinding> {
    private ChannelLayout mChannelLayout;
    private ChannelUtil mChannelUtil;
    /**
     * Band index shared by initView and onEvent: 0 uses the 2.4 GHz result, 1 the 5 GHz result
     * whose axis ends at 64, and 2 the one whose axis runs from 149 to 165.
     */
    private int key;
    private String mData;
    private List<ChannelBean> mList;
    /**
     * Cleared by event id 101 and set again by 100; a live redraw needs this flag and isUpdates to
     * both be true.
     */
    private boolean isUpdate = true;
    /**
     * Cleared once a non-empty saved list is parsed, which turns every later live ChannelBean
     * event into a no-op for this fragment.
     */
    private boolean isUpdates = true;

    public ChannelLayout getmChannelLayout() {
        return mChannelLayout;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_channel;
    }

    @Override
    public void initView() {
        mChannelLayout = bindingView.getRoot().findViewById(R.id.channelLayout);

        mChannelLayout.setTextY(-100, 0, 10, "");
        mChannelUtil = ChannelUtil.getInstance(getActivity());

        key = 0;
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Defaults to band 0 when the argument is absent; a saved list below can override it.
            key = arguments.getInt("key", 0);
            mData = arguments.getString("data");
            if (!TextUtils.isEmpty(mData)) {
                Type type = new TypeToken<List<ChannelBean>>(){}.getType();
                mList = new Gson().fromJson(mData, type);
                if (mList!=null&&mList.size()>0) {
                    isUpdates = false;
                    ChannelBean channelBean = mList.get(0);
                    // Only the first saved entry decides the band, so the list is read as holding
                    // a single band; any other band value keeps the key from the arguments.
                    switch (channelBean.getFrequencyBand()) {
                    case HZ_2_4:
                        key = 0;
                        break;
                    case HZ_5_64:
                        key = 1;
                        break;
                    case HZ_5_165:
                        key = 2;
                        break;
                    default:
                        break;
                    }
                }
            }
        }

        // Labels carry an empty string at each end as padding; for example, band 0 gives 15
        // labels: "", 1 to 13, "".
        if (key == 0) {
            List<String> arrayList = new ArrayList<>();
            arrayList.add("");
            for (int i = 1; i <= 13; i++) {
                arrayList.add(i + "");
            }
            arrayList.add("");
            mChannelLayout.setTextX(arrayList);

            // After 500 ms this calls onEvent with an empty ChannelBean as the first refresh
            // trigger; its fields are never read.
            mChannelLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    onEvent(new ChannelBean());
                }
            }, 500L);
        } else if (key == 1) {
            List<String> arrayList = new ArrayList<>();
            arrayList.add("");
            arrayList.add("36");
            arrayList.add("40");
            arrayList.add("44");
            arrayList.add("48");
            arrayList.add("52");
            arrayList.add("56");
            arrayList.add("60");
            arrayList.add("64");
            arrayList.add("");
            mChannelLayout.setTextX(arrayList);

            mChannelLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    onEvent(new ChannelBean());
                }
            }, 500L);
        } else {
            List<String> arrayList = new ArrayList<>();
            arrayList.add("");
            arrayList.add("149");
            arrayList.add("153");
            arrayList.add("157");
            arrayList.add("161");
            arrayList.add("165");
            arrayList.add("");
            mChannelLayout.setTextX(arrayList);

            mChannelLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    onEvent(new ChannelBean());
                }
            }, 500L);
        }

        // At 700 ms the saved list is drawn, after the 500 ms refresh has already returned early.
        // An empty parsed list also reaches this point but leaves isUpdates true, so live data can
        // be drawn too.
        if (mList != null) {
            mChannelLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    setData(mList);
                }
            }, 700L);
        }
    }


    /**
     * Control events: 100 resumes and 101 pauses live redraws, while 102 and 103 hide or show
     * every channel in the layout; other ids are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity entity) {
        switch (entity.id) {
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
        default:
            break;
        }
    }

    //此处是选择其他wifi参数 进行选择2.4G或者5G进行筛选，进行刷新界面
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ChannelBean channelBean) {
        // The event is only a trigger: the bean's fields are ignored, and the data comes from
        // ChannelUtil for the current key.
        if (!isUpdate) {
            return;
        }
        if (!isUpdates) {
            return;
        }
        switch (key) {
        case 0:
            mChannelLayout.addChannel(mChannelUtil.getHZ_2_4Result(), true);
            // The channel count is pushed only when the host is ChannelGraphActivity, so the
            // fragment can also sit inside other activities.
            if (getActivity() instanceof ChannelGraphActivity) {
                ((ChannelGraphActivity) getActivity()).setChannelNumber(mChannelUtil.getHZ_2_4Result().size());
            }
            break;
        case 1:
            mChannelLayout.addChannel(mChannelUtil.getHZ_5_64Result(), true);
            if (getActivity() instanceof ChannelGraphActivity) {
                ((ChannelGraphActivity) getActivity()).setChannelNumber(mChannelUtil.getHZ_5_64Result().size());
            }
            break;
        case 2:
            mChannelLayout.addChannel(mChannelUtil.getHZ_5_165Result(), true);
            if (getActivity() instanceof ChannelGraphActivity) {
                ((ChannelGraphActivity) getActivity()).setChannelNumber(mChannelUtil.getHZ_5_165Result().size());
            }
            break;
        default:
            break;
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected boolean showActionBar() {
        return false;
    }

    @Override
    protected boolean isShowInitLoading() {
        return false;
    }

    @Override
    protected boolean registerEventBus() {
        return true;
    }

    /**
     * Draws the given list through addChannelData; initView uses it for the delayed saved-data
     * display.
     */
    public void setData(List<ChannelBean> list) {
        mChannelLayout.addChannelData(list, true);
    }
}
