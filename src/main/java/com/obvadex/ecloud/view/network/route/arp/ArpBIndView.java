/*
 * Callback contract through which ARP binding results reach a screen: list loading, batch bind,
 * add, edit, delete, the two global protection switches, and the loaded states of both switches.
 * Failures arrive through onFailed, which comes from MvpView, as the NULL instance shows by
 * overriding it.
 */
package com.obvadex.ecloud.view.network.route.arp;

import com.obvadex.ecloud.base.MvpView;
import com.obvadex.ecloud.model.ArpBindBean;

import java.util.List;

public interface ArpBIndView extends MvpView{
    /**
     * 加载ARP绑定列表成功
     * @param data
     */
    void loadArpBindListSuccess(List<ArpBindBean> data);

    /**
     * 批量绑定成功
     */
    void onBatchBindSuccess();

    /**
     * 删除绑定成功
     */
    void onDeleteArpBind();

    /**
     * 添加绑定成功
     */
    void onAddBindSuccess();

    /**
     * 修改绑定成功
     */
    void onEditSuccess();

    /**
     * 设置ARP防冲突成功
     */
    void onSetArpFilterSuccess();

    /**
     * 设置禁止DHCP客户端ARP欺骗保护成功
     */
    void onSetDHCPDArpSuccess();

    /**
     * 默认值
     * @param bindMacOn ARP防冲突
     * @param dhcpOn  禁止DHCP客户端ARP欺骗保护
     */
    void onLoadStatusSuccess(boolean bindMacOn, boolean dhcpOn);

    /**
     * Instance whose callbacks, including the inherited onFailed, all do nothing, for holding a
     * view reference that ignores every result.
     */
    ArpBIndView NULL = new ArpBIndView() {
        @Override
        public void loadArpBindListSuccess(List<ArpBindBean> data) {

        }

        @Override
        public void onBatchBindSuccess() {

        }

        @Override
        public void onDeleteArpBind() {

        }

        @Override
        public void onAddBindSuccess() {

        }

        @Override
        public void onEditSuccess() {

        }

        @Override
        public void onFailed(String message) {

        }

        @Override
        public void onSetArpFilterSuccess() {

        }

        @Override
        public void onSetDHCPDArpSuccess() {

        }

        @Override
        public void onLoadStatusSuccess(boolean bindMacOn, boolean dhcpOn) {

        }
    };
}
