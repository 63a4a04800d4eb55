/*
 * Binds one TerminalEntity into a recycled list row. It chooses a text badge or a Glide-loaded
 * image for the device type, and brand text, an enterprise logo or nothing for the brand. It maps
 * the signal string to one of four Wi-Fi icons and wires the edit and verified buttons to an
 * OnTerminalClickListener. Every branch sets visibility and text on both views of a pair, so no
 * state from an entity bound earlier survives in a reused row.
 */
package com.obvadex.ecloud.view.network.list;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.config.AppConfig;
import com.obvadex.ecloud.databinding.ItemTerminalBinding;
import com.obvadex.ecloud.entity.router.network.list.TerminalEntity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.telrotec.ikui.widget.recyclerview.adapter.IKViewHolder;
import com.telrotec.ikui.widget.refresh.util.DensityUtil;

public class TerminalVH extends IKViewHolder<TerminalEntity, ItemTerminalBinding> {

    /**
     * Read when a button is clicked, not when the row is bound, so a listener set later through
     * the setter also reaches rows already bound; may be null.
     */
    private OnTerminalClickListener onTerminalClickListener;
    /**
     * Fixed at construction and handed to the layout binding on every bind.
     */
    private boolean isOsVersion;

    public TerminalVH(ViewGroup parent, OnTerminalClickListener listener, boolean isOsVersion) {
        super(parent, R.layout.item_terminal);
        this.isOsVersion = isOsVersion;
        this.onTerminalClickListener = listener;
    }

    public void setOnTerminalClickListener(OnTerminalClickListener onTerminalClickListener) {
        this.onTerminalClickListener = onTerminalClickListener;
    }

    @Override
    public void onBindViewHolder(TerminalEntity data, int position) {
        bindingView.setIsOsVersion(isOsVersion);

        // Size and padding shrink as the type name grows: 1 char gives 30sp with 10dp side
        // padding, 2 gives 20sp with 5dp, 3 to 8 give 15sp with 2, 10, 2 or 0dp, and 0 or more
        // than 8 fall to 12sp with none.
        if (data.correct != null && data.correct.isTypeCorrect()) {
            bindingView.icon.setVisibility(View.GONE);
            bindingView.iconText.setText(data.correct.type.name);
            bindingView.iconText.setVisibility(View.VISIBLE);
            if (data.correct.type.name.length() == 1) {
                bindingView.iconText.setTextSize(30);
                bindingView.iconText.setPadding(DensityUtil.dp2px(10), 0, DensityUtil.dp2px(10), 0);
            } else if (data.correct.type.name.length() == 2) {
                bindingView.iconText.setTextSize(20);
                bindingView.iconText.setPadding(DensityUtil.dp2px(5), 0, DensityUtil.dp2px(5), 0);
            } else if (data.correct.type.name.length() == 3) {
                bindingView.iconText.setTextSize(15);
                bindingView.iconText.setPadding(DensityUtil.dp2px(2), 0, DensityUtil.dp2px(2), 0);
            } else if (data.correct.type.name.length() == 4) {
                bindingView.iconText.setTextSize(15);
                bindingView.iconText.setPadding(DensityUtil.dp2px(10), 0, DensityUtil.dp2px(10), 0);
            } else if (data.correct.type.name.length() == 5) {
                bindingView.iconText.setTextSize(15);
                bindingView.iconText.setPadding(DensityUtil.dp2px(2), 0, DensityUtil.dp2px(2), 0);
            } else if (data.correct.type.name.length() > 5 && data.correct.type.name.length() <= 8) {
                bindingView.iconText.setTextSize(15);
                bindingView.iconText.setPadding(DensityUtil.dp2px(0), 0, DensityUtil.dp2px(0), 0);
            } else {
                bindingView.iconText.setTextSize(12);
                bindingView.iconText.setPadding(DensityUtil.dp2px(0), 0, DensityUtil.dp2px(0), 0);
            }
        } else {
            // The badge text is cleared because the row may be reused from an entity that had a
            // corrected type.
            bindingView.icon.setVisibility(View.VISIBLE);
            bindingView.iconText.setVisibility(View.GONE);
            bindingView.iconText.setText("");
            Glide.with(bindingView.icon.getContext()).load(data.getSegment_image1()).into(bindingView.icon);
        }

        if (data.correct != null && data.correct.isBrandCorrect()) {
            bindingView.logo.setVisibility(View.GONE);
            bindingView.logoText.setVisibility(View.VISIBLE);
            bindingView.logoText.setText(data.correct.brand.name);
        } else if (data.isEnterprise() && AppConfig.INSTANCE.isChinaVersion()) {
            bindingView.logo.setVisibility(View.VISIBLE);
            bindingView.logoText.setVisibility(View.GONE);
            bindingView.logoText.setText("");
            Glide.with(bindingView.icon.getContext()).load(data.getSegment_image2())
                    .transform(new CenterCrop(), new RoundedCorners(DensityUtil.dp2px(5)))
                    .into(bindingView.logo);
        } else {
            bindingView.logo.setVisibility(View.GONE);
            bindingView.logoText.setVisibility(View.GONE);
            bindingView.logoText.setText("");
        }
        // Hands the entity to the layout binding for the layout's own data-bound fields.
        bindingView.setTerminalInfo(data);

        // A non-empty signal must be a decimal integer, or Integer.valueOf throws. Positive values
        // and -65 to 0 show full bars; for example -70 gives level 3, -78 level 2 and -85 level 1.
        if (!TextUtils.isEmpty(data.getSignal())){
            int iconRes;
            if (Integer.valueOf(data.getSignal()) > 0){
                iconRes = R.drawable.icon_wifi_signa_4;
            }else if (Integer.valueOf(data.getSignal()) < -65 && Integer.valueOf(data.getSignal()) >= -75){
                iconRes = R.drawable.icon_wifi_signa_3;
            }else if (Integer.valueOf(data.getSignal()) < -75 && Integer.valueOf(data.getSignal()) >= -80){
                iconRes = R.drawable.icon_wifi_signa_2;
            }else if (Integer.valueOf(data.getSignal()) < -80){
                iconRes = R.drawable.icon_wifi_signa_1;
            }else {
                iconRes = R.drawable.icon_wifi_signa_4;
            }
            bindingView.signal.setImageResource(iconRes);
        } else {
            // Without a signal value the image is cleared, so a reused row shows no stale icon.
            bindingView.signal.setImageDrawable(null);
        }

        // Data and position are captured at bind time, so a click reports the entity this row
        // showed when it was last bound.
        bindingView.edit.setOnClickListener(v -> {
            if (onTerminalClickListener != null)
                onTerminalClickListener.onTerminalEditName(data, position);
        });

        bindingView.verified.setOnClickListener(v -> {
            if (onTerminalClickListener != null)
                onTerminalClickListener.onTerminalDisconnect(data, position);
        });
    }

    public interface OnTerminalClickListener {
        void onTerminalEditName(TerminalEntity data, int position);

        void onTerminalDisconnect(TerminalEntity data, int position);
    }
}
