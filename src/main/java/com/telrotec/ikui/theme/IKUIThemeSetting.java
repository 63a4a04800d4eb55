/*
 * Applies an IKUIThemeOptions to one activity's window. init takes the flag-based path: it makes
 * the status bar transparent, lets content draw under it, and picks dark or light bar icons from
 * both the options and night mode. initAndroid30 does the same through
 * WindowInsetsControllerCompat, falling back to that path when no controller exists. Other methods
 * give layout offsets: a top margin below a shown action bar, and a bottom padding sized to the
 * navigation bar.
 */
package com.telrotec.ikui.theme;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.telrotec.common.helper.VersionHelper;
import com.telrotec.ikui.R;
import com.telrotec.ikui.helper.ResHelper;
import com.telrotec.ikui.helper.StatusBarHelper;

public class IKUIThemeSetting {

    private final String TAG = "MQActivityStyle";

    private final AppCompatActivity mActivity;
    private final Window mWindow;
    private final IKUIThemeOptions mqOptions;

    public IKUIThemeSetting(AppCompatActivity activity, IKUIThemeOptions mqOptions) {
        this.mActivity = activity;
        this.mWindow = activity.getWindow();
        this.mqOptions = mqOptions;
    }

    public void init() {
        initBelowAndroid30();
    }

    private void initAndroid30() {
        //ANDROID R
        WindowInsetsControllerCompat windowInsetsControllerCompat =
                ViewCompat.getWindowInsetsController(mWindow.getDecorView());
        // With no controller, the flag-based path handles the whole setup instead.
        if (windowInsetsControllerCompat == null) {
            //为空时降级处理
            initBelowAndroid30();
            return;
        }
        mWindow.getDecorView().setBackgroundResource(mqOptions.getWindowBackground());

        mWindow.setStatusBarColor(Color.TRANSPARENT);
        //此方法取消颜色变换
        mWindow.setNavigationBarColor(Color.argb(0x01, 0x00, 0x00, 0x00));

        // Dark icons are used only when the options ask for light bars and the device is not in
        // night mode.
        windowInsetsControllerCompat.setAppearanceLightStatusBars(mqOptions.isLightStatusBar() && uiModelIsLight());
        windowInsetsControllerCompat.setAppearanceLightNavigationBars(mqOptions.isLightNavigationBar() && uiModelIsLight());
        //使系统窗口不拦截内容
        WindowCompat.setDecorFitsSystemWindows(mWindow, false);

    }

    public int getWrapMarginTop(Context mContext) {

        //全面屏状态有效
        boolean marginHeight = mqOptions.isShowActionBar() &&
                !mqOptions.isImmersiveActionBar();

        // Content is offset only below a visible, non-immersive action bar. For example, a 72px
        // status bar plus a 168px action_bar_height gives 240; otherwise the result is 0.
        return marginHeight ? StatusBarHelper.getStatusBarHeight(mContext) +
                ResHelper.getDimens(mContext, R.dimen.action_bar_height) : 0;
    }

    public int getSafePadding() {
        // The bottom is padded only where VersionHelper.android30() holds, by the platform
        // navigation_bar_height dimension.
        if (!VersionHelper.android30()) {
            return 0;
        }
        //防止与系统操作栏重叠
        return getNavigationBarHeight();
    }

    private int getNavigationBarHeight() {
        int resourceId = mActivity.getResources().getIdentifier("navigation_bar_height","dimen", "android");
        return mActivity.getResources().getDimensionPixelSize(resourceId);
    }

    public void initBelowAndroid30() {
        //状态栏透明和间距处理
        if (VersionHelper.android28()) {
            handleDisplayCutoutMode(mWindow);
        }

        //更改状态栏字体颜色
        int visibility = lightNavigationBarVisibility(View.SYSTEM_UI_FLAG_VISIBLE |
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

        // LAYOUT_STABLE plus LAYOUT_FULLSCREEN above lay content out under the status bar; the
        // dark-icon flag is added only for light options outside night mode.
        if (mqOptions.isLightStatusBar() && uiModelIsLight()) {
            visibility |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        mWindow.getDecorView().setSystemUiVisibility(visibility);

        //适配状态栏，让状态栏透明
        mWindow.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // setStatusBarColor takes effect only when the window draws system bar backgrounds and is
        // not translucent, hence these two flag changes before the color is set.
        mWindow.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        //设置窗口主题色
        mWindow.getDecorView().setBackgroundResource(mqOptions.getWindowBackground());
        mWindow.setStatusBarColor(Color.TRANSPARENT);

    }

    public int lightNavigationBarVisibility(int visibility) {

        //不允许刷新状态栏颜色
        if (!mqOptions.isLightNavigationBar()) {
            // The input flags come back untouched unless the option is on, night mode is off and
            // VersionHelper.android26() holds; only then is the light-navigation flag ORed in.
            return visibility;
        }

        if (!uiModelIsLight()) {
            return visibility;
        }

        if (VersionHelper.android26()) {
            return
                    //黑色icon, 不透明背景, for dark contents in light theme
                    visibility | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
        }
        return visibility;

    }

    //适配状态栏
    public static void handleDisplayCutoutMode(Window window) {
        View decorView = window.getDecorView();
        if (decorView == null) {
            return;
        }
        // Cutout data comes from the root window insets, which exist only once the decor view is
        // attached. So the work waits for attachment, and the listener removes itself to run just
        // once.
        if (ViewCompat.isAttachedToWindow(decorView)) {
            realHandleDisplayCutoutMode(window, decorView);
        } else {
            decorView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View view) {
                    view.removeOnAttachStateChangeListener(this);
                    realHandleDisplayCutoutMode(window, view);
                }

                @Override
                public void onViewDetachedFromWindow(View view) {}
            });
        }
    }

    private static void realHandleDisplayCutoutMode(Window window, View decorView) {
        // always：全面屏显示模式，内容下移
        // shortEdges：窗口允许显示到耳朵区。此模式下，内容不允许延伸到刘海区，状态栏允许延伸到刘海区
        // never：非全面屏显示模式，状态栏不允许延伸到刘海区
        if (decorView.getRootWindowInsets() != null &&
                decorView.getRootWindowInsets().getDisplayCutout() != null) {
            // SHORT_EDGES is set only when the device reports a cutout; otherwise the window keeps
            // its current mode.
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            window.setAttributes(lp);
        }
    }

    public int getUiMode() {
        // Keeps only the night bits of uiMode, so the result is NIGHT_NO, NIGHT_YES or
        // NIGHT_UNDEFINED.
        return mActivity.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
    }

    //亮色模式
    public boolean uiModelIsLight() {
        // An undefined night mode counts as not light, which turns off light status and navigation
        // bars.
        return getUiMode() == Configuration.UI_MODE_NIGHT_NO;
    }

}
