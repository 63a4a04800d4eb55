// Stand-in for the DingTalk share SDK (vendor jar, not served): the "send a message" request.
package com.android.dingtalk.share.ddsharemodule.message;

public class SendMessageToDD {
    public static class Req {
        public String mTransaction;
        public DDMediaMessage mMediaMessage;
    }
}
