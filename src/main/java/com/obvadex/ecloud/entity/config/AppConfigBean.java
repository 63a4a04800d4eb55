/*
 * App configuration values: a link type with untyped params, a home image, a home page URL, an
 * action-bar flag and a system timestamp.
 */
package com.obvadex.ecloud.entity.config;

import com.telrotec.common.entity.IKEntity;

/**
 * APP配置
 */
public class AppConfigBean extends IKEntity {
    public  String link_type;
    public  Object params;
    public  String homeStarImg;
    //页面wap地址
    public String homeUrl;
    //是否显示标题头
    public boolean show_action_bar;
    public long system_timestamp;
}
