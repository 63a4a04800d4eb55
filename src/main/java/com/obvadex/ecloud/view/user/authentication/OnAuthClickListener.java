/*
 * Gathers the click actions of the authentication screens into one callback type, so a single
 * implementer handles them all; each method takes no arguments except saveImage, which receives
 * the Bitmap to store.
 */
package com.obvadex.ecloud.view.user.authentication;

import android.graphics.Bitmap;

public interface OnAuthClickListener {

    /**
     * 人脸识别认证点击
     */
    void onFaceRecognitionClick();

    /**
     * 个人信息点击事件
     */
    void onPersonalInfoClick();

    /**
     * 完成点击事件
     */
    void onCompleteClick();

    /**
     * 获取验证码点击事件
     */
    void onGetCodeClick();

    /**
     * 生成码点击事件
     */
    void onGenerateCodeClick();

    /**
     * 取消码点击事件
     */
    void onCancelCodeClick();

    /**
     * 保存图片
     */
    void saveImage(Bitmap bitmap);

    /**
     * 企业认证点击事件
     */
    void onEnterpriseClick();

    /**
     * 企业信息点击
     */
    void onEnterpriseInfoClick();

}
