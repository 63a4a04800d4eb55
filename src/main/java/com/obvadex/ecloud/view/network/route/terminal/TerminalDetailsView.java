/*
 * Declares the callbacks that TerminalDetailsPresenter reports to, one for each request outcome,
 * plus onFailed from MvpView. NULL implements all of them with empty bodies.
 */
package com.obvadex.ecloud.view.network.route.terminal;

import com.obvadex.ecloud.base.MvpView;
import com.obvadex.ecloud.model.ArpBindBean;
import com.obvadex.ecloud.model.TerminalBean;
import com.obvadex.ecloud.model.TerminalLogBean;

import java.util.List;

public interface TerminalDetailsView extends MvpView {
    void onLoadTerminalDetailsSuccess(TerminalBean bean);

    void onLoadTerminalDetailsFailed();

    void onEditRemarkSuccess();

    /**
     * logStatus is the value the caller passed to startTerminalLog, echoed back unchanged.
     */
    void startLogSuccess(int logStatus);

    void loadTerminalLog(List<TerminalLogBean> data, boolean isOpen);

    void toBlackSuccess();

    /**
     * info is null when the ARP query succeeded but returned no entries.
     */
    void loadArpSuccess(ArpBindBean info);

    /**
     * Called after a successful ARP bind add and after a successful delete.
     */
    void setBindSuccess();

    TerminalDetailsView NULL = new TerminalDetailsView() {
        @Override
        public void onLoadTerminalDetailsSuccess(TerminalBean bean) {

        }

        @Override
        public void onLoadTerminalDetailsFailed() {

        }

        @Override
        public void onEditRemarkSuccess() {

        }

        @Override
        public void startLogSuccess(int logStatus) {

        }

        @Override
        public void loadTerminalLog(List<TerminalLogBean> data, boolean isOpen) {

        }

        @Override
        public void toBlackSuccess() {

        }

        @Override
        public void loadArpSuccess(ArpBindBean info) {

        }


        @Override
        public void setBindSuccess() {

        }


        @Override
        public void onFailed(String msg) {

        }
    };
}
