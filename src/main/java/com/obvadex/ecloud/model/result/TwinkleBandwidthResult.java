/*
 * Wraps a twinkle bandwidth response whose inner Data holds a count, mobile and not_mobile float
 * values and a search year; data has a getter but no setter.
 */
package com.obvadex.ecloud.model.result;

import com.obvadex.ecloud.base.BaseBean;

public class TwinkleBandwidthResult extends BaseBean {

    private Data data;

    public Data getData() {
        return data;
    }

    public class Data {
        /**
         * twinkle_count is a long, so it holds counts beyond the int limit of 2147483647.
         */
        private long twinkle_count;
        private float twinkle_not_mobile;

        private float twinkle_mobile;

        /**
         * search_year is a String with only a getter, so it is null until filled.
         */
        private String search_year;

        public String getSearch_year() {
            return search_year;
        }

        public long getTwinkle_count() {
            return twinkle_count;
        }

        public void setTwinkle_count(long twinkle_count) {
            this.twinkle_count = twinkle_count;
        }

        public float getTwinkle_not_mobile() {
            return twinkle_not_mobile;
        }

        public void setTwinkle_not_mobile(float twinkle_not_mobile) {
            this.twinkle_not_mobile = twinkle_not_mobile;
        }

        public float getTwinkle_mobile() {
            return twinkle_mobile;
        }

        public void setTwinkle_mobile(float twinkle_mobile) {
            this.twinkle_mobile = twinkle_mobile;
        }
    }
}
