/*
 * Shows the AP search screen: start launches it with the MAC in the mac extra, and setUpView reads
 * that extra back and starts a white, stroked TestStartView animation.
 */
package com.obvadex.ecloud.view.tool.apLocation;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.base.TitleActivity;
import com.obvadex.ecloud.util.BindView;
import com.obvadex.ecloud.weight.TestStartView;

public class SearchApActivity extends TitleActivity {

    private String mac;

    /**
     * The extra key mac must match the key read in setUpView.
     */
    public static void start(Activity activity,String mac){
        Intent starter = new Intent(activity,SearchApActivity.class);
        starter.putExtra("mac",mac);
        activity.startActivity(starter);
    }

    @BindView(R.id.test_start)
    TestStartView testStart;

    @Override
    protected void setUpView() {
        getTitleView().setText("查找 AP");
        // Null when the activity was started without the mac extra.
        mac = getIntent().getStringExtra("mac");
        testStart.setColor(Color.WHITE);
        testStart.setStyle(Paint.Style.STROKE);
        testStart.start();
        testStart.connect();
    }

    @Override
    protected void setUpData() {

    }

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_search_ap;
    }

    @Override
    protected void noNetWork() {

    }
}
