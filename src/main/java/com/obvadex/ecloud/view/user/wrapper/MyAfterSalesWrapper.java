/*
 * Opens the after-sales screen without asking for a result, carrying no extras.
 */
package com.obvadex.ecloud.view.user.wrapper;

import android.app.Activity;
import android.content.Intent;

import com.obvadex.ecloud.view.user.aftersales.MyAfterSalesActivity;

public class MyAfterSalesWrapper {
    public void start(Activity activity) {
        activity.startActivity(new Intent(activity, MyAfterSalesActivity.class));
    }
}
