/*
 * Callbacks through which AclPresenter delivers ACL results, plus NULL, the no-op implementation
 * that the presenter's getNullObject returns.
 */
package com.obvadex.ecloud.view.network.route.acl;

import com.obvadex.ecloud.base.MvpView;
import com.obvadex.ecloud.model.AclBean;

import java.util.ArrayList;
import java.util.List;

public interface AclView extends MvpView {

    /**
     * Every method here, including onFailed from MvpView, has an empty body, so calling it has no
     * effect.
     */
    AclView NULL = new AclView() {
        @Override
        public void loadAclListSuccess(List<AclBean> data) {

        }

        @Override
        public void loadIpGroupSuccess(ArrayList<String> data) {

        }

        @Override
        public void onSaveSuccess() {

        }

        @Override
        public void onOpenSuccess() {

        }

        @Override
        public void onCloseSuccess() {

        }

        @Override
        public void onFailed(String err) {

        }
    };

    void loadAclListSuccess(List<AclBean> data);

    /**
     * Receives only the group names, not the whole IpGroupResult.
     */
    void loadIpGroupSuccess(ArrayList<String> data);

    void onSaveSuccess();

    void onOpenSuccess();

    void onCloseSuccess();
}
