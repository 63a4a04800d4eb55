/*
 * Drives the DNS-defense screens. Each public method sends one request through ECloudClient and
 * parses the JSON reply with Gson in a UICallback. It then passes the parsed data to a
 * DNSDefenseView callback, or the error message to onFailed. Two fields, type and dimension, are
 * shared between calls: type picks the time range for the trend, category and top-10 queries and
 * for getTime, and dimension picks the top-10 ranking. Whenever a view is not attached,
 * getNullObject supplies a do-nothing view.
 */
package com.obvadex.ecloud.view.network;

import androidx.annotation.NonNull;

import com.obvadex.ecloud.base.BaseBean;
import com.obvadex.ecloud.base.MvpPresenter;
import com.obvadex.ecloud.model.DnsConfigBean;
import com.obvadex.ecloud.model.result.DNSBlackListResult;
import com.obvadex.ecloud.model.result.DNSConfigResult;
import com.obvadex.ecloud.model.result.DomainAccessResult;
import com.obvadex.ecloud.model.result.DomainTopResult;
import com.obvadex.ecloud.model.result.RouterBusinessResult;
import com.obvadex.ecloud.model.result.StatisticResult;
import com.obvadex.ecloud.net.ECloudClient;
import com.obvadex.ecloud.net.UICallback;
import com.obvadex.ecloud.util.LogUtils;
import com.google.gson.Gson;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

public class DNSDefensePresenter extends MvpPresenter<DNSDefenseView> {

    /**
     * Time-range selector sent with the statistics queries. getTime handles 0 and 1 as
     * minute-level keys and 2 and 3 as day-level keys.
     */
    private int type = 0;

    /**
     * Ranking dimension for the top-10 query. setDimension changes it and immediately reloads the
     * list.
     */
    private String dimension = "domain_resolve";

    /**
     * Only stores the new range and starts no request. Callers must call loadData or the single
     * loaders afterwards to fetch data for it.
     */
    public void setType(int type) {
        if (this.type == type)
            return;
        this.type = type;
    }

    public String getDimension() {
        return dimension;
    }

    /**
     * Changing the dimension refetches only the top-10 list. The trend and category data do not
     * depend on the dimension, so they are left as they are.
     */
    public void setDimension(String gwid, String dimension) {
        this.dimension = dimension;
        loadDomainTop10(gwid);
    }

    public int getType() {
        return type;
    }

    /**
     * Shortens a statistic key for chart labels according to the current type. For types 0 and 1,
     * a "yyyy-MM-dd HH:mm" key is reduced to its "HH:mm" part. For types 2 and 3, a "yyyy-MM-dd"
     * key is reduced to "MM-dd". A key that does not parse, or a type outside 0 to 3, gives an
     * empty string.
     */
    public String getTime(String key) {
        String time = "";
        switch (type) {
            case 0:
            case 1:
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                try {
                    Date date = simpleDateFormat.parse(key);
                    SimpleDateFormat format = new SimpleDateFormat("HH:mm");
                    time = format.format(date);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                break;
            case 2:
            case 3:
                SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("yyyy-MM-dd");
                try {
                    Date date = simpleDateFormat1.parse(key);
                    SimpleDateFormat format = new SimpleDateFormat("MM-dd");
                    time = format.format(date);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                break;
        }
        return time;
    }

    /**
     * Starts the three statistics requests one after another without waiting. Their replies arrive
     * independently and in no fixed order, so each view callback must be able to run on its own.
     */
    public void loadData(String gwid) {
        loadTrend(gwid);
        loadDomainClass(gwid);
        loadDomainTop10(gwid);
    }

    //获取解析趋势
    public void loadTrend(String gwid) {
        call = ECloudClient.getInstance().loadTrend(gwid, type);
        call.enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String message) {
                getView().onFailed(message);
            }

            @Override
            public void onResponseInUi(Call call, String response) {
                LogUtils.i("获取解析趋势  --- " + response);
                StatisticResult result = new Gson().fromJson(response, StatisticResult.class);
                // On success the reply is split into the overall count, the banned count and the
                // per-time series, which the view receives as three separate arguments.
                if (result.isSuccess()) {
                    getView().onLoadStatisticSuccess(result.data.total, result.data.total_ban, result.data.statistic);
                } else {
                    getView().onFailed(result.getMessage());
                }
            }
        });
    }

    //获取域名分类
    public void loadDomainClass(String gwid) {
        call = ECloudClient.getInstance().loadDomainClass(gwid, type);
        call.enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String message) {
                getView().onFailed(message);
            }

            @Override
            public void onResponseInUi(Call call, String response) {
                DomainAccessResult result = new Gson().fromJson(response, DomainAccessResult.class);
                if (result.isSuccess()) {
                    getView().onLoadDomainClassSuccess(result.data);
                } else {
                    getView().onFailed(result.getMessage());
                }
            }
        });
    }

    //获取域名解析top 10
    public void loadDomainTop10(String gwid) {
        // Unlike the other statistics calls, this query also sends the current dimension.
        call = ECloudClient.getInstance().loadTop10(gwid, type, dimension);
        call.enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String message) {
                getView().onFailed(message);
            }

            @Override
            public void onResponseInUi(Call call, String response) {
                DomainTopResult result = new Gson().fromJson(response, DomainTopResult.class);
                if (result.isSuccess()) {
                    getView().onLoadDomainTopSuccess(result.data);
                } else {
                    getView().onFailed(result.getMessage());
                }
            }
        });
    }

    //获取路由器业务状态
    public void loadRouterBusiness(String gwid) {
        call = ECloudClient.getInstance().loadRouterBusiness(gwid);
        call.enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String message) {
                getView().onFailed(message);
            }

            @Override
            public void onResponseInUi(Call call, String response) {
                RouterBusinessResult result = new Gson().fromJson(response, RouterBusinessResult.class);
                if (result.isSuccess()) {
                    getView().onLoadRouterBusinessSuccess(result.data);
                } else {
                    getView().onFailed(result.getMessage());
                }
            }
        });
    }

    //DNS防御，启用停用
    public void setDnsStatus(String gwid, int status) {
        // The status argument is the current state, not the wanted one: 0 means defense is off, so
        // the enable request is sent; any other value sends the disable request.
        if (status == 0) {
            call = ECloudClient.getInstance().startDNS(gwid);
        } else {
            call = ECloudClient.getInstance().closeDNS(gwid);
        }
        call.enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String message) {
                getView().onFailed(message);
            }

            @Override
            public void onResponseInUi(Call call, String response) {
                BaseBean result = new Gson().fromJson(response, BaseBean.class);
                if (result.isSuccess()) {
                    // Reports the state after the switch. A current state of 0 becomes 1 and any
                    // other value becomes 0, which matches the request chosen above.
                    getView().onColDnsSuccess(status == 0 ? 1 : 0);
                } else {
                    // A refused toggle shows a fixed message instead of the server's message,
                    // unlike the other handlers here.
                    getView().onFailed("操作失败");
                }
            }
        });
    }

    //加载DNS配置
    public void loadDNSConfig(String gwid) {
        call = ECloudClient.getInstance().loadDNSConfig(gwid);
        call.enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String message) {
                getView().onFailed(message);
            }

            @Override
            public void onResponseInUi(Call call, String response) {
                DNSConfigResult result = new Gson().fromJson(response, DNSConfigResult.class);
                if (result.isSuccess()) {
                    // The configuration list comes from the result's getConfigs helper, not from a
                    // data field. The view then receives it as the list that DnsConfigAdapter
                    // displays.
                    List<DnsConfigBean> data = result.getConfigs();
                    getView().onLoadConfig(data);
                } else {
                    getView().onFailed(result.getMessage());
                }
            }
        });
    }

    //设置DNS配置
    public void setDNSConfig(String gwid, HashMap<String, HashMap<String, Object>> setting) {
        // The setting map is nested: the outer keys are group names and the inner keys are option
        // labels mapped to their values. DnsConfigAdapter builds this map from parentName, label
        // and value.
        call = ECloudClient.getInstance().setDNSConfig(gwid, setting);
        call.enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String message) {
                getView().onFailed(message);
            }

            @Override
            public void onResponseInUi(Call call, String response) {
                BaseBean result = new Gson().fromJson(response, BaseBean.class);
                if (result.isSuccess()) {
                    getView().onUpdateConfigSuccess();
                } else {
                    getView().onFailed(result.getMessage());
                }
            }
        });
    }

    //获取黑白名单
    public void loadBlackList(int type, String gwid) {
        // This type parameter hides the time-range field: here 0 loads the blacklist and any other
        // value loads the whitelist, and the field is not changed.
        if (type == 0) {
            call = ECloudClient.getInstance().loadDnsBlackList(gwid);
        } else {
            call = ECloudClient.getInstance().loadDnsWhiteList(gwid);
        }
        call.enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String message) {
                getView().onFailed(message);
            }

            @Override
            public void onResponseInUi(Call call, String response) {
                DNSBlackListResult result = new Gson().fromJson(response, DNSBlackListResult.class);
                if (result.isSuccess()) {
                    getView().onLoadBlackListSuccess(result.data);
                } else {
                    getView().onFailed(result.getMessage());
                }
            }
        });
    }

    //设置黑白名单列表
    public void setDNSList(int type, String gwid, List<String> list) {
        // The list type is passed through to the client unchanged, so its values must follow the
        // same convention the caller used with loadBlackList.
        call = ECloudClient.getInstance().setDNSList(gwid, list, type);
        call.enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String message) {
                getView().onFailed(message);
            }

            @Override
            public void onResponseInUi(Call call, String response) {
                BaseBean baseBean = new Gson().fromJson(response, BaseBean.class);
                if (baseBean.isSuccess()) {
                    getView().onSetDnsListSuccess();
                } else {
                    // A server-side refusal goes to onSetDnsListFailed, which views may leave as
                    // the do-nothing default. A network failure still goes to onFailed.
                    getView().onSetDnsListFailed(baseBean.getMessage());
                }
            }
        });
    }

    /**
     * Provides the shared do-nothing view, so callbacks that run while no real view is present
     * have no visible effect.
     */
    @NonNull
    @Override
    protected DNSDefenseView getNullObject() {
        return DNSDefenseView.NULL;
    }
}
