/*
 * Collects web-page settings in a Builder and turns them into a Bundle, used either as fragment
 * arguments or as the "bundle" extra of an activity intent. The wrapper holds a reference to its
 * Builder rather than a snapshot, and getBundle reads the fields each time it runs. Builder
 * changes made after build() therefore show up in fragments and intents created later. build()
 * fills in the default activity class that start() launches.
 */
package com.obvadex.ecloud.view.webview.wrapper;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.obvadex.ecloud.view.network.NetworkDetailsActivity;
import com.obvadex.ecloud.view.webview.IKWebActivity;
import com.obvadex.ecloud.view.webview.IKWebBaseActivity;
import com.obvadex.ecloud.view.webview.IKWebFragment;
import com.obvadex.ecloud.view.webview.IKWebSheetFragment;
import com.obvadex.ecloud.view.webview.OneClickLoginFragment;

public class IKWebWrapper {

    /**
     * Builder shared with the factory methods; each of them reads it through getBundle at call
     * time.
     */
    private final Builder mBuilder;

    private IKWebWrapper(Builder builder){
        this.mBuilder = builder;
    }

    /**
     * The one-key-login flag wins over everything else, so the result is then a
     * OneClickLoginFragment. The return type shows that class is an IKWebFragment subtype.
     * Otherwise a plain IKWebFragment is returned.
     */
    public IKWebFragment createFragment(){
        if(mBuilder.mIsOneKeyLogin){
            return createOneKeyLoginFragment();
        }

        IKWebFragment fragment = new IKWebFragment();
        fragment.setArguments(getBundle());
        return fragment;
    }

    /**
     * Unlike createFragment, this ignores the one-key-login flag and always returns a sheet
     * fragment, though the flag still travels in the bundle.
     */
    public IKWebSheetFragment createDialogFragment(){
        IKWebSheetFragment fragment = new IKWebSheetFragment();
        fragment.setArguments(getBundle());
        return fragment;
    }


    public OneClickLoginFragment createOneKeyLoginFragment(){
        OneClickLoginFragment fragment = new OneClickLoginFragment();
        fragment.setArguments(getBundle());
        return fragment;
    }

    /**
     * Launches mBuilder.toClass, which build() set to IKWebActivity when none was given. The
     * result comes back with request code 1000, the same code startNetworkDetails uses, so the two
     * cannot be told apart by code alone.
     */
    public void start(Activity activity){
        Intent intent = new Intent(activity,mBuilder.toClass);
        intent.putExtra("bundle",getBundle());
        activity.startActivityForResult(intent, 1000);
    }

    /**
     * Ignores toClass and always opens NetworkDetailsActivity with the same bundle.
     */
    public void startNetworkDetails(Activity activity){
        Intent intent = new Intent(activity,NetworkDetailsActivity.class);
        intent.putExtra("bundle",getBundle());
        activity.startActivityForResult(intent, 1000);
    }

    /**
     * A fresh Bundle per call, so each fragment or intent gets its own. Several keys differ from
     * the field names: "ik_url" carries mIsIKUrl, "web_close_loading" carries mWaitWebResponse and
     * "web_close_page" carries monitorClosed. Receivers must read these exact keys. Strings never
     * set go in as null.
     */
    private Bundle getBundle(){
        Bundle bundle = new Bundle();
        bundle.putString("tag",mBuilder.mTag);
        bundle.putString("url",mBuilder.mUrl);
        bundle.putBoolean("show_action_bar",mBuilder.mShowActionBar);
        bundle.putString("title",mBuilder.mTitle);
        bundle.putBoolean("is_one_key_login",mBuilder.mIsOneKeyLogin);
        bundle.putBoolean("ik_url",mBuilder.mIsIKUrl);
        bundle.putInt("page_type",mBuilder.mPageType);
        bundle.putBoolean("web_close_loading",mBuilder.mWaitWebResponse);
        bundle.putString("background_color",mBuilder.mBackgroundColor);
        bundle.putString("orientation",mBuilder.orientation);
        bundle.putBoolean("web_close_page",mBuilder.monitorClosed);
        return bundle;
    }


    /**
     * Defaults when no setter is called: tag "web_tag_pro", action bar shown, ikUrl true, one-key
     * login off, page type 0, orientation "portrait", index -1.
     */
    public static class Builder{
        private String mTag = "web_tag_pro";
        private String mUrl;
        private boolean mShowActionBar = true;
        private String mTitle;
        private boolean mIsIKUrl = true;
        private boolean mIsOneKeyLogin = false;
        private boolean mWaitWebResponse;
        private Class<? extends IKWebBaseActivity> toClass;
        private String mBackgroundColor;
        private int mPageType;
        private String orientation = "portrait";
        private boolean monitorClosed = false;
        private int index = -1;

        public boolean isMonitorClosed() {
            return monitorClosed;
        }

        public Builder setMonitorClosed(boolean monitorClosed) {
            this.monitorClosed = monitorClosed;
            return this;
        }

        public int getIndex() {
            return index;
        }

        public void setIndex(int index) {
            this.index = index;
        }

        public String getOrientation() {
            return orientation;
        }

        public void setOrientation(String orientation) {
            this.orientation = orientation;
        }

        public String getTag() {
            return mTag;
        }

        public Builder tag(String tag){
            this.mTag = tag;
            return this;
        }

        public int getPageType(){
            return mPageType;
        }

        /**
         * True only for page type 1, so the default of 0 gives false.
         */
        public boolean isSheetBottom() {
            return mPageType == 1;
        }

        public Builder setPageType(int pageType) {
            this.mPageType = pageType;
            return this;
        }

        public Builder setToClass(Class<? extends IKWebBaseActivity> toClass){
            this.toClass = toClass;
            return this;
        }

        public Builder url(String url){
            this.mUrl = url;
            return this;
        }

        /**
         * 是否显示ActionBar
         */
        public Builder showActionBar(boolean show){
            this.mShowActionBar = show;
            return this;
        }

        /**
         * web title
         */
        public Builder title(String title){
            this.mTitle = title;
            return this;
        }

        public Builder setOneKeyLogin(boolean oneKeyLogin) {
            this.mIsOneKeyLogin = oneKeyLogin;
            return this;
        }

        public String getTitle(){
            return mTitle;
        }

        public Builder ikUrl(boolean isIKUrl){
            this.mIsIKUrl = isIKUrl;
            return this;
        }

        public Builder waitWebResponse(boolean waitWebResponse) {
            this.mWaitWebResponse = waitWebResponse;
            return this;
        }


        /**
         * The default class is written into the builder itself, so later build() calls on the same
         * builder keep IKWebActivity unless setToClass changes it.
         */
        public IKWebWrapper build(){
            if(toClass == null){
                toClass = IKWebActivity.class;
            }
            return new IKWebWrapper(this);
        }

        public Builder setBackgroundColor(String backgroundColor) {
            this.mBackgroundColor = backgroundColor;
            return this;
        }

    }
}
