/*
 * Shows the router's network tools as a four-column grid and sends each tapped icon to a toast, a
 * web page or a tool screen. initView attaches the view model's adapter and its click listener.
 * initData then asks the view model to load the menu, and onLoadMenuResponse shows or hides the
 * host activity's menu depending on whether the adapter has any items. Remote login and router
 * reboot go through view model calls whose responses close the loading indicator and report the
 * result. An event-bus refresh event reruns the same menu load.
 */
package com.obvadex.ecloud.view.network;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.GridLayoutManager;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.databinding.FragmentNetworkMenuListBinding;
import com.obvadex.ecloud.manager.UserDataManager;
import com.obvadex.ecloud.repository.EventConstant;
import com.obvadex.ecloud.view.network.app_control.wrapper.AppControlWrapper;
import com.obvadex.ecloud.view.webview.wrapper.IKInnerWebWrapper;
import com.obvadex.ecloud.view.webview.wrapper.IKWebWrapper;
import com.obvadex.ecloud.viewmodel.router.NetworkMenuViewModel;
import com.telrotec.common.IKBaseApplication;
import com.telrotec.common.entity.EventBusEntity;
import com.telrotec.common.entity.IKBaseEntity;
import com.telrotec.common.utils.IKNetworkUtils;
import com.telrotec.ikui.fragment.IKUIFragment;
import com.telrotec.ikui.widget.IKToast;
import com.telrotec.ikui.widget.dialog.IKDialog;
import com.telrotec.tool.wrapper.ChannelGraphWrapper;
import com.telrotec.tool.wrapper.FindTerminalWrapper;
import com.telrotec.tool.wrapper.InspectWrapper;
import com.telrotec.tool.wrapper.PingTracertEditWrapper;
import com.telrotec.tool.wrapper.RemoteConnectionListWrapper;
import com.telrotec.tool.wrapper.TachometerWrapper;
import com.telrotec.tool.wrapper.WifiLocationWrapper;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NetworkMenuFragment extends IKUIFragment<NetworkMenuViewModel, FragmentNetworkMenuListBinding> {

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_network_menu_list;
    }

    @Override
    protected void initBundle(Bundle arguments) {
        viewModel.initBundle(getArguments());
    }

    @Override
    protected boolean showActionBar() {
        return false;
    }

    @Override
    public int getBackgroundColor() {
        return Color.WHITE;
    }

    @Override
    protected boolean registerEventBus() {
        // Needed so that onEvent below receives refresh events.
        return true;
    }

    @Override
    protected void initView() {
        // Icons are laid out four per row.
        bindingView.rlv.setLayoutManager(new GridLayoutManager(mContext,4));
        bindingView.rlv.setAdapter(viewModel.getAdapter());

        // Checks run in priority order: a message supplied by the entity comes first, then a web
        // link, and only then the dispatch on the entity's tag below.
        viewModel.getAdapter().setOnIconClickListener((info,position) ->{

            if (info.getShowMessage()){
                IKToast.create(getContext()).show(info.getMessage());
                return;
            }
            // A web-click entity with an empty link opens no page and falls through to the tag
            // dispatch.
            if (info.isWebClick()  &&  !TextUtils.isEmpty(info.getLink()) ){
                new IKWebWrapper.Builder()
                        .ikUrl(true)
                        .waitWebResponse(true)
                        .showActionBar(false)
                        .tag("web_tag_pro")
                        .url(info.getLink())
                        .build()
                        .start(getActivity());
                return;
            }

            // Tags are matched exactly, and a tag that matches none of these branches does
            // nothing. The exam, roam test and terminal search tools need a Wi-Fi connection and
            // show a toast without one.
            if(info.getTag().equals("app_control")){
                new AppControlWrapper(viewModel.getGwid()).start(getActivity());
            }else if(info.getTag().equals("network_exam")){
                if(IKNetworkUtils.isWifi(getContext())) {
                    new InspectWrapper().start(getActivity());
                } else {
                    IKToast.create(getContext()).show(getResources().getString(R.string.please_connect_to_wifi));
                }
            } else if(info.getTag().equals(("network_speed"))){
                new TachometerWrapper().start(getActivity());
            } else if(info.getTag().equals("network_ping")) {
                // The same edit screen serves Ping, Tracert and the roam test, which are told
                // apart by the mode number and title passed in.
                new PingTracertEditWrapper().start(getActivity(),1,"Ping");
            } else if(info.getTag().equals("network_tracert")) {
                new PingTracertEditWrapper().start(getActivity(),2,"Tracert");
            } else if(info.getTag().equals("network_roamtest")) {
                if(IKNetworkUtils.isWifi(getContext())) {
                    new PingTracertEditWrapper().start(getActivity(), 3, getResources().getString(R.string.network_roam));
                }else {
                    IKToast.create(getContext()).show(getResources().getString(R.string.please_connect_to_wifi));
                }
            } else if(info.getTag().equals("network_search_ternimal")) {
                if(IKNetworkUtils.isWifi(getContext())) {
                    new FindTerminalWrapper().start(getActivity());
                }else {
                    IKToast.create(getContext()).show(getResources().getString(R.string.please_connect_to_wifi));
                }
            } else if(info.getTag().equals("network_channel")) {
                new ChannelGraphWrapper().start(getActivity());
            } else if(info.getTag().equals("network_circum_wifi")) {
                new WifiLocationWrapper().start(getActivity());
            } else if(info.getTag().equals("network_reboot_router")) {
                showRebootDialog();
            } else if (info.getTag().equals("network_remote_login")) {
                // The loading indicator shown here is dismissed in onRemoteResponse.
                showLoading();
                viewModel.remote().observe(this,this::onRemoteResponse);
            } else if (info.getTag().equals("network_remote_conn")) {
                new RemoteConnectionListWrapper().start(getActivity());
            }
        });
    }

    private void onRemoteResponse(IKBaseEntity entity){
        dismissLoading();
        // Code 302 opens the router login page for this gateway with the current user's client id
        // instead of showing a toast.
        if (entity != null && entity.getCode() ==  302){
            IKInnerWebWrapper.openRouterLogin(getActivity(),viewModel.getGwid(), UserDataManager.getInstance().getClientId());
            return;
        }
        // In every other case the server message is shown, falling back to a fixed string resource
        // when the entity is null or its message is empty.
        IKToast.create(getActivity()).show(entity!=null ? (entity.getMessage().isEmpty()? IKBaseApplication.context.getString(R.string.string_托管权限不足) :entity.getMessage()):IKBaseApplication.context.getString(R.string.string_托管权限不足) );
    }

    private void showRebootDialog(){
        IKDialog.Builder builder = new IKDialog.Builder(getActivity());
        builder.setPromptText(IKBaseApplication.context.getString(R.string.string_重启路由));
        builder.setContentText(IKBaseApplication.context.getString(R.string.string_确认重启路由_));
        // Nothing is sent unless the user confirms, because the reboot request starts only in this
        // callback.
        builder.setOnConfirmListener((dialog,which) ->{
            showLoading();
            viewModel.rebootRouter().observe(this,this::onRebootRouterResponse);
        });
        builder.show();
    }

    private void onRebootRouterResponse(IKBaseEntity entity){
        // On failure the server message is shown instead. Loading is dismissed after the toast in
        // both cases.
        if(entity.isSuccess()) {
            IKToast.create(getContext()).show(IKBaseApplication.context.getString(R.string.string_重启成功));
        }else {
            IKToast.create(getContext()).show(entity.getMessage());
        }
        dismissLoading();
    }

    @Override
    protected void initData() {
        // The menu is shown before loading starts and may be hidden again once the load finishes
        // with no items.
        if (getActivity() instanceof NetworkDetailsActivity){
            ((NetworkDetailsActivity)getActivity()).showMenu();
        }
        viewModel.loadNetworkMenu().observe(this,this::onLoadMenuResponse);
    }

    public void autoReset(){
        // Scrolls the grid back to the first icon.
        bindingView.rlv.scrollToPosition(0);
    }

    private void onLoadMenuResponse(IKBaseEntity entity){
        // Content is shown only on success. On failure the current view state is left as it is,
        // but the menu visibility below is still updated.
        if(entity.isSuccess()) {
            showContentView();
        }
        // Relies on the adapter's current item count: an empty adapter hides the host activity's
        // menu and any items keep it shown. If the host is not NetworkDetailsActivity, neither
        // branch applies.
        if (viewModel.getAdapter().getData().size() == 0 && getActivity() instanceof NetworkDetailsActivity){
            ((NetworkDetailsActivity)getActivity()).hideMenu();
        } else if (getActivity() instanceof NetworkDetailsActivity){
            ((NetworkDetailsActivity)getActivity()).showMenu();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity event){
        // Other event ids are ignored. The reload goes through the same response handler that
        // initData uses.
        if (event.id == EventConstant.EVENT_REFRESH_SMART_CTRL_STAT){
            viewModel.loadNetworkMenu().observe(this,this::onLoadMenuResponse);
        }
    }
}
