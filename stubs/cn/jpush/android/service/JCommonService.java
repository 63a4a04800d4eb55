// Stand-in for the JPush SDK (cn.jiguang.sdk:jpush, not served): the service the app declares through a subclass
// to host the JPush connection; with no JPush server here it has nothing to run.
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
