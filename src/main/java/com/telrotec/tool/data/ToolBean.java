/*
 * Describes one tool entry: the constructor sets name and icon as ints, alpha starts at 1f, and
 * other fields are set directly.
 */
package com.telrotec.tool.data;

import com.telrotec.common.entity.IKEntity;

public class ToolBean extends IKEntity {
    public float alpha = 1f;
    public boolean red_dot;

    public int name;
    public int icon;
    

    public String type;
    public String lang;
    public String text;
    public String link;

    public ToolBean(int name, int icon) {
        this.name = name;
        this.icon = icon;
    }


}
