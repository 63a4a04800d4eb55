/*
 * Carries one ContractorRecruitmentBean payload in data, readable through a getter only.
 */
package com.obvadex.ecloud.model.result;

import com.obvadex.ecloud.base.BaseBean;
import com.obvadex.ecloud.model.ContractorRecruitmentBean;

public class LoadApplyInfoResult extends BaseBean {

    private ContractorRecruitmentBean data;

    public ContractorRecruitmentBean getData() {
        return data;
    }
}
