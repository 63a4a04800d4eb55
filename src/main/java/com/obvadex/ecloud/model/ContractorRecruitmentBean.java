/*
 * Holds a recruitment form's text fields and wraps its image fields in gallery Item objects.
 * String fields hold stored paths; the Item fields pair each path with a locally picked Uri. Call
 * initData after the string fields are filled, so every Item gets its realPath; the Uri setters
 * can run before or after it.
 */
package com.obvadex.ecloud.model;

import android.net.Uri;

import com.obvadex.ecloud.gallery.model.Item;

public class ContractorRecruitmentBean {

    /**
     * Starts at -1 rather than 0, so a new record can be told apart from one loaded with a real
     * id.
     */
    public int id = -1;                                         // IS: id
    public String mobile;                               // IS: 手机号码
    public String name;                                 // IS: 姓名
    public String qr_code;
    public String business_card;
    public String business_license;
    public String shop_photo;
    public String wechat_code;

    /**
     * Defaults to a fixed title until it is overwritten.
     */
    public String staff_title = "示例官方工作人员";               // IS: 工作人员称号
    public String invitation_code;                      // IS: 邀请人编号
    public String qrLink;
    public int role;                                    // 角色
    /**
     * Also starts at -1 so an unset status is not mistaken for status 0.
     */
    public int status = -1;

    /**
     * Filled from wechat_code by setWechatCodePath; qr_code and qrLink are not read by any method
     * here.
     */
    public Item qrCode;
    public Item userCard;
    public Item shopPhoto;
    public Item businessLicense;

    /**
     * Copies the four path strings into their Items; each setter creates its Item on first use, so
     * this can be called repeatedly and refreshes the paths.
     */
    public void initData(){
        setUserCardPath();
        setShopPhotoPath();
        setBusinessLicensePath();
        setWechatCodePath();
    }

    /**
     * Creates the Item lazily so a Uri set earlier by setUserCarUri is kept and only realPath is
     * replaced.
     */
    public void setUserCardPath(){
        if (userCard == null){
            userCard = new Item();
        }
        userCard.realPath = business_card;
    }

    /**
     * Only touches uri, leaving any realPath copied from business_card in place.
     */
    public void setUserCarUri(Uri uri){
        if (userCard == null){
            userCard = new Item();
        }
        userCard.uri = uri;
    }

    public void setShopPhotoPath(){
        if (shopPhoto == null){
            shopPhoto = new Item();
        }
        shopPhoto.realPath = shop_photo;
    }

    public void setShopPhotoUri(Uri uri){
        if (shopPhoto == null){
            shopPhoto = new Item();
        }
        shopPhoto.uri = uri;
    }

    public void setBusinessLicensePath(){
        if (businessLicense == null){
            businessLicense = new Item();
        }
        businessLicense.realPath = business_license;
    }

    public void setBusinessLicenseUri(Uri uri){
        if (businessLicense == null){
            businessLicense  = new Item();
        }
        businessLicense.uri = uri;
    }

    /**
     * Reads wechat_code, not qr_code, into qrCode.
     */
    public void setWechatCodePath(){
        if (qrCode == null){
            qrCode = new Item();
        }

        qrCode.realPath = wechat_code;
    }

    public void setWechatCodeUri(Uri uri){
        if (qrCode == null){
            qrCode = new Item();
        }

        qrCode.uri = uri;
    }
}
