/*
 * Loads a switch's details over the network and reports them to the view, and also sends either
 * reboot request. On a successful load it pairs the first port list into top/down pairs, creates
 * the comparator and sorts that list by port before handing both lists to the view. setSort and
 * isOrder use that same comparator, so they need a successful load to have happened first. Network
 * failures, and replies without ports, go to onFailed with a fixed message.
 */
package com.obvadex.ecloud.view.network.route.route_switch;

import androidx.annotation.NonNull;

import com.obvadex.ecloud.base.BaseBean;
import com.obvadex.ecloud.base.MvpPresenter;
import com.obvadex.ecloud.model.PortBean;
import com.obvadex.ecloud.model.PortListBean;
import com.obvadex.ecloud.model.result.SwitchDetailsResult;
import com.obvadex.ecloud.net.ECloudClient;
import com.obvadex.ecloud.net.UICallback;
import com.obvadex.ecloud.util.LogUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.Call;

public class SwitchDetailsPresenter extends MvpPresenter<SwitchDetailsView> {

    private List<PortListBean> interfaceList;

    /**
     * Null until loadDetails gets a non-empty port list. It is replaced on every successful load.
     */
    private LettersComparator lettersComparator;

    /**
     * Sorts the adapter's own list in place with the current comparator, then refreshes it. The
     * raw List cast lets the comparator be applied to that list.
     */
    public void setSort(LettersComparator.Sort sort, SwitchListAdapter adapter) {
        lettersComparator.setSort(sort);
        Collections.sort((List) adapter.getList(), lettersComparator);
        adapter.notifyDataSetChanged();
    }

    public boolean isOrder() {
        return lettersComparator.isOrder();
    }

    /**
     * Stores the request in the inherited call field. isNewSwitch picks the endpoint keyed by swid
     * or the one keyed by IP, and is also passed to the comparator.
     */
    public void loadDetails( final boolean isNewSwitch,String swid,String gwid, String ipAddr) {
        if (isNewSwitch){
            call = ECloudClient.getInstance().loadSwitchInfoNew(gwid,swid);
        }else {
            call = ECloudClient.getInstance().loadSwitchInfo(gwid, ipAddr);
        }
        call.enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String msg) {
                LogUtils.i("异常------");
                getView().onFailed("请检查网络连接是否断开!");
            }

            @Override
            public void onResponseInUi(Call call, String response) {
                LogUtils.i(" 获取交换机详情 = " + response);
                SwitchDetailsResult result = new Gson().fromJson(response, SwitchDetailsResult.class);
                // A reply with no data, no port list or an empty port list counts as a failure.
                // Only the first inner list is used after this check.
                if (result.getData() == null || result.getData().getPortList() == null || result.getData().getPortList().isEmpty()) {
                    getView().onFailed("数据加载失败");
                } else {
                    // The pairs are built before sorting, so the pair grid keeps the server's
                    // order while the port list takes the comparator's order.
                    List<PortListBean> list = convertInterface(result.getData().getPortList().get(0));
                    // Each load starts over with the port column and order true. The activity's
                    // initial port arrow assumes this.
                    lettersComparator = new LettersComparator(LettersComparator.Sort.PORT, true,isNewSwitch);
                    //结果集[端口列表，端口对，交换机信息]
                    Collections.sort(result.getData().getPortList().get(0), lettersComparator);
                    getView().loadSuccess(result.getData().getPortList().get(0), list, result.getData().getSwitchInfo());
                    for (int i = 0; i < list.size(); i++) {
                        LogUtils.i(list.get(i).getTop() + "------ - - ---- " + list.get(i).getDown());
                    }
                }
            }
        });

    }

    /**
     * Pairs consecutive ports as top and down. A trailing odd port gets a pair of its own with no
     * down port. For example, ports 1 to 5 give [1,2], [3,4] and [5]. An empty list gives an empty
     * result.
     */
    private List<PortListBean> convertInterface(List<PortBean> list) {
        List<PortListBean> portListBeans = new ArrayList<>();
        for (int i = 0; i < list.size(); ) {
            PortListBean listBean = new PortListBean();
            listBean.setTop(list.get(i));
            i++;
            if (i >= list.size()) {
                portListBeans.add(listBean);
                break;
            }
            listBean.setDown(list.get(i));
            i++;
            portListBeans.add(listBean);
            if (i >= list.size()) {
                break;
            }
        }
        return portListBeans;
    }


    /**
     * Reboots by gateway id and IP address. A reply whose success flag is false passes the
     * server's message to onFailed.
     */
    public void rebootSwitch(String gwid, String ipAddr) {
        call = ECloudClient.getInstance().rebootSwitch(gwid, ipAddr);
        call.enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String msg) {
                getView().onFailed("请检查网络连接是否断开!");
            }

            @Override
            public void onResponseInUi(Call call, String response) {
                LogUtils.i(" 重启交换机 响应 = " + response);
                BaseBean bean = new Gson().fromJson(response, BaseBean.class);
                if (bean.isSuccess()) {
                    getView().rebootSuccess();
                } else {
                    getView().onFailed(bean.getMessage());
                }
            }
        });
    }

    /**
     * Reboots by gateway id and swid, with the same reply handling as rebootSwitch but no logging.
     */
    public void rebootSwitchNew(String gwid, String swid) {
        call = ECloudClient.getInstance().rebootSwitchNew(gwid, swid);
        call.enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String msg) {
                getView().onFailed("请检查网络连接是否断开!");
            }

            @Override
            public void onResponseInUi(Call call, String response) {
                BaseBean bean = new Gson().fromJson(response, BaseBean.class);
                if (bean.isSuccess()) {
                    getView().rebootSuccess();
                } else {
                    getView().onFailed(bean.getMessage());
                }
            }
        });
    }

    @NonNull
    @Override
    protected SwitchDetailsView getNullObject() {
        // Supplies the no-op view from SwitchDetailsView.
        return SwitchDetailsView.NULL;
    }
}
