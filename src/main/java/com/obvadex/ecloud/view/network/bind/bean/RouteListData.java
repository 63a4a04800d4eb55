package com.obvadex.ecloud.view.network.bind.bean;

import androidx.databinding.BaseObservable;

/**
 * A router of the user's that a switch can be bound to (router/list); isSelect is the row's
 * choice in RouteListDialog.
 */
public class RouteListData extends BaseObservable {

    public String gwid;
    public String remark;
    public String product_image;
    public boolean isSelect;

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
