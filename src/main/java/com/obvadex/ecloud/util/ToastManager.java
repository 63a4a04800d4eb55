/*
 * Shows short styled messages through one shared Toast whose custom view holds a single text view.
 * The singleton builds the Toast once with the application context, places it near the top and, by
 * reflection into the Toast's internal window parameters, sets a pop-up animation and full width.
 * Callers pick a style with setMode and then call show; the style stays on the shared view until
 * it is changed.
 */
package com.obvadex.ecloud.util;

import android.content.Context;
import androidx.annotation.StringRes;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.obvadex.ecloud.ECloudApplication;
import com.obvadex.ecloud.R;

import java.lang.reflect.Field;

public class ToastManager {
    public static final int TOAST_ERROR = 0;
    public static final int TOAST_SUCCESS = 1;
    public static final int TOAST_OPERATION = 2;


    private static ToastManager instance;
    private Toast toast;
    private TextView sMsgTv;
    /**
     * Read when the instance is created, so ECloudApplication.context must already be set before
     * the first getInstance call.
     */
    private Context context = ECloudApplication.context;

    /**
     * Created on the first call and reused after that.
     */
    public static ToastManager getInstance() {
        if (instance == null) {
            instance = new ToastManager();
        }
        return instance;
    }


    private ToastManager() {
        toast = new Toast(context);
        init();
    }


    private void init() {
        // Offsets the toast 80 dp below the top edge, e.g. 160 px at density 2.0.
        toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, dp2px(context, 80));
        View v = LayoutInflater.from(context).inflate(R.layout.layout_toast, null);
        sMsgTv = v.findViewById(R.id.tv_toast_msg);
        toast.setView(v);
        toast.setDuration(Toast.LENGTH_SHORT);

        Object mTN;
        try {
            // Depends on private field names inside Toast; if one is absent the exception is
            // caught and the toast keeps its default window settings.
            mTN = getField(toast, "mTN");
            if (mTN != null) {
                Object mParams = getField(mTN, "mParams");
                if (mParams != null
                        && mParams instanceof WindowManager.LayoutParams) {
                    WindowManager.LayoutParams params = (WindowManager.LayoutParams) mParams;
                    params.windowAnimations = R.style.channel_window_anim;  //添加Toast弹出动画
                    params.width = WindowManager.LayoutParams.MATCH_PARENT;
                    params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    params.horizontalMargin = 50;

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns this so calls chain as setMode(TOAST_SUCCESS).show(text); an unknown mode leaves the
     * previous style in place.
     */
    public ToastManager setMode(int mode) {
        switch (mode) {
            case TOAST_ERROR:
                sMsgTv.setBackgroundResource(R.drawable.toast_bg_error);

                sMsgTv.setTextColor(context.getResources().getColor(R.color.toast_text_error));
                break;
            case TOAST_SUCCESS:
                sMsgTv.setBackgroundResource(R.drawable.toast_bg_success);

                sMsgTv.setTextColor(context.getResources().getColor(R.color.toast_text_success));
                break;
            case TOAST_OPERATION:
                sMsgTv.setBackgroundResource(R.drawable.toast_bg_operation);

                sMsgTv.setTextColor(context.getResources().getColor(R.color.toast_text_operation));
                break;
        }
        return this;
    }

    public void show(@StringRes int strRes) {
        sMsgTv.setText(strRes);
        toast.show();
    }

    public void show(String tip) {
        sMsgTv.setText(tip);
        toast.show();
    }


    private int dp2px(Context context, float dpVal) {
        // Adding 0.5 before the cast rounds to the nearest pixel, e.g. 13.6 px becomes 14.
        return (int) (dpVal * context.getResources().getDisplayMetrics().density + 0.5f);
    }


    private static Object getField(Object object, String fieldName)
            throws NoSuchFieldException, IllegalAccessException {
        // getDeclaredField sees only fields declared on the object's own class, not inherited
        // ones.
        Field field = object.getClass().getDeclaredField(fieldName);
        if (field != null) {
            field.setAccessible(true);
            return field.get(object);
        }
        return null;
    }
}
