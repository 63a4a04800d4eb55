/*
 * Callback contract for the edit screen, plus a NULL implementation whose two methods do nothing.
 */
package com.obvadex.ecloud.view.network.route.edit_name;

import com.obvadex.ecloud.base.MvpView;

public interface EditNameView extends MvpView {
    void onSuccess();
    EditNameView NULL = new EditNameView() {
        @Override
        public void onSuccess() {

        }

        @Override
        public void onFailed(String errorString) {

        }
    };
}
