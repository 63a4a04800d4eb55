/*
 * Holds a bandwidth profit response whose Data groups an Expectmoney, a Price, a Total and a list
 * of TwinkleBandWidthProfitBean entries. Data, Expectmoney, Total and Price are non-static inner
 * classes, so creating any of them needs an enclosing instance.
 */
package com.obvadex.ecloud.model.result;

import com.obvadex.ecloud.base.BaseBean;
import com.obvadex.ecloud.model.TwinkleBandWidthProfitBean;

import java.util.List;

public class TwinkleBandWidthProfitResult extends BaseBean {

    /**
     * Only a getter is defined for data; it returns null whenever the field has not been filled.
     */
    private Data data;

    public Data getData() {
        return data;
    }

    public class Data {
        private Expectmoney expectmoney;
        private Price price;
        private List<TwinkleBandWidthProfitBean> bandwidth;
        private Total total;
        /**
         * close_status starts at 2 rather than 0, so a Data whose close_status is never
         * overwritten reports 2.
         */
        private int close_status=2;

        public int getClose_status() {
            return close_status;
        }

        public Total getTotal() {
            return total;
        }

        public Price getPrice() {
            return price;
        }

        public List<TwinkleBandWidthProfitBean> getBandwidth() {
            return bandwidth;
        }

        public void setBandwidth(List<TwinkleBandWidthProfitBean> bandwidth) {
            this.bandwidth = bandwidth;
        }

        public Expectmoney getExpectmoney() {
            return expectmoney;
        }

        public void setExpectmoney(Expectmoney expectmoney) {
            this.expectmoney = expectmoney;
        }
    }

    /**
     * Expectmoney keeps mobile and not_mobile as float, while Price keeps its pair as int.
     */
    public class Expectmoney {
        private float mobile;
        private float not_mobile;

        public float getMobile() {
            return mobile;
        }

        public void setMobile(float mobile) {
            this.mobile = mobile;
        }

        public float getNot_mobile() {
            return not_mobile;
        }

        public void setNot_mobile(int not_mobile) {
            this.not_mobile = not_mobile;
        }

    }

    /**
     * Total exposes getters only; both floats read 0.0 until filled.
     */
    public class Total {
        private float mobile;
        private float not_mobile;

        public float getMobile() {
            return mobile;
        }

        public float getNot_mobile() {
            return not_mobile;
        }
    }

    /**
     * Price holds whole numbers: int mobile and not_mobile, each 0 until filled.
     */
    public class Price {
        private int mobile;
        private int not_mobile;

        public int getMobile() {
            return mobile;
        }

        public int getNot_mobile() {
            return not_mobile;
        }
    }

}
