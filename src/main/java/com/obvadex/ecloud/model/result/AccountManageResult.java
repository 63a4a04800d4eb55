/*
 * Carries one list of accounts under data with total as a number apart from data's size, plus the
 * packages list and a version flag in the same answer; unset lists stay null and total 0.
 */
package com.obvadex.ecloud.model.result;

import com.obvadex.ecloud.base.BaseBean;
import com.obvadex.ecloud.model.AccountManageBean;
import com.obvadex.ecloud.model.SetMealManageBean;
import java.util.List;

public class AccountManageResult extends BaseBean {
    private int total;
    private List<AccountManageBean> data;
    private List<SetMealManageBean> packages;
    private boolean version;

    public int getTotal() {
        return total;
    }

    public List<AccountManageBean> getData() {
        return data;
    }

    public List<SetMealManageBean> getPackages() {
        return packages;
    }

    public boolean isVersion() {
        return version;
    }
}
