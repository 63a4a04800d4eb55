/*
 * Returns a nested Data holding two string ids, tid and pid, which are exposed only through
 * getters, and there is no setter at either level.
 */
package com.obvadex.ecloud.model.result;

import com.obvadex.ecloud.base.BaseBean;

public class ForumSendCommentResult extends BaseBean {
    private Data data;

    public Data getData() {
        return data;
    }


    public class Data {
        private String tid;
        private String pid;

        public String getPid() {
            return pid;
        }

        public String getTid() {
            return tid;
        }
    }
}
