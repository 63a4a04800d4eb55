/*
 * Under data it holds the SetWiFiBean list, the interfaces names and support_5g, an int flag
 * rather than a boolean, so its meaning rests on the number received, 0 when absent.
 */
package com.obvadex.ecloud.model.result;

import com.obvadex.ecloud.base.BaseBean;
import com.obvadex.ecloud.model.SetWiFiBean;
import java.util.List;

public class SetWiFiResult extends BaseBean {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private List<SetWiFiBean> data;
        private int support_5g;
        private List<String> interfaces;

        public List<SetWiFiBean> getData() {
            return data;
        }

        public int getSupport_5g() {
            return support_5g;
        }

        public List<String> getInterfaces() {
            return interfaces;
        }
    }
}
