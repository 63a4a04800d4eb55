/*
 * Shows an ad image in a dialog stretched to the full screen size over a transparent background.
 * The close icon or a tap on the root layout dismisses it, while a tap on the image hands the ad
 * to AdNavigator and then dismisses.
 */
package com.obvadex.ecloud.view.ad;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.entity.ad.AdBean;
import com.obvadex.ecloud.utils.AdNavigator;
import com.bumptech.glide.Glide;
import com.telrotec.ikui.helper.DisplayHelper;

public class AdvertisingDialog extends Dialog {

    private Activity mActivity;
    private AdBean mAdBean;

    public AdvertisingDialog(Activity activity, AdBean adBean) {
        super(activity);
        mActivity = activity;
        mAdBean = adBean;
        init();
    }

    private void init() {
        setContentView(R.layout.dialog_advertising);
        // The transparent window background means only the layout's own drawing shows around the
        // ad.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        getWindow().setLayout(DisplayHelper.getScreenWidth(mActivity), DisplayHelper.getScreenHeight(mActivity));
        ImageView advertisingImg = findViewById(R.id.advertising_img);
        Glide.with(mActivity).load(mAdBean.image).into(advertisingImg);
        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Taps that land on the image or the close icon are handled by their own listeners, so
        // this one fires only for the area around them.
        findViewById(R.id.dialog_advertising).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.advertising_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdNavigator.INSTANCE.navigate(mActivity, mAdBean);
                dismiss();
            }
        });
    }
}
