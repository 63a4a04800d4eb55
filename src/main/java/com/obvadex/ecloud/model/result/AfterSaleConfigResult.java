/*
 * Groups after-sale form options: CategoriesBean lists for categories, problem types, the express
 * list and test results, plus a recipient address made of name, phone and address strings.
 */
package com.obvadex.ecloud.model.result;

import com.obvadex.ecloud.base.BaseBean;
import com.obvadex.ecloud.model.CategoriesBean;

import java.util.List;

public class AfterSaleConfigResult extends BaseBean {

    public Data data;

    public class Data{
        public List<CategoriesBean> categories;
        public List<CategoriesBean> problem_type;
        public List<CategoriesBean> expressList;
        public RecipientAddress recipient_address;

        public List<CategoriesBean> testResDict;
    }

    public class RecipientAddress{
        public String name;
        public String phone;
        public String address;
    }

}
