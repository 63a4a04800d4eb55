// Stand-in for the WeCom (WeWork) open SDK (vendor jar, not served): a link share.
package com.tencent.wework.api.model;

public class WWMediaLink extends WWMediaMessage {
    public String thumbUrl;
    public String webpageUrl;
    public String title;
    public String description;
}
