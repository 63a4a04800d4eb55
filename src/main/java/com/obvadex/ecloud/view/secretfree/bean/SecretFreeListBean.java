/*
 * One entry of the secret-free device list; the is_open and is_self strings mean true only when
 * they equal "1".
 */
package com.obvadex.ecloud.view.secretfree.bean;

import com.telrotec.common.entity.IKEntity;

public class SecretFreeListBean extends IKEntity {

    public String is_open;
    public String client_id;
    public String device_model;
    public String email;
    public String user_id;
    public String is_self;

    public boolean isOpen() {
        return "1".equals(is_open);
    }

    public boolean isSelf() {
        return "1".equals(is_self);
    }

}
