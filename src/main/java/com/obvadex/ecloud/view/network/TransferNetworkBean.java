/*
 * Plain data holder for a network transfer record: string fields, tip and subscription string
 * lists, and a nested list of further transfer records in target.
 */
package com.obvadex.ecloud.view.network;

import com.telrotec.common.entity.IKEntity;

import java.util.List;

public class TransferNetworkBean extends IKEntity {

    public String from_uid;
    public String to_uid;
    public String status;
    public String from_user;
    public String is_popup;
    public String router_images;
    public String gwid;
    public String id;
    public String created_at;
    public String updated_at;
    public String size;
    public String countdown;
    public List<String> otherTips;
    public List<TransferNetworkBean> target;
    public List<String> subscription;
    public String router_remark;
}
