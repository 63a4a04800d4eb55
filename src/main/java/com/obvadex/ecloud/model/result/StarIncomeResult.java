/*
 * Exposes one public StarIncomeModel payload in data, with no accessors.
 */
package com.obvadex.ecloud.model.result;

import com.obvadex.ecloud.base.BaseBean;
import com.obvadex.ecloud.model.StarIncomeModel;

public class StarIncomeResult extends BaseBean {

    public StarIncomeModel data;
}
