/*
 * Holds a certification response: code, certify ID, numeric id and QR code.
 */
package com.obvadex.ecloud.view.user.authentication.bean;

import com.telrotec.common.entity.IKEntity;

public class CertifyIdBean extends IKEntity {
    public String code;
    public String CertifyId;
    public int id;
    public String qrcode;
}
