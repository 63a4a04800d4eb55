// Stand-in for the JPush SDK (cn.jiguang.sdk:jpush, not served): a notification message; extras are a JSON string.
package cn.jpush.android.api;

public class NotificationMessage {
    public String notificationExtras;
}
