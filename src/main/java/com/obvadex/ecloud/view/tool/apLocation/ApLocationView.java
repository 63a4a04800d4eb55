/*
 * Callbacks driven by the AP location presenter: the grouped AP list, the tracked AP's signal
 * level and the AP search result; NULL implements all of them, plus onFailed, as no-ops.
 */
package com.obvadex.ecloud.view.tool.apLocation;

import com.obvadex.ecloud.base.MvpView;
import com.obvadex.ecloud.model.result.SearchApResult;

import java.util.List;

public interface ApLocationView extends MvpView {

    void updateApList(List<Company> list);

    void updateSignal(int signal);

    void searchSuccess(SearchApResult result);

    ApLocationView NULL = new ApLocationView() {
        @Override
        public void updateApList(List<Company> list) {

        }

        @Override
        public void updateSignal(int signal) {

        }

        @Override
        public void searchSuccess(SearchApResult result) {

        }

        @Override
        public void onFailed(String error) {

        }
    };
}
