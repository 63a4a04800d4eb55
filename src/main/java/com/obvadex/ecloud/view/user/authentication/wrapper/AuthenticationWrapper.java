/*
 * Builder-style launcher for the authentication screen. The chainable setters fill three fields,
 * and start copies them into the intent under the public key constants before starting it for a
 * result with request code 1000. By default it is not in details mode, the auth type is "person"
 * and it is not overdue.
 */
package com.obvadex.ecloud.view.user.authentication.wrapper;

import android.app.Activity;
import android.content.Intent;

import com.obvadex.ecloud.view.user.authentication.AuthenticationActivity;

public class AuthenticationWrapper {
    public static String AUTHENTICATION_TYPE = "isDetailsData";//是否是详情
    public static String AUTH_TYPE = "auth_type";//认证类型
    public static String IS_OVERDUE = "isOverdue";//是否逾期

    private boolean isDetailsData = false;//是否是详情
    /**
     * Used when setAuthType is never called; a null passed to setAuthType is sent as a null extra.
     */
    private String authType = "person";//认证类型
    private boolean isOverdue = false;//是否逾期

    public void start(Activity activity){
        Intent intent = new Intent(activity,AuthenticationActivity.class);
        intent.putExtra(AUTHENTICATION_TYPE,isDetailsData);
        intent.putExtra(AUTH_TYPE,authType);
        intent.putExtra(IS_OVERDUE,isOverdue);
        
        activity.startActivityForResult(intent,1000);
    }

    public AuthenticationWrapper setOverdue(boolean overdue) {
        isOverdue = overdue;
        return this;
    }

    public AuthenticationWrapper setAuthType(String authType) {
        this.authType = authType;
        return this;
    }

    public AuthenticationWrapper setDetailsData(boolean detailsData) {
        isDetailsData = detailsData;
        return this;
    }
}
