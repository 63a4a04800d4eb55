/*
 * Defines the callbacks ApListPresenter uses to deliver AP list, group, edit, restart and
 * online-client results. It also provides NULL, a do-nothing implementation that the presenter
 * returns from getNullObject. onFailed is declared in MvpView and is implemented by NULL.
 */
package com.obvadex.ecloud.view.network.ap;

import com.obvadex.ecloud.base.MvpView;
import com.obvadex.ecloud.model.TerminalBean;
import com.obvadex.ecloud.model.result.ApTwoResult;
import com.obvadex.ecloud.model.result.GroupListResult;

import java.util.List;

public interface ApListView extends MvpView {

    /**
     * Every method body is empty, so calls made through it have no effect.
     */
    ApListView NULL  = new ApListView() {
        @Override
        public void onLoadApSuccess(ApTwoResult result) {

        }

        @Override
        public void onLoadGroupListSuccess(GroupListResult.Data data) {

        }

        @Override
        public void onEditApSuccess() {

        }

        @Override
        public void onRestartSuccess() {

        }

        @Override
        public void autoLoadOnlineClientSuccess(int total, List<TerminalBean> list) {

        }

        @Override
        public void loadOnlineClientSuccess(int total, List<TerminalBean> list) {

        }

        @Override
        public void onFailed(String msg) {

        }

        @Override
        public void onloadOnlineClientRefresh(int total, List<TerminalBean> list) {

        }
    };

    void onLoadApSuccess(ApTwoResult result);

    void onLoadGroupListSuccess(GroupListResult.Data data);

    void onEditApSuccess();

    void onRestartSuccess();

    /**
     * Receives results from loads made with isAuto true, whatever the page.
     */
    void autoLoadOnlineClientSuccess(int total, List<TerminalBean> list);

    /**
     * Receives page 0 of a load made with isAuto false.
     */
    void onloadOnlineClientRefresh(int total, List<TerminalBean> list);

    /**
     * Receives any page other than 0 of a load made with isAuto false.
     */
    void loadOnlineClientSuccess(int total, List<TerminalBean> list);


}
