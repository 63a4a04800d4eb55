// Stand-in for the DingTalk share SDK (vendor jar, not served): a web page link.
package com.android.dingtalk.share.ddsharemodule.message;

public class DDWebpageMessage implements DDMediaMessage.IMediaObject {
    public String mUrl;
}
