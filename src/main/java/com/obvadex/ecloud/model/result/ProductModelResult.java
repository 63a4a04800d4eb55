/*
 * Holds a tree of string values: each Data node has a value and a children list of further Data
 * nodes.
 */
package com.obvadex.ecloud.model.result;

import com.obvadex.ecloud.base.BaseBean;

import java.util.List;

public class ProductModelResult extends BaseBean {
    public List<Data> data;

    public List<Data> getData() {
        return data;
    }

    public class Data {
        private String value;

        /**
         * Children are the same type as their parent, so nesting depth is open-ended; a node whose
         * children were never set has a null list.
         */
        private List<Data> children;

        public List<Data> getChildren() {
            return children;
        }

        public String getValue() {
            return value;
        }
    }
}
