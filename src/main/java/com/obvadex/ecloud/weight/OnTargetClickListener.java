package com.obvadex.ecloud.weight;

/**
 * It has a single abstract method, so callers can pass a lambda.
 */
public interface OnTargetClickListener {
    /**
     * 拦截用户的点击事件
     * @param layout 新手引导层的View
     */
    public boolean onTargetClick(GuidanceLayout layout);
}
