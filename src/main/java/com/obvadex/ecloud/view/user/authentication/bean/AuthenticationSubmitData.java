package com.obvadex.ecloud.view.user.authentication.bean;

import com.telrotec.common.entity.IKEntity;

/**
 * Identity verification fields to submit. Every value, dates and type codes included, is held as a
 * string.
 */
public class AuthenticationSubmitData extends IKEntity {
    public String certify_id;//实名认证用户ID
    public String number;//证件号
    public String real_name;//真实姓名
    public String certificate_image;//证件反面照片
    public String certificate_path;//证件照片地址
    public String certificate_start_time;//证件起始时间
    public String certificate_end_time;//证件失效时间
    public String auth_type;//认证类型
    public String enterprise_name;//企业名称
    public String enterprise_type;//企业类型
    public String stage;//服务人员所处阶段
    public String id_type;//证件类型
    public String id_card;//大陆身份证号
    public String id_card_front;//身份证正面照  后台
    public String id_card_back;//身份证反面照  后台
    public String id_card_front_path;//身份证正面照 前端
    public String id_card_back_path;//身份证反面照 前端
    public String id_card_start_time;//身份证有效开始日期
    public String id_card_end_time;//身份证有效结束日期


}
