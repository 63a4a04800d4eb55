/*
 * Shows an embedded ad at the top or the bottom, built on layout_pop_ad2 at full width, with image
 * loading that can be repeated. Each init cancels the previous Glide load before starting a new
 * one into a CustomTarget it keeps. A click on either close icon hides the view, logs a
 * stage-specific close event and reports the close through closeAd. An image tap goes through
 * handleAdClick, which hides the view only when isTop is set. init leaves the view hidden, so
 * showAtTop or showAtBottom must follow.
 */
package com.obvadex.ecloud.view.ad;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.databinding.DataBindingUtil;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.databinding.LayoutPopAd2Binding;
import com.obvadex.ecloud.entity.ad.AdBean;
import com.obvadex.ecloud.manager.UserDataManager;
import com.obvadex.ecloud.network.HttpClient;
import com.obvadex.ecloud.utils.AdNavigator;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.telrotec.common.network.IKHttp;
import com.telrotec.common.network.IKObserver;
import com.telrotec.common.network.bean.ResultData;
import com.telrotec.tracklib.TrackManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class PositionAdView2 extends ConstraintLayout {

    private final LayoutPopAd2Binding bindingView;
    private boolean isTop = true; // 标志位跟踪当前位置
    /**
     * Holds the target of the latest image request so the next init can cancel it.
     */
    private CustomTarget<Drawable> imageTarget;

    public PositionAdView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        setLayoutParams(layoutParams);
        bindingView = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_pop_ad2, this, true);
    }

    public void init(Activity activity, AdBean adBean) {
        // Both the view's request and the kept target are cancelled. If init is called with ad A
        // and then ad B, a late result for A therefore cannot replace B's image.
        Glide.with(activity).clear(bindingView.advertisingImg);
        if (imageTarget != null) {
            Glide.with(activity).clear(imageTarget);
        }
        // Adjusting view bounds together with FIT_CENTER lets the view size itself to the
        // drawable's aspect ratio when one side is WRAP_CONTENT.
        bindingView.advertisingImg.setAdjustViewBounds(true);
        bindingView.advertisingImg.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageTarget = Glide.with(activity).load(adBean.image)
                .into(new CustomTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        // The drawable is set by hand because a CustomTarget is not bound to the
                        // view; requestLayout makes the view measure again with the new intrinsic
                        // size.
                        bindingView.advertisingImg.setImageDrawable(resource);
                        bindingView.advertisingImg.requestLayout();
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }
                });

        // This is the top-mode close icon; ivClose2 below serves bottom mode and repeats these
        // steps.
        bindingView.ivClose.setOnClickListener(v -> {
            setVisibility(View.GONE);
            Map<String, Object> map = new HashMap<>();
            map.put("AD_id", adBean.ad_id);
            if ("1".equals(adBean.stage)) {
                TrackManager.getInstance().trackEvent("click_homePageEPCADClose", map);
            } else if ("2".equals(adBean.stage)) {
                TrackManager.getInstance().trackEvent("click_homePageEPCpromtClose", map);
            } else if ("3".equals(adBean.stage)) {
                TrackManager.getInstance().trackEvent("click_homePageEPCsuccessClose", map);
            }
            // The server gets id, while the tracking data carries ad_id.
            closeAd(adBean.id);
        });
        bindingView.ivClose2.setOnClickListener(v -> {
            setVisibility(View.GONE);
            Map<String, Object> map = new HashMap<>();
            map.put("AD_id", adBean.ad_id);
            if ("1".equals(adBean.stage)) {
                TrackManager.getInstance().trackEvent("click_homePageEPCADClose", map);
            } else if ("2".equals(adBean.stage)) {
                TrackManager.getInstance().trackEvent("click_homePageEPCpromtClose", map);
            } else if ("3".equals(adBean.stage)) {
                TrackManager.getInstance().trackEvent("click_homePageEPCsuccessClose", map);
            }
            closeAd(adBean.id);
        });
        bindingView.advertisingImg.setOnClickListener(v -> handleAdClick(activity, adBean));
        setVisibility(GONE);
    }

    private void handleAdClick(Activity activity, AdBean adBean) {
        Map<String, Object> map = new HashMap<>();
        // The map is filled for every stage but sent only with stage "1". A stage other than "1",
        // "2" or "3", including null, logs nothing yet still navigates.
        map.put("networksNumber", UserDataManager.getInstance().getRouterCount());
        map.put("AD_id", adBean.ad_id);
        if ("1".equals(adBean.stage)) {
            TrackManager.getInstance().trackEvent("click_homePageEPCAD", map);
        } else if ("2".equals(adBean.stage)) {
            TrackManager.getInstance().trackEvent("click_homePageEPCpromt");
        } else if ("3".equals(adBean.stage)) {
            TrackManager.getInstance().trackEvent("click_homePageEPCsuccess");
        }
        AdNavigator.INSTANCE.navigate(activity, adBean);
        // After navigating, a top ad hides itself while a bottom ad stays.
        if (isTop) {
            setVisibility(View.GONE);
        }
    }

    public void showAtBottom() {
        isTop = false;
        // Moves the view to the end of its parent's child order so it draws over its siblings.
        bringToFront();
        bindingView.ivClose.setVisibility(GONE);
        bindingView.ivClose2.setVisibility(VISIBLE);
        // Width becomes MATCH_PARENT and height WRAP_CONTENT; with adjustViewBounds the height
        // then follows the image's aspect ratio.
        LayoutParams layoutParams = (LayoutParams) bindingView.advertisingImg.getLayoutParams();
        layoutParams.height = LayoutParams.WRAP_CONTENT;
        layoutParams.width = LayoutParams.MATCH_PARENT;
        bindingView.advertisingImg.setLayoutParams(layoutParams);
        setVisibility(VISIBLE);
        // Measures the image again after the new params and visibility take effect.
        bindingView.advertisingImg.requestLayout();
    }

    public void showAtTop() {
        isTop = true;
        ConstraintSet constraintSet = new ConstraintSet();
        // Clone-and-connect changes only the close icon's left anchor, putting it against the
        // image's right edge; the other constraints stay.
        constraintSet.clone(bindingView.layoutPopAd);
        constraintSet.connect(bindingView.ivClose.getId(), ConstraintSet.LEFT, bindingView.advertisingImg.getId(), ConstraintSet.RIGHT, 0);
        constraintSet.applyTo(bindingView.layoutPopAd);
        bringToFront();
        setVisibility(VISIBLE);
        bindingView.advertisingImg.requestLayout();
    }

    /**
     * Posts {"id": id} through IKHttp.covert, subscribing on the io scheduler and observing on the
     * main thread; the returned AdBean is not used.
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
