/*
 * Wraps one CustomServiceBean at data.items, one level inside a nested Data object.
 */
package com.obvadex.ecloud.model.result;

import com.obvadex.ecloud.base.BaseBean;
import com.obvadex.ecloud.model.CustomServiceBean;

public class CustomServiceResult extends BaseBean {
    public Data data;

    public class Data{
        public CustomServiceBean items;
    }
}
