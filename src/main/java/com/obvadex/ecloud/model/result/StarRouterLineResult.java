/*
 * Holds two integer counts and a list of StarRouterLineBean entries, named ipadd, in a nested Data
 * object, all as public fields.
 */
package com.obvadex.ecloud.model.result;

import com.obvadex.ecloud.base.BaseBean;
import com.obvadex.ecloud.model.StarRouterLineBean;

import java.util.List;

public class StarRouterLineResult extends BaseBean {

    public class Data {
        public int max_ifname_count; //可创建数量
        public int ifname_count; //已创建数量
        public List<StarRouterLineBean> ipadd;
    }

    public Data data;

}
