/*
 * Holds a list of ApLocationBean entries plus one separate bean; the list starts empty and
 * mutable, and setList stores the caller's own list, so later changes to that list show here.
 */
package com.telrotec.tool.data;

import com.telrotec.common.entity.IKEntity;

import java.text.Collator;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class Company extends IKEntity {
    private List<ApLocationBean> list=new ArrayList<>();
    private ApLocationBean bean;
    private Collator cmp = Collator.getInstance(Locale.CHINA);// 指定使用中文

    public void setList(List<ApLocationBean> list) {
        this.list = list;
    }

    public List<ApLocationBean> getList() {
        return list;
    }

    public void setBean(ApLocationBean bean) {
        this.bean = bean;
    }

    public ApLocationBean getBean() {
        return bean;
    }

}
