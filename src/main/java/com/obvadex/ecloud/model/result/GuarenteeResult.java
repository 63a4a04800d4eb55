/*
 * Holds product details in Extra and a list of repair methods, where each method pairs a label
 * with an integer value.
 */
package com.obvadex.ecloud.model.result;

import com.obvadex.ecloud.base.BaseBean;

import java.util.List;

/**
 * description：保修
 */
public class GuarenteeResult extends BaseBean {
    public Extra extra;
    public List<RepairMethod> repair_method;

    public class Extra {
        public String productModel;
        public String productType;
        public int supportRepair;

        /**
         * True only when supportRepair equals 1, while isWarranty stays a raw int with no boolean
         * helper.
         */
        public boolean isSupportRepair() {
            return supportRepair == 1;
        }

        public int isWarranty;
    }

    public class RepairMethod {
        public String label;
        public int value;

    }
}
