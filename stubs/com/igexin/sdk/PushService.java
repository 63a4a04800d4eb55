// Stand-in for the Getui push SDK (com.getui:gtsdk, not served): the push connection service the app declares
// through a subclass. Here the connection lives in-process in PushManager, so the service only has to exist.
package com.igexin.sdk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class PushService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
