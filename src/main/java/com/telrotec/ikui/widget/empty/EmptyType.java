/*
 * Enum tying each empty-state kind to ordered drawables; only NO_NETWORK exists, holding three.
 */
package com.telrotec.ikui.widget.empty;

import com.telrotec.ikui.R;

public enum EmptyType {
    NO_NETWORK(R.drawable.anim_02, R.drawable.img_03, R.drawable.img_04);

    private int[] imgRes;

    EmptyType(int... imgRes) {
        this.imgRes = imgRes;
    }

    public int[] getImgRes() {
        return imgRes;
    }
}
