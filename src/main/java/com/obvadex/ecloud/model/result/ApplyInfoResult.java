/*
 * Holds a nested Data with qr_code and staff_title strings, which callers reach only through
 * getData().
 */
package com.obvadex.ecloud.model.result;

import com.obvadex.ecloud.base.BaseBean;

public class ApplyInfoResult extends BaseBean {
    private Data data;

    public Data getData() {
        return data;
    }

    public class Data {
        public String qr_code;
        public String staff_title;
    }
}
