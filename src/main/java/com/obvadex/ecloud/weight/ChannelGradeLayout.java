/*
 * Stacks one ChannelGradeView per ChannelGradeBean on top of an inflated channel map. setTextX and
 * setTextY pass axis labels straight through to the map. addChannel builds the map's interference
 * x labels from each bean's level, pads them with an empty label at each end, and then adds the
 * views.
 */
package com.obvadex.ecloud.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.obvadex.ecloud.R;
import com.telrotec.tool.data.ChannelGradeBean;
import com.obvadex.ecloud.model.ChannelGradeViewBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChannelGradeLayout extends RelativeLayout {

    private ChannelMap channelMap;
    private Map<String, ChannelGradeViewBean> map;

    public ChannelGradeLayout(Context context) {
        super(context);
        init();
    }

    public ChannelGradeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ChannelGradeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        map = new HashMap<>();
        LayoutInflater.from(getContext()).inflate(R.layout.view_wifi_channel_map, this);
        channelMap = findViewById(R.id.channelMap);
        // A fixed label shown along the bottom of the map.
        channelMap.setBottomText("等　级");
    }

    public void setTextY(int min, int max, int step, String textY) {
        channelMap.setTextY(min, max, step, textY);
    }

    public void setTextX(List<String> textX) {
        channelMap.setTextX(textX);
    }

    public void addChannel(List<ChannelGradeBean> beans) {
        List<String> channels = new ArrayList<>();
        // Padding puts the real entries between empty end slots, for example levels 3 and 5 become
        // "", "3", "5", "".
        channels.add("");
        for (int i = 0; i < beans.size(); i++) {
            channels.add("" + beans.get(i).getLevel());
        }
        channels.add("");
        channelMap.setInterferenceX(channels);
        // Each view receives the shared map and its bean; views from earlier calls are never
        // removed, so repeated calls add more on top.
        for (int i = 0; i < beans.size(); i++) {
            addView(new ChannelGradeView(getContext(), channelMap, beans.get(i)));
        }

    }
}
