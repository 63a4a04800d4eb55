/*
 * Holds feature switches inside a nested ShowList. newNullInstance builds a bean whose ShowList is
 * non-null with every flag false.
 */
package com.obvadex.ecloud.model;

/**
 * Description: app中可动态显示或隐藏的功能配置。
 */
public class AppConfigBean {

    public ShowList show_list;

    public static AppConfigBean newNullInstance() {
        AppConfigBean bean = new AppConfigBean();
        // Filling show_list here lets callers read show_list.sdwan without a null check.
        bean.show_list = new AppConfigBean.ShowList();
        return bean;
    }

    public static class ShowList {
        /**
         * 总部工具
         */
        public boolean sdwan;
    }

}
