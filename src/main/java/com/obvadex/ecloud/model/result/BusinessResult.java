/*
 * Nests the list under data.detail beside total, which is kept as a String rather than a number,
 * so any arithmetic on it needs parsing first.
 */
package com.obvadex.ecloud.model.result;

import com.obvadex.ecloud.base.BaseBean;
import com.obvadex.ecloud.model.BusinessBean;

import java.util.List;

public class BusinessResult extends BaseBean {

    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private String total;
        private List<BusinessBean> detail;

        public String getTotal() {
            return total;
        }

        public List<BusinessBean> getDetail() {
            return detail;
        }
    }
}
