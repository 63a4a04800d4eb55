// Stand-in for the JPush SDK (cn.jiguang.sdk:jpush, not served): a custom (data) message.
package cn.jpush.android.api;

public class CustomMessage {
    public String message;
    public String contentType;
    public String extra;

    @Override
    public String toString() {
        return "CustomMessage{message=" + message + ", contentType=" + contentType + ", extra=" + extra + "}";
    }
}
