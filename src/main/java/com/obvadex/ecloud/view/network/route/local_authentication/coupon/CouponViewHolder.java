/*
 * Fills one coupon row from a CouponBean: the code, the formatted timeout, the expiry date or
 * unlimited label, a colored status badge and, in select mode, a checkbox.
 */
package com.obvadex.ecloud.view.network.route.local_authentication.coupon;

import android.graphics.Color;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.base.BaseViewHolder;
import com.obvadex.ecloud.model.CouponBean;
import com.obvadex.ecloud.util.BindView;
import com.obvadex.ecloud.util.CommentUtils;

import java.util.Date;

public class CouponViewHolder extends BaseViewHolder {

    @BindView(R.id.username)
    TextView username;
    @BindView(R.id.start_time)
    TextView startTime;
    @BindView(R.id.ppptype)
    TextView ppptype;
    @BindView(R.id.passwd)
    TextView passwd;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.checkbox)
    CheckBox checkBox;

    public CouponViewHolder(View itemView) {
        super(itemView);
    }

    public void bindView(CouponBean bean, boolean isCheck) {
        username.setText(bean.getUsername());
        startTime.setText(CommentUtils.formatDateHour(bean.getTimeout()));
        if (bean.getExpires() == 0) {
            ppptype.setText(CommentUtils.getString(R.string.unlimited));
        } else {
            // expires is in seconds, so it is multiplied by 1000 for Date's milliseconds; 0 shows
            // the unlimited label instead.
            ppptype.setText(CommentUtils.convertDate(new Date(bean.getExpires() * 1000)));
        }

        // Expired is checked first: a coupon with expires 100 is expired once the current time
        // passes 100 seconds, even if used is 0. A non-expired coupon shows unused when used is 0
        // and used otherwise.
        if (bean.getExpires() != 0 && System.currentTimeMillis() / 1000 > (bean.getExpires())) {
            passwd.setText(CommentUtils.getString(R.string.expired));
            passwd.setTextColor(Color.parseColor("#f35a5a"));
            passwd.setBackgroundResource(R.drawable.red_shape_line);
        } else if (bean.getUsed() == 0) {
            passwd.setText(CommentUtils.getString(R.string.unused));
            passwd.setTextColor(Color.parseColor("#3AC199"));
            passwd.setBackgroundResource(R.drawable.green_shape_line);
        } else {
            passwd.setText(CommentUtils.getString(R.string.used));
            passwd.setTextColor(Color.parseColor("#8C9BA5"));
            passwd.setBackgroundResource(R.drawable.gray_shape_line);
        }

        // Only visibility is set here; the adapter sets the checked state after this call.
        if (isCheck){
            checkBox.setVisibility(View.VISIBLE);
        }else {
            checkBox.setVisibility(View.GONE);
        }
    }
}
