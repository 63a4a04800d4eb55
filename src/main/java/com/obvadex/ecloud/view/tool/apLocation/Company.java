/*
 * Represents one SSID group as an expandable list item: bean holds the head AP shown on the
 * collapsed row, list holds the group's members (empty for a single AP, otherwise including a copy
 * of the head), and mExpand records whether the row is open.
 */
package com.obvadex.ecloud.view.tool.apLocation;

import com.obvadex.ecloud.model.ApLocationBean;
import com.obvadex.ecloud.recyclerview.ExpandableListItem;

import java.text.Collator;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class Company implements ExpandableListItem {
    private boolean mExpand = false;

    private Collator cmp = Collator.getInstance(Locale.CHINA);

    private List<ApLocationBean> list;

    private ApLocationBean bean;

    public Company(){
        list = new ArrayList<>();
    }
    @Override
    public List<?> getChildItemList() {
        return list;
    }

    @Override
    public boolean isExpanded() {
        return mExpand;
    }

    @Override
    public void setExpanded(boolean expanded) {
        mExpand = expanded;
    }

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
