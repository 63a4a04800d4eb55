// Stand-in for the DingTalk share SDK (vendor jar, not served): the share API.
package com.android.dingtalk.share.ddsharemodule;

import com.android.dingtalk.share.ddsharemodule.message.SendMessageToDD;

public interface IDDShareApi {
    boolean isDDAppInstalled();

    boolean sendReq(SendMessageToDD.Req req);
}
