/*
 * Callback interface through which a presenter reports the results of router login, version check,
 * LAN/WAN/Wi-Fi loading, registration and saving settings to a fast-configure page. NULL gives
 * empty bodies for the callbacks declared here and for onFailed from MvpView, so it works as a
 * view that ignores every result.
 */
package com.obvadex.ecloud.view.tool.fast_configure;

import com.obvadex.ecloud.base.MvpView;
import com.obvadex.ecloud.model.ApTwoBean;
import com.obvadex.ecloud.model.WanInfo;
import com.obvadex.ecloud.model.WanListBean;

public interface FastConfigureView extends MvpView {
	/**
	 * In FirstFragment, go decides whether a successful login also moves the wizard to the next
	 * page, and model is handed to the activity.
	 */
	void versionSuccess(boolean go, String model);

	void onLoginFailed(String msg);

	/**
	 * 加载成功
	 */
	void onLoadLanSuccess(WanListBean.LanInfo bean);

	void onLoadWanSuccess(WanInfo info);

	void onLoadWiFiSuccess(ApTwoBean bean);

	/**
	 * 注册成功
	 */
	void onLoadRegisterSuccess(String data);

	/**
	 * 设置信息成功
	 */
	void onSetSuccess();

	FastConfigureView NULL = new FastConfigureView() {

		@Override
		public void versionSuccess(boolean go, String model) {

		}

		@Override
		public void onLoginFailed(String msg) {

		}

        @Override
        public void onFailed(String msg) {
			
        }

        @Override
		public void onLoadLanSuccess(WanListBean.LanInfo bean) {

		}

		@Override
		public void onLoadWanSuccess(WanInfo info) {

		}

		@Override
		public void onLoadWiFiSuccess(ApTwoBean bean) {

		}

		@Override
		public void onLoadRegisterSuccess(String gwid) {

		}

		@Override
		public void onSetSuccess() {

		}
	};
}
