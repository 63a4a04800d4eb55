/*
 * Holds a list of named groups, each pairing a name string with a list of JsonBean.CityBean
 * values.
 */
package com.obvadex.ecloud.model.result;

import com.obvadex.ecloud.base.BaseBean;
import com.obvadex.ecloud.model.JsonBean;

import java.util.List;

public class ModelListResult extends BaseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Non-static inner class, so each instance is tied to an enclosing ModelListResult; name
     * labels the group and value holds its entries.
     */
    public class DataBean {

        private String name;
        private List<JsonBean.CityBean> value;

        public void setName(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        public void setValue(List<JsonBean.CityBean> value) {
            this.value = value;
        }

        public List<JsonBean.CityBean> getValue() {
            return value;
        }
    }
}
