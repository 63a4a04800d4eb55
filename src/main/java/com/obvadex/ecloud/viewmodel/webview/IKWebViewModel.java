/*
 * Drives a container Activity that shows web pages as fragments. init reads page settings from the
 * Intent's "bundle" extra and keeps the FragmentManager. initFragment puts the first page into
 * R.id.container, and openPager or openPagerFirst push further pages built from an
 * IKWebWrapper.Builder. Every page goes on the back stack, and openPagerFirst first trims that
 * stack to a depth the builder gives. init must run first, because every fragment method uses
 * mFraManager.
 */
package com.obvadex.ecloud.viewmodel.webview;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.AndroidViewModel;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.view.webview.wrapper.IKWebWrapper;

public class IKWebViewModel extends AndroidViewModel {

    private String mTag;    //界面标记，用于执行返回操作时用到
    private String mUrl;
    private String mTitle;
    private String mBackgroundColor;
    private String mScreenOrientation;          //界面旋转方向
    private boolean mShowActionBar;
    private boolean mWaitWebResponse;
    private boolean mIsIKUrl = true; //是否为ik域名，默认为true
    private boolean mIsOneKeyLogin;
    private boolean monitorClosed;
    private int mPageType;
    private FragmentManager mFraManager;

    public IKWebViewModel(@NonNull Application application) {
        super(application);
    }

    public void init(Intent intent, FragmentManager fragmentManager) {
        // The manager is stored before the bundle check, so the fragment methods still work when
        // the extra is missing. In that case the other fields keep their defaults: null strings,
        // mIsIKUrl true, other flags false and page type 0.
        mFraManager = fragmentManager;
        Bundle bundle = intent.getBundleExtra("bundle");
        if (null == bundle) return;
        // Missing keys in a present bundle fall back to different values than a missing bundle
        // does: tag "tag", url "", action bar shown and orientation "portrait".
        mTag = bundle.getString("tag", "tag");
        mUrl = bundle.getString("url", "");
        mShowActionBar = bundle.getBoolean("show_action_bar", true);
        mIsIKUrl = bundle.getBoolean("ik_url", true);
        mTitle = bundle.getString("title", null);
        mIsOneKeyLogin = bundle.getBoolean("is_one_key_login", false);
        mPageType = bundle.getInt("page_type", 0);
        mWaitWebResponse = bundle.getBoolean("web_close_loading", false);
        mBackgroundColor = bundle.getString("background_color", null);
        mScreenOrientation = bundle.getString("orientation", "portrait");
        monitorClosed = bundle.getBoolean("web_close_page", false);
    }

    public String getScreenOrientation() {
        return mScreenOrientation;
    }

    public void initFragment() {
        // The first page is also added to the back stack, under mTag.
        mFraManager.beginTransaction()
                .addToBackStack(mTag)
                .replace(R.id.container, new IKWebWrapper.Builder()
                        .ikUrl(mIsIKUrl)
                        .title(mTitle)
                        .url(mUrl)
                        .showActionBar(mShowActionBar)
                        .waitWebResponse(mWaitWebResponse)
                        .setPageType(mPageType)
                        .setOneKeyLogin(mIsOneKeyLogin)
                        .setBackgroundColor(mBackgroundColor)
                        .setMonitorClosed(monitorClosed)
                        .build().createFragment())
                .commit();
    }

    public void openPager(IKWebWrapper.Builder builder) {
        Log.i("ALEX", "openPager tag = " + builder.getTag());
        // The four animations are enter, exit, pop-enter and pop-exit, so back navigation uses the
        // last two.
        mFraManager.beginTransaction()
                .setCustomAnimations(R.anim.slide_right_in, R.anim.slide_left_out,
                        R.anim.slide_left_in, R.anim.slide_right_out)
                .replace(R.id.container, builder.build().createFragment())
                .addToBackStack(builder.getTag())
                .commit();
    }

    public void openPagerFirst(IKWebWrapper.Builder builder) {
        // Trims the back stack to builder.getIndex() entries before pushing. For example, 4
        // entries with index 1 pops 3, leaving 1, and the new page makes 2. Index 0 clears every
        // entry, and an index at or above the count pops nothing.
        int size = mFraManager.getBackStackEntryCount();
        int index = builder.getIndex();
        if (size > 0) {
            if (index == 0) {
                // A null name with POP_BACK_STACK_INCLUSIVE pops every entry.
                mFraManager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            } else {
                int delta = size - index;
                if (delta > 0) {
                    for (int i = 0; i < delta; i++) {
                        // The immediate variant runs synchronously, so all pops finish before the
                        // new transaction is built.
                        mFraManager.popBackStackImmediate();
                    }
                }
            }
        }
        mFraManager.beginTransaction()
                .setCustomAnimations(R.anim.slide_right_in, R.anim.slide_left_out,
                        R.anim.slide_left_in, R.anim.slide_right_out)
                .replace(R.id.container, builder.build().createFragment())
                .addToBackStack(builder.getTag())
                .commit();
    }

    public boolean isMonitorClosed() {
        return monitorClosed;
    }
}
