/*
 * Runs an agreement search through ECloudClient and parses the JSON reply with Gson into a
 * SearchAgreementResult. Each outcome is posted to the view on the main thread, whether it is a
 * transport error, a non-200 status, an application-level failure, an empty result or a list of
 * rows. Matching names become CheckBean rows whose checked state comes from AgreementManager. A
 * leading select-all row is checked only when every row is.
 */
package com.obvadex.ecloud.view.network.route.terminal.control;

import android.os.Handler;
import android.os.Looper;
import androidx.annotation.NonNull;

import com.obvadex.ecloud.base.MvpPresenter;
import com.obvadex.ecloud.model.CheckBean;
import com.obvadex.ecloud.model.result.SearchAgreementResult;
import com.obvadex.ecloud.net.ECloudClient;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class SearchAgreementPresenter extends MvpPresenter<SearchAgreementView> {
    /**
     * OkHttp runs enqueue callbacks on a background thread, so every view call below is posted
     * through this main-looper handler.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    public void search(String searchText, String limit) {
        // The call is stored in the call field before it is enqueued, so it can be reached after
        // the request starts.
        call = ECloudClient.getInstance().searchAgreement(searchText, limit);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The exception message may be null, and it is passed to onFailed as it
                        // is.
                        getView().onFailed(e.getMessage());
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                int code = response.code();
                // Statuses outside 200-299 close the unread response and report the fixed
                // connection-failure message.
                if (!response.isSuccessful()) {
                    response.close();
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            getView().onFailed("服务器连接失败, 请稍后重试");
                        }
                    });
                } else {
                    // isSuccessful accepts the whole 2xx range, so a 204, for example, passes the
                    // first check but ends in the else branch below with the same fixed message.
                    if (code == 200) {
                        // OkHttp's string() reads the whole body and closes it, so this branch
                        // needs no separate close.
                        final String json = response.body().string();
                        final SearchAgreementResult searchAgreementResult = new Gson().fromJson(json, SearchAgreementResult.class);
                        // isSuccess is the flag inside the payload, checked separately from the
                        // HTTP status; when it is false, the payload's own message goes to the
                        // view.
                        if (searchAgreementResult.isSuccess()) {
                            // A missing or empty data list is reported as null rather than an
                            // empty list, so searchResult must accept null.
                            if (searchAgreementResult.data == null || searchAgreementResult.data.size() == 0) {
                                mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        getView().searchResult(null);
                                    }
                                });
                            } else {
                                // First entry is the "select all" item, selected only if every result is already chosen
                                final List<CheckBean> searchResults = new ArrayList<>();
                                CheckBean all_select = new CheckBean("全部选择");
                                searchResults.add(all_select);
                                boolean isAll_select = true;
                                for (int i = 0; i < searchAgreementResult.data.size(); i++) {
                                    CheckBean checkBean = new CheckBean();
                                    checkBean.setText(searchAgreementResult.data.get(i));
                                    // Names that AgreementManager already holds start out checked.
                                    boolean isSelected = AgreementManager.getInstance().contains(checkBean.getText());
                                    checkBean.setSelect(isSelected);
                                    // For example, with results A, B and C where only A and C are
                                    // held, the flag turns false at B and stays false.
                                    if (isAll_select && !isSelected) {
                                        isAll_select = false;
                                    }
                                    searchResults.add(checkBean);
                                }
                                // The select-all row is set after the loop. The list posted to the
                                // view is one longer than data.
                                all_select.setSelect(isAll_select);
                                mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        getView().searchResult(searchResults);
                                    }
                                });
                            }
                        } else {
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    getView().onFailed(searchAgreementResult.getMessage());
                                }
                            });
                        }
                    } else {
                        response.close();
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                getView().onFailed("服务器连接失败, 请稍后重试");
                            }
                        });
                    }
                }
            }
        });
    }

    @Override
    @NonNull
    protected SearchAgreementView getNullObject() {
        return SearchAgreementView.NULL;
    }
}
