/*
 * Holds a list of ProtoControl entries, the type nested in ProtocolControlBean, rather than
 * ProtocolControlBean objects, and offers a setter and a getter.
 */
package com.obvadex.ecloud.model.result;

import com.obvadex.ecloud.base.BaseBean;
import com.obvadex.ecloud.model.ProtocolControlBean;

import java.util.List;

/**
 * description： 自定义协议控制
 */
public class CustomProtocolControlResult extends BaseBean {
    private List<ProtocolControlBean.ProtoControl> data;

    public void setData(List<ProtocolControlBean.ProtoControl> data) {
        this.data = data;
    }

    public List<ProtocolControlBean.ProtoControl> getData() {
        return data;
    }
}
