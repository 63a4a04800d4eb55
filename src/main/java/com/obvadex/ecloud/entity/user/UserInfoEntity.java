package com.obvadex.ecloud.entity.user;

import android.text.TextUtils;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

/**
 * The signed-in cloud user. UserDataManager keeps one instance for the life of the process and
 * copies each login into it, so bindings that hold it see the change.
 */
public class UserInfoEntity extends BaseObservable {

    private long id;
    private String email;
    private String mobile;
    private String client_id;
    private String account_code;
    private long cloud_account_id;
    private int engineer_role;
    private int router_count;

    public UserInfoEntity() {
    }

    public UserInfoEntity(long id, String email, String mobile, String clientId, String accountCode) {
        this.id = id;
        this.email = email;
        this.mobile = mobile;
        this.client_id = clientId;
        this.account_code = accountCode;
    }

    /**
     * Takes every field of info and tells the bindings that all properties changed.
     */
    public void update(UserInfoEntity info) {
        id = info.id;
        email = info.email;
        mobile = info.mobile;
        client_id = info.client_id;
        account_code = info.account_code;
        cloud_account_id = info.cloud_account_id;
        engineer_role = info.engineer_role;
        router_count = info.router_count;
        notifyChange();
    }

    public long getId() {
        return id;
    }

    @Bindable
    public String getEmail() {
        return email;
    }

    /**
     * The account as shown on the home page: the email, or the masked phone for a phone account.
     */
    @Bindable
    public String getEmailShow() {
        return TextUtils.isEmpty(email) ? getEncryptPhone() : email;
    }

    public String getPhone() {
        return mobile;
    }

    /**
     * An 11-digit phone keeps its first 3 and last 4 digits: 13812345678 gives 138****5678.
     */
    public String getEncryptPhone() {
        if (mobile == null || mobile.length() != 11) return mobile;
        return mobile.substring(0, 3) + "****" + mobile.substring(7);
    }

    public String getClientId() {
        return client_id;
    }

    public String getAccountCode() {
        return account_code;
    }

    public long getCloudAccountId() {
        return cloud_account_id;
    }

    public int getEngineerRole() {
        return engineer_role;
    }

    public int getRouterCount() {
        return router_count;
    }
}
