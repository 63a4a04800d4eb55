/*
 * Carries a gateway id and an optional terminal MAC to the app-control screen, either as Intent
 * extras for AppControlActivity or as arguments of a new ParentalControlFragment. Both use the
 * keys "gwid" and "mac", which ParentalControlVM.initBundle reads.
 */
package com.obvadex.ecloud.view.network.app_control.wrapper;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.obvadex.ecloud.view.network.app_control.AppControlActivity;
import com.obvadex.ecloud.view.network.app_control.ParentalControlFragment;

public class AppControlWrapper {

    private String mGwid, mac;

    /**
     * Leaves mac null, so the "mac" extra or argument is null.
     */
    public AppControlWrapper(String gwid) {
        mGwid = gwid;
    }

    public AppControlWrapper(String gwid, String mac) {
        mGwid = gwid;
        this.mac = mac;
    }

    public void start(Activity context) {
        Intent intent = new Intent(context, AppControlActivity.class);
        intent.putExtra("gwid", mGwid);
        intent.putExtra("mac", mac);
        context.startActivity(intent);
    }

    public ParentalControlFragment createFragment() {
        ParentalControlFragment fragment = new ParentalControlFragment();
        Bundle bundle = new Bundle();
        bundle.putString("gwid", mGwid);
        bundle.putString("mac", mac);
        fragment.setArguments(bundle);
        return fragment;
    }

}
