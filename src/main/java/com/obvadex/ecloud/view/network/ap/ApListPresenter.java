/*
 * Sends access-point requests for one gateway through ECloudClient and reports each outcome to the
 * attached ApListView. Every public action follows the same path. It stores the request in the
 * inherited call field, which the next request overwrites. It enqueues the request with a
 * UICallback so the handlers run on the UI thread. It parses the reply into a result bean and
 * checks code: 0 goes to a success callback, and any other value goes to onFailed. Two actions
 * chain a second request after the first succeeds: addGroup continues into onEditCommentAp, and
 * editApComment continues into editApConf.
 */
package com.obvadex.ecloud.view.network.ap;

import androidx.annotation.NonNull;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.base.BaseBean;
import com.obvadex.ecloud.base.MvpPresenter;
import com.obvadex.ecloud.event.EventBusConstant;
import com.obvadex.ecloud.event.EventBusMsgBean;
import com.obvadex.ecloud.model.result.ApTwoResult;
import com.obvadex.ecloud.model.result.GroupListResult;
import com.obvadex.ecloud.model.result.OnlineClientResult;
import com.obvadex.ecloud.net.ECloudClient;
import com.obvadex.ecloud.net.UICallback;
import com.obvadex.ecloud.util.CommentUtils;
import com.obvadex.ecloud.util.LogUtils;
import com.obvadex.ecloud.view.network.route.terminal.SpeedLimitType;
import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class ApListPresenter extends MvpPresenter<ApListView> {


    /**
     * Shortest form: ascending order, no keyword and no group filter.
     */
    public void loadApList(String gwid, int filterOption, int pageSize, int page){
        loadApList(gwid,filterOption,pageSize,page,Order.ASC,null);
    }
    /**
     * Sort direction for the AP list; getS gives the lowercase value handed to the client, "asc"
     * or "desc".
     */
    public enum Order {

        ASC("asc"), //升序
        DESC("desc");   //降序

        private String value;
        Order(String value){
            this.value = value;
        }
        public String getS(){
            return value;
        }

    }

    /**
     * Allows an order and a keyword but passes no group id.
     */
    public void loadApList(String gwid, int filterOption, int pageSize, int page, Order order, String keyword){
        loadApList(gwid,filterOption,pageSize,page,null,order,keyword);
    }

    /**
     * Filters by group while keeping ascending order and no keyword.
     */
    public void loadApList(String gwid, int filterOption, int pageSize, int page, String groupId){
        loadApList(gwid,filterOption,pageSize,page,groupId,Order.ASC,null);
    }

    /**
     * Every loadApList overload ends here. On code 0 the view receives the whole ApTwoResult, not
     * only its data. A non-zero code shows the same network message as a transport failure, so the
     * view cannot tell the two cases apart.
     */
    public void loadApList(String gwid, int filterOption, int pageSize, int page, String groupId, Order order, String keyword){
        call = ECloudClient.getInstance().loadApList(filterOption,gwid,pageSize,page,groupId,order,keyword);
        call.enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String msg) {
                // The transport message msg is not shown; a fixed text is used instead.
                getView().onFailed("请检查网络连接是否断开!");

            }

            @Override
            public void onResponseInUi(Call call, String info) {
                LogUtils.i(info);
                ApTwoResult result = new Gson().fromJson(info,ApTwoResult.class);
                if(result.getCode() == 0){
                    getView().onLoadApSuccess(result);
                }else{
                    getView().onFailed("请检查网络连接是否断开!");
                }
            }
        });
    }

    /**
     * Fetches the gateway's AP groups, with limitType passed straight to the client. Only the Data
     * part of the GroupListResult reaches the view.
     */
    public void onLoadBatchList(String gwid, int pageSize,SpeedLimitType limitType){
        call = ECloudClient.getInstance().loadApGroup(gwid,pageSize,limitType);
        call.enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String msg) {
                getView().onFailed("获取失败");

            }

            @Override
            public void onResponseInUi(Call call, String info) {
                LogUtils.i(info);
                GroupListResult result = new Gson().fromJson(info,GroupListResult.class);
                if(result.getCode() == 0){
                    getView().onLoadGroupListSuccess(result.getData());
                }else{
                    getView().onFailed("获取失败");
                }
            }
        });
    }

    /**
     * Deletion uses editApConf with the "del" action and sends apids as the payload unchanged.
     * Success is reported through onEditApSuccess, the same callback that edits use.
     */
    public void deleteAp(String gwid, String apids){

        call = ECloudClient.getInstance().editApConf(gwid,"del",apids);
        call.enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String msg) {
                getView().onFailed("请检查网络连接是否断开!");

            }

            @Override
            public void onResponseInUi(Call call, String info) {
                LogUtils.i(info);
                BaseBean baseBean = new Gson().fromJson(info,BaseBean.class);
                if(baseBean.getCode() == 0){
                    getView().onEditApSuccess();
                }else{
                    getView().onFailed("请检查网络连接是否断开!");
                }
            }
        });

    }

    /**
     * Runs in two steps. First it sends "edit_comment" with comment as the payload. Only when that
     * reply has code 0 does it send "batch_edit" with idComment through editApConf. The view gets
     * onEditApSuccess only after both steps succeed, and gets onFailed if either step fails.
     */
    public void editApComment(String gwid, String comment, String idComment){
        call = ECloudClient.getInstance().editApConf(gwid,"edit_comment",comment);
        call.enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String msg) {
                getView().onFailed("请检查网络连接是否断开!");
            }

            @Override
            public void onResponseInUi(Call call, String info) {
                LogUtils.i(info);
                BaseBean baseBean = new Gson().fromJson(info,BaseBean.class);
                if(baseBean.getCode() == 0){
                    // This second request replaces call, so the field then refers to the
                    // batch_edit request.
                    editApConf(gwid,"batch_edit",idComment,null);
                }else{
                    getView().onFailed("请检查网络连接是否断开!");
                }
            }
        });
    }

    /**
     * Sends any action string with stringComment as the payload; code 0 gives onEditApSuccess.
     */
    public void editApConf(String gwid, String stringAction, String stringComment, String comment){
        call = ECloudClient.getInstance().editApConf(gwid,stringAction,stringComment);
        call.enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String msg) {
                getView().onFailed("请检查网络连接是否断开!");

            }

            @Override
            public void onResponseInUi(Call call, String info) {
                LogUtils.i(info);
                BaseBean baseBean = new Gson().fromJson(info,BaseBean.class);
                if(baseBean.getCode() == 0){
                    getView().onEditApSuccess();
                }else{
                    getView().onFailed("请检查网络连接是否断开!");
                }
            }
        });

    }

    /**
     * Creates a group with SpeedLimitType.ADD and groupName. It then moves the APs in ids into
     * that group by passing the returned gid to onEditCommentAp. The reply is read with JSONObject
     * so the top-level gid field can be taken directly.
     */
    public void addGroup(String gwid,String groupName,final String ids){

        LogUtils.i(groupName);
        call = ECloudClient.getInstance().addApGroup(gwid,SpeedLimitType.ADD,groupName);
        call.enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String msg) {
                getView().onFailed("请检查网络连接是否断开!");
            }

            @Override
            public void onResponseInUi(Call call, String info) {
                LogUtils.i(info);

                try {
                    JSONObject jsonObject = new JSONObject(info);

                    // optInt returns 0 for an absent key. A reply with no code therefore counts as
                    // success, and a missing gid becomes "0".
                    if(jsonObject.optInt("code") == 0){
                        int gid = jsonObject.optInt("gid");
                        onEditCommentAp(gwid,ids,gid+"");
                    }else{
                       getView().onFailed("创建分组失败");
                    }


                } catch (JSONException e) {
                    // A reply that is not valid JSON ends here without any view callback, so the
                    // view is never told the request finished.
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Edits an existing group with SpeedLimitType.EDIT, sending groupConf as the payload. On
     * success it posts an UPDATE_AP_GROUP event on the default EventBus before calling back the
     * view. On failure it shows a localized message taken from string resources.
     */
    public void editGroupConf(String gwid,String groupConf){

        call = ECloudClient.getInstance().addApGroup(gwid, SpeedLimitType.EDIT,groupConf);
        call.enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String msg) {
                getView().onFailed("请检查网络连接是否断开!");

            }

            @Override
            public void onResponseInUi(Call call, String info) {
                LogUtils.i(info);
                BaseBean baseBean = new Gson().fromJson(info,BaseBean.class);
                if(baseBean.getCode() == 0){
                    // notify listeners that the AP group was edited
                    EventBus.getDefault().post(new EventBusMsgBean(EventBusConstant.UPDATE_AP_GROUP));
                    getView().onEditApSuccess();
                }else{
                    getView().onFailed(CommentUtils.getString(R.string.fail_to_edit));
                }
            }
        });

    }


    /**
     * Moves APs into a group with a "batch_edit" request. The JSON payload is built by string
     * concatenation, so for id "a1,a2" and gid "7" it sends {"id":"a1,a2","gid":"7"}.
     */
    public void onEditCommentAp(String gwid,String id,String gid){

        String apconf = "{\"id\":\""+id+"\",\"gid\":\""+gid+"\"}";

        LogUtils.i(apconf);

        call = ECloudClient.getInstance().editApConf(gwid,"batch_edit",apconf);
        call.enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String msg) {
                getView().onFailed("请检查网络连接是否断开!");

            }

            @Override
            public void onResponseInUi(Call call, String info) {
                LogUtils.i(info);
                BaseBean baseBean = new Gson().fromJson(info,BaseBean.class);
                if(baseBean.getCode() == 0){
                    getView().onEditApSuccess();
                }else{
                    getView().onFailed("添加失敗");
                }
            }
        });

    }

    /**
     * Supplies ApListView.NULL, whose callbacks do nothing.
     */
    @Override
    @NonNull
    protected ApListView getNullObject() {
        return ApListView.NULL;
    }

    /**
     * Turns AP locating on or off by mac. A successful reply is only logged, so the view gets no
     * success callback. A transport failure passes the client's own message to onFailed.
     */
    public void apLocation(String gwid,boolean status,String mac){

        call = ECloudClient.getInstance().apLocation(gwid,status,mac);
        call.enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String msg) {
                getView().onFailed(msg);
            }

            @Override
            public void onResponseInUi(Call call, String info) {
                LogUtils.i("AP 定位 : "+info);

            }
        });

    }

    /**
     * Restarts the AP with the given mac. A non-zero code shows the server's message rather than a
     * fixed text.
     */
    public void apRestart(String gwid,boolean status,String mac){

        call = ECloudClient.getInstance().apRestart(gwid,status,mac);
        call.enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String msg) {
                getView().onFailed(msg);

            }

            @Override
            public void onResponseInUi(Call call, String info) {
                BaseBean baseBean = new Gson().fromJson(info,BaseBean.class);
                if(baseBean.getCode() == 0){
                    getView().onRestartSuccess();
                }else{
                    getView().onFailed(baseBean.getMessage());
                }
            }
        });

    }

    /**
     * Uses a page size of 15 by default.
     */
    public void loadOnlineClient(String gwid,String keyword,String orderField,String order,int page,String mac){
        loadOnlineClient(gwid,keyword,orderField,order,page,mac,15);
    }

    /**
     * Treats the load as user-driven rather than automatic.
     */
    public void loadOnlineClient(String gwid,String keyword,String orderField,String order,int page,String mac,int pageSize){

        loadOnlineClient(gwid, keyword, orderField, order, page, mac, pageSize,false);
    }

    /**
     * Chooses the view callback from isAuto and page. When isAuto is true,
     * autoLoadOnlineClientSuccess is called whatever the page. Otherwise page 0 goes to
     * onloadOnlineClientRefresh and any other page goes to loadOnlineClientSuccess. For example,
     * page 2 with isAuto false calls loadOnlineClientSuccess. Both total and the client list are
     * passed on.
     */
    public void loadOnlineClient(String gwid,String keyword,String orderField,String order,int page,String mac,int pageSize,final boolean isAuto){

        call = ECloudClient.getInstance().loadOnlineClient(gwid,mac,keyword,orderField,order,page,pageSize);
        call.enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String msg) {
                getView().onFailed(msg);
            }

            @Override
            public void onResponseInUi(Call call, String info) {
                LogUtils.i("终端列表 : "+info);
                OnlineClientResult result = new Gson().fromJson(info, OnlineClientResult.class);
                if(result.getCode() == 0){
                    if (isAuto){
                        getView().autoLoadOnlineClientSuccess(result.getTotal(),result.getData());
                    }else{
                        if (page == 0){
                            getView().onloadOnlineClientRefresh(result.getTotal(),result.getData());
                        }else{
                            getView().loadOnlineClientSuccess(result.getTotal(),result.getData());
                        }
                    }

                }else{
                    // Failures here show the server's message, unlike the AP list methods, which
                    // use a fixed text.
                    getView().onFailed(result.getMessage());
                }
            }
        });

    }
}
