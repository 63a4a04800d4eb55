/*
 * Drives the after-sale screens. Each request method builds an ECloudClient call, stores it in the
 * inherited call field, enqueues it, and in the UI-thread callback parses the JSON and reports to
 * the AfterSaleView through getView(). Every network error and every non-success reply goes to
 * onFailed. loadConfigList chains two requests: it caches the config's category list before
 * fetching a list page. loadModel fills two index-aligned label lists that callers read through
 * getters, while the buy-channel and question-type options are fixed lists built in the
 * constructor.
 */
package com.obvadex.ecloud.view.user.after_sale;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import androidx.annotation.NonNull;

import com.obvadex.ecloud.ECloudApplication;
import com.obvadex.ecloud.base.BaseBean;
import com.obvadex.ecloud.base.MvpPresenter;
import com.obvadex.ecloud.event.EventBusConstant;
import com.obvadex.ecloud.event.EventBusMsgBean;
import com.obvadex.ecloud.model.CategoriesBean;
import com.obvadex.ecloud.model.CheckBean;
import com.obvadex.ecloud.model.SubmitAfterSaleBean;
import com.obvadex.ecloud.model.result.AfterSaleConfigResult;
import com.obvadex.ecloud.model.result.AfterSaleNewResult;
import com.obvadex.ecloud.model.result.ProductModelResult;
import com.obvadex.ecloud.net.ECloudClient;
import com.obvadex.ecloud.net.UICallback;
import com.obvadex.ecloud.repository.CachePreferences;
import com.obvadex.ecloud.util.LogUtils;
import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class AfterSalePresenter extends MvpPresenter<AfterSaleView> {
    /**
     * Fixed option lists built once by initList from the constructor; the getters return these
     * same list objects, not copies, so changes a caller makes to them last for the presenter's
     * lifetime.
     */
    private List<CheckBean> buyChannel;
    private List<CheckBean> questionType;

    private List<CategoriesBean> categories;

    public AfterSalePresenter() {
        initList();
    }

    public  enum WindowType {
        PRODUCT_MODEL, BUY_CHANNEL, QUESTION_TYPE
    }

    private void initList() {
        buyChannel = new ArrayList<>();
        buyChannel.add(new CheckBean("网销"));
        buyChannel.add(new CheckBean("代理"));

        questionType = new ArrayList<>();
        questionType.add(new CheckBean("网口问题"));
        questionType.add(new CheckBean("无法开机"));
        questionType.add(new CheckBean("硬件故障"));
        questionType.add(new CheckBean("系统问题"));
        questionType.add(new CheckBean("灯不亮或异常"));
        questionType.add(new CheckBean("其他"));
    }

    //复制内容到剪贴板
    public void copyContent(String content) {
        //获取剪贴板管理器
        ClipboardManager cm = (ClipboardManager) ECloudApplication.context.getSystemService(Context.CLIPBOARD_SERVICE);
        // 创建普通字符型ClipData
        ClipData mClipData = ClipData.newPlainText("Label", content);
        // 将ClipData内容放到系统剪贴板里。
        cm.setPrimaryClip(mClipData);
    }

    //获取售后列表
    public void loadList(int page, String search) {
        // Requests one page of the list with the search text. Each request method overwrites call,
        // so it refers only to the latest request started.
        call = ECloudClient.getInstance().loadOrderList(page, search);
        call.enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String errorMsg) {
                getView().onFailed(errorMsg);
            }

            @Override
            public void onResponseInUi(Call call, String response) {
                LogUtils.i("获取售后服务列表 : " + response);
                AfterSaleNewResult result = new Gson().fromJson(response, AfterSaleNewResult.class);
                // A code of 0 is success and passes the after-sales from the data object to the
                // view; any other code forwards the server's message to onFailed.
                if (result.getCode() == 0) {
                    getView().loadListSuccess(result.getData().getAfterSales());
                } else {
                    getView().onFailed(result.getMessage());
                }
            }
        });
    }

    //删除售后单
    public void deleteAfterSale(int afterSaleId) {
        call = ECloudClient.getInstance().deleteAfterSale(afterSaleId);
        call.enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String errorMsg) {
                getView().onFailed(errorMsg);
            }

            @Override
            public void onResponseInUi(Call call, String response) {
                LogUtils.i("删除售后单 : " + response);
                BaseBean baseBean = new Gson().fromJson(response, BaseBean.class);
                // Same code convention as loadList; on success the view only hears that the delete
                // finished, with no list data.
                if (baseBean.getCode() == 0) {
                    getView().onDeleteSuccess();
                } else {
                    getView().onFailed(baseBean.getMessage());
                }
            }
        });
    }

    /**
     * Index-aligned lists filled by loadModel: industry2Items.get(i) holds the second-level labels
     * under industry1Items.get(i). The getters return these live lists.
     */
    private ArrayList<ArrayList<String>> industry2Items = new ArrayList<>();
    private ArrayList<String> industry1Items = new ArrayList<>();

    public ArrayList<ArrayList<String>> getIndustry2Items() {
        return industry2Items;
    }

    public ArrayList<String> getIndustry1Items() {
        return industry1Items;
    }

    //获取售后服务配置信息
    public void loadConfig() {
        call = ECloudClient.getInstance().loadSfterSaleConfig();
        call.enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String errorMsg) {
                getView().onFailed(errorMsg);
            }

            @Override
            public void onResponseInUi(Call call, String response) {
                LogUtils.i("售后配置 : " + response);
                AfterSaleConfigResult result = new Gson().fromJson(response, AfterSaleConfigResult.class);
                // Three cases count as failure, and each reports the result's message: an
                // unsuccessful result, no data object, or no recipient address. Only a complete
                // reply reaches loadConfigSuccess.
                if (!result.isSuccess() || result.data == null || result.data.recipient_address == null) {
                    getView().onFailed(result.getMessage());
                } else {
                    getView().loadConfigSuccess(result.data.recipient_address);
                }
            }
        });
    }

    public List<CategoriesBean> getCategories() {
        return categories;
    }

    //获取配置后再加载售后列表
    public void loadConfigList(int page, String search) {
        // Fetches the same config as loadConfig, but loadList is only called from the success
        // branch. The two requests therefore run one after the other, and a failed config means no
        // list is requested.
        call = ECloudClient.getInstance().loadSfterSaleConfig();
        call.enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String errorMsg) {
                getView().onFailed(errorMsg);
            }

            @Override
            public void onResponseInUi(Call call, String response) {
                AfterSaleConfigResult result = new Gson().fromJson(response, AfterSaleConfigResult.class);
                if (!result.isSuccess() || result.data == null || result.data.recipient_address == null) {
                    getView().onFailed(result.getMessage());
                } else {
                    getView().loadConfigSuccess(result.data.recipient_address);
                    // categories is assigned nowhere else, so it stays null until a config reply
                    // succeeds here. It is set before loadList, so getCategories already returns
                    // it when the list reply arrives.
                    categories = result.data.categories;
                    loadList(page, search);
                }
            }
        });
    }


    //获取售后产品型号列表
    public void loadModel() {
        call = ECloudClient.getInstance().loadModelListV2();
        call.enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String errorMsg) {
                getView().onFailed(errorMsg);
            }

            @Override
            public void onResponseInUi(Call call, String response) {
                LogUtils.i("产品列表 : " + response);
                ProductModelResult result = new Gson().fromJson(response, ProductModelResult.class);
                if (result.isSuccess()) {
                    List<ProductModelResult.Data> list = result.getData();
                    // Each top-level entry appends its value to industry1Items and one list to
                    // industry2Items, keeping indexes aligned. Example: A with children x and y,
                    // and B with none, yields [A, B] and [[x, y], ["其他"]]. New entries are added
                    // after whatever the lists already hold.
                    for (int i = 0; i < list.size(); i++) {
                        ArrayList<String> industry2 = new ArrayList<>();
                        industry1Items.add(list.get(i).getValue());
                        if (list.get(i).getChildren() == null) {
                            industry2.add("其他");
                        } else {
                            for (int z = 0; z < list.get(i).getChildren().size(); z++) {
                                industry2.add(list.get(i).getChildren().get(z).getValue());
                            }
                        }
                        industry2Items.add(industry2);
                    }

                } else {
                    getView().onFailed(result.getMessage());
                }
            }
        });
    }


    //提交新售后
    public void submit(SubmitAfterSaleBean bean) {
        // Overwrites clientId with the cached value before serializing, which also changes the
        // caller's bean object.
        bean.clientId = CachePreferences.getClientId();
        String body = new Gson().toJson(bean, SubmitAfterSaleBean.class);
        call = ECloudClient.getInstance().applyAfterSale(body);
        call.enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String errorMsg) {
                getView().onFailed(errorMsg);
            }

            @Override
            public void onResponseInUi(Call call, String response) {
                JSONObject object;
                try {
                    object = new JSONObject(response);
                    // Parsed with org.json rather than Gson. optInt yields 0 when code is absent,
                    // so such a reply takes the success path. The data field, read as a string,
                    // goes to onSubmitSuccess.
                    if (object.optInt("code") == 0) {
                        // Posts UPDATE_AFTER_SALE_LIST on the default EventBus before the view
                        // callback runs.
                        EventBus.getDefault().post(new EventBusMsgBean(EventBusConstant.UPDATE_AFTER_SALE_LIST));
                        getView().onSubmitSuccess(object.optString("data"));
                    } else {
                        getView().onFailed(object.optString("message"));
                    }
                } catch (JSONException e) {
                    // On unparsable JSON the stack trace is printed and the view gets a failure.
                    e.printStackTrace();
                    getView().onFailed(e.getMessage());
                }
            }
        });
    }

    @NonNull
    @Override
    protected AfterSaleView getNullObject() {
        // Supplies AfterSaleView.NULL, whose callbacks all do nothing, as this presenter's null
        // object.
        return AfterSaleView.NULL;
    }

    /**
     * Package-private accessor for the fixed option lists.
     */
    List<CheckBean> getBuyChannel() {
        return buyChannel;
    }


    List<CheckBean> getQuestionType() {
        return questionType;
    }
}
