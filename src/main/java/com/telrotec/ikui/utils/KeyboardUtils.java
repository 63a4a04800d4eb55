/*
 * Static helpers for the soft keyboard. They show or hide it for an EditText through
 * InputMethodManager, and measure its height from the visible window frame, falling back to a
 * value cached in SharedPreferencesUtil. They also check whether the input method is accepting
 * text.
 */
package com.telrotec.ikui.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.telrotec.common.utils.SharedPreferencesUtil;

public class KeyboardUtils {


    /**
     * 打开键盘，并获取焦点
     */
    public static void openSoftKeyboard(EditText mEtContent) {
        if (mEtContent != null) {
            mEtContent.setFocusable(true);
            mEtContent.setFocusableInTouchMode(true);
            mEtContent.requestFocus();
            InputMethodManager imm = (InputMethodManager) mEtContent.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(mEtContent, 0);
        }
    }

    /**
     * 关闭键盘，并清除焦点
     **/

    public static void closeSoftKeyboard(EditText mEtContent) {
        closeSoftKeyboard(mEtContent, true);
    }

    /**
     * "关闭键盘，并清除焦点"
     *
     * @param clearFoucs true ：清除焦点 ; false : 仅单纯关闭键盘
     */
    public static void closeSoftKeyboard(EditText mEtContent, boolean clearFoucs) {
        // Without a window token the view is not attached, so nothing is hidden and focus is left
        // as it is.
        if (mEtContent != null && mEtContent.getWindowToken() != null) {
            // 清除焦点 ;
            if (clearFoucs) mEtContent.clearFocus();
            InputMethodManager imm = (InputMethodManager) mEtContent.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(mEtContent.getWindowToken(), 0);
        }
    }

    public static int getKeyboardHeight(Activity activity) {
        if (activity == null) {
            return 0;
        }
        //获取decorView的引用
        View decorView = activity.getWindow().getDecorView();
        //创建大小用于接收
        Rect rect = new Rect();
        //填充到rect
        decorView.getWindowVisibleDisplayFrame(rect);
        int decorViewHeight = decorView.getHeight();
        // The height hidden below the visible frame; for example, a 2000px decor view with a
        // visible bottom of 1200 gives 800.
        int keyboardHeight = decorViewHeight - rect.bottom;

        //如果该系数大于0.15则为弹出
        if (keyboardHeight > decorViewHeight * 0.15) {
            SharedPreferencesUtil.saveInt("keyboard_height", keyboardHeight);
        } else if (SharedPreferencesUtil.getInt("keyboard_height") != 0) {
            return SharedPreferencesUtil.getInt("keyboard_height");
        } else {
            keyboardHeight = 0;
        }
        return keyboardHeight;
    }

    public static boolean isKeyboardVisible(Activity activity) {
        // Uses whether the input method currently has an active text connection as the sign that
        // the keyboard is visible.
        boolean acceptingText = ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).isAcceptingText();
        return acceptingText;
    }


}
