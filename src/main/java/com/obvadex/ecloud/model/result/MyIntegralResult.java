/*
 * Holds a point total and its IntegralBean detail entries inside a nested Data object, both read
 * through getters only.
 */
package com.obvadex.ecloud.model.result;

import com.obvadex.ecloud.base.BaseBean;
import com.obvadex.ecloud.model.IntegralBean;

import java.util.List;

public class MyIntegralResult extends BaseBean {

    private Data data;

    public Data getData() {
        return data;
    }

    public class Data {
        /**
         * point is a primitive int, so it reads 0 when never set, while details stays null.
         */
        private int point;
        private List<IntegralBean> details;

        public int getPoint() {
            return point;
        }

        public List<IntegralBean> getDetails() {
            return details;
        }
    }
}
