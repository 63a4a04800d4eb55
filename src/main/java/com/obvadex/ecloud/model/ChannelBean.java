/*
 * Plain data holder for one network entry drawn on a channel chart: signal value, channel, half
 * width, SSID, MAC, band, stroke width, fill color and a hidden flag. The full constructor works
 * out the color, the seven-argument constructor forwards to it, and the no-argument constructor
 * leaves everything at field defaults. All fields except the band have a getter and a setter, so
 * the band can only be given through a constructor.
 */
package com.obvadex.ecloud.model;

import android.graphics.Color;

public class ChannelBean {

    /**
     * 默认信号强度
     */
    private int single=-100;

    /**
     * 信道
     */
    private int channel;

    /**
     * 波的长度一半
     */
    private int frequencyWidthHalf;

    /**
     * 名称
     */
    private String ssid;

    /**
     * mac
     */
    private String mac;

    /**
     * 指定从左到右笔的宽度
     */
    private int lineWidth;

    /**
     * 是否隐藏
     */
    private boolean isHidde;

    /**
     * 颜色
     */
    private int color;

    /**
     * 频段，5或2.4
     */
    private FrequencyBand frequencyBand;

    /**
     *
     * @param single 信号强量
     * @param channel 信道
     * @param frequencyWidthHalf 频宽
     * @param ssid 名称
     * @param lineWidth 笔的宽度
     * @param color 为 -101 时使用随机颜色，否则为 -1
     */
    public ChannelBean(int single, int channel, int frequencyWidthHalf, String ssid, String mac, FrequencyBand frequencyBand,int lineWidth, int color) {
        this.single = single;
        this.channel = channel;
        this.frequencyWidthHalf = frequencyWidthHalf;
        this.ssid = ssid;
        this.mac = mac;

        // Only the exact value -101 picks a random color; every other argument, including a real
        // ARGB value, is replaced by -1, which as an ARGB int is opaque white.
        if (color == -101){
            // Each channel is Math.random()*128+127 truncated to int, so it falls in 127..254,
            // giving light colors with alpha 120 (partly transparent).
            this.color = Color.argb(120,(int)(Math.random()*128+127),(int)(Math.random()*128+127),(int)(Math.random()*128+127));
        }else {
            this.color = -1;
        }
        // Band and line width are assigned after the color branch; isHidde is never set here and
        // stays false.
        this.frequencyBand = frequencyBand;
        this.lineWidth = lineWidth;
    }

    /**
     * Passes -1 as the color, so objects built this way always get color -1 until setColor is
     * called.
     */
    public ChannelBean(int single, int channel, int frequencyWidthHalf, String ssid, String mac, FrequencyBand frequencyBand,int lineWidth) {
        this(single,channel,frequencyWidthHalf,ssid,mac,frequencyBand,lineWidth,-1);
    }

    /**
     * Leaves single at its field default of -100, channel and widths at 0, strings and band null,
     * and color 0.
     */
    public ChannelBean() {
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

    /**
     * Band has no setter, so the value chosen at construction is kept for the object's lifetime.
     */
    public enum FrequencyBand{
        HZ_2_4,
        HZ_5_64,
        HZ_5_165;
    }

    public int getLineWidth() {
        return lineWidth;
    }

    public void setLineWidth(int lineWidth) {
        this.lineWidth = lineWidth;
    }
}
