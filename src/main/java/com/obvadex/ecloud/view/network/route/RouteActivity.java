/*
 * Route list screen with a fixed title and isShowSearch returning true; it keeps which source,
 * ROUTE or AP, opened it.
 */
package com.obvadex.ecloud.view.network.route;

import android.content.Context;
import android.content.Intent;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.base.TitleActivity;

/**
 * Describe: 路由列表
 */
public class RouteActivity extends TitleActivity {

    private From from;

    /**
     * From is an enum and so Serializable; it travels under the key "from", which init reads back
     * with getSerializableExtra, and from stays null if the extra is absent.
     */
    public static Intent getStartIntent(Context context,From from){
        Intent intent = new Intent(context, RouteActivity.class);
        intent.putExtra("from", from);
        return intent;
    }

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_route;
    }

    @Override
    protected void noNetWork() { }

    @Override
    protected boolean isShowSearch() {
        return true;
    }

    @Override
    protected void init() {
        from =(From) getIntent().getSerializableExtra("from");
    }

    @Override
    protected void setUpView() {
        getTitleView().setText("路由列表");
    }

    @Override
    protected void setUpData() {

    }

    @Override
    protected void afterSearchChanged(String s) {

    }

    public enum From{
        ROUTE,AP
    }
}
