// Stand-in for the WeCom (WeWork) open SDK (vendor jar, not served): an image file share.
package com.tencent.wework.api.model;

public class WWMediaImage extends WWMediaMessage {
    public String fileName;
    public String filePath;
}
