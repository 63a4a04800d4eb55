/*
 * Holds public fields for one record, and getRemark substitutes a localized placeholder when
 * remark is empty or null.
 */
package com.obvadex.ecloud.model;

import android.text.TextUtils;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.util.CommentUtils;

public class StarBusinessModel {
    public double adjust_money;
    public int agree;
    public int application_close;
    public String gwid;
    public String img_path; //图片地址
    public double money;
    public int online_status;
    public String opera;
    public double predict_money;
    public String reason;
    public String remark;  //备注
    public int status;

    /**
     * TextUtils.isEmpty treats null and "" alike, so both go to the R.string.unfilled_name lookup,
     * while a remark of " " is returned as is; the field itself never changes.
     */
    public String getRemark() {
        String name = remark;
        if (TextUtils.isEmpty(name)) {
            // 未填写
            name = CommentUtils.getString(R.string.unfilled_name);
        }
        return name;
    }
}
