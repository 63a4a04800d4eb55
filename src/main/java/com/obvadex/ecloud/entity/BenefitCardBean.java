/*
 * Carries benefit card data, which DealerInfoEntity holds as benefit_card.
 */
package com.obvadex.ecloud.entity;

import com.telrotec.common.entity.IKEntity;

public class BenefitCardBean extends IKEntity {

    // 广告文本
    public String ad_text;
    // 福利卡是否可用
    public boolean enabled;

}
