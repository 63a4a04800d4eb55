/*
 * Callbacks the remark presenter uses to report a binding result, plus NULL, whose methods do
 * nothing; onFailed comes from MvpView.
 */
package com.obvadex.ecloud.view.scan;

import com.obvadex.ecloud.base.MvpView;

public interface EditModelRemarkView extends MvpView{
    public static final EditModelRemarkView NULL=new EditModelRemarkView() {
        @Override
        public void onSubmitSuccess() {

        }

        @Override
        public void onFailed(String msg) {

        }
    };

    void onSubmitSuccess();
}
