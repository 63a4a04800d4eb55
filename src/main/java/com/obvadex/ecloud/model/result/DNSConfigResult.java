/*
 * Flattens grouped DNS settings into one list for display. Each group's info entries take the
 * group's value as parentName, and each is given a background, a title and divider flags according
 * to its position in the group.
 */
package com.obvadex.ecloud.model.result;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.base.BaseBean;
import com.obvadex.ecloud.model.DnsConfigBean;

import java.util.ArrayList;
import java.util.List;

public class DNSConfigResult extends BaseBean {

    private List<Data> data;

    /**
     * Changes and returns the same DnsConfigBean objects held in data rather than copies. In a
     * group of three, the first entry gets the top background and the group title, the middle one
     * gets the plain background, and the last gets the bottom background with no line. A group
     * with one entry takes only the j == 0 branch, so that entry keeps the top background and a
     * line. A null data list or info list throws.
     */
    public List<DnsConfigBean> getConfigs() {
        List<DnsConfigBean> configs = new ArrayList<>();

        DnsConfigBean bean;

        for (int i = 0; i < data.size(); i++) {
            for (int j = 0; j < data.get(i).info.size(); j++) {
                bean = data.get(i).info.get(j);
                if (j == 0) {
                    bean.background = R.drawable.ripple_top_dp10;
                    bean.title = data.get(i).name;
                    bean.parentName = data.get(i).value;
                    bean.showTitle = true;
                    bean.showLine = true;
                } else if (j == data.get(i).info.size() - 1) {
                    bean.background = R.drawable.ripple_bottom_dp10;
                    bean.parentName = data.get(i).value;
                    bean.showTitle = false;
                    bean.showLine = false;
                } else {
                    bean.background = R.drawable.ripple_bg;
                    bean.parentName = data.get(i).value;
                    bean.showTitle = false;
                    bean.showLine = true;
                }
                configs.add(bean);
            }
        }

        return configs;
    }

    public class Data {
        public String name;
        public String value;
        public List<DnsConfigBean> info;
    }
}
