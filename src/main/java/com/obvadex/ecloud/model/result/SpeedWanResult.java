/*
 * Carries data as a plain list of strings; null when absent.
 */
package com.obvadex.ecloud.model.result;

import com.obvadex.ecloud.base.BaseBean;
import java.util.List;

public class SpeedWanResult extends BaseBean {
    private List<String> data;

    public List<String> getData() {
        return data;
    }
}
