/*
 * Holds the data behind the add-product form: a fixed list of problem types and the two-level
 * product model tree downloaded from the server. Each request replaces the inherited call field.
 * Each reply is parsed with Gson inside a UI callback and routed to the attached AddProductView.
 * queryModel and checkGuarentee hit the same guarantee endpoint but report to different view
 * methods.
 */
package com.obvadex.ecloud.view.user.after_sale;

import androidx.annotation.NonNull;

import com.obvadex.ecloud.base.MvpPresenter;
import com.obvadex.ecloud.model.CheckBean;
import com.obvadex.ecloud.model.result.GuarenteeResult;
import com.obvadex.ecloud.model.result.ProductModelResult;
import com.obvadex.ecloud.net.ECloudClient;
import com.obvadex.ecloud.net.UICallback;
import com.obvadex.ecloud.util.LogUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class AddProductPresenter extends MvpPresenter<AddProductView> {

    /**
     * industry2Items.get(i) holds the models for industry1Items.get(i); loadModel keeps the two
     * aligned by adding to both for every entry.
     */
    private ArrayList<ArrayList<String>> industry2Items = new ArrayList<>();
    private ArrayList<String> industry1Items = new ArrayList<>();
    /**
     * Built in the constructor so that it exists before the activity's initWindow reads it; the
     * activity marks selections directly on these entries.
     */
    private List<CheckBean> questionType;

    public AddProductPresenter() {
        initList();
    }

    public ArrayList<ArrayList<String>> getIndustry2Items() {
        return industry2Items;
    }

    public ArrayList<String> getIndustry1Items() {
        return industry1Items;
    }

    private void initList(){
        questionType = new ArrayList<>();
        questionType.add(new CheckBean("网口问题"));
        questionType.add(new CheckBean("无法开机"));
        questionType.add(new CheckBean("硬件故障"));
        questionType.add(new CheckBean("系统问题"));
        questionType.add(new CheckBean("灯不亮或异常"));
        questionType.add(new CheckBean("其他"));
    }

    public List<CheckBean> getQuestionType() {
        return questionType;
    }

    /**
     * Appends to the lists without clearing them, so each successful call adds entries after the
     * existing ones. A type with no children gets the single model "其他", which gives every
     * first-level entry a non-empty sublist for the picker.
     */
    public void loadModel() {
        this.call = ECloudClient.getInstance().loadModelListV2();
        call.enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String msg) {
                getView().onFailed(msg);
            }

            @Override
            public void onResponseInUi(Call call, String result) {
                ProductModelResult productModelResult = new Gson().fromJson(result, ProductModelResult.class);

                if(productModelResult.isSuccess()){
                    List<ProductModelResult.Data>  data = productModelResult.getData();
                    for (int i = 0; i < data.size(); i++) {
                        ArrayList<String> list = new ArrayList<>();

                        industry1Items.add(data.get(i).getValue());

                        if (data.get(i).getChildren() == null || data.get(i).getChildren().isEmpty()) {
                            list.add("其他");
                        } else {
                            for (int j = 0; j < data.get(i).getChildren().size(); j++) {
                                list.add(data.get(i).getChildren().get(j).getValue());
                            }
                        }
                        industry2Items.add(list);
                    }
                    getView().loadProductModelSuccess();

                }else {
                    getView().onFailed(productModelResult.getMessage());
                }

            }
        });
    }
    /**
     * Looks up warranty data for an SN/MAC while the form is being edited: success goes to
     * onQuerySuccess, a non-success reply to onQueryFailed, and a transport failure to onFailed.
     */
    public void queryModel(String code) {
        this.call = ECloudClient.getInstance().getGuarantee(code);
        call.enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String msg) {
                getView().onFailed(msg);
            }

            @Override
            public void onResponseInUi(Call call, String result) {
                LogUtils.i("queryModel = "+result);

                GuarenteeResult guarenteeResult = new Gson().fromJson(result, GuarenteeResult.class);
                if (guarenteeResult.isSuccess()) {
                    getView().onQuerySuccess(guarenteeResult);
                } else {
                    getView().onQueryFailed();
                }

            }
        });
    }

    /**
     * The same lookup, run on save; success passes only the extra, which may be null, to
     * addProductSuccess, and a non-success reply shows the server's message through onFailed.
     */
    public void checkGuarentee(String mode) {
        this.call = ECloudClient.getInstance().getGuarantee(mode);
        call.enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String msg) {
                getView().onFailed(msg);
            }

            @Override
            public void onResponseInUi(Call call, String result) {
                LogUtils.i("result = "+result);

                GuarenteeResult guarenteeResult = new Gson().fromJson(result, GuarenteeResult.class);
                if (guarenteeResult.isSuccess()) {
                    getView().addProductSuccess(guarenteeResult.extra);
                } else {
                    getView().onFailed(guarenteeResult.getMessage());
                }
            }
        });
    }


    /**
     * Supplies AddProductView.NULL as this presenter's null-object view.
     */
    @NonNull
    @Override
    protected AddProductView getNullObject() {
        return AddProductView.NULL;
    }
}
