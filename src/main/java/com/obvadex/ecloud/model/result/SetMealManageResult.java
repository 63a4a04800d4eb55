/*
 * Carries the SetMealManageBean list under data; it stays null rather than empty when the key is
 * absent.
 */
package com.obvadex.ecloud.model.result;

import com.obvadex.ecloud.base.BaseBean;
import com.obvadex.ecloud.model.SetMealManageBean;
import java.util.List;

public class SetMealManageResult extends BaseBean {
    private List<SetMealManageBean> data;

    public List<SetMealManageBean> getData() {
        return data;
    }
}
