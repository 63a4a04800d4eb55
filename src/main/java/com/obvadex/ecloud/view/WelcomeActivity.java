/*
 * Welcome screen that only supplies its layout, plus a static helper that checks whether a package
 * is installed.
 */
package com.obvadex.ecloud.view;

import android.content.Context;
import android.content.pm.PackageManager;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.databinding.ActivityWelcomeBinding;
import com.telrotec.ikui.NullViewModel;
import com.telrotec.ikui.activity.IKUIActivity;

public class WelcomeActivity extends IKUIActivity<NullViewModel, ActivityWelcomeBinding> {

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_welcome;
    }

    /**
     * Asks PackageManager for the package info with no flags; a NameNotFoundException means the
     * package was not found and gives false.
     */
    public static boolean isPkgInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
