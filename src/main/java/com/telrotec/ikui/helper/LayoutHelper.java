package com.telrotec.ikui.helper;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.qmuiteam.qmui.layout.QMUILayoutHelper;

/**
 * Radius, border, shadow and separators of the IK layouts, drawn by QMUI's layout helper.
 */
public class LayoutHelper extends QMUILayoutHelper {
    private final Context mContext;

    public LayoutHelper(Context context, AttributeSet attrs, int defAttr, View owner) {
        super(context, attrs, defAttr, owner);
        mContext = context;
    }

    /**
     * One-pixel separators above and below, as on the configuration cards.
     */
    public void showCarConfigDivider() {
        int color = ContextCompat.getColor(mContext, com.qmuiteam.qmui.R.color.qmui_config_color_separator);
        updateTopDivider(0, 0, 1, color);
        updateBottomDivider(0, 0, 1, color);
    }
}
