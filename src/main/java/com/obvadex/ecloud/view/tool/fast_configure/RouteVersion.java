/*
 * Process-wide holder of the router session. The gateway address, username and password are kept
 * in the private "route_version" preferences file and read once, when the instance is first
 * created. The cookie and the login flag live only in memory. FirstFragment compares the saved
 * gateway and credentials with the current network to decide whether to log in automatically.
 */
package com.obvadex.ecloud.view.tool.fast_configure;

import android.content.Context;
import android.content.SharedPreferences;

import com.obvadex.ecloud.ECloudApplication;

public class RouteVersion {
    public static final String ROUTE_CACHE = "route_version";
    public static final String WAY_IP = "way_ip";
    public static final String USERNAME = "username";
    public static final String PASSWORD = "password";

    private static RouteVersion instance;
    private String cookie;
    private String wayIp;
    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;
    private String username;
    private String password;
    private boolean isLogin;

    private RouteVersion() {
        // Requires ECloudApplication.context to be set before the first getInstance call. The
        // single editor is reused by every setter.
        preferences = ECloudApplication.context.getSharedPreferences(ROUTE_CACHE, Context.MODE_PRIVATE);
        editor = preferences.edit();
        // A missing key gives null, which FirstFragment treats as having no saved login.
        wayIp = preferences.getString(WAY_IP, null);
        username = preferences.getString(USERNAME, null);
        password = preferences.getString(PASSWORD, null);
    }

    public static RouteVersion getInstance() {
        // Created on first use and reused after that, so preferences are read only once per
        // process.
        if (instance == null)
            instance = new RouteVersion();
        return instance;
    }

    public String getCookie() {
        return cookie;
    }

    public void setCookie(String cookie) {
        // Setting a cookie also marks the session as logged in.
        isLogin = true;
        this.cookie = cookie;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
        editor.putString(USERNAME, username);
        // apply writes in the background, but the field is already updated, so the getter returns
        // the new value at once.
        editor.apply();
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
        editor.putString(PASSWORD, password);
        editor.apply();
    }

    public String getWayIp() {
        return wayIp;
    }

    public void setWayIp(String wayIp) {
        this.wayIp = wayIp;
        editor.putString(WAY_IP, wayIp);
        editor.apply();
    }
}
