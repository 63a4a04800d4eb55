// Stand-in for the WeCom (WeWork) open SDK (vendor jar, not served). WeCom cannot be reached from this build, so it
// counts as not installed and nothing is sent.
package com.tencent.wework.api;

import android.content.Context;

import com.tencent.wework.api.model.WWMediaMessage;

public class WWAPIFactory {
    public static IWWAPI createWWAPI(Context context) {
        return new IWWAPI() {
            @Override
            public boolean registerApp(String schema) {
                return schema != null && !schema.isEmpty();
            }

            @Override
            public boolean isWWAppInstalled() {
                return false;
            }

            @Override
            public boolean sendMessage(WWMediaMessage message) {
                return false;
            }
        };
    }
}
