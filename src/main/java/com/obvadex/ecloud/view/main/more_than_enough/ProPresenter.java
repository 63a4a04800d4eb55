/*
 * Issues the network requests for ProActivity and reports the results back through ProView. Each
 * loader stores its request in the inherited call field, enqueues it, logs the raw response and
 * parses it with Gson as ProResult. When the code is 0, the loader passes the data to
 * onLoadProWechatSuccess. The five loaders differ only in which ECloudClient method they call.
 * joinProject parses a BaseBean instead and reports either onJoinProjectSuccess or onFailed.
 */
package com.obvadex.ecloud.view.main.more_than_enough;

import androidx.annotation.NonNull;

import com.obvadex.ecloud.base.BaseBean;
import com.obvadex.ecloud.base.MvpPresenter;
import com.obvadex.ecloud.model.result.ProResult;
import com.obvadex.ecloud.net.ECloudClient;
import com.obvadex.ecloud.net.UICallback;
import com.obvadex.ecloud.util.LogUtils;
import com.google.gson.Gson;

import okhttp3.Call;

public class ProPresenter extends MvpPresenter<ProView> {

    /**
     * Takes no page. The result arrives through the same callback as the paged lists, and
     * ProActivity tells them apart by its Pro.
     */
    public void loadTwinkleList() {

        call = ECloudClient.getInstance().loadTwinkleList();
        call.enqueue(new UICallback() {

            @Override

            public void onResponseInUi(Call call, String response) {

                LogUtils.i(response);

                ProResult baseBean = new Gson().fromJson(response, ProResult.class);

                // A non-zero code delivers nothing, so the view keeps its current rows and page.
                if (baseBean.getCode() == 0) {
                    getView().onLoadProWechatSuccess(baseBean.getData());
                }


            }

            // A failed request calls nothing on the view.
            @Override
            public void onFailureInUi(Call call, String message) {

            }
        });
    }

    /**
     * page is passed straight to the client; ProActivity starts it at 0 and advances it after each
     * delivered page.
     */
    public void loadProWechat(int page) {

        call = ECloudClient.getInstance().loadProWechat(page);
        call.enqueue(new UICallback() {

            @Override

            public void onResponseInUi(Call call, String response) {

                LogUtils.i(response);

                ProResult baseBean = new Gson().fromJson(response, ProResult.class);

                if (baseBean.getCode() == 0) {
                    getView().onLoadProWechatSuccess(baseBean.getData());
                }

            }

            @Override
            public void onFailureInUi(Call call, String message) {

            }
        });
    }

    public void loadProStar(int page) {

        call = ECloudClient.getInstance().loadProStar(page);
        call.enqueue(new UICallback() {

            @Override

            public void onResponseInUi(Call call, String response) {

                LogUtils.i(response);

                ProResult baseBean = new Gson().fromJson(response, ProResult.class);

                if (baseBean.getCode() == 0) {
                    getView().onLoadProWechatSuccess(baseBean.getData());
                }

            }

            @Override
            public void onFailureInUi(Call call, String message) {

            }
        });
    }

    public void loadHb(int page) {

        call = ECloudClient.getInstance().loadProHB(page);
        call.enqueue(new UICallback() {

            @Override

            public void onResponseInUi(Call call, String response) {

                LogUtils.i(response);

                ProResult baseBean = new Gson().fromJson(response, ProResult.class);

                if (baseBean.getCode() == 0) {
                    getView().onLoadProWechatSuccess(baseBean.getData());
                }


            }

            @Override
            public void onFailureInUi(Call call, String message) {

            }
        });
    }

    public void loadSuccess(int page) {

        call = ECloudClient.getInstance().loadProSuccess(page);
        call.enqueue(new UICallback() {

            @Override

            public void onResponseInUi(Call call, String response) {

                LogUtils.i(response);

                ProResult baseBean = new Gson().fromJson(response, ProResult.class);

                if (baseBean.getCode() == 0) {
                    getView().onLoadProWechatSuccess(baseBean.getData());
                }

            }

            @Override
            public void onFailureInUi(Call call, String message) {

            }
        });
    }

    /**
     * Supplies ProView.NULL, whose methods do nothing, as this presenter's null object for the
     * MvpPresenter base.
     */
    @Override

    @NonNull

    protected ProView getNullObject() {

        return ProView.NULL;

    }

    /**
     * Passes both gwid and the Pro to the client; ProActivity calls this only with STAR or
     * SUCCESS.
     */
    public void joinProject(String gwid, ProViewHolder.Pro pro) {

        call = ECloudClient.getInstance().joinProject( gwid, pro);
        call.enqueue(new UICallback() {

            @Override

            public void onResponseInUi(Call call, String response) {

                LogUtils.i(response);

                BaseBean baseBean = new Gson().fromJson(response, BaseBean.class);

                // Unlike the loaders, this reports a non-zero code along with the server message,
                // so ProActivity can close its loading dialog and show the error.
                if(baseBean.getCode() == 0){
                    getView().onJoinProjectSuccess();
                }else{
                    getView().onFailed(baseBean.getMessage());
                }

            }

            @Override
            public void onFailureInUi(Call call, String message) {

            }
        });
    }
}
