/*
 * Lazily created, process-wide holder for the current ApTwoBean and two binding flags, read by the
 * AP screens through getInstance.
 */
package com.obvadex.ecloud.view.network.ap;

import com.obvadex.ecloud.model.ApTwoBean;

/**
 * 保存当前 AP 信息及微信、钉钉是否绑定
 */

public class ApTwoBeanInstance {

    public boolean isBindDD() {
        return bindDD;
    }

    /**
     * Maps a single code to both flags: 1 sets bindDD, 2 sets bindWX, and any other value clears
     * both.
     */
    public void setBindDd(int bindDD) {
        this.bindDD = bindDD == 1;
        this.bindWX = bindDD == 2;

    }

    public void setBindWX(int bindWX) {
        // Only the code 0 marks WX as bound.
        this.bindWX = bindWX == 0;
    }

    public boolean isBindWX() {
        return bindWX;
    }

    private boolean bindDD;
    private boolean bindWX;
    private ApTwoBean bean;

    private static ApTwoBeanInstance instance;

    private ApTwoBeanInstance() {

    }

    public ApTwoBean getBean() {
        return bean;
    }

    public void setBean(ApTwoBean bean) {
        this.bean = bean;
    }

    public static ApTwoBeanInstance getInstance() {
        if (instance == null) {
            instance = new ApTwoBeanInstance();
        }
        return instance;
    }
}
