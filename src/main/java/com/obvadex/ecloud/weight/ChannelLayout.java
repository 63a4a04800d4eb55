/*
 * Keeps one ChannelView per access point, keyed by MAC, stacked over a ChannelMap grid inflated
 * from a layout. Each addChannel call takes a full scan list. It refreshes the grid's per-channel
 * counts and marks entries missing from the list with -100, removing them five seconds later
 * unless they return. It then updates known entries and adds views for new ones. The hide and show
 * methods set a flag on the stored bean as well as the view's visibility, and addChannel reads
 * that flag back so a hidden entry stays hidden across updates.
 */
package com.obvadex.ecloud.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.model.ChannelBean;
import com.obvadex.ecloud.model.ChannelViewBean;
import com.obvadex.ecloud.util.NetworkUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChannelLayout extends RelativeLayout {


    /**
     * Maps each MAC to its bean and view; while an entry is in the map, its view is a child of
     * this layout.
     */
    private Map<String, ChannelViewBean> map;
    private ChannelMap channelMap;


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
        LayoutInflater.from(getContext()).inflate(R.layout.view_wifi_channel_map, this);
        // The inflated layout must contain a ChannelMap with this id, since every other method
        // goes through it.
        channelMap = (ChannelMap) findViewById(R.id.channelMap);
    }

    public void setTextY(int min, int max, int num, String textSub) {
        channelMap.setTextY(min, max, num, textSub);
    }

    public void setTextX(List<String> textX) {
        channelMap.setTextX(textX);
    }


    public void addChannel(List<ChannelBean> list, boolean thisDevice) {
        if (!thisDevice) {
            //非当前设备时 更换坐标线以及文字颜色
            channelMap.setLineColor();
        }
        // Counts are taken from the full list, hidden entries included, before any entry is
        // updated.
        channelMap.setInterfaerenceX(list);
        for (Map.Entry<String, ChannelViewBean> stringChannelViewBeanEntry : map.entrySet()) {//判断当前设备中是否有需要设置channel-100的对象
            final ChannelViewBean cvb = stringChannelViewBeanEntry.getValue();
            // Stays true only if no entry in the new list has the same MAC by equals, so each MAC
            // in the list must be non-null.
            boolean is100 = true;
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getMac().equals(cvb.getBean().getMac())) {
                    is100 = false;
                    break;
                }
            }
            if (is100) {
                cvb.getBean().setSingle(-100);
                cvb.getChannelView().setChannel(-100);
                // The removal is posted on this view after 5000 ms. It is skipped if the MAC came
                // back within that time or its entry has since been replaced.
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (map.get(cvb.getBean().getMac()) != cvb || cvb.getBean().getSingle() != -100) return;
                        removeView(cvb.getChannelView());
                        map.remove(cvb.getBean().getMac());
                    }
                }, 5000);
            }

        }
        for (int i = 0; i < list.size(); i++) {
            ChannelBean channelBean = list.get(i);
            // A tracked MAC updates its stored bean in place and keeps its view. A MAC repeated
            // within one list updates the entry that its first occurrence created.
            if (map.containsKey(channelBean.getMac())) {
                //此处应该传递给ChannelView一个通知 ，一个是此channelView依然在
                ChannelViewBean cvb = map.get(channelBean.getMac());
                cvb.getBean().setChannel(channelBean.getChannel());
                cvb.getBean().setFrequencyWidthHalf(channelBean.getFrequencyWidthHalf());
                cvb.getBean().setSsid(channelBean.getSsid());
                cvb.getBean().setSingle(channelBean.getSingle());
                // The view's setChannel receives the signal value from getSingle, not the channel
                // number.
                cvb.getChannelView().setChannel(channelBean.getSingle());
                // The hidden flag set by hideChannel or hideAllChannel wins over the refresh, so a
                // hidden entry stays GONE.
                if (cvb.getBean().isHidde()) {
                    cvb.getChannelView().setVisibility(GONE);
                } else {
                    cvb.getChannelView().setVisibility(VISIBLE);
                }
            } else {
                ChannelViewBean cvb = new ChannelViewBean();
                cvb.setBean(channelBean);
                // New views are built against the same ChannelMap, so they share its grid;
                // thisDevice is passed through to the view.
                cvb.setChannelView(new ChannelView(getContext(), channelMap, channelBean, thisDevice));
                map.put(channelBean.getMac(), cvb);
                addView(map.get(channelBean.getMac()).getChannelView());
            }
        }

    }

    //隐藏此频道view
    public void hideChannel(String mac) {
        // An unknown MAC is ignored.
        if (map.containsKey(mac)) {
            map.get(mac).getBean().setHidde(true);
            map.get(mac).getChannelView().setVisibility(GONE);
        }
    }

    //显示此频道view
    public void showChannel(String mac) {
        if (map.containsKey(mac)) {
            map.get(mac).getBean().setHidde(false);
            map.get(mac).getChannelView().setVisibility(VISIBLE);
        }

    }


    //隐藏所有频道view
    public void hideAllChannel() {
        for (Map.Entry<String, ChannelViewBean> stringChannelViewBeanEntry : map.entrySet()) {
            ChannelViewBean cvb = stringChannelViewBeanEntry.getValue();
            // Entries whose SSID equals the current Wi-Fi name are skipped, so the connected
            // network stays visible. A NetworkUtil is created per entry, and each stored SSID must
            // be non-null.
            if (cvb.getBean().getSsid().equals(new NetworkUtil(getContext()).getWiFiName())) {
                continue;
            }
            cvb.getBean().setHidde(true);
            cvb.getChannelView().setVisibility(GONE);
        }
    }

    //显示所有频道view
    public void showAllChannel() {
        for (Map.Entry<String, ChannelViewBean> stringChannelViewBeanEntry : map.entrySet()) {
            ChannelViewBean cvb = stringChannelViewBeanEntry.getValue();
            // Same skip as in hideAllChannel, so this never touches the entry of the connected
            // network.
            if (cvb.getBean().getSsid().equals(new NetworkUtil(getContext()).getWiFiName())) {
                continue;
            }
            cvb.getBean().setHidde(false);
            cvb.getChannelView().setVisibility(VISIBLE);
        }
    }

    public Map<String, ChannelViewBean> getMap() {
        // Returns the live map, so a caller's changes alter which entries this layout tracks.
        return map;
    }
}
