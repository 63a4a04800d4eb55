/*
 * Holds a vendor name and an int drawable code, defaulting to a localized resource string read at
 * construction and to 30.
 */
package com.telrotec.tool.data;

import com.telrotec.common.IKBaseApplication;
import com.telrotec.common.entity.IKEntity;
import com.telrotec.tool.R;

public class MacBean extends IKEntity {

    private String factory= IKBaseApplication.context.getString(R.string.string_未知厂商);
    private int drawable= 30;

    public String getFactory() {
        return factory;
    }

    public void setFactory(String factory) {
        this.factory = factory;
    }

    public int getDrawable() {
        return drawable;
    }

    public void setDrawable(int drawable) {
        this.drawable = drawable;
    }
}
