/*
 * Gives other modules a way into the network screens for one gateway id, either as a menu fragment
 * whose arguments carry the id or as a details activity launched for a result.
 */
package com.obvadex.ecloud.view.network.wrapper;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.obvadex.ecloud.view.network.NetworkDetailsActivity;
import com.obvadex.ecloud.view.network.NetworkMenuFragment;

/**
 * 网络详情挂件
 * <p>
 * 在其他模块需要跳转时使用
 */
public class NetworkWrapper {
    private String mGwid;

    public NetworkWrapper(String gwid) {
        mGwid = gwid;
    }

    /**
     * 创建菜单
     *
     * @return 菜单实例
     */
    public NetworkMenuFragment createMenu() {
        NetworkMenuFragment fragment = new NetworkMenuFragment();
        Bundle bundle = new Bundle();
        // The fragment is expected to read the gateway id from its arguments under "gwid"; no null
        // check is made here.
        bundle.putString("gwid", mGwid);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 开启网络详情页
     *
     * @param activity 当前界面
     */
    public void start(Activity activity) {
        Intent intent = new Intent(activity, NetworkDetailsActivity.class);
        intent.putExtra("gwid", mGwid);
        // The result comes back to the calling activity's onActivityResult with request code 1000.
        activity.startActivityForResult(intent, 1000);
    }
}
