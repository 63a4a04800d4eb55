/*
 * Builds and shows a short platform Toast from a string or a string resource, registering the
 * instance with IKToastManager before each show. Calls made off the main thread are reposted to
 * the main looper, and the last Toast created is kept so that cancel can dismiss it.
 */
package com.telrotec.ikui.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.telrotec.common.IKBaseApplication;
import com.telrotec.ikui.manage.IKToastManager;

/**
 * Short toast; showing one cancels the toast still on screen (see IKToastManager).
 */
public class IKToast {
    /**
     * One handler on the main looper, shared by all instances, used only to repost show calls made
     * from other threads.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final Context mContext;
    private Toast mToast;

    private IKToast(Context context) {
        // A null context falls back to IKBaseApplication.context; any other context is reduced to
        // its application context.
        mContext = context == null ? IKBaseApplication.context : context.getApplicationContext();
    }

    public static IKToast create(Context context) {
        return new IKToast(context);
    }

    public void show(int resId) {
        show(mContext.getString(resId));
    }

    public void show(CharSequence text) {
        // Null or empty text shows nothing and does not register with the manager.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        if (Looper.myLooper() != Looper.getMainLooper()) {
            MAIN.post(() -> show(text));
            return;
        }
        // Registration comes before the new Toast is made, so mToast still holds this instance's
        // previous toast at that moment.
        IKToastManager.getInstance().addToast(this);
        mToast = Toast.makeText(mContext, text, Toast.LENGTH_SHORT);
        mToast.show();
    }

    /**
     * Only the last Toast this instance showed is cancelled; before the first show this does
     * nothing.
     */
    public void cancel() {
        if (mToast != null) {
            mToast.cancel();
        }
    }
}
