// Stand-in for the Aliyun number-auth SDK (vendor AAR, not served): hook for the app's custom login-page layout.
package com.mobile.auth.gatewayauth.ui;

import android.view.View;

public abstract class AbstractPnsViewDelegate {
    public abstract void onViewCreated(View view);
}
