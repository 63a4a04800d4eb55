package com.obvadex.pickerview.listener;

import android.view.View;

/**
 * The chosen index on each level; a level the picker does not have reports 0.
 */
public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
