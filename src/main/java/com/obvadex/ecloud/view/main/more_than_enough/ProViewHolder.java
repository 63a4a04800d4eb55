/*
 * Fills one list row from a ProWechatBean: the title comes from the remark or a placeholder, then
 * the firmware text, a status badge, and an image loaded from img_path as a URI. The badge's text,
 * selected flag, background and colour are decided by the Pro business type, and so are whether
 * the row is enabled and whether the arrow shows. Each type reads join and run state from
 * different bean fields. Pro names the business types, and each type carries its own string name.
 */
package com.obvadex.ecloud.view.main.more_than_enough;

import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.base.BaseViewHolder;
import com.obvadex.ecloud.model.ProWechatBean;
import com.obvadex.ecloud.util.BindView;
import com.obvadex.ecloud.util.CommentUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.io.Serializable;

public class ProViewHolder extends BaseViewHolder {
    @BindView(R.id.route_name)
    TextView route_name;
    @BindView(R.id.route_firmware)
    TextView route_firmware;
    @BindView(R.id.status)
    TextView status;
    @BindView(R.id.route_image)
    SimpleDraweeView route_image;
    @BindView(R.id.arrow)
    ImageView arrow;
    @BindView(R.id.runtime)
    TextView runtime;

    public ProViewHolder(View itemView) {
        super(itemView);
    }

    public void bindView(ProWechatBean bean, Pro pro) {
        // A null or empty remark falls back to the unfilled-name string, so the title is never
        // blank.
        if (bean.getRemark() != null && !bean.getRemark().isEmpty())
            route_name.setText(bean.getRemark());
        else
            route_name.setText(CommentUtils.getString(R.string.unfilled_name));
        route_firmware.setText(bean.getReal_firmware());
        switch (pro) {
            case WECHAT:
            case HB:
                itemView.setEnabled(true);
                // For WECHAT and HB, is_add alone decides whether the gateway has joined. Among
                // joined gateways, status 0 shows off and any other value shows on. The selected
                // flag follows the on state.
                if (bean.isIs_add()) {
                    if (bean.getStatus() == 0) {
                        status.setSelected(false);
                        status.setText(CommentUtils.getString(R.string.off));
                    } else {
                        status.setSelected(true);
                        status.setText(CommentUtils.getString(R.string.on));
                    }
                } else {
                    status.setSelected(false);
                    status.setText(CommentUtils.getString(R.string.not_joined));
                }
                break;
            case SUCCESS:
                // SUCCESS adds an audit step before on/off. Agree 0 means under review, 1 means
                // approved and shows on/off by status, and any other agree value is a failed
                // audit. The review and failed branches disable the row and hide the arrow, so it
                // cannot be opened.
                if (bean.isIs_add()) {
                    if (bean.getAgree() == 0) {
                        status.setBackgroundResource(R.drawable.yellow_shape_bg);
                        status.setText(CommentUtils.getString(R.string.under_review));
                        status.setSelected(false);
                        itemView.setEnabled(false);
                        arrow.setVisibility(View.INVISIBLE);
                    } else if (bean.getAgree() == 1) {
                        status.setBackgroundResource(R.drawable.selector_route_online);
                        if (bean.getStatus() == 0) {
                            status.setSelected(false);
                            status.setText(CommentUtils.getString(R.string.off));
                        } else {
                            status.setSelected(true);
                            status.setText(CommentUtils.getString(R.string.on));
                        }
                        itemView.setEnabled(true);
                        arrow.setVisibility(View.VISIBLE);
                    } else {
                        status.setBackgroundResource(R.drawable.red_shape_bg);
                        status.setText(CommentUtils.getString(R.string.audit_failure));
                        itemView.setEnabled(false);
                        status.setSelected(false);
                        arrow.setVisibility(View.INVISIBLE);
                    }
                } else {
                    status.setBackgroundResource(R.drawable.selector_route_online);
                    status.setSelected(false);
                    status.setText(CommentUtils.getString(R.string.not_joined));
                }
                break;
            case STAR:
                itemView.setEnabled(true);
                // STAR has no is_add check. Status 3 shows not joined, 2 shows off, and every
                // other value, including 0 and 1, shows on.
                if (bean.getStatus() == 3) {
                    status.setSelected(false);
                    status.setText(CommentUtils.getString(R.string.not_joined));
                } else if (bean.getStatus() == 2) {
                    status.setSelected(false);
                    status.setText(CommentUtils.getString(R.string.off));
                } else {
                    status.setSelected(true);
                    status.setText(CommentUtils.getString(R.string.on));
                }
                break;
            case TWINKLE:
                // TWINKLE always marks the badge selected and sets its own background and text
                // colour, so only the status and is_deploy values pick between the looks.
                status.setSelected(true);
                // Status 1 depends on is_deploy: 1 gives the running look with bandwidth_peak in
                // runtime, and anything else gives the acceptance look. Status 3 gives the running
                // look without checking is_deploy.
                if (bean.getStatus() == 1) {
                    if (bean.getIs_deploy() == 1) {
                        status.setText("运行中");
                        status.setBackgroundResource(R.drawable.running_bg);
                        status.setTextColor(Color.parseColor("#3AC199"));
                        runtime.setText("昨日+ " + bean.getBandwidth_peak() + " G");
                    } else {
                        status.setText("验收中");
                        status.setBackgroundResource(R.drawable.acceptance_bg);
                        status.setTextColor(Color.parseColor("#00A7FF"));
                        // TWINKLE is the only type that writes runtime. Every TWINKLE branch sets
                        // it, and clears it to empty where no bandwidth is shown.
                        runtime.setText("");
                    }
                } else if (bean.getStatus() == 2) {
                    status.setText("已关闭");
                    status.setBackgroundResource(R.drawable.close_bg);
                    status.setTextColor(Color.parseColor("#979797"));
                    runtime.setText("");
                } else if (bean.getStatus() == 3) {
                    status.setText("运行中");
                    status.setBackgroundResource(R.drawable.running_bg);
                    status.setTextColor(Color.parseColor("#3AC199"));
                    runtime.setText("昨日+ " + bean.getBandwidth_peak() + " G");
                } else if (bean.getStatus() == 5 && bean.getIs_deploy()==3) {
                    status.setText("验收失败");
                    status.setBackgroundResource(R.drawable.fail_bg);
                    status.setTextColor(Color.parseColor("#FF4A6F"));
                    runtime.setText("");
                }else{
                    status.setText("未运行");
                    status.setBackgroundResource(R.drawable.close_bg);
                    status.setTextColor(Color.parseColor("#979797"));
                    runtime.setText("");
                }
                break;
        }
        // This runs for every type after the switch. Uri.parse needs a non-null img_path or it
        // throws.
        Uri uri = Uri.parse(bean.getImg_path());
        route_image.setImageURI(uri);
    }

    /**
     * The name string matches the constant except for HB, whose name is "hongbao". ProHbPresenter
     * passes Pro.HB into ECloudClient calls.
     */
    public enum Pro implements Serializable {
        WECHAT("wechat"), STAR("star"), HB("hongbao"), SUCCESS("success"),TWINKLE("TWINKLE");
        private String name;

        Pro(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }
}
