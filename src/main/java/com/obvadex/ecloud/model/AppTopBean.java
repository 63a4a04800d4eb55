/*
 * Holds a named count. compareTo orders by num descending: for nums 5 and 3 it returns 3-5=-2, so
 * 5 sorts first.
 */
package com.obvadex.ecloud.model;

public class AppTopBean implements Comparable<AppTopBean> {

    public String name;
    public int num;


    // 按 num 从大到小排序
    @Override
    public int compareTo(AppTopBean appTopBean) {
        return appTopBean.num - this.num;
    }
}
