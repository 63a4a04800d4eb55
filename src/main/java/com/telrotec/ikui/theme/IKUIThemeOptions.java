/*
 * Holds the display settings a screen reads: action bar visibility and color, immersive mode,
 * status and navigation bar icon tone, window background, back and empty icons, loading overlay
 * settings and an optional title. Callers chain Builder setters and then call build().
 * IKUIThemeOptions keeps a reference to that Builder, and each getter reads its field directly, so
 * later changes to the Builder show through. Only the Builder is Parcelable, and it is written and
 * read field by field.
 */
package com.telrotec.ikui.theme;

import android.os.Parcel;
import android.os.Parcelable;

import com.telrotec.ikui.R;

public class IKUIThemeOptions {

    private final Builder mBuilder;

    private IKUIThemeOptions(Builder builder) {
        this.mBuilder = builder;
    }

    public String getTitleText() {
        return mBuilder.titleText;
    }

    /**
     * IKUIThemeSetting turns the bar icons dark only when this flag is set and the device is not
     * in night mode.
     */
    public boolean isLightNavigationBar() {
        return mBuilder.lightNavigationBar;
    }

    public boolean isLightStatusBar() {
        return mBuilder.lightStatusBar;
    }

    public int getActionBarColor() {
        return mBuilder.actionBarColor;
    }

    public int getWindowBackground() {
        // Returns a resource id, which IKUIThemeSetting passes to setBackgroundResource; it
        // defaults to R.color.app_bg.
        return mBuilder.windowBackground;
    }

    public boolean isShowActionBar() {
        // Together with isImmersiveActionBar, this decides the top margin in
        // IKUIThemeSetting.getWrapMarginTop.
        return mBuilder.showActionBar;
    }

    public boolean isImmersiveActionBar() {
        return mBuilder.immersiveActionBar;
    }

    public boolean isShowInitLoading() {
        return mBuilder.showInitLoading;
    }

    public int getBackIcon() {
        return mBuilder.backIcon;
    }

    //int MIN_VALUE  OPAQUE TRANSPARENT
    public int getLoadingLayoutBgAlpha() {
        return mBuilder.loadingLayoutBgAlpha;
    }

    public boolean isLoadingFocusable() {
        return mBuilder.loadingFocusable;
    }

    public int getLoadingBgColor() {
        return mBuilder.loadingBgColor;
    }

    public int getEmptyIcon() {
        return mBuilder.emptyIcon;
    }

    public boolean isShowEmptyBt() {
        return mBuilder.emptyBtShow;
    }


    public static class Builder implements Parcelable {

        //是否显示默认的ActionBar
        private boolean showActionBar = true;

        //是否完全全面屏展示
        private boolean immersiveActionBar = false;

        //是否展示初始化加载loading
        private boolean showInitLoading = false;

        //StatusBarTextColor  Android M
        private boolean lightStatusBar = true;

        //NavigationBarTextColor  Android O
        private boolean lightNavigationBar = true;

        //int MIN_VALUE  OPAQUE TRANSPARENT
        private int loadingLayoutBgAlpha = 0;

        private boolean loadingFocusable = false;

        /**
         * The color and icon defaults are resource ids from R, not ARGB values.
         */
        private int actionBarColor = R.color.app_bg;

        private int loadingBgColor = R.color.white;

        private int backIcon = R.drawable.action_bar_back;

        private int windowBackground = R.color.app_bg;

        private int emptyIcon = R.drawable.empty_icon;

        private String titleText = null;

        private boolean emptyBtShow = false;

        /**
         * A fresh Builder starts from the field defaults: action bar shown, not immersive, no
         * initial loading, light status and navigation bars, and no empty button.
         */
        public Builder() {

        }

        public Builder showActionBar(boolean showActionBar) {
            this.showActionBar = showActionBar;
            return this;
        }

        /**
         * fullScreen and immersiveActionBar set the same flag, and neither can clear it; only a
         * new Builder starts with it false again.
         */
        public Builder fullScreen() {
            this.immersiveActionBar = true;
            return this;
        }

        public Builder immersiveActionBar() {
            this.immersiveActionBar = true;
            return this;
        }

        public Builder showInitLoading(boolean showLoading) {
            this.showInitLoading = showLoading;
            return this;
        }

        public Builder setBackIcon(int backIcon) {
            this.backIcon = backIcon;
            return this;
        }

        public Builder setEmptyIcon(int emptyIcon) {
            this.emptyIcon = emptyIcon;
            return this;
        }

        /**
         * Stored as given, with no range check; the default is 0.
         */
        public Builder loadingLayoutBgAlpha(int loadingLayoutBgAlpha) {
            this.loadingLayoutBgAlpha = loadingLayoutBgAlpha;
            return this;
        }

        public Builder setLoadingBgColor(int loadingBgColor) {
            this.loadingBgColor = loadingBgColor;
            return this;
        }

        public Builder setWindowBg(int windowBg) {
            this.windowBackground = windowBg;
            return this;
        }

        public Builder setActionBarColor(int actionBarColor) {
            this.actionBarColor = actionBarColor;
            return this;
        }

        public Builder loadingFocusable(boolean loadingFocusable) {
            this.loadingFocusable = loadingFocusable;
            return this;
        }

        public Builder lightStatusBar(boolean lightStatusBar) {
            this.lightStatusBar = lightStatusBar;
            return this;
        }

        public Builder lightNavigationBar(boolean lightNavigationBar) {
            this.lightNavigationBar = lightNavigationBar;
            return this;
        }

        public Builder setTitleText(String titleText) {
            this.titleText = titleText;
            return this;
        }

        public Builder setEmptyBtShow(boolean emptyBtShow) {
            this.emptyBtShow = emptyBtShow;
            return this;
        }


        /**
         * Wraps this Builder itself, so two build() calls give two options objects that share
         * every value.
         */
        public IKUIThemeOptions build() {
            return new IKUIThemeOptions(this);
        }


        /**
         * Reads fields in exactly the order writeToParcel writes them, so adding or reordering a
         * field means changing both sides or values land in the wrong fields. Booleans arrive as 1
         * or 0, and any other int reads as false.
         */
        public Builder(Parcel in) {
            showActionBar = in.readInt() == 1;
            immersiveActionBar = in.readInt() == 1;
            showInitLoading = in.readInt() == 1;
            lightStatusBar = in.readInt() == 1;
            lightNavigationBar = in.readInt() == 1;
            loadingLayoutBgAlpha = in.readInt();
            loadingFocusable = in.readInt() == 1;
            actionBarColor = in.readInt();
            loadingBgColor = in.readInt();
            backIcon = in.readInt();
            emptyIcon = in.readInt();
            windowBackground = in.readInt();
            titleText = in.readString();
            emptyBtShow = in.readInt() == 1;
        }

        /**
         * Lets Parcel and Bundle rebuild a Builder through the Parcel constructor, so the options
         * can travel in Intent extras.
         */
        public static final Creator<Builder> CREATOR = new Creator<Builder>() {
            @Override
            public Builder createFromParcel(Parcel in) {
                return new Builder(in);
            }

            @Override
            public Builder[] newArray(int size) {
                return new Builder[size];
            }
        };

        @Override
        public int describeContents() {
            // No file descriptors are written, so no content flags are reported.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(covertInt(showActionBar));
            dest.writeInt(covertInt(immersiveActionBar));
            dest.writeInt(covertInt(showInitLoading));
            dest.writeInt(covertInt(lightStatusBar));
            dest.writeInt(covertInt(lightNavigationBar));
            dest.writeInt(loadingLayoutBgAlpha);
            dest.writeInt(covertInt(loadingFocusable));
            dest.writeInt(actionBarColor);
            dest.writeInt(loadingBgColor);
            dest.writeInt(backIcon);
            dest.writeInt(emptyIcon);
            dest.writeInt(windowBackground);
            // titleText may be null; writeString and readString carry null through, so an unset
            // title stays unset.
            dest.writeString(titleText);
            dest.writeInt(covertInt(emptyBtShow));
        }

        /**
         * Maps true to 1 and false to 0, the values the Parcel constructor compares against 1.
         */
        private int covertInt(boolean value) {
            return value ? 1 : 0;
        }

    }

}
