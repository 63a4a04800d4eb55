package com.telrotec.ikui.widget.popup;

import android.content.res.Resources;

/**
 * 皮肤转化拦截器
 */
public interface SkinDispatchInterceptor {

    /**
     * 为true时，忽略转化属性
     * @param resourceId 属性资源ID
     * @param theme 主题
     * @return boolean
     */
    boolean intercept(int resourceId, Resources.Theme theme);
}
