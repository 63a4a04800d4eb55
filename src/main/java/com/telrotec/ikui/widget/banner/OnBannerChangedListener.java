/*
 * Callback that receives the real index of each page the banner selects.
 */
package com.telrotec.ikui.widget.banner;

/**
 * banner 页面选中的回调
 */
public interface OnBannerChangedListener {
    void onPageSelected(int position);
}
