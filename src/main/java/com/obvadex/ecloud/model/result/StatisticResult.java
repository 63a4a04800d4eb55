/*
 * Holds integer totals, a float ban_per and a list of StatisticBean entries in a nested public
 * Data object.
 */
package com.obvadex.ecloud.model.result;

import com.obvadex.ecloud.base.BaseBean;
import com.obvadex.ecloud.model.StatisticBean;

import java.util.List;

public class StatisticResult extends BaseBean {

    public class Data {
        public int total;
        public float ban_per;
        public int total_ban;
        public List<StatisticBean> statistic;
    }

    public Data data;
}
