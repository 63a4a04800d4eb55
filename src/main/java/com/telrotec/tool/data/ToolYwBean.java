/*
 * Describes one tool entry whose name and icon are strings. isOpen is true only when
 * business_open_status is exactly "1", and null, empty or other values count as closed.
 */
package com.telrotec.tool.data;

import android.text.TextUtils;

import com.telrotec.common.entity.IKEntity;

public class ToolYwBean extends IKEntity {
    public float alpha = 1f;
    public boolean red_dot;

    public String type;
    public String text;
    public String link;

    public String icon;
    public String business_open_status;
    public String name;
    public String lang;

    public boolean isOpen() {
        return !TextUtils.isEmpty(business_open_status) && "1".equals(business_open_status);
    }
}
