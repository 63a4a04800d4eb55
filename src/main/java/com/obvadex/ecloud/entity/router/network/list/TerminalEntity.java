package com.obvadex.ecloud.entity.router.network.list;

import android.text.TextUtils;

import androidx.databinding.Bindable;

import com.obvadex.ecloud.BR;

/**
 * A terminal (client device) on a router's network. comment is the user's name for it,
 * discern_comment the name the router recognised, termname the name the terminal reports.
 * upload and download are the current rates as shown; uptime is how long it has been online and
 * timestamp when it was last seen.
 */
public class TerminalEntity extends DeviceItemEntity {

    private String id;
    private String mac;
    private String ip_addr;
    public String comment;
    public String discern_comment;
    public String termname;
    public String upload;
    public String download;
    private String uptime;
    private String timestamp;
    private String ppptype;
    private String auth_type;
    private int parentalControl;
    private int parental_protection_status;
    private int is_online;
    private String isEnterprise;
    private String segment_image1;
    private String segment_image2;
    private String img_path;
    private String connect_num;
    private String signal;
    private String frequencies;
    public CorrectBean correct;

    private boolean noDevice;
    private boolean select;

    /**
     * A placeholder row that only shows text, such as "no terminals" on a router card.
     */
    public TerminalEntity(String text, boolean noDevice) {
        this.comment = text;
        this.termname = text;
        this.noDevice = noDevice;
    }

    public boolean isNoDevice() {
        return noDevice;
    }

    public String getId() {
        return id;
    }

    public String getMac() {
        return mac;
    }

    public boolean isMacEmpty() {
        return TextUtils.isEmpty(mac);
    }

    public String getIp() {
        return ip_addr;
    }

    public String getTitle() {
        return TextUtils.isEmpty(comment) ? termname : comment;
    }

    public String getComment() {
        return comment == null ? "" : comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getTermname() {
        return termname;
    }

    public void setTermname(String termname) {
        this.termname = termname;
    }

    public String getUpload() {
        return upload;
    }

    public void setUpload(String upload) {
        this.upload = upload;
    }

    public String getDownload() {
        return download;
    }

    public void setDownload(String download) {
        this.download = download;
    }

    public String getUptime() {
        return uptime;
    }

    public void setUptime(String uptime) {
        this.uptime = uptime;
    }

    public String getOnlineTime() {
        return uptime;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getOfflineTime() {
        return timestamp;
    }

    public String getPpptype() {
        return ppptype;
    }

    public void setPpptype(String ppptype) {
        this.ppptype = ppptype;
    }

    /**
     * A terminal dialled in through a tunnel (ppptype set) gets the tunnel mark.
     */
    public boolean isTunnel() {
        return !TextUtils.isEmpty(ppptype);
    }

    /**
     * OpenVPN and L2TP tunnel clients have no detail page.
     */
    public boolean isCanEnterDetails() {
        return !"ovpn".equals(ppptype) && !"l2tp".equals(ppptype);
    }

    public String getAuth_type() {
        return auth_type;
    }

    public void setAuth_type(String auth_type) {
        this.auth_type = auth_type;
    }

    public boolean isAuth() {
        return !TextUtils.isEmpty(auth_type);
    }

    public int getParentalControl() {
        return parentalControl;
    }

    public void setParentalControl(int parentalControl) {
        this.parentalControl = parentalControl;
    }

    public int getParental_protection_status() {
        return parental_protection_status;
    }

    public void setParental_protection_status(int parental_protection_status) {
        this.parental_protection_status = parental_protection_status;
    }

    public boolean isParentalProtection() {
        return parental_protection_status == 1;
    }

    public int getIs_online() {
        return is_online;
    }

    public void setIs_online(int is_online) {
        this.is_online = is_online;
    }

    public boolean isOnline() {
        return is_online == 1;
    }

    public boolean isEnterprise() {
        return "1".equals(isEnterprise);
    }

    public String getSegment_image1() {
        return segment_image1;
    }

    public void setSegment_image1(String segment_image1) {
        this.segment_image1 = segment_image1;
    }

    public String getSegment_image2() {
        return segment_image2;
    }

    public void setSegment_image2(String segment_image2) {
        this.segment_image2 = segment_image2;
    }

    public String getImg_path() {
        return img_path;
    }

    public String getConnect_num() {
        return connect_num;
    }

    public void setConnect_num(String connect_num) {
        this.connect_num = connect_num;
    }

    public boolean isShowLink() {
        return !TextUtils.isEmpty(connect_num);
    }

    /**
     * The Wi-Fi signal in dBm as text; empty for a wired terminal.
     */
    public String getSignal() {
        return signal;
    }

    public boolean isShowSignal() {
        return !TextUtils.isEmpty(signal);
    }

    @Bindable
    public String getFrequencies() {
        return frequencies;
    }

    @Bindable
    public boolean isShowFrequencies() {
        return !TextUtils.isEmpty(frequencies);
    }

    @Bindable
    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
        notifyPropertyChanged(BR.select);
    }
}
