/*
 * Declares the callbacks UrlCloudSecurityPresenter fires: data loaded, route added, route deleted,
 * plus the inherited onFailed.
 */
package com.obvadex.ecloud.view.main.url_cloud;

import com.obvadex.ecloud.base.MvpView;
import com.obvadex.ecloud.model.UrlCloudBean;

public interface UrlCloudSecurityView extends MvpView {

    void onLoadUrlCloudSuccess(UrlCloudBean bean);

    void onAddRouteSuccess();

    void onDelRouteSuccess();

    /**
     * No-op implementation returned by the presenter's getNullObject; every method has an empty
     * body.
     */
    UrlCloudSecurityView NULL = new UrlCloudSecurityView(){

        @Override
        public void onLoadUrlCloudSuccess(UrlCloudBean bean) {

        }

        @Override
        public void onAddRouteSuccess() {

        }

        @Override
        public void onDelRouteSuccess() {

        }

        @Override
        public void onFailed(String failMsg) {

        }
    };
}
