/*
 * Embeds the ad layout as a view inside the screen's own hierarchy instead of a window, shown
 * either at the top or at the bottom. init loads the image, wires the listeners and leaves the
 * view hidden, so a caller has to call showAtTop or showAtBottom afterwards for it to appear. A
 * click on either close icon hides the view, sends a stage-specific close event and reports the
 * close to the server through closeAd. A click on the image goes through handleAdClick. isTop, set
 * by the two show methods, decides whether an image click also hides the view.
 */
package com.obvadex.ecloud.view.ad;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.databinding.DataBindingUtil;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.databinding.LayoutPopAdBinding;
import com.obvadex.ecloud.entity.ad.AdBean;
import com.obvadex.ecloud.manager.UserDataManager;
import com.obvadex.ecloud.network.HttpClient;
import com.obvadex.ecloud.utils.AdNavigator;
import com.bumptech.glide.Glide;
import com.telrotec.common.network.IKHttp;
import com.telrotec.common.network.IKObserver;
import com.telrotec.common.network.bean.ResultData;
import com.telrotec.tracklib.TrackManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class PositionAdView extends ConstraintLayout {

    private final LayoutPopAdBinding bindingView;
    private boolean isTop = true; // 标志位跟踪当前位置
    public PositionAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        setLayoutParams(layoutParams);
        // attachToRoot true puts the inflated layout inside this view, so the binding's root
        // becomes a child of this layout.
        bindingView = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_pop_ad, this, true);
    }

    public void init(Activity activity, AdBean adBean) {
        Glide.with(activity).load(adBean.image).into(bindingView.advertisingImg);

        // ivClose is the icon used in top mode and ivClose2 the one showAtBottom reveals; both run
        // the same steps.
        bindingView.ivClose.setOnClickListener(v -> {
            setVisibility(View.GONE);
            Map<String, Object> map = new HashMap<>();
            map.put("AD_id", adBean.ad_id);
            if ("1".equals(adBean.stage)) {
                TrackManager.getInstance().trackEvent("click_homePageEPCADClose", map);
            }else if ("2".equals(adBean.stage)) {
                TrackManager.getInstance().trackEvent("click_homePageEPCpromtClose", map);
            }else if ("3".equals(adBean.stage)) {
                TrackManager.getInstance().trackEvent("click_homePageEPCsuccessClose", map);
            }
            // Sends id to the server, while ad_id only goes into the tracking data.
            closeAd(adBean.id);
        });
        bindingView.ivClose2.setOnClickListener(v -> {
            setVisibility(View.GONE);
            Map<String, Object> map = new HashMap<>();
            map.put("AD_id", adBean.ad_id);
            if ("1".equals(adBean.stage)) {
                TrackManager.getInstance().trackEvent("click_homePageEPCADClose", map);
            }else if ("2".equals(adBean.stage)) {
                TrackManager.getInstance().trackEvent("click_homePageEPCpromtClose", map);
            }else if ("3".equals(adBean.stage)) {
                TrackManager.getInstance().trackEvent("click_homePageEPCsuccessClose", map);
            }
            closeAd(adBean.id);
        });
        bindingView.advertisingImg.setOnClickListener(v -> handleAdClick(activity, adBean));
        setVisibility(GONE);
    }

    private void handleAdClick(Activity activity, AdBean adBean) {
        // Both keys are put in the map, but only stage "1" sends it; stages "2" and "3" send the
        // bare event name.
        Map<String, Object> map = new HashMap<>();
        map.put("networksNumber", UserDataManager.getInstance().getRouterCount());
        map.put("AD_id", adBean.ad_id);
        if ("1".equals(adBean.stage)) {
            TrackManager.getInstance().trackEvent("click_homePageEPCAD",map);
        }else if ("2".equals(adBean.stage)) {
            TrackManager.getInstance().trackEvent("click_homePageEPCpromt");
        }else if ("3".equals(adBean.stage)) {
            TrackManager.getInstance().trackEvent("click_homePageEPCsuccess");
        }
        AdNavigator.INSTANCE.navigate(activity, adBean);
        // In bottom mode the ad stays on screen after navigating; in top mode it hides.
        if (isTop) {
            setVisibility(View.GONE);
        }
    }

    public void showAtBottom() {
        isTop = false;
        // Moves this view to the end of its parent's child order so it draws above its siblings.
        bringToFront();
        bindingView.ivClose.setVisibility(GONE);
        bindingView.ivClose2.setVisibility(VISIBLE);
        // The image fills the width and takes its height from its content, so the ad stretches
        // across the bottom.
        LayoutParams layoutParams = (LayoutParams) bindingView.advertisingImg.getLayoutParams();
        layoutParams.height = LayoutParams.WRAP_CONTENT;
        layoutParams.width = LayoutParams.MATCH_PARENT;
        bindingView.advertisingImg.setLayoutParams(layoutParams);
        setVisibility(VISIBLE);
    }

    public void showAtTop() {
        isTop = true;
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(bindingView.layoutPopAd);
        constraintSet.connect(bindingView.ivClose.getId(), ConstraintSet.LEFT, bindingView.advertisingImg.getId(), ConstraintSet.RIGHT, 0);
        constraintSet.applyTo(bindingView.layoutPopAd);
        bringToFront();
        setVisibility(VISIBLE);
    }

    /**
     * Posts {"id": id} in the form produced by IKHttp.covert on the io scheduler and delivers the
     * result on the main thread; the returned AdBean is not used.
     */
    public void closeAd(String id) {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("id", id);
        HttpClient.Builder.getApi()
                .closeAd(IKHttp.covert(hashMap))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new IKObserver<ResultData<AdBean>>() {

                    @Override
                    protected void onSuccess(ResultData<AdBean> data) {
                    }
                });
    }
}
