/*
 * Grades each channel of one Wi-Fi band, chosen by the "key" argument, from the scan data held by
 * the ChannelUtil singleton. It draws the grades as bars, plus a text line naming the best
 * channels. setUpView builds the axis labels and stores key. setUpData reruns on every ChannelBean
 * event: it loads the band's scan details into the shared ChannelRating, grades each channel and
 * posts the bars and the best-channel text to the view after short delays. Key 0 covers 2.4 GHz;
 * keys 1 and 2 split the available 5 GHz channels into the first eight and the rest.
 */
package com.obvadex.ecloud.view.tool.channel;

import android.graphics.Color;
import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.base.BaseFragment;
import com.obvadex.ecloud.model.ChannelBean;
import com.telrotec.tool.data.ChannelGradeBean;
import com.obvadex.ecloud.util.BindView;
import com.obvadex.ecloud.util.ChannelUtil;
import com.obvadex.ecloud.util.LogUtils;
import com.obvadex.ecloud.weight.ChannelGradeLayout;
import com.telrotec.tool.wifi.ChannelAPCount;
import com.telrotec.tool.wifi.ChannelRating;
import com.telrotec.tool.wifi.SortBy;
import com.telrotec.tool.wifi.Strength;
import com.telrotec.tool.wifi.WiFiBand;
import com.telrotec.tool.wifi.WiFiBandPredicate;
import com.telrotec.tool.wifi.WiFiChannel;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.List;

public class ChannelGradeFragment extends BaseFragment{
    @BindView(R.id.channelGradeLayout)
    ChannelGradeLayout channelGradeLayout;

    @BindView(R.id.channel)
    TextView channel;

    /**
     * Reused across refreshes; each setUpData replaces its scan details, and the delayed
     * best-channel task reads whatever details it holds when it runs.
     */
    ChannelRating channelRating = new ChannelRating();


    private int key;

    @Override
    protected void init() {
        // Registers for ChannelBean events; paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void setUpView() {
        channelGradeLayout.setTextY(0, 10, 5, "");
        // setUpData branches on this value, which is assigned only here.
        key = getArguments().getInt("key");

        // Empty labels pad both ends of the axis: key 0 gives "", 1 to 13, ""; key 1 places eight
        // 5 GHz channels between blanks; any other key five.
        if (key == 0) {
            List<String> channelNumbers2_4 = new ArrayList<>();
            channelNumbers2_4.add("");
            for (int i = 1; i <= 13; i ++){
                channelNumbers2_4.add(i + "");
            }
            channelNumbers2_4.add("");
            channelGradeLayout.setTextX(channelNumbers2_4);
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
            channelGradeLayout.setTextX(channelNumbers5_64);


        } else {
            List<String> channelNumbers5_165 = new ArrayList<>();
            channelNumbers5_165.add("");
            channelNumbers5_165.add("149");
            channelNumbers5_165.add("153");
            channelNumbers5_165.add("157");
            channelNumbers5_165.add("161");
            channelNumbers5_165.add("165");
            channelNumbers5_165.add("");
            channelGradeLayout.setTextX(channelNumbers5_165);

        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(ChannelBean bean){
        // The bean is not read; any ChannelBean posted triggers a full regrade from the current
        // scan data.
        setUpData();
    }

    @Override
    protected void setUpData() {

        // Filled synchronously below and handed to the layout by the task posted at the end of
        // this method.
        final List<ChannelGradeBean> channelGrades = new ArrayList<>();

        if (key != 0) {
            // The order of this "CN" list decides which channels fall into key 1's first eight and
            // which into key 2's remainder.
            final List<WiFiChannel> wiFiChannels = WiFiBand.GHZ5.getWiFiChannels().getAvailableChannels("CN");

            channelRating.setWiFiDetails(ChannelUtil.getInstance(getContext()).getWiFiData().getWiFiDetails(new WiFiBandPredicate(WiFiBand.GHZ5), SortBy.STRENGTH));

            // key 1 takes the first eight 5 GHz channels, key 2 the rest
            final List<WiFiChannel> wiFiChannels1 = new ArrayList<>();
            // With N available channels, key 1 copies indices 0 to 7 and key 2 copies indices 8 to
            // N-1.
            for (int i = key == 1 ? 0 : 8; i < (key == 1 ? 8 : wiFiChannels.size()); i ++){
                wiFiChannels1.add(wiFiChannels.get(i));
            }

            // Runs half a second later on the view's thread and rates only the subset. It joins
            // the best channel numbers with ", ", for example "149, 157". An empty result shows
            // the fallback text in the lowest-grade color.
            channelGradeLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Check which channels are most free in the 5 GHz frequency band
                    final List<ChannelAPCount> best5GhzChannels = channelRating.getBestChannels(wiFiChannels1);
                    StringBuilder best5GhzChannelsStr = new StringBuilder();
                    for (ChannelAPCount channel : best5GhzChannels) {
                        if (best5GhzChannelsStr.length() > 0)
                            best5GhzChannelsStr.append(", ");
                        best5GhzChannelsStr.append(channel.getWiFiChannel().getChannel());

                    }
                    if (best5GhzChannelsStr.length() > 0) {
                        ChannelGradeFragment.this.channel.setText(best5GhzChannelsStr.toString());
                        ChannelGradeFragment.this.channel.setTextColor(Color.parseColor("#0C7345"));
                    } else {
                        ChannelGradeFragment.this.channel.setText("无，尝试其他Wi-Fi频段");
                        ChannelGradeFragment.this.channel.setTextColor(Color.parseColor("#8A322A"));
                    }
                }
            }, 500);


            for (int i = 0; i < wiFiChannels1.size(); i ++){
                // Level is (reversed ordinal + 1) * 2, so it is always even and the thresholds
                // split at 8 and 6. For example, ordinal 3 gives 8 and the first color, ordinal 2
                // gives 6 and the second, and ordinal 1 gives 4 and the third.
                Strength strength = channelRating.getStrength(wiFiChannels1.get(i));
                Strength reverse = Strength.reverse(strength);
                // Logs the real channel number against the grade before doubling.
                LogUtils.i(wiFiChannels1.get(i).getChannel() + " ---- " + (reverse.ordinal() + 1));
                ChannelGradeBean bean1 = new ChannelGradeBean();
                // This is the 1-based position in the subset, not the Wi-Fi channel number.
                bean1.setChannel(i + 1);
                bean1.setLevel(((reverse.ordinal() + 1)* 2));
                if (bean1.getLevel() >= 7){
                    bean1.setColor(Color.parseColor("#0C7345"));
                } else if (bean1.getLevel() >= 5){
                    bean1.setColor(Color.parseColor("#9B7126"));
                } else {
                    bean1.setColor(Color.parseColor("#8A322A"));
                }
                channelGrades.add(bean1);
            }


        } else {
            final List<WiFiChannel> wiFiChannels = WiFiBand.GHZ2.getWiFiChannels().getAvailableChannels("CN");

            // Posted before setWiFiDetails below, but it runs only after the delay, so it reads
            // the 2.4 GHz details set later in this call.
            channelGradeLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Check which channels are most free in the 2.4 GHz frequency band
                    final List<ChannelAPCount> best5GhzChannels = channelRating.getBestChannels(wiFiChannels);
                    StringBuilder best5GhzChannelsStr = new StringBuilder();
                    for (ChannelAPCount channel : best5GhzChannels) {
                        if (best5GhzChannelsStr.length() > 0)
                            best5GhzChannelsStr.append(", ");
                        best5GhzChannelsStr.append(channel.getWiFiChannel().getChannel());

                    }
                    if (best5GhzChannelsStr.length() > 0) {
                        ChannelGradeFragment.this.channel.setText(best5GhzChannelsStr.toString());
                        ChannelGradeFragment.this.channel.setTextColor(Color.parseColor("#0C7345"));
                    } else {
                        ChannelGradeFragment.this.channel.setText("无，尝试其他Wi-Fi频段");
                        ChannelGradeFragment.this.channel.setTextColor(Color.parseColor("#8A322A"));
                    }
                }
            }, 500);


            channelRating.setWiFiDetails(ChannelUtil.getInstance(getContext()).getWiFiData().getWiFiDetails(new WiFiBandPredicate(WiFiBand.GHZ2), SortBy.STRENGTH));

            // Grades every available 2.4 GHz channel with the same level and color rule as the 5
            // GHz branch.
            for (int i = 0; i < wiFiChannels.size(); i ++){
                Strength strength = channelRating.getStrength(wiFiChannels.get(i));
                Strength reverse = Strength.reverse(strength);
                ChannelGradeBean bean1 = new ChannelGradeBean();
                bean1.setChannel(i + 1);
                bean1.setLevel(((reverse.ordinal() + 1)* 2));
                if (bean1.getLevel() >= 7){
                    bean1.setColor(Color.parseColor("#0C7345"));
                } else if (bean1.getLevel() >= 5){
                    bean1.setColor(Color.parseColor("#9B7126"));
                } else {
                    bean1.setColor(Color.parseColor("#8A322A"));
                }
                channelGrades.add(bean1);
            }
        }

        // Bars appear after 300 ms, before the best-channel text at 500 ms; both tasks use values
        // built in this call.
        channelGradeLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                channelGradeLayout.addChannel(channelGrades);
            }
        }, 300);

    }


    @Override
    public void onDestroy() {
        // Paired with the register call in init.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void noNetWork() {}

    @Override
    protected int setLayoutResourceID() {
        return R.layout.fragment_wifi_channel_grades;
    }
}
