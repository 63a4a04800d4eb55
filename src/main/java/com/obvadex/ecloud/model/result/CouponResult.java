/*
 * Carries the coupon list directly under data; it stays null when that key is absent.
 */
package com.obvadex.ecloud.model.result;

import com.obvadex.ecloud.base.BaseBean;
import com.obvadex.ecloud.model.CouponBean;
import java.util.List;

public class CouponResult extends BaseBean {
    private List<CouponBean> data;

    public List<CouponBean> getData() {
        return data;
    }
}
