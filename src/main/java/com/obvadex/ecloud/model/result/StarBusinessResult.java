/*
 * Holds public total and open counts with a list of StarBusinessModel entries in a nested Data
 * object.
 */
package com.obvadex.ecloud.model.result;

import com.obvadex.ecloud.base.BaseBean;
import com.obvadex.ecloud.model.StarBusinessModel;

import java.util.List;

public class StarBusinessResult extends BaseBean {

    public class Data {
        public int total;
        public int open;
        public List<StarBusinessModel> list;
    }

    public Data data;

}
