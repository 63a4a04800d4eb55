/*
 * Callback contract between DNSDefensePresenter and the screens that show DNS defense data. There
 * is one success method per kind of request, and failures come through the inherited onFailed.
 * NULL is a do-nothing implementation that the presenter uses while no real view is attached.
 */
package com.obvadex.ecloud.view.network;

import com.obvadex.ecloud.base.MvpView;
import com.obvadex.ecloud.model.DnsConfigBean;
import com.obvadex.ecloud.model.DomainAccessBean;
import com.obvadex.ecloud.model.DomainTopBean;
import com.obvadex.ecloud.model.RouterBusinessBean;
import com.obvadex.ecloud.model.StatisticBean;

import java.util.List;

public interface DNSDefenseView extends MvpView {

    //获取域名分类成功
    void onLoadDomainClassSuccess(List<DomainAccessBean> data);

    //获取域名解析top10
    void onLoadDomainTopSuccess(List<DomainTopBean> data);

    //获取解析趋势
    void onLoadStatisticSuccess(int total, int total_ban, List<StatisticBean> data);

    //获取路由器业务状态
    void onLoadRouterBusinessSuccess(List<RouterBusinessBean> data);

    //开启、关闭DNS防御成功
    void onColDnsSuccess(int status);

    //加载DNS配置成功
    void onLoadConfig(List<DnsConfigBean> data);

    //设置DNS防御配置成功
    void onUpdateConfigSuccess();

    //获取黑白名单
    void onLoadBlackListSuccess(List<String> data);

    //设置DNS过滤成功
    void onSetDnsListSuccess();

    //设置DNS过滤失败
    default void onSetDnsListFailed(String message) {}

    /**
     * Every method is empty, including onFailed, so results delivered here are silently dropped.
     */
    DNSDefenseView NULL = new DNSDefenseView() {
        @Override
        public void onLoadDomainClassSuccess(List<DomainAccessBean> data) {

        }

        @Override
        public void onLoadDomainTopSuccess(List<DomainTopBean> data) {

        }

        @Override
        public void onLoadStatisticSuccess(int total, int total_ban, List<StatisticBean> data) {

        }

        @Override
        public void onLoadRouterBusinessSuccess(List<RouterBusinessBean> data) {

        }

        @Override
        public void onColDnsSuccess(int status) {

        }

        @Override
        public void onLoadConfig(List<DnsConfigBean> data) {

        }

        @Override
        public void onUpdateConfigSuccess() {

        }

        @Override
        public void onLoadBlackListSuccess(List<String> data) {

        }

        @Override
        public void onSetDnsListSuccess() {

        }

        @Override
        public void onSetDnsListFailed(String message) {

        }

        @Override
        public void onFailed(String message) {

        }
    };
}
