/*
 * Holds a list of LocalAuthBean records in data, together with two integer totals, feemoneys and
 * user_total, each with a plain getter and setter.
 */
package com.obvadex.ecloud.model.result;

import com.obvadex.ecloud.base.BaseBean;
import com.obvadex.ecloud.model.LocalAuthBean;

import java.util.List;

public class LocalAuthResult extends BaseBean {

    /**
     * Both totals are primitive int, so they read 0 when never set, while data stays null.
     */
    private int feemoneys;
    private int user_total;
    private List<LocalAuthBean> data;

    public int getFeemoneys() {
        return feemoneys;
    }

    public void setFeemoneys(int feemoneys) {
        this.feemoneys = feemoneys;
    }

    public int getUser_total() {
        return user_total;
    }

    public void setUser_total(int user_total) {
        this.user_total = user_total;
    }

    public List<LocalAuthBean> getData() {
        return data;
    }

    public void setData(List<LocalAuthBean> data) {
        this.data = data;
    }
}
