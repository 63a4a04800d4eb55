/*
 * Fetches one page of estimated earnings for the view. loadEarningsDetails sends the request and
 * parses the JSON reply with Gson. On code 0 it flattens the nested detail groups into one list
 * with reformatted dates and passes it to onLoadSuccess. Any other code, or a network failure,
 * goes to onFailed with the message.
 */
package com.obvadex.ecloud.view.main.more_than_enough.star;

import androidx.annotation.NonNull;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.base.MvpPresenter;
import com.obvadex.ecloud.model.EarningsDetailsBean;
import com.obvadex.ecloud.model.result.EarningsDetailsResult;
import com.obvadex.ecloud.net.ECloudClient;
import com.obvadex.ecloud.net.UICallback;
import com.obvadex.ecloud.util.CommentUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class EarningsDetailsPresenter extends MvpPresenter<EarningsDetailsView> {

    public void loadEarningsDetails(int page) {

        call = ECloudClient.getInstance().estimateMoney(page);
        call.enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String errorMsg) {
                getView().onFailed(errorMsg);
            }

            @Override
            public void onResponseInUi(Call call, String response) {
                EarningsDetailsResult result = new Gson().fromJson(response, EarningsDetailsResult.class);
                // Code 0 is the only success value; every other code passes the server's message
                // to onFailed.
                if (result.getCode() == 0) {
                    getView().onLoadSuccess(convertList(result.getData().getDetail_data()));
                } else {
                    getView().onFailed(result.getMessage());
                }

            }
        });

    }

    /**
     * Keeps both group order and item order, so the groups' lists are joined one after another.
     */
    private List<EarningsDetailsBean> convertList(List<EarningsDetailsResult.DetailData> detailData) {
        List<EarningsDetailsBean> list = new ArrayList<>();
        for (EarningsDetailsResult.DetailData data : detailData) {
            List<EarningsDetailsBean> result = data.getData();
            for (EarningsDetailsBean bean : result) {
                // createtime needs at least 6 characters, or insert throws
                // StringIndexOutOfBoundsException. For example, "abcdefgh" becomes "abcd年efgh".
                // The month string then goes in at index 7, which counts the inserted 年, giving
                // "abcd年ef" + month + "gh", and 日 is appended at the end.
                StringBuffer buffer =  new StringBuffer(bean.getCreatetime());
                buffer.insert(4,"年");
                buffer.insert(7, CommentUtils.getString(R.string.mouth));
                buffer.insert(buffer.length(),"日");
                bean.setCreatetime(buffer.toString());
                list.add(bean);
            }
        }
        return list;
    }

    @NonNull
    @Override
    protected EarningsDetailsView getNullObject() {
        return EarningsDetailsView.NULL;
    }
}
