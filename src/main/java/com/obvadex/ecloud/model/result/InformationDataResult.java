/*
 * Carries three parts of one answer: a banner holding its own InformationBean list, the class_type
 * names as strings, and the main InformationBean list; banner, class_type and data are each null
 * when absent.
 */
package com.obvadex.ecloud.model.result;

import com.obvadex.ecloud.base.BaseBean;
import com.obvadex.ecloud.model.InformationBean;
import java.util.List;

public class InformationDataResult extends BaseBean {
    private Banner banner;
    private List<String> class_type;
    private List<InformationBean> data;

    public Banner getBanner() {
        return banner;
    }

    public List<String> getClass_type() {
        return class_type;
    }

    public List<InformationBean> getData() {
        return data;
    }

    public static class Banner {
        private List<InformationBean> data;

        public List<InformationBean> getData() {
            return data;
        }
    }
}
