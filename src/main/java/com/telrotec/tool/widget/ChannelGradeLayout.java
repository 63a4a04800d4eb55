/*
 * Inflates a channel chart built around a ChannelMap, labels its bottom axis, and places one
 * ChannelGradeView per bean on top of it. The axis setters pass straight through to the map.
 * addChannel builds the interference axis labels with a blank entry at each end: levels [3, 5]
 * give ["", "3", "5", ""]. It then adds the bar views. Each call adds new views and does not
 * remove earlier ones.
 */
package com.telrotec.tool.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.telrotec.common.IKBaseApplication;
import com.telrotec.tool.R;
import com.telrotec.tool.data.ChannelGradeBean;

import java.util.ArrayList;
import java.util.List;

public class ChannelGradeLayout extends RelativeLayout {

    private ChannelMap channelMap;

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
        // Inflating with this layout as root attaches the inflated views as children, which lets
        // findViewById locate channelMap.
        LayoutInflater.from(getContext()).inflate(R.layout.view_channel, this);
        channelMap = findViewById(R.id.channelMap);
        channelMap.setBottomText(IKBaseApplication.context.getString(R.string.string_等_级));
    }

    public void setTextY(int start, int end, int stride, String mUnit) {
        channelMap.setTextY(start, end, stride, mUnit);
    }

    public void setTextX(List<String> textX) {
        channelMap.setTextX(textX);
    }

    public void addChannel(List<ChannelGradeBean> list) {
        List<String> interferencesX = new ArrayList<>();
        interferencesX.add("");
        for (int i = 0; i < list.size(); i++) {
            interferencesX.add(list.get(i).getLevel() + "");
        }
        interferencesX.add("");
        channelMap.setInterferenceX(interferencesX);
        for (int i = 0; i < list.size(); i++) {
            // Each bar view copies the map's geometry once, at construction, so it uses whatever
            // values the map reports at that moment.
            ChannelGradeView channelInterferenceView = new ChannelGradeView(getContext(), channelMap, list.get(i));
            addView(channelInterferenceView);
        }
    }
}
