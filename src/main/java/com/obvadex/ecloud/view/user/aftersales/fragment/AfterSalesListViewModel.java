/*
 * Loads after-sales lists, either from locally stored drafts or from the server by status and
 * keyword, and keeps a page counter that advances after each successful server page. The fragment
 * reads the shared adapter through getAdapter; loads and deletes write their rows straight into
 * that adapter, and each call returns a fresh LiveData carrying only the success flag or an error
 * message. setIntent and getAdapter must both run before loadData, which reads mTYPE and mAdapter
 * directly.
 */
package com.obvadex.ecloud.view.user.aftersales.fragment;

import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.obvadex.ecloud.network.UserHttpClient;
import com.obvadex.ecloud.view.user.aftersales.AfterSalesDraftsManager;
import com.obvadex.ecloud.view.user.aftersales.adapter.AfterSalesRvAdapter;
import com.obvadex.ecloud.view.user.bean.AfterSalesData;
import com.obvadex.ecloud.view.user.wrapper.AfterSalesListWrapper;
import com.telrotec.common.network.IKObserver;
import com.telrotec.common.network.bean.ResultData;
import com.telrotec.ikui.viewmodel.IKViewModel;

import java.util.List;

public class AfterSalesListViewModel extends IKViewModel {
    private AfterSalesRvAdapter mAdapter;
    /**
     * The next page to request; reset to 1 on refresh and incremented after each successful server
     * page.
     */
    private int page = 1;
    private AfterSalesListWrapper.TYPE mTYPE;
    /**
     * The last query is kept so that load-more and resume reloads repeat the same search.
     */
    private String mKeyword = "";

    public AfterSalesListViewModel(Application application) {
        super(application);
    }

    public LiveData<ResultData<AfterSalesData>> loadData(boolean isRefresh) {
        return loadData(isRefresh, mKeyword);
    }

    public LiveData<ResultData<AfterSalesData>> loadData(String query) {
        return loadData(true, query);
    }

    public LiveData<ResultData<AfterSalesData>> loadData(boolean isRefresh, String query) {
        this.mKeyword = query;
        if (isRefresh) page = 1;
        MutableLiveData<ResultData<AfterSalesData>> data = new MutableLiveData<>();
        // Drafts come only from AfterSalesDraftsManager. The result carries just the success flag,
        // and the adapter receives the drafts directly with the current page.
        if (mTYPE == AfterSalesListWrapper.TYPE.TO_BE_SUBMITTED) {
            List<AfterSalesData.AfterSalesList> downLoadData = AfterSalesDraftsManager.getDraftData();
            ResultData<AfterSalesData> resultEntity = new ResultData<>();
            resultEntity.setSuccess(true);
            data.postValue(resultEntity);
            mAdapter.setData(downLoadData, page);
        } else {
            getData(query, data, isRefresh);
        }
        return data;
    }

    private void getData(String query, MutableLiveData<ResultData<AfterSalesData>> data, boolean isRefresh) {
        UserHttpClient.getAfterSalesList(getSaleStatus(), query, page, new IKObserver<ResultData<AfterSalesData>>() {
            @Override
            protected void onSuccess(ResultData<AfterSalesData> result) {
                if (result.isSuccess()) {
                    // The loadMore flag comes from comparing the response's sumCount with the page
                    // that was just requested.
                    result.setLoadMore(result.getData().sumCount <= page);
                    List<AfterSalesData.AfterSalesList> afterSales = result.getData().afterSales;
                    // In the ALL view, the first page also shows local drafts at the top. For
                    // example, 2 drafts and 10 server rows give 12 rows, drafts first.
                    if (mTYPE == AfterSalesListWrapper.TYPE.ALL && page == 1) {
                        afterSales.addAll(0, AfterSalesDraftsManager.getDraftData());
                    }
                    mAdapter.setData(afterSales, page);
                    // Advances only on success. A refresh requests page 1 and leaves page at 2, so
                    // the next load-more asks for page 2.
                    page++;
                }
                data.postValue(result);
            }

            @Override
            protected void onFailed(int code, String msg) {
                // Failures become a ResultData built from the message, which the fragment shows
                // through loadFailed.
                data.setValue(new ResultData<>(msg));
            }
        });
    }

    public MutableLiveData<ResultData<Object>> deleteAfterSales(AfterSalesData.AfterSalesList entity) {
        MutableLiveData<ResultData<Object>> data = new MutableLiveData<>();
        // Drafts are removed locally with no network call and reported as an immediate success.
        if (entity.isEdit) {
            AfterSalesDraftsManager.remove(entity.id);
            mAdapter.remove(entity);
            mAdapter.notifyDataSetChanged();
            ResultData<Object> resultEntity = new ResultData<>();
            resultEntity.setSuccess(true);
            data.postValue(resultEntity);
            return data;
        }
        UserHttpClient.getAfterSalesDelete(entity.id, new IKObserver<ResultData<Object>>() {
            @Override
            protected void onSuccess(ResultData<Object> result) {
                if (result.isSuccess()) {
                    // A server record leaves the adapter only after the server confirms the
                    // delete; otherwise the result's message is passed through unchanged.
                    mAdapter.remove(entity);
                    mAdapter.notifyDataSetChanged();
                }
                data.postValue(result);
            }

            @Override
            protected void onFailed(int code, String msg) {
                data.setValue(new ResultData<>(msg));
            }
        });
        return data;
    }

    /**
     * Maps the list type to the comma-separated status filter sent to the server. ALL and any
     * other unlisted type fall to the default, which covers every listed code.
     */
    private String getSaleStatus() {
        String status;
        switch (mTYPE) {
            case TO_BE_SUBMITTED:
                status = "";
                break;
            case TO_BE_RECEIVED:
                status = "0";
                break;
            case TO_BE_CONFIRMED:
                status = "1,2,3";
                break;
            case UNDER_REPAIR:
                status = "4";
                break;
            case CLOSED:
                status = "5";
                break;
            default:
                status = "0,1,2,3,4,5";
                break;
        }
        return status;
    }

    public AfterSalesRvAdapter getAdapter() {
        // Created lazily once, so the fragment and every load share the same adapter instance.
        if (mAdapter == null) {
            mAdapter = new AfterSalesRvAdapter();
        }
        return mAdapter;
    }

    public void setIntent(Bundle bundle) {
        if (bundle != null) {
            mTYPE = (AfterSalesListWrapper.TYPE) bundle.getSerializable("type");
        }
    }
}
