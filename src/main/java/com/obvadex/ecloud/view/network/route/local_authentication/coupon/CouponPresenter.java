/*
 * Sends the coupon network requests and reports their results to a CouponView. Each method gets a
 * call from ECloudClient and stores it in the inherited call field, replacing any earlier one. It
 * then enqueues the call with a UICallback and parses the reply with Gson. A code of 0 leads to
 * that request's success callback; any other code, or a transport failure, leads to onFailed with
 * the message. Add and edit both report success through onSaveSuccess.
 */
package com.obvadex.ecloud.view.network.route.local_authentication.coupon;

import androidx.annotation.NonNull;

import com.obvadex.ecloud.base.BaseBean;
import com.obvadex.ecloud.base.MvpPresenter;
import com.obvadex.ecloud.model.result.CouponResult;
import com.obvadex.ecloud.net.ECloudClient;
import com.obvadex.ecloud.net.UICallback;
import com.obvadex.ecloud.util.LogUtils;
import com.google.gson.Gson;

import okhttp3.Call;

public class CouponPresenter extends MvpPresenter<CouponView> {
    
    /**
     * Loads one page of coupons filtered by keywords; on code 0 it passes the result's data list
     * to onLoadListSuccess.
     */
    public void loadCpuponList(String gwid, int page, String keywords) {
        call = ECloudClient.getInstance().showManageCoupon(gwid, page, keywords);
        call.enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String msg) {
                getView().onFailed(msg);
            }

            @Override
            public void onResponseInUi(Call call, String response) {
                LogUtils.i(response);
                // The reply is logged, then parsed as a CouponResult so the list can be taken from
                // it.
                CouponResult result = new Gson().fromJson(response, CouponResult.class);
                if (result.getCode() == 0) {
                    getView().onLoadListSuccess(result.getData());
                } else {
                    getView().onFailed(result.getMessage());
                }
            }
        });
    }

    /**
     * Deletes the coupon with the given id, which is sent as a string.
     */
    public void deleteCoupon(String gwid, String id) {
        call = ECloudClient.getInstance().deleteCoupon(gwid, id);
        call.enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String msg) {
                getView().onFailed(msg);
            }

            @Override
            public void onResponseInUi(Call call, String response) {
                // Only code and message are read, so a BaseBean is enough.
                BaseBean bean = new Gson().fromJson(response, BaseBean.class);
                if (bean.getCode() == 0) {
                    getView().onDeleteSuccess();
                } else {
                    getView().onFailed(bean.getMessage());
                }
            }
        });
    }

    /**
     * Updates an existing coupon from a JSON body that includes its id; success is reported
     * through onSaveSuccess, like an add.
     */
    public void editCoupon(String gwid, String params) {
        call = ECloudClient.getInstance().editCoupon(gwid, params);
        call.enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String msg) {
                getView().onFailed(msg);
            }

            @Override
            public void onResponseInUi(Call call, String response) {
                BaseBean bean = new Gson().fromJson(response, BaseBean.class);
                if (bean.getCode() == 0) {
                    getView().onSaveSuccess();
                } else {
                    getView().onFailed(bean.getMessage());
                }
            }
        });
    }

    /**
     * Creates a coupon from a JSON body; success goes to onSaveSuccess.
     */
    public void saveCoupon(String gwid, String params) {
        call = ECloudClient.getInstance().saveCoupon(gwid, params);
        call.enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String msg) {
                getView().onFailed(msg);
            }

            @Override
            public void onResponseInUi(Call call, String response) {
                LogUtils.i(response);
                BaseBean bean = new Gson().fromJson(response, BaseBean.class);
                if (bean.getCode() == 0) {
                    getView().onSaveSuccess();
                } else {
                    getView().onFailed(bean.getMessage());
                }
            }
        });
    }

    /**
     * Sends a batch-create request; this is the only method that reports success through
     * onBatchAddSuccess.
     */
    public void batchAddCoupon(String gwid, String params) {
        call = ECloudClient.getInstance().batchAddCoupon(gwid, params);
        call.enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String msg) {
                getView().onFailed(msg);
            }

            @Override
            public void onResponseInUi(Call call, String response) {
                LogUtils.i(response);
                BaseBean bean = new Gson().fromJson(response, BaseBean.class);
                if (bean.getCode() == 0) {
                    getView().onBatchAddSuccess();
                } else {
                    getView().onFailed(bean.getMessage());
                }
            }
        });
    }

    /**
     * Returns CouponView.NULL, whose methods do nothing, as this presenter's null view.
     */
    @NonNull
    @Override
    protected CouponView getNullObject() {
        return CouponView.NULL;
    }
}
