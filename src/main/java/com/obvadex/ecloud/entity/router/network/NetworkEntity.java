/*
 * Describes one managed router in a network list: identity, status, speeds, card summaries, Wi-Fi
 * config and any pending handover. String flags such as is_pinned, is_owner and is_enterprise
 * count as true only when they equal "1", and the int status is compared against the codes 0 to 4.
 * Several getters build display text, colors or drawable ids, reading labels through
 * IKBaseApplication.context. getItemType falls back to an online or offline type when no explicit
 * item type is set.
 */
package com.obvadex.ecloud.entity.router.network;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;

import androidx.databinding.Bindable;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.entity.router.network.list.TerminalEntity;
import com.google.gson.annotations.SerializedName;
import com.telrotec.common.IKBaseApplication;
import com.telrotec.common.entity.IKEntity;

import java.io.Serializable;
import java.util.List;

public class NetworkEntity extends IKEntity {

    //网络管理
    public String id;
    public String user_id;
    public String device_id;
    public String sn;
    public String key;
    public String name;
    public String model;
    public String mac;
    public String device_type;
    public String image;
    public String system_version;
    public String enc;
    public List<TerminalEntity> terminal_list;
    public CardInfoBean card_info;
    public ConfigBean config;
    public ConfigBean extra;
    private String gwid;
    private String is_pinned;
    private String pin_priority;
    private String remark;
    private String router_ip;
    private String is_owner;
    private String is_enterprise;
    private int status;
    private String runtime;
    private String up_speed;
    private String down_speed;
    public String ssid;
    private int is_upgrade;
    private List<NetworkItemEntity> card_items;
    public HasHandoverDTO has_handover;
    public String waiting_time;//待上线设备的部署等待时间
    /**
     * Defaults to -1, which falls in the lowest temperature band; only -100 hides the reading in
     * isShowTemperature.
     */
    private int cpu_temp = -1;

    public List<NetworkItemEntity> getCard_items() {
        return card_items;
    }


    public String getGwid() {
        return gwid;
    }

    public boolean isPinned() {
        // Null, "0" or any value other than "1" reads as not pinned.
        return "1".equals(is_pinned);
    }


    public void setPinned(boolean is_pinned) {
        // Stored back in the same "1"/"0" string form, so isPinned reads it with the same check.
        this.is_pinned = is_pinned ? "1" : "0";
    }

    /**
     * Status codes: 0 waiting, 1 deployed (the same test as isOnline), 2 password error, 3
     * connection error, 4 configuring; any other value matches none of these.
     */
    public boolean isWaiting() {
        return status == 0;
    }

    public boolean isDeployed() {
        return status == 1;
    }

    public boolean isPasswordError() {
        return status == 2;
    }

    public boolean isConnectionError() {
        return status == 3;
    }

    public boolean isConfiguring() {
        return status == 4;
    }

    public boolean isOwner() {
        return "1".equals(is_owner);
    }

    public boolean isEnterprise() {
        return "1".equals(is_enterprise);
    }

    public String getIs_enterprise() {
        return is_enterprise;
    }

    public boolean isOverseasVersionEnterprise() {
        // True only for enterprise routers when the app config also reports the overseas version.
        return "1".equals(is_enterprise) && IKBaseApplication.appConfigProvider.isOverseasVersion();
    }

    public boolean isOsVersion() {
        // True for a non-empty version not starting with "1.", "2." or "3."; e.g. "4.0.1" is true,
        // "3.7" is false, and "10.2" is true because it starts with "1" but not "1.". Null or ""
        // gives false.
        return !TextUtils.isEmpty(system_version) && !system_version.startsWith("3.") && !system_version.startsWith("2.") && !system_version.startsWith("1.");
    }

    @Override
    public int getItemType() {
        // An explicitly set itemType wins; otherwise online gives 1 and offline gives 2, so 0
        // means unset.
        if (itemType != 0)
            return itemType;
        return isOnline() ? 1 : 2;
    }

    public String getRemark() {
        return remark;
    }

    public void setRouter_ip(String router_ip) {
        this.router_ip = router_ip;
    }

    private String router_image;

    public String getRouter_image() {
        return router_image;
    }

    public void setRouter_image(String router_image) {
        this.router_image = router_image;
    }

    public boolean isOnline() {
        return status == 1;
    }

    public String getTag() {
        // Prefixes runtime with the label chosen by isOnline(); a null runtime is appended as the
        // text "null".
        return (isOnline() ? (IKBaseApplication.context.getString(R.string.string_在线_)) : IKBaseApplication.context.getString(R.string.string_离线_)) + runtime;
    }

    public String getWaitingTime() {
        // Same concatenation pattern as getTag, with waiting_time after the label.
        return IKBaseApplication.context.getString(R.string.string_待上线) + waiting_time;
    }

    public int getStatus() {
        return status;
    }

    public String getRuntime() {
        return runtime;
    }

    public String getTemperatureString() {
        // Plain concatenation, so the default -1 renders as "-1°C".
        return cpu_temp + "°C";
    }

    public int getTemperatureColor() {
        // Bands: up to 75 inclusive, 76 to 95, and above 95; e.g. 80 takes the middle color and
        // the default -1 takes the first.
        if (cpu_temp <= 75) {
            // 常温 蓝色
            return Color.parseColor("#3A99FD");
        } else if (cpu_temp <= 95) {
            // 高温 橙色
            return Color.parseColor("#F2CA45");
        } else {
            // 过高 红色
            return Color.parseColor("#E83C33");
        }
    }

    public int getTemperatureDrawable() {
        // Uses the same thresholds as getTemperatureColor, so the icon and the text color agree;
        // change both together.
        if (cpu_temp <= 75) {
            // 常温 蓝色
            return R.drawable.ic_temp1;
        } else if (cpu_temp <= 95) {
            // 高温 橙色
            return R.drawable.ic_temp2;
        } else {
            // 过高 红色
            return R.drawable.ic_temp3;
        }
    }

    public int getTemperature() {
        return cpu_temp;
    }

    public boolean isShowTemperature() {
        // -100 hides the reading, and an offline router never shows it whatever the value.
        return cpu_temp != -100 && isOnline();
    }

    /**
     * An offline router with is_upgrade set to 1 still returns false.
     */
    @Bindable
    public boolean isUpgrade() {
        return is_upgrade == 1 && isOnline();
    }

    public String getRouter_ip() {
        return router_ip;
    }

    public String getUp_speed() {
        return up_speed;
    }

    public String getDown_speed() {
        return down_speed;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public boolean isSupportWifi() {
        // Reads extra, not config; a null extra or a support_wireless other than exactly "1" means
        // no Wi-Fi.
        return extra != null
                && !TextUtils.isEmpty(extra.support_wireless)
                && extra.support_wireless.equals("1");
    }

    /**
     * Shared shape for both config and extra; ac_config and wifi_config hold nested item beans.
     */
    public static class ConfigBean extends IKEntity {
        public ConfigItemBean ac_config;

        public String support_wireless;

        public ConfigItemBean wifi_config;
    }

    public static class ConfigItemBean extends IKEntity {
        public String password;
        public String ssid;
        public String enc;

        /**
         * The JSON keys "24G" and "5G" are not valid Java identifiers, so Gson's SerializedName
         * maps them onto g24 and g5, each a nested instance of this same type.
         */
        @SerializedName("24G")
        public ConfigItemBean g24;

        @SerializedName("5G")
        public ConfigItemBean g5;


    }


    /**
     * Handover record pointing at a target user id and an optional to_user holding that user's id
     * and email.
     */
    public static class HasHandoverDTO extends IKEntity {

        public String id;
        public String gwid;
        public String to_uid;
        public ToUserDTO to_user;
        public String created_at;

        public String getUserEmail() {
            // Returns "" when to_user is absent so callers need no null check; a present user with
            // a null email still yields null.
            return to_user!=null?to_user.email:"";
        }
    }

    public static class ToUserDTO implements Serializable {

        public String id;
        public String email;
    }

}
