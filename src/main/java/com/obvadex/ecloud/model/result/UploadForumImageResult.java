/*
 * Carries one string under data, null if the answer has none.
 */
package com.obvadex.ecloud.model.result;

import com.obvadex.ecloud.base.BaseBean;

public class UploadForumImageResult extends BaseBean {
    private String data;

    public String getData() {
        return data;
    }
}
