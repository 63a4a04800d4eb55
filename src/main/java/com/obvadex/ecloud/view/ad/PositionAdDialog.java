/*
 * Shows the ad layout in a full-width PopupWindow anchored to the activity's content view, either
 * near the bottom or near the top. The constructor inflates the layout and loads the image. A tap
 * on the image records a tracking event chosen by the ad's stage, passes the ad to AdNavigator and
 * dismisses; the close icon only dismisses.
 */
package com.obvadex.ecloud.view.ad;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.constraintlayout.widget.ConstraintSet;
import androidx.databinding.DataBindingUtil;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.databinding.LayoutPopAdBinding;
import com.obvadex.ecloud.entity.ad.AdBean;
import com.obvadex.ecloud.manager.UserDataManager;
import com.obvadex.ecloud.utils.AdNavigator;
import com.bumptech.glide.Glide;
import com.telrotec.ikui.widget.refresh.util.DensityUtil;
import com.telrotec.tracklib.TrackManager;

import java.util.HashMap;
import java.util.Map;

public class PositionAdDialog extends PopupWindow {

    private final LayoutPopAdBinding bindingView;

    public PositionAdDialog(Activity activity, AdBean adBean) {
        super(DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.layout_pop_ad, null, false).getRoot(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        // super() has to run first, so the binding from the inflate call cannot be kept; it is
        // looked up again from the content view that was passed in.
        bindingView = DataBindingUtil.getBinding(getContentView());
        init(activity, adBean);
    }

    private void init(Activity activity, AdBean adBean) {
        Glide.with(activity).load(adBean.image).into(bindingView.advertisingImg);

        bindingView.ivClose.setOnClickListener(v -> dismiss());
        bindingView.advertisingImg.setOnClickListener(v ->
        {
            // Stage "1" sends the router count with the event, while "2" and "3" send only the
            // event name. Any other or null stage sends nothing but still navigates.
            if ("1".equals(adBean.stage)) {
                Map<String, Object> map = new HashMap<>();
                map.put("networksNumber", UserDataManager.getInstance().getRouterCount());
                TrackManager.getInstance().trackEvent("click_homePageEPCAD", map);
            } else if ("2".equals(adBean.stage)) {
                TrackManager.getInstance().trackEvent("click_homePageEPCpromt");
            } else if ("3".equals(adBean.stage)) {
                TrackManager.getInstance().trackEvent("click_homePageEPCsuccess");
            }
            AdNavigator.INSTANCE.navigate(activity, adBean);
            dismiss();
        }
        );
        // The constructor passed false for focusable, so focus is turned on here, together with
        // outside touches, before the popup is first shown.
        setOutsideTouchable(true);
        setFocusable(true);
    }

    public void showAtBottom(Activity activity) {
        // With BOTTOM gravity the y offset is measured up from the bottom edge, so the popup sits
        // 48dp above it, centered horizontally.
        showAtLocation((android.view.View) activity.findViewById(android.R.id.content), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, DensityUtil.dp2px(48f));
    }

    public void showAtTop(Activity activity) {
        ViewGroup viewGroup = activity.findViewById(android.R.id.content);

        ConstraintSet constraintSet = new ConstraintSet();
        // Cloning the current constraints and reconnecting only the close icon pins its left edge
        // to the image's right edge; all other constraints stay as they were.
        constraintSet.clone(bindingView.layoutPopAd);
        constraintSet.connect(bindingView.ivClose.getId(), ConstraintSet.LEFT, bindingView.advertisingImg.getId(), ConstraintSet.RIGHT,0);
        constraintSet.applyTo(bindingView.layoutPopAd);

        showAtLocation(viewGroup, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, DensityUtil.dp2px(70f));

    }
}
