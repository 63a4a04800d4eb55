/*
 * Describes a chart with an enabled flag, a list of x-axis label strings and named series, where
 * each series holds a name and a list of float values.
 */
package com.obvadex.ecloud.model.result;

import com.obvadex.ecloud.base.BaseBean;

import java.util.List;

public class AlarmChartDataResult extends BaseBean {
    public Data data;

    public class Data{
        public int enabled;
        public List<String> xAxis;
        public List<AlarmData> series;
    }

    public class AlarmData{
        public String name;
        public List<Float> data;
    }
}
