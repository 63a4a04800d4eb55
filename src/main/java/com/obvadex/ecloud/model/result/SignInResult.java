/*
 * Carries one SignInBean payload in data, readable through a getter only.
 */
package com.obvadex.ecloud.model.result;

import com.obvadex.ecloud.base.BaseBean;
import com.obvadex.ecloud.model.SignInBean;

public class SignInResult extends BaseBean {

    private SignInBean data;

    public SignInBean getData() {
        return data;
    }
}
