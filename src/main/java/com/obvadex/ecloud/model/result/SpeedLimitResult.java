/*
 * Holds a SpeedLimitData object with a total count, a list of SpeedLimitBean entries and a public
 * level array, plus a shortcut that returns the first entry.
 */
package com.obvadex.ecloud.model.result;

import com.obvadex.ecloud.base.BaseBean;
import com.obvadex.ecloud.model.SpeedLimitBean;

import java.util.List;

public class SpeedLimitResult extends BaseBean {

    private SpeedLimitData data;

    public SpeedLimitData getData() {
        return data;
    }

    public void setData(SpeedLimitData data) {
        this.data = data;
    }

    public class SpeedLimitData {
        private int total;
        private List<SpeedLimitBean> data;
        public long[] level;

        /**
         * Returns the first list entry, or null when the list is null or empty; for example, a
         * two-entry list gives entry 0.
         */
        public SpeedLimitBean getBean() {
            if (data == null || data.size() == 0) return null;
            return data.get(0);
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public List<SpeedLimitBean> getData() {
            return data;
        }

        public void setData(List<SpeedLimitBean> data) {
            this.data = data;
        }

    }

}
