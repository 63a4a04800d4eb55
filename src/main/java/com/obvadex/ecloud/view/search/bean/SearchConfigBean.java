/*
 * Holds the parsed search configuration: a list of recommended strings and a tab tree. Each tab
 * carries a name and a type, and can hold child tabs of the same class, nested to any depth.
 */
package com.obvadex.ecloud.view.search.bean;

import com.telrotec.common.entity.IKBaseEntity;

import java.io.Serializable;
import java.util.List;

public class SearchConfigBean extends IKBaseEntity {


    public List<String> recommend;
    public List<TabsBean> tabs;

    public SearchConfigBean(String responseStr) {
        super(responseStr);
    }



    public static class TabsBean implements Serializable {

        public String name;
        public String type;

        public List<TabsBean> children;
    }
}
