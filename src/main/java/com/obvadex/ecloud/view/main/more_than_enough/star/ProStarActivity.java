/*
 * Menu screen for the star service with two entries. Tapping the device list row opens ProActivity
 * for ProViewHolder.Pro.STAR, and tapping the earnings row opens EarningsDetailsActivity.
 * getStartIntent packs a CheckStarInfo and a money string under the INFO and MONEY keys.
 */
package com.obvadex.ecloud.view.main.more_than_enough.star;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.base.TitleActivity;
import com.obvadex.ecloud.model.CheckStarInfo;
import com.obvadex.ecloud.util.BindView;
import com.obvadex.ecloud.view.main.more_than_enough.ProActivity;
import com.obvadex.ecloud.view.main.more_than_enough.ProViewHolder;

public class ProStarActivity extends TitleActivity {

    @BindView(R.id.layout_earnings_details)
    LinearLayout layoutEarningsDetails;
    @BindView(R.id.layout_device_list)
    LinearLayout layoutDeviceList;

    public static final String INFO = "info";
    public static final String MONEY = "moeny";
    @BindView(R.id.money)
    TextView money;

    /**
     * For putExtra to accept it, CheckStarInfo must be Serializable or Parcelable.
     */
    public static Intent getStartIntent(Context context, CheckStarInfo info, String moneyNum) {
        Intent intent = new Intent(context, ProStarActivity.class);
        intent.putExtra(INFO, info);
        intent.putExtra(MONEY, moneyNum);
        return intent;
    }

    @Override
    protected void init() {

    }

    @Override
    protected void setUpView() {

        getTitleView().setText(getString(R.string.star));

        // Both rows share this activity's onClick, which tells them apart by view id.
        layoutDeviceList.setOnClickListener(this);
        layoutEarningsDetails.setOnClickListener(this);
    }

    @Override
    protected void setUpData() {

    }

    @Override
    public void onClick(View view) {
        // The base onClick runs before the id switch, so it also sees clicks on these two rows.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.layout_device_list:
                startActivity(ProActivity.getStartIntent(this, ProViewHolder.Pro.STAR));
                break;
            case R.id.layout_earnings_details:
                startActivity(new Intent(this, EarningsDetailsActivity.class));
                break;
        }
    }

    @Override
    protected void noNetWork() {

    }

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_pro_star;
    }
}
