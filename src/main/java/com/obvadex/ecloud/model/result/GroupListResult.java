/*
 * Nests a list of ApTwoBean under data.data with its total beside it; both the outer Data and the
 * inner list can be null when keys are absent.
 */
package com.obvadex.ecloud.model.result;

import com.obvadex.ecloud.base.BaseBean;
import com.obvadex.ecloud.model.ApTwoBean;
import java.util.List;

public class GroupListResult extends BaseBean {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private int total;
        private List<ApTwoBean> data;

        public int getTotal() {
            return total;
        }

        public List<ApTwoBean> getData() {
            return data;
        }
    }
}
