/*
 * Earnings rows sit two lists deep: data.detail_data is a list of groups, each holding its own
 * data list of EarningsDetailsBean, so reading all rows means iterating both levels and checking
 * each for null.
 */
package com.obvadex.ecloud.model.result;

import com.obvadex.ecloud.base.BaseBean;
import com.obvadex.ecloud.model.EarningsDetailsBean;

import java.util.List;

public class EarningsDetailsResult extends BaseBean {

    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private List<DetailData> detail_data;

        public List<DetailData> getDetail_data() {
            return detail_data;
        }
    }

    public static class DetailData {
        private List<EarningsDetailsBean> data;

        public List<EarningsDetailsBean> getData() {
            return data;
        }
    }
}
