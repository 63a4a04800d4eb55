/*
 * Holds a channel number, level and colour as ints, set and read through plain accessors with no
 * checks. All three are 0 until set.
 */
package com.telrotec.tool.data;

import com.telrotec.common.entity.IKEntity;

public class ChannelGradeBean extends IKEntity {
    private int channel;
    private int level;
    private int color;

    public int getChannel() {
        return channel;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }
}
