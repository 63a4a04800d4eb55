// Stand-in for the WeCom (WeWork) open SDK (vendor jar, not served): the share API.
package com.tencent.wework.api;

import com.tencent.wework.api.model.WWMediaMessage;

public interface IWWAPI {
    boolean registerApp(String schema);

    boolean isWWAppInstalled();

    boolean sendMessage(WWMediaMessage message);
}
