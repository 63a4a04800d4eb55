/*
 * Shows one CloudBackupFragment as a standalone cloud backup screen for a single router. start()
 * packs the RouteBean and an optional tips string into the intent. setUpView reads them back,
 * copies them into the fragment's arguments under the same keys, and places the fragment in the
 * container. The title bar's right button opens cloud backup settings only when the router's cloud
 * backup setting permission is 1, and it passes the fragment's current open value along.
 */
package com.obvadex.ecloud.view.network.route.backup;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.alert.Alerter;
import com.obvadex.ecloud.base.TitleActivity;
import com.obvadex.ecloud.model.RouteBean;
import com.obvadex.ecloud.view.network.route.cloud_backup.CloudBackupSettingActivity;

public class CloudBackupActivity extends TitleActivity {


    /**
     * Key used both for the intent extra and for the fragment argument; CloudBackupFragment reads
     * the literal "tips", which has the same value.
     */
    public static final String TIPS = "tips";
    private CloudBackupFragment fragment;

    /**
     * Tips is put only when non-empty, so the receiver gets null whether the caller passed null or
     * an empty string.
     */
    public static void start(Activity mContext, RouteBean bean, String tips) {
        Intent intent = new Intent(mContext, CloudBackupActivity.class);
        if (!TextUtils.isEmpty(tips)) {
            intent.putExtra(TIPS, tips);
        }
        intent.putExtra("route_bean", bean);
        mContext.startActivity(intent);
    }

    private String tips;
    private RouteBean routeBean;

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_cloud_backup_;
    }


    @Override
    protected void noNetWork() {

    }


    @Override
    protected void setUpData() {

    }

    @Override
    protected void setUpView() {
        getTitleView().setText("云备份");
        getRightView().setVisibility(View.VISIBLE);
        getRightView().setText("设置");
        getRightView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a value of exactly 1 grants access; any other value shows the permission
                // error and stops. routeBean is read at click time, and by then setUpView below
                // has assigned it.
                if (routeBean.getRouter_manage().getCloud_backup_setting() != 1) {
                    Alerter.createError(CloudBackupActivity.this).setText("托管权限不足").show();
                    return;
                }
                // fragment.getOpen() stays 0 until the fragment's file list has loaded.
                startActivity(CloudBackupSettingActivity.getStartIntent(CloudBackupActivity.this, routeBean, fragment.getOpen()));
            }
        });


        tips = getIntent().getStringExtra(TIPS);
        routeBean = (RouteBean) getIntent().getSerializableExtra("route_bean");

        fragment = new CloudBackupFragment();
        Bundle bundle = new Bundle();
        if (!TextUtils.isEmpty(tips)) {
            bundle.putString(TIPS, tips);
        }
        bundle.putSerializable("route_bean", routeBean);
        fragment.setArguments(bundle);

        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // replace keeps a single fragment in R.id.container instead of stacking a new one on each
        // call.
        transaction.replace(R.id.container, fragment);
        transaction.commit();
    }
}
