/*
 * Holds one network's data for drawing: signal, channel, half of its frequency width, SSID, MAC,
 * band, colour and line width. The two full constructors set every field except isHidde, and their
 * colour argument only chooses between a random translucent colour and a fixed blue.
 */
package com.telrotec.tool.data;

import android.graphics.Color;

import com.telrotec.common.entity.IKEntity;

public class ChannelBean extends IKEntity {

    private int single;// 信号
    private int channel;// 信道
    private int frequencyWidthHalf;// 频率宽度的一半
    private String ssid;
    private String mac;
    private boolean isHidde;// 是否隐藏
    private FrequencyBand frequencyBand;
    private int color;
    private int lineWidth;

    /**
     * Leaves signal at -100 rather than 0, while the other fields keep Java defaults: colour and
     * line width are 0 and the band is null.
     */
    public ChannelBean() {
        this.single = -100;
    }

    /**
     * Passes -1 as colour, which is not -101, so these beans always get the fixed blue #48A0FD.
     */
    public ChannelBean(int single, int channel, int frequencyWidthHalf, String ssid, String mac,
                       FrequencyBand frequencyBand, int lineWidth) {
        this(single, channel, frequencyWidthHalf, ssid, mac, frequencyBand,lineWidth,-1);
    }

    public ChannelBean(int single, int channel, int frequencyWidthHalf, String ssid, String mac,
                       FrequencyBand frequencyBand, int lineWidth,int color) {
        this.single = single;
        this.channel = channel;
        this.frequencyWidthHalf = frequencyWidthHalf;
        this.ssid = ssid;
        this.mac = mac;
        // The colour argument is only compared with -101 and is never stored; any other value,
        // including a real colour, yields the fixed blue.
        if(color==-101) {
            // Alpha is 120 and each RGB channel falls in 127..254: Math.random()*128 lies in
            // [0,128), adding 127 gives [127,255), and the cast truncates, so a draw of 0.5 gives
            // 191.
            this.color = Color.argb(120, (int) (Math.random() * 128 + 127),
                    (int) (Math.random() * 128 + 127),
                    (int) (Math.random() * 128 + 127));
        }else{
            this.color = Color.parseColor("#48A0FD");
        }
        this.frequencyBand = frequencyBand;
        this.lineWidth = lineWidth;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public int getSingle() {
        return single;
    }

    public void setSingle(int single) {
        this.single = single;
    }

    public int getChannel() {
        return channel;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public int getFrequencyWidthHalf() {
        return frequencyWidthHalf;
    }

    public void setFrequencyWidthHalf(int frequencyWidthHalf) {
        this.frequencyWidthHalf = frequencyWidthHalf;
    }

    public String getSsid() {
        return ssid;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }


    public boolean isHidde() {
        return isHidde;
    }

    public void setHidde(boolean hidde) {
        isHidde = hidde;
    }

    public FrequencyBand getFrequencyBand() {
        return frequencyBand;
    }

    public int getLineWidth() {
        return lineWidth;
    }

    public void setLineWidth(int lineWidth) {
        this.lineWidth = lineWidth;
    }


    /**
     * The band has no setter, so it is fixed after construction, and the no-argument constructor
     * leaves it null.
     */
    public enum FrequencyBand {
        HZ_2_4, HZ_5_64, HZ_5_165;
    }
}
