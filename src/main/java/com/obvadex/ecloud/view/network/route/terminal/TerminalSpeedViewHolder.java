/*
 * Shows one SpeedLimitBean as a list row. It shows an enabled or disabled badge, the IP or MAC
 * address chosen by isIp, the comment or a placeholder, and the upload and download rates. The
 * checked flag swaps the row's arrow for a checkbox.
 */
package com.obvadex.ecloud.view.network.route.terminal;

import android.graphics.Color;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.base.BaseViewHolder;
import com.obvadex.ecloud.model.SpeedLimitBean;
import com.obvadex.ecloud.util.BindView;
import com.obvadex.ecloud.util.CommentUtils;

public class TerminalSpeedViewHolder extends BaseViewHolder {

    @BindView(R.id.enable)
    TextView enable;
    @BindView(R.id.mac_ip)
    TextView mac_ip;
    @BindView(R.id.comment)
    TextView comment;
    @BindView(R.id.upload)
    TextView upload;
    @BindView(R.id.upload_unit)
    TextView upload_unit;
    @BindView(R.id.down_load)
    TextView down_load;
    @BindView(R.id.down_load_unit)
    TextView down_load_unit;
    @BindView(R.id.checkbox)
    CheckBox checkbox;
    @BindView(R.id.arrow)
    ImageView arrow;

    public TerminalSpeedViewHolder(View view) {
        super(view);
    }

    public void bindView(SpeedLimitBean limit, boolean isIp, boolean checked) {
        // Only the exact string "yes" counts as enabled and gets the green badge; any other value
        // gets the gray disabled badge.
        if (limit.getEnabled().equals("yes")) {
            enable.setBackgroundResource(R.drawable.green_shape_line);
            enable.setText(CommentUtils.getString(R.string.enable));
            enable.setTextColor(Color.parseColor("#3AC199"));
        } else {
            enable.setBackgroundResource(R.drawable.gray_shape_line);
            enable.setText(CommentUtils.getString(R.string.disable));
            enable.setTextColor(Color.parseColor("#8C9BA5"));
        }
        if (isIp) {
            mac_ip.setText(limit.getIp_addr());
        } else {
            mac_ip.setText(limit.getMac_addr());
        }
        // A null or empty comment shows the "unfilled" placeholder; any other comment is shown
        // after the remark label.
        if (limit.getComment() == null || limit.getComment().isEmpty()) {
            comment.setText(CommentUtils.getString(R.string.unfilled_note));
        } else {
            comment.setText(CommentUtils.getString(R.string.remark) + "：" + limit.getComment());
        }
        // The stored numbers are shown with fixed KB/s labels, the unit that the fragment's
        // convertSpeed writes into the record.
        upload.setText(limit.getUpload() + "");
        upload_unit.setText("KB/s");
        down_load.setText(limit.getDownload() + "");
        down_load_unit.setText("KB/s");
        // This changes only which control is visible and does not set whether the checkbox is
        // ticked.
        if (checked) {
            checkbox.setVisibility(View.VISIBLE);
            arrow.setVisibility(View.GONE);
        } else {
            checkbox.setVisibility(View.GONE);
            arrow.setVisibility(View.VISIBLE);
        }
    }
}
