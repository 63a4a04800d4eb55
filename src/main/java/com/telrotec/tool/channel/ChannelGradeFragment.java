/*
 * Rates each channel of one band, draws it as a coloured bar in a ChannelGradeLayout, and lists
 * the best channels in a text view. The key argument picks 2.4 GHz (0), or the lower (1) or upper
 * (2) part of the 5 GHz channel list available for "CN". setUpView fixes the axes once. setUpData
 * rebuilds the bars and the recommendation, first from initData and then on every ChannelBean
 * event. Both share channelRating, which is fed the current scan details from ChannelUtil before
 * any strength or best-channel query.
 */
package com.telrotec.tool.channel;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.telrotec.common.IKBaseApplication;
import com.telrotec.ikui.fragment.IKUIFragment;
import com.telrotec.ikui.viewmodel.IKViewModel;
import com.telrotec.tool.R;
import com.telrotec.tool.data.ChannelBean;
import com.telrotec.tool.data.ChannelGradeBean;
import com.telrotec.tool.utils.ChannelUtil;
import com.telrotec.tool.widget.ChannelGradeLayout;
import com.telrotec.tool.wifi.ChannelAPCount;
import com.telrotec.tool.wifi.ChannelRating;
import com.telrotec.tool.wifi.SortBy;
import com.telrotec.tool.wifi.Strength;
import com.telrotec.tool.wifi.WiFiBand;
import com.telrotec.tool.wifi.WiFiBandPredicate;
import com.telrotec.tool.wifi.WiFiChannel;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChannelGradeFragment extends IKUIFragment<IKViewModel, ViewDataBinding> {

    ChannelGradeLayout channelGradeLayout;
    TextView channel;
    /**
     * Kept across refreshes; each setUpData call replaces its Wi-Fi details before querying it.
     */
    ChannelRating channelRating = new ChannelRating();

    /**
     * Read from the arguments in setUpView. 0 takes the 2.4 GHz branch in setUpData; 1 and any
     * other value take the 5 GHz branch.
     */
    private int key;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_channel_grade;
    }

    @Override
    protected void initView() {
        channelGradeLayout = bindingView.getRoot().findViewById(R.id.channelGradeLayout);
        channel = bindingView.getRoot().findViewById(R.id.channel);
        // Non-China builds reserve two lines for the recommendation text.
        if (!IKBaseApplication.appConfigProvider.isChinaVersion()) {
            channel.setMinLines(2);
        }
        setUpView();
    }

    @Override
    protected boolean isShowInitLoading() {
        return false;
    }

    protected void setUpView() {
        // The y axis spans 0 to 10, which matches the bar levels: they rise in steps of 2 starting
        // at 2.
        channelGradeLayout.setTextY(0, 10, 5, "");
        Bundle bundle = getArguments();
        // getArguments is read without a null check, so this fragment must be created with a
        // Bundle that holds "key".
        key = bundle.getInt("key");
        if (key == 0) {
            List<String> arrayList = new ArrayList<>();
            // Empty labels pad both ends, so bar slot n sits at label position n.
            arrayList.add("");
            for (int i = 1; i <= 13; i++) {
                arrayList.add(i + "");
            }
            arrayList.add("");
            channelGradeLayout.setTextX(arrayList);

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
            channelGradeLayout.setTextX(arrayList);

        } else {
            List<String> arrayList = new ArrayList<>();
            arrayList.add("");
            arrayList.add("149");
            arrayList.add("153");
            arrayList.add("157");
            arrayList.add("161");
            arrayList.add("165");
            arrayList.add("");
            channelGradeLayout.setTextX(arrayList);

        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ChannelBean channelBean) {
        setUpData();
    }

    @Override
    protected void initData() {
        setUpData();
    }

    protected void setUpData() {

        List<ChannelGradeBean> list = new ArrayList<>();
        if (key == 0) {
            List<WiFiChannel> wiFiChannels = WiFiBand.GHZ2.getWiFiChannels().getAvailableChannels("CN");
            // Scheduled before setWiFiDetails below, but the 500 ms delay makes it run after the
            // details are set and after the bars queued at 300 ms.
            channelGradeLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    List<ChannelAPCount> bestChannels = channelRating.getBestChannels(wiFiChannels);
                    StringBuilder stringBuilder = new StringBuilder();
                    for (ChannelAPCount item : bestChannels) {
                        if (stringBuilder.length() > 0) {
                            stringBuilder.append(", ");
                        }
                        // Channel numbers are joined with ", "; for example, best channels 1, 6
                        // and 11 give "1, 6, 11".
                        stringBuilder.append(item.getWiFiChannel().getChannel());
                    }
                    if (stringBuilder.length() > 0) {
                        channel.setText(stringBuilder.toString());
                        channel.setTextColor(Color.parseColor("#0C7345"));
                    } else {
                        // With no best channel, the fallback resource string is shown in the third
                        // colour instead.
                        channel.setText(IKBaseApplication.context.getString(R.string.string_无_尝试其他Wi_Fi频段));
                        channel.setTextColor(Color.parseColor("#8A322A"));
                    }
                }
            }, 500L);
            WiFiBandPredicate predicate = new WiFiBandPredicate(WiFiBand.GHZ2);
            channelRating.setWiFiDetails(ChannelUtil.getInstance(getContext()).getWiFiData().getWiFiDetails(predicate, SortBy.STRENGTH));
            for (int i = 0; i < wiFiChannels.size(); i++) {
                // The channel's strength from channelRating is passed through Strength.reverse,
                // and the resulting ordinal sets the level: ordinal 0 gives 2, ordinal 3 gives 8.
                Strength strength = Strength.reverse(channelRating.getStrength(wiFiChannels.get(i)));
                ChannelGradeBean channelGradeBean = new ChannelGradeBean();
                // The slot is the 1-based position in the list, not the Wi-Fi channel number, so
                // it lines up with the padded axis labels.
                channelGradeBean.setChannel(i + 1);
                channelGradeBean.setLevel((strength.ordinal() + 1) * 2);
                // Levels are always even, so 8 and above take the first colour, 6 takes the
                // second, and 4 or less takes the third.
                if (channelGradeBean.getLevel() >= 7) {
                    channelGradeBean.setColor(Color.parseColor("#0C7345"));
                } else if (channelGradeBean.getLevel() >= 5) {
                    channelGradeBean.setColor(Color.parseColor("#9B7126"));
                } else {
                    channelGradeBean.setColor(Color.parseColor("#8A322A"));
                }
                list.add(channelGradeBean);
            }
        } else {
            List<WiFiChannel> wiFiChannels = WiFiBand.GHZ5.getWiFiChannels().getAvailableChannels("CN");
            WiFiBandPredicate predicate = new WiFiBandPredicate(WiFiBand.GHZ5);
            channelRating.setWiFiDetails(ChannelUtil.getInstance(getContext()).getWiFiData().getWiFiDetails(predicate, SortBy.STRENGTH));
            List<WiFiChannel> wiFiChannels1 = new ArrayList<>();
            // Key 1 takes indexes 0 to 7, the eight channels of the 36 to 64 axis; key 2 takes
            // index 8 to the end. For key 1 the list needs at least eight entries, or get throws
            // IndexOutOfBoundsException.
            for (int i = key == 1 ? 0 : 8; i < (key == 1 ? 8 : wiFiChannels.size()); i++) {
                wiFiChannels1.add(wiFiChannels.get(i));
            }
            channelGradeLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    List<ChannelAPCount> bestChannels = channelRating.getBestChannels(wiFiChannels1);
                    StringBuilder stringBuilder = new StringBuilder();
                    for (ChannelAPCount item : bestChannels) {
                        if (stringBuilder.length() > 0) {
                            stringBuilder.append(", ");
                        }
                        stringBuilder.append(item.getWiFiChannel().getChannel());
                    }
                    if (stringBuilder.length() > 0) {
                        channel.setText(stringBuilder.toString());
                        // In the 5 GHz branch both outcomes use the same colour, unlike the 2.4
                        // GHz branch.
                        channel.setTextColor(Color.parseColor("#999999"));
                    } else {
                        channel.setText(IKBaseApplication.context.getString(R.string.string_无_尝试其他Wi_Fi频段));
                        channel.setTextColor(Color.parseColor("#999999"));
                    }
                }
            }, 500L);
            for (int i = 0; i < wiFiChannels1.size(); i++) {
                Strength strength = Strength.reverse(channelRating.getStrength(wiFiChannels1.get(i)));
                ChannelGradeBean channelGradeBean = new ChannelGradeBean();
                // Same 1-based slot numbering as above, restarting at 1 for the sub-band.
                channelGradeBean.setChannel(i + 1);
                channelGradeBean.setLevel((strength.ordinal() + 1) * 2);
                if (channelGradeBean.getLevel() >= 7) {
                    channelGradeBean.setColor(Color.parseColor("#0C7345"));
                } else if (channelGradeBean.getLevel() >= 5) {
                    channelGradeBean.setColor(Color.parseColor("#9B7126"));
                } else {
                    channelGradeBean.setColor(Color.parseColor("#8A322A"));
                }
                list.add(channelGradeBean);
            }
        }

        // Bars are drawn 300 ms later, once the axes from setUpView exist. The list is complete by
        // then because it is filled synchronously above.
        channelGradeLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                channelGradeLayout.addChannel(list);
            }
        }, 300L);
    }

    @Override
    protected boolean showActionBar() {
        return false;
    }

}
