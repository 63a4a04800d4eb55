package com.telrotec.ikui.helper;

import android.view.View;

import com.qmuiteam.qmui.alpha.QMUIAlphaViewHelper;

/**
 * Pressed and disabled alpha of the IK widgets, as QMUI does it.
 */
public class AlphaViewHelper extends QMUIAlphaViewHelper {

    public AlphaViewHelper(View target) {
        super(target);
    }
}
