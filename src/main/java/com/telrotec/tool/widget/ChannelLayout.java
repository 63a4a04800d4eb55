/*
 * Keeps one curve view per network, keyed by MAC, on top of a ChannelMap axis view inflated from
 * view_channel. Callers set the axis labels through setTextY and setTextX, then push scan results
 * with addChannel or addChannelData. Each push recomputes the per-channel counts in ChannelMap,
 * updates the stored bean of every known MAC in place, and creates and adds a ChannelView for each
 * new one. The stored bean and its ChannelView share one ChannelBean object, so the field updates
 * made here are what the view animates toward. The hide and show calls only toggle visibility and
 * the bean's hidden flag.
 */
package com.telrotec.tool.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.telrotec.common.utils.IKNetworkUtils;
import com.telrotec.tool.R;
import com.telrotec.tool.data.ChannelBean;
import com.telrotec.tool.data.ChannelViewBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChannelLayout extends RelativeLayout {
    /**
     * Axis view found in the inflated layout; each ChannelView reads its layout metrics from it
     * when it is created.
     */
    private ChannelMap channelMap;
    /**
     * Keyed by MAC, so there is at most one entry, and one ChannelView, per MAC. Within this
     * class, entries leave only through the delayed removal in addChannel.
     */
    private Map<String,ChannelViewBean> map;

    public ChannelLayout(Context context) {
        super(context);
        init();
    }

    public ChannelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ChannelLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        map = new HashMap<>();
        // Inflating with this view as root attaches the layout's views as children, which is why
        // the findViewById below finds the ChannelMap among them.
        LayoutInflater.from(getContext()).inflate(R.layout.view_channel,this);
        channelMap = findViewById(R.id.channelMap);
    }


    public void setTextY(int min, int max, int count, String unit){
        channelMap.setTextY(min, max, count, unit);
    }

    public void setTextX(List<String> list){
        channelMap.setTextX(list);
    }

    /**
     * Treats list as the full current scan: MACs missing from it start fading out, present ones
     * are updated, and new ones get a view. With live false, the map's label color changes and new
     * curves start at their reading instead of rising from -100.
     */
    public void addChannel(List<ChannelBean> list, boolean live){
        if(!live)
            channelMap.setLineColor();
        // Counts per channel are recomputed from the whole list before any view changes; this
        // needs setTextX to have been called first.
        channelMap.setInterfaerenceX(list);
        // Each stored entry is matched against the list by MAC with a linear scan, so this step
        // costs entries times list size.
        for (Map.Entry<String,ChannelViewBean> entry:map.entrySet()){
            boolean isMove = true;
            ChannelViewBean bean = entry.getValue();
            for (int i = 0; i < list.size(); i++) {
                ChannelBean channelBean = list.get(i);
                if(channelBean.getMac().equals(bean.getBean().getMac())){
                    isMove = false;
                    break;
                }
            }
            // A vanished network is set to -100 so its curve animates down to the floor. It leaves
            // the layout and the map only 5 s later, unless it came back or its entry was replaced
            // meanwhile. The runnable runs on the UI thread after this loop has ended.
            if(isMove){
                bean.getBean().setSingle(-100);
                // The view holds the same bean object, so setChannel repeats the write and posts
                // the invalidate that starts the downward animation.
                bean.getChannelView().setChannel(-100);
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if(map.get(bean.getBean().getMac()) != bean || bean.getBean().getSingle() != -100) return;
                        removeView(bean.getChannelView());
                        map.remove(bean.getBean().getMac());
                    }
                },5000);
            }
        }
        for (int i = 0; i < list.size(); i++) {
            ChannelBean bean = list.get(i);
            // Known MAC: the new channel, width, SSID and reading are copied into the stored bean
            // rather than replacing it, because the ChannelView draws from that object.
            if(map.containsKey(bean.getMac())){
                ChannelViewBean channelViewBean = map.get(bean.getMac());
                channelViewBean.getBean().setChannel(bean.getChannel());
                channelViewBean.getBean().setFrequencyWidthHalf(bean.getFrequencyWidthHalf());
                channelViewBean.getBean().setSsid(bean.getSsid());
                channelViewBean.getBean().setSingle(bean.getSingle());
                channelViewBean.getChannelView().setChannel(bean.getSingle());
                // The hidden flag set through hideChannel survives a refresh, so a hidden curve
                // stays hidden.
                if(channelViewBean.getBean().isHidde())
                    channelViewBean.getChannelView().setVisibility(GONE);
                else
                    channelViewBean.getChannelView().setVisibility(VISIBLE);
            }else {
                ChannelViewBean channelViewBean = new ChannelViewBean();
                channelViewBean.setBean(bean);
                // The list's own bean becomes both the stored bean and the view's bean, so later
                // in-place updates reach the view. The view copies ChannelMap's metrics now, as
                // they stood at the map's latest draw.
                channelViewBean.setChannelView(new ChannelView(getContext(),channelMap,bean,live));
                map.put(bean.getMac(),channelViewBean);
                addView(map.get(bean.getMac()).getChannelView());
            }
        }
    }


    /**
     * Runs the same update-or-create pass as addChannel's second loop. MACs absent from list are
     * left as they are, and each listed curve is made visible whatever its hidden flag, which
     * stays unchanged.
     */
    public void addChannelData(List<ChannelBean> list, boolean live){
        if(!live)
            channelMap.setLineColor();
        channelMap.setInterfaerenceX(list);
        for (int i = 0; i < list.size(); i++) {
            ChannelBean bean = list.get(i);
            if(map.containsKey(bean.getMac())){
                ChannelViewBean channelViewBean = map.get(bean.getMac());
                channelViewBean.getBean().setChannel(bean.getChannel());
                channelViewBean.getBean().setFrequencyWidthHalf(bean.getFrequencyWidthHalf());
                channelViewBean.getBean().setSsid(bean.getSsid());
                channelViewBean.getBean().setSingle(bean.getSingle());
                channelViewBean.getChannelView().setChannel(bean.getSingle());
                channelViewBean.getChannelView().setVisibility(VISIBLE);
            }else {
                ChannelViewBean channelViewBean = new ChannelViewBean();
                channelViewBean.setBean(bean);
                channelViewBean.setChannelView(new ChannelView(getContext(),channelMap,bean,live));
                map.put(bean.getMac(),channelViewBean);
                addView(map.get(bean.getMac()).getChannelView());
            }
        }
    }

    /**
     * Unknown MACs are ignored. The flag is kept in the bean so that addChannel keeps the curve
     * hidden on later refreshes.
     */
    public void hideChannel(String mac){
        if(!map.containsKey(mac))
            return;
        map.get(mac).getBean().setHidde(true);
        map.get(mac).getChannelView().setVisibility(GONE);
    }

    /**
     * Clears the flag that addChannel consults, then shows the curve; unknown MACs are ignored.
     */
    public void showChannel(String mac){
        if(!map.containsKey(mac))
            return;
        map.get(mac).getBean().setHidde(false);
        map.get(mac).getChannelView().setVisibility(VISIBLE);
    }

    /**
     * Skips any network whose SSID equals the name returned by IKNetworkUtils.getWiFiName, so that
     * network's curve keeps its current state.
     */
    public void hideAllChannel(){
        for (Map.Entry<String,ChannelViewBean> entry:map.entrySet()){
            ChannelViewBean bean = entry.getValue();
            if(bean.getBean().getSsid().equals(IKNetworkUtils.getWiFiName()))
                continue;
            bean.getBean().setHidde(true);
            bean.getChannelView().setVisibility(GONE);
        }
    }

    /**
     * Mirror of hideAllChannel, with the same SSID exception.
     */
    public void showAllChannel(){
        for (Map.Entry<String,ChannelViewBean> entry:map.entrySet()){
            ChannelViewBean bean = entry.getValue();
            if(bean.getBean().getSsid().equals(IKNetworkUtils.getWiFiName()))
                continue;
            bean.getBean().setHidde(false);
            bean.getChannelView().setVisibility(VISIBLE);
        }
    }

    /**
     * Returns the map field itself, so a caller's changes to it alter this layout's bookkeeping.
     */
    public Map<String,ChannelViewBean> getMap() {
        return map;
    }
}
