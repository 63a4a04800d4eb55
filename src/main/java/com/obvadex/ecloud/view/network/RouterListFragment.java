/*
 * Shows the signed-in user's networks in a pull-to-refresh RecyclerView, using either the card
 * adapter or the list adapter held by the view model, filtered by a status argument. Every list
 * load ends in onLoadNetworkListResponse. That handler closes the refresh header or footer,
 * chooses between a toast and the failure page, and updates the empty-state bindings. EventBus
 * events on the main thread start reloads or update and delete single entries. Row callbacks from
 * both adapters open detail screens or tools, or run popup-menu actions; each request shows
 * loading and its response handler dismisses it. Some state outlives one call: mNetworkInfo
 * carries the router from the handover menu to the query response, and getGwid carries the last
 * function-menu router to the reboot and remote-login flows.
 */
package com.obvadex.ecloud.view.network;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obvadex.ecloud.ECloudApplication;
import com.obvadex.ecloud.R;
import com.obvadex.ecloud.databinding.FragmentRouterListBinding;
import com.obvadex.ecloud.entity.router.network.NetworkEntity;
import com.obvadex.ecloud.entity.router.network.NetworkListResult;
import com.obvadex.ecloud.entity.router.network.NetworkMenuEntity;
import com.obvadex.ecloud.entity.router.network.list.TerminalEntity;
import com.obvadex.ecloud.helper.MenuPopupHelper;
import com.obvadex.ecloud.manager.UserDataManager;
import com.obvadex.ecloud.repository.EventConstant;
import com.obvadex.ecloud.view.network.app_control.wrapper.AppControlWrapper;
import com.obvadex.ecloud.view.network.listener.OnNetworkClickListener;
import com.obvadex.ecloud.view.network.wrapper.ListType;
import com.obvadex.ecloud.view.network.wrapper.NetworkDeviceListWrapper;
import com.obvadex.ecloud.view.network.wrapper.NetworkWrapper;
import com.obvadex.ecloud.view.network.wrapper.WholeNetworkUpgradeWrapper;
import com.obvadex.ecloud.view.webview.wrapper.IKInnerWebWrapper;
import com.obvadex.ecloud.view.webview.wrapper.IKWebWrapper;
import com.obvadex.ecloud.viewmodel.router.RouterListViewModel;
import com.obvadex.ecloud.widget.dialog.NetworkTransferDialog;
import com.obvadex.ecloud.widget.dialog.NetworkTransferPromptDialog;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.telrotec.common.IKBaseApplication;
import com.telrotec.common.constant.BaseConstant;
import com.telrotec.common.entity.EventBusConstant;
import com.telrotec.common.entity.EventBusEntity;
import com.telrotec.common.entity.IKBaseEntity;
import com.telrotec.common.utils.IKNetworkUtils;
import com.telrotec.ikui.fragment.IKUIFragment;
import com.telrotec.ikui.helper.ResHelper;
import com.telrotec.ikui.widget.IKToast;
import com.telrotec.ikui.widget.dialog.IKDialog;
import com.telrotec.ikui.widget.dialog.IKDialogType;
import com.telrotec.ikui.widget.popup.menu.IKMenuPopup;
import com.telrotec.ikui.widget.popup.menu.MenuPopupBaseE;
import com.telrotec.ikui.widget.recyclerview.adapter.OnItemClickListener;
import com.telrotec.tool.wrapper.ChannelGraphWrapper;
import com.telrotec.tool.wrapper.FindTerminalWrapper;
import com.telrotec.tool.wrapper.InspectWrapper;
import com.telrotec.tool.wrapper.PingTracertEditWrapper;
import com.telrotec.tool.wrapper.RemoteConnectionListWrapper;
import com.telrotec.tool.wrapper.TachometerWrapper;
import com.telrotec.tool.wrapper.WifiLocationWrapper;
import com.telrotec.tracklib.TrackManager;

import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Both adapters report row events through the OnNetworkClickListener methods here, so each handler
 * works the same in card and list mode.
 */
public class RouterListFragment extends IKUIFragment<RouterListViewModel, FragmentRouterListBinding> implements OnNetworkClickListener {

    /**
     * The email dialog for a new handover. It stays null until the first one is built, and
     * onBaseResponses dismisses it after a successful request.
     */
    private NetworkTransferDialog mDialog;
    /**
     * Set when "handover" is picked in the row menu. onQueryRouterResponse reads it later because
     * that callback only receives the bean.
     */
    private NetworkEntity mNetworkInfo;
    /**
     * The rename dialog. It is a field because its own confirm listener sets input errors on it,
     * and onBaseResponse dismisses it.
     */
    private IKDialog mIkDialog;
    /**
     * When true, the next list response sends a tab-tracking event with the tab count and then
     * resets the flag.
     */
    private boolean isTabClick = false;
    /**
     * Set just before initData's request and cleared when any list response arrives. While it is
     * true, REFRESH_TRANSFER_NETWORK events are ignored.
     */
    private boolean isRequesting = false; //当前是否正在请求
    /**
     * Held in a field so the two button listeners created in onTopClick can dismiss the sheet.
     */
    private BottomSheetDialog dialog;//取消置顶Dia
    /**
     * The gwid from the most recent onFunctionClick. The reboot dialog and the remote-login
     * response read it later, so tapping another router's function in the meantime changes their
     * target.
     */
    private String getGwid;// 选中路由的gwid

    @Override
    public int getBackgroundColor() {
        return 0;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_router_list;
    }

    @Override
    protected boolean isShowInitLoading() {
        // initData's logged-out branch and onLoadNetworkListResponse both call dismissLoading,
        // which ends this initial loading state.
        return true;
    }

    @Override
    protected boolean registerEventBus() {
        // onEvent below only receives posts while the fragment is registered with EventBus.
        return true;
    }

    @Override
    protected boolean showActionBar() {
        return false;
    }

    @Override
    protected void initView() {
        if (getArguments() != null) {
            // A missing "status" key defaults to "1". The response handler later uses "1" to pick
            // the first tab's count and the first tracking event name.
            String status = getArguments().getString("status", "1");
            viewModel.setStatus(status);
        }
        bindingView.refreshLayout.setEnableRefresh(true);
        bindingView.refreshLayout.setEnableLoadMore(true);
        // Pull-to-refresh reloads through initData, so it keeps the login check and the
        // isRequesting flag. It also posts REFRESH_TRANSFER_NETWORK_HOME for other subscribers.
        bindingView.refreshLayout.setOnRefreshListener(refreshLayout -> {
            initData();
            EventBus.getDefault().post(new EventBusEntity(EventConstant.REFRESH_TRANSFER_NETWORK_HOME));
        });
        // Load-more calls the no-argument loadNetworkList, where initData passes true. Each scroll
        // to the end adds one more observer that sends its result to the shared handler.
        bindingView.refreshLayout.setOnLoadMoreListener(refreshLayout ->
                viewModel.loadNetworkList().observe(this, this::onLoadNetworkListResponse));
        bindingView.refreshLayout.setPaddingRelative(ResHelper.getDimens(mContext, R.dimen.list_margin),
                ResHelper.getDimens(mContext, R.dimen.dp_4), ResHelper.getDimens(mContext, R.dimen.list_margin),
                0);
        bindingView.rlv.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter is chosen once from cradOs here. After that, setLlcrad swaps it whenever the
        // display mode changes.
        bindingView.rlv.setAdapter(viewModel.cradOs.get() ? viewModel.getCardAdapter() : viewModel.getAdapter());
        bindingView.rlv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Visible-item updates run only while the list is idle. They stop as soon as a
                // drag or fling begins and restart each time scrolling settles.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // 滚动停止时
                    viewModel.startUpdatingVisibleItems(bindingView.rlv);
                } else {
                    // 滚动开始时
                    viewModel.stopUpdatingVisibleItems(bindingView.rlv);
                }
            }
        });
        // Both adapters are wired now, so swapping adapters later needs no new listener setup.
        viewModel.getAdapter().setOnNetworkClickListener(this);
        viewModel.getCardAdapter().setOnNetworkClickListener(this);
    }

    @Override
    protected void initData() {
        // When logged out, the loading dialog and the page cover are dismissed and no request is
        // made, so isRequesting stays unchanged.
        if (UserDataManager.getInstance().isNotLogin()) {
            dismissLoading();
            showContentView();
            return;
        }
        // The flag is raised before the request so any REFRESH_TRANSFER_NETWORK event arriving
        // mid-flight is dropped rather than starting a second load.
        isRequesting = true;
        viewModel.loadNetworkList(true).observe(this, this::onLoadNetworkListResponse);
    }

    @Override
    protected void onRefresh() {
        // A manual refresh marks the load as a first load. Event-driven reloads set is1stLoad to
        // false, and refreshData lets the caller choose.
        viewModel.is1stLoad = true;
        initData();
    }


    /**
     * Runs on the main thread because every branch touches views or starts view-model calls
     * observed by this fragment.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity event) {
        switch (event.id) {
            case EventBusConstant.REFRESH_NETWORK_LIST:
            case EventConstant.REFRESH_ONLINE_OFFLINE_COUNT:
                // Logged out, the branch stops before initData, so this event leaves the loading
                // and content views untouched.
                if (UserDataManager.getInstance().isNotLogin()) {
                    break;
                }
                viewModel.is1stLoad = false;
                initData();
                break;
            // After a login or explicit router refresh, the page loader is shown and the
            // no-more-data footer is reset. Load-more works again after an earlier
            // finishLoadMoreWithNoMoreData.
            case EventConstant.LOGIN:
            case EventConstant.REFRESH_ROUTER_LIST:
                viewModel.is1stLoad = false;
                showPageLoading();
                bindingView.refreshLayout.setNoMoreData(false);
                initData();
                break;
            // The body is taken as a gwid only when it is a String; any other body is ignored.
            case EventConstant.EVENT_REFRESH_NETWORK:
                if (event.body instanceof String){
                    viewModel.updateNetwork((String) event.body);
                }
                break;
            case EventConstant.EVENT_RETURN_TO_HOMEPAGE://H5主动调用获取路由列表
                setH5NetworkData(event.body);
                break;
            // Skips the reload while initData's request is still pending. Returning here has the
            // same effect as break because nothing follows the switch.
            case EventConstant.REFRESH_TRANSFER_NETWORK:
                if (isRequesting) {
                    return;
                }
                initData();
                break;
            // Reloads only when both adapters are empty, that is, when nothing is on screen in
            // either display mode.
            case BaseConstant.NETWORK_STATE:
                // 列表为空时重新加载
                if (viewModel.getAdapter().getData().isEmpty()&&viewModel.getCardAdapter().getData().isEmpty()) {
                    if (UserDataManager.getInstance().isNotLogin()) {
                        break;
                    }
                    viewModel.is1stLoad = false;
                    initData();
                }
                break;
        }
    }

    /**
     * The body is a JSON string with "gwid" and "operation". A missing operation does nothing. A
     * missing gwid runs the no-argument load that load-more also uses. Operations other than
     * "delete" and "update" are ignored. For example, {"operation":"delete","gwid":"g1"} calls
     * deleteNetwork("g1"). A non-String body or malformed JSON changes nothing.
     */
    private void setH5NetworkData(Object body) {
        if (body instanceof String) {
            try {
                JSONObject jsonObject = new JSONObject((String) body);
                String gwid = jsonObject.optString("gwid", "");
                String operation = jsonObject.optString("operation", "");
                if (TextUtils.isEmpty(operation)) {
                    return;
                }
                if (TextUtils.isEmpty(gwid)) {
                    viewModel.loadNetworkList().observe(this, this::onLoadNetworkListResponse);
                    return;
                }
                if ("delete".equals(operation)) {
                    viewModel.deleteNetwork(gwid);
                } else if ("update".equals(operation)) {
                    viewModel.updateNetwork(gwid);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Handles every list load: initial, refresh, load-more, event-driven, H5-driven and reorder.
     * It clears isRequesting first so the flag drops on success and on failure alike.
     */
    private void onLoadNetworkListResponse(NetworkListResult networkListResult) {
        isRequesting = false;
        if (isTabClick){
            isTabClick=false;
            HashMap<String,Object> networkTabMap = new HashMap<>();
            // A count is added only when at least two tabs exist: index 0 for status "1", index 1
            // otherwise. With fewer tabs, the event is sent with an empty map.
            if (networkListResult.getTabs()!=null&&networkListResult.getTabs().size()>=2){
                networkTabMap.put("quantity", viewModel.mStatus.equals("1") ? networkListResult.getTabs().get(0).getCount() : networkListResult.getTabs().get(1).getCount());
            }
            String name = viewModel.mStatus.equals("1") ? "click_homePageOn" : "click_homePageOff";
            TrackManager.getInstance().trackEvent(name, networkTabMap);
        }
        dismissLoading();
        // On failure, the error is only toasted when rows are already shown: the card adapter in
        // card mode, or the list adapter in list mode. This keeps the existing rows visible. Only with nothing
        // to show does the page switch to the failure view.
        if (!networkListResult.isSuccess()) {
            bindingView.refreshLayout.closeHeaderOrFooter();
            // In card mode only the card adapter is checked, and in list mode only the list
            // adapter. Rows left over in the hidden adapter do not prevent the failure view.
            if (viewModel.cradOs.get() && !viewModel.getCardAdapter().getData().isEmpty()) {
                IKToast.create(getActivity()).show(networkListResult.getMessage());
                return;
            } else  if (!viewModel.cradOs.get() && !viewModel.getAdapter().getData().isEmpty()) {
                IKToast.create(getActivity()).show(networkListResult.getMessage());
                return;
            }
            loadFailed(networkListResult.getMessage(), bindingView.refreshLayout, true);
            return;
        }
        // A first-page result scrolls back to the top, so a reload does not leave the user partway
        // down an old list.
        if (networkListResult.isFirst()) {
            bindingView.rlv.scrollToPosition(0);
        }
        if (contentViewVisible()) {
            showContentView();
        }
        // The status, empty image and existNetworks flag are bindings in the layout. existNetworks
        // is the negation of listIsEmpty, which decides between the empty state and the list.
        bindingView.setStatus(viewModel.getStatus());
        bindingView.ivEmpty.setImageResource(R.drawable.empty_icon);
        bindingView.setExistNetworks(!viewModel.listIsEmpty());

        bindingView.refreshLayout.closeHeaderOrFooter();
        // When the result reports no further pages, the footer is locked into no-more-data until
        // the LOGIN or REFRESH_ROUTER_LIST branch resets it.
        if (!networkListResult.isLoadMore()) {
            bindingView.refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    //切换网络列表卡片样式
    public  void setLlcrad(boolean isSelect){
        // The tracked "display" value is "1" for card mode and "0" for list mode. The mode flag is
        // set before the adapter swap, and the list is then reloaded through initData.
        HashMap<String,Object> networkTabcard = new HashMap<>();
        networkTabcard.put("display", isSelect?"1":"0");
        viewModel.cradOs.set(isSelect);
        viewModel.is1stLoad = false;
        TrackManager.getInstance().trackEvent("click_toggleDisplay", networkTabcard);;
        bindingView.rlv.setAdapter(isSelect ? viewModel.getCardAdapter() : viewModel.getAdapter());
        initData();
    }

    //切换列表排列方式
    public void setllOrder(){
        // Loading is shown before the order is changed. The tracked value reads orderOs after
        // setOrder, so it records the new order. The reload calls loadNetworkList(true) directly,
        // which skips initData's login check and does not raise isRequesting.
        showLoading();
        viewModel.setOrder();
        viewModel.is1stLoad = false;
        HashMap<String,Object> networkTabOrder = new HashMap<>();
        networkTabOrder.put("display", viewModel.orderOs.get()?"1":"0");
        TrackManager.getInstance().trackEvent("click_sequencing", networkTabOrder);;
        viewModel.loadNetworkList(true).observe(this, this::onLoadNetworkListResponse);
    }

    @Override
    public void onNetworkClick(NetworkEntity entity, int positions) {
        new NetworkWrapper(entity.getGwid()).start(getActivity());
    }

    @Override
    public void onAddDeviceClick(NetworkEntity entity, int positions) {
        TrackManager.getInstance().trackEvent("click_addSubDevice");
        IKInnerWebWrapper.openAddChildDevice(getActivity(), entity.getGwid());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result for request code 1000 with RESULT_OK calls autoRefresh, which runs the same
        // listener as a manual pull.
        if (requestCode == 1000 && resultCode == Activity.RESULT_OK) {
            bindingView.refreshLayout.autoRefresh();
        }
    }

    @Override
    public void onNetworkMoreClick(View view, NetworkEntity networkInfo, int positions) {
        // The menu's items come from five flags on the row. The test has_handover == null is the
        // same one the handover branch below uses to choose between starting and cancelling a
        // transfer.
        new IKMenuPopup(getActivity(), MenuPopupHelper.getNetworkMenus(
                networkInfo.isUpgrade(), networkInfo.isOwner(), networkInfo.has_handover == null,networkInfo.isPinned() ,networkInfo.isOnline()))
                .setOnItemClickListener(new OnItemClickListener<MenuPopupBaseE>() {
                    @Override
                    public void onItemClick(MenuPopupBaseE info, int layoutPos) {
                        // Any key not listed here is ignored.
                        switch (info.key) {
                            case "rename":
                                TrackManager.getInstance().trackEvent("click_Rename");
                                onRouterEditName(networkInfo);
                                break;
                            case "top_network":
                                showLoading();
                                // The pinned state picks the call: pinned rows are unpinned and
                                // others are pinned. Both responses go to topTransfer.
                                if (networkInfo.isPinned()) {
                                    viewModel.cancelTopTransfer(networkInfo,positions).observe(RouterListFragment.this, RouterListFragment.this::topTransfer);
                                } else {
                                    viewModel.setTop(networkInfo, positions).observe(RouterListFragment.this, RouterListFragment.this::topTransfer);
                                }

                                break;
                            case "hosted":
                                TrackManager.getInstance().trackEvent("click_manage");
                                IKInnerWebWrapper.openHosting(getActivity(), networkInfo.getGwid());
                                break;
                            case "add_sub_device":
                                onAddDeviceClick(networkInfo, positions);
                                break;
                            case "upgrade":
                                HashMap<String,Object> networkTabUp = new HashMap<>();
                                // "up" is "2" when the menu item shows a red dot and "1"
                                // otherwise.
                                networkTabUp.put("up", info.isShowRedDot()?"2":"1");
                                TrackManager.getInstance().trackEvent("click_networkUp", networkTabUp);;
                                new WholeNetworkUpgradeWrapper(networkInfo.getGwid()).start(getActivity());
                                break;
                            case "handover":
                                mNetworkInfo = networkInfo;
                                TrackManager.getInstance().trackEvent("click_transfer");
                                // With no pending handover, the router's business info is queried
                                // first and its response builds the warning prompt. Otherwise the
                                // cancel confirmation opens directly.
                                if (networkInfo.has_handover == null) {
                                    showLoading();
                                    viewModel.queryRouterBusinessInfo(networkInfo.getGwid()).observe(RouterListFragment.this, RouterListFragment.this::onQueryRouterResponse);
                                } else {
                                    cancelTransfer(networkInfo);
                                }
                                break;
                            default:
                        }
                    }
                }).show(view);
    }

    @Override
    public void onTopClick(NetworkEntity entity, int position) {
        // A bottom sheet asking to unpin the row. Confirming closes it and sends cancelTopTransfer
        // with the same position. The other button only closes the sheet.
        dialog = new BottomSheetDialog(getContext());
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_cancel_top, null);
        TextView cancelTop = contentView.findViewById(R.id.tv_cancel_top);
        TextView cancel = contentView.findViewById(R.id.tv_cancel);
        cancelTop.setOnClickListener(view -> {
            dialog.dismiss();
            showLoading();
            viewModel.cancelTopTransfer(entity,position).observe(RouterListFragment.this, RouterListFragment.this::topTransfer);
        });
        cancel.setOnClickListener(view -> {
            dialog.dismiss();
        });
        dialog.setContentView(contentView);
        dialog.show();
    }

    /**
     * Only closes the loading state; the response is not checked or shown.
     */
    private void topTransfer(IKBaseEntity ikBaseEntity) {
        dismissLoading();
    }

    /**
     * Builds the pre-transfer warning from the bean's two lists. A null bean ends the flow after
     * loading is dismissed.
     */
    private void onQueryRouterResponse(TransferNetworkBean bean) {
        dismissLoading();
        if (bean ==null){
            return;
        }
        List<String> subscription = bean.subscription;
        List<String> otherTips = bean.otherTips;
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // Subscription section: a bold #333333 header, then each item in corner brackets separated
        // by full-width semicolons, with the last semicolon removed. For example, ["A","B"] gives
        // header+「A」；「B」 followed by a blank line.
        if (subscription != null && !subscription.isEmpty()) {
            String subscriptionStr = ECloudApplication.getInstance().getString(R.string.string_移交后以下业务需要重新订阅配置);
            builder.append(subscriptionStr);
            // Since builder starts empty, start is 0 here. The span covers exactly the header just
            // appended.
            int start = builder.length() - subscriptionStr.length();
            int end = builder.length();
            builder.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            for (String s : subscription){
                builder.append("「").append(s).append("」").append("；");
            }
            if (builder.length() > 0 && builder.charAt(builder.length() - 1) == '；') {
                // 删除最后一个字符
                builder.delete(builder.length() - 1, builder.length());
            }
            builder.append("\n\n");
        }

        SpannableStringBuilder builder1 = new SpannableStringBuilder();
        if (otherTips != null && !otherTips.isEmpty()) {
            // If no subscription section was written, the tips header is the first resource; after
            // a subscription section it is the second. Both headers get the same bold dark
            // styling.
            String other = TextUtils.isEmpty(builder) ? ECloudApplication.getInstance().getString(R.string.string_移交网络后的影响) : ECloudApplication.getInstance().getString(R.string.string_其他的影响包括);
            builder1.append(other);
            int start1 = builder1.length() - other.length();
            int end1 = builder1.length();
            builder1.setSpan(new StyleSpan(Typeface.BOLD), start1, end1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder1.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), start1, end1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            for (String s : otherTips){
                // Each tip ends with its own newline.
                builder1.append(s).append("\n");
            }
        }
        builder.append(builder1);
        // With both lists empty or null there is nothing to warn about, so the email dialog opens
        // directly. Otherwise the prompt shows, and only confirm continues.
        if (TextUtils.isEmpty(builder.toString())) {
            transferNetWor(mNetworkInfo);
        } else {
            new NetworkTransferPromptDialog(getContext(), builder, new NetworkTransferPromptDialog.OnDialogActionListener() {
                @Override
                public void onConfirm() {
                    transferNetWor(mNetworkInfo);
                }

                @Override
                public void onCancel() {

                }
            }).show();
        }
    }

    /**
     * Starts a handover when none is pending: the email dialog shows the router's remark, and
     * confirm sends transferNetwork. If a handover already exists, it falls through to the cancel
     * confirmation.
     */
    private void transferNetWor(NetworkEntity networkInfo) {
        if (networkInfo.has_handover == null) {
            mDialog = new NetworkTransferDialog(getContext(), networkInfo.getRemark(), new NetworkTransferDialog.OnDialogActionListener() {
                @Override
                public void onConfirm(String email) {
                    showLoading();
                    viewModel.transferNetwork(networkInfo.getGwid(), email, networkInfo).observe(RouterListFragment.this, RouterListFragment.this::onBaseResponses);
                }

                @Override
                public void onCancel() {
                }
            });
            mDialog.show();
        } else {
            cancelTransfer(networkInfo);
        }
    }

    private void cancelTransfer(NetworkEntity networkInfo) {
        String content;
        // Reached only with has_handover non-null, because each caller checks that first. A null
        // to_user gives the plain question; otherwise the recipient's email is formatted into the
        // text.
        if (networkInfo.has_handover.to_user == null) {
            content = IKBaseApplication.context.getString(R.string.string_是否取消网络移交);
        } else {
            content = IKBaseApplication.context.getString(R.string.string_是否取消对, networkInfo.has_handover.getUserEmail());
        }
        new IKDialog.Builder(getActivity())
                .setContentText(content)
                .setOnConfirmListener((view, options) -> {
                    showLoading();
                    viewModel.cancelTransfer(networkInfo).observe(RouterListFragment.this, RouterListFragment.this::onBaseResponses);
                })
                .show();
    }

    /**
     * Shared by transfer and cancel-transfer results. The message is toasted either way. Only
     * success closes the email dialog, so after a failed transfer it stays open for another try.
     */
    private void onBaseResponses(IKBaseEntity entity) {
        dismissLoading();
        if (entity.isSuccess()) {
            IKToast.create(getActivity()).show(entity.getMessage());
            if (mDialog != null) {
                mDialog.dismiss();
            }
        } else {
            IKToast.create(getActivity()).show(entity.getMessage());
        }
    }

    @Override
    public void onTerminalListClick(String gwid) {
        TrackManager.getInstance().trackEvent("click_listTerminals");
        // The device list screen opens in TERMINAL mode for this router.
        new NetworkDeviceListWrapper(gwid).setType(ListType.TERMINAL).start(getActivity());
    }

    @Override
    public void onTerminalClick(TerminalEntity entity, String gwid) {
        HashMap<String,Object> networkTabTerminals = new HashMap<>();
        // The terminal's comment is the tracked "name".
        networkTabTerminals.put("name", entity.comment);
        TrackManager.getInstance().trackEvent("click_terminals", networkTabTerminals);
        // Terminals that cannot open details get a toast instead of the details page.
        if (entity.isCanEnterDetails()) {
            IKInnerWebWrapper.openTerminalDetails(getActivity(), gwid, entity.getIp(), entity.getMac());
        } else {
            IKToast.create(getActivity()).show(IKBaseApplication.context.getString(R.string.string_VPN终端_暂不支持查看详情));
        }
    }

    @Override
    public void onFunctionClick(NetworkMenuEntity entity, String gwid) {
        Log.d("RouterFragment","gwid: "+gwid);
        // Stored before any branch runs, so every function tap updates the router that a later
        // reboot or remote login will target.
        getGwid = gwid;
        // Branch order matters. A message flag overrides everything. Then a web entry with a
        // non-empty link opens it. Only after that is the tag compared, and unknown tags do
        // nothing.
        if (entity.getShowMessage()) {
            IKToast.create(getContext()).show(entity.getMessage());
        } else if (entity.isWebClick() && !TextUtils.isEmpty(entity.getLink())) {
            new IKWebWrapper.Builder()
                    .ikUrl(true)
                    .waitWebResponse(true)
                    .showActionBar(false)
                    .tag("web_tag_pro")
                    .url(entity.getLink())
                    .build()
                    .start(getActivity());
        } else if (entity.getTag().equals("app_control")) {
            new AppControlWrapper(gwid).start(getActivity());
        }else if (entity.getTag().equals("network_exam")) {
            // Network exam, roam test and terminal search check for Wi-Fi and toast a
            // connect-to-Wi-Fi message otherwise. The other tools start without that check.
            if(IKNetworkUtils.isWifi(getContext())){
                new InspectWrapper().start(getActivity());
            }else {
                IKToast.create(getContext()).show(getResources().getString(R.string.please_connect_to_wifi));
            }

        }else if (entity.getTag().equals("network_speed")) {
            new TachometerWrapper().start(getActivity());
        }else if (entity.getTag().equals("network_ping")) {
            // Ping, tracert and roam test share one screen, each passing its own mode number and
            // title.
            new PingTracertEditWrapper().start(getActivity(),1,"Ping");
        }else if (entity.getTag().equals("network_tracert")) {
            new PingTracertEditWrapper().start(getActivity(),2,"Tracert");
        }else if (entity.getTag().equals("network_roamtest")) {
            if(IKNetworkUtils.isWifi(getContext())){
                new PingTracertEditWrapper().start(getActivity(),3,getResources().getString(R.string.network_roam));
            }else {
                IKToast.create(getContext()).show(getResources().getString(R.string.please_connect_to_wifi));
            }

        }else if (entity.getTag().equals("network_search_ternimal")) {
            if (IKNetworkUtils.isWifi(getContext())) {
                new FindTerminalWrapper().start(getActivity());
            } else {
                IKToast.create(getContext()).show(getResources().getString(R.string.please_connect_to_wifi));
            }
        }else if (entity.getTag().equals("network_channel")) {
            new ChannelGraphWrapper().start(getActivity());
        }else if (entity.getTag().equals("network_circum_wifi")) {
            new WifiLocationWrapper().start(getActivity());
        } else if (entity.getTag().equals("network_reboot_router")) {
            showRebootDialog();
        }else if (entity.getTag().equals("network_remote_login")) {
            showLoading();
            // The remote-login check runs behind a loading state, and onRemoteResponse decides the
            // next screen.
            viewModel.remote(gwid).observe(RouterListFragment.this, RouterListFragment.this::onRemoteResponse);
        }else if (entity.getTag().equals("network_remote_conn")) {
            new RemoteConnectionListWrapper().start(getActivity());
        }
    }

    private void onRemoteResponse(IKBaseEntity entity) {
        dismissLoading();
        // Code 302 opens the router login page with the stored gwid and the client id. Otherwise a
        // non-empty message is toasted. A null entity or empty message falls back to the
        // permission toast.
        if (entity != null && entity.getCode() == 302) {
            IKInnerWebWrapper.openRouterLogin(getActivity(),getGwid,UserDataManager.getInstance().getClientId());
        } else if (entity != null && !entity.getMessage().isEmpty()){
            IKToast.create(getActivity()).show(entity.getMessage());
        }else {
            IKToast.create(getActivity()).show(IKBaseApplication.context.getString(R.string.string_托管权限不足));
        }
    }

    private void showRebootDialog() {
        // Confirming reboots the router in getGwid, the last one whose function menu was tapped.
        IKDialog.Builder dialog = new IKDialog.Builder(getActivity());
        dialog.setPromptText(IKBaseApplication.context.getString(R.string.string_重启路由));
        dialog.setContentText(IKBaseApplication.context.getString(R.string.string_确认重启路由_));
        dialog.setOnConfirmListener((view, options) -> {
            showLoading();
            viewModel.rebootRouter(getGwid).observe(RouterListFragment.this, RouterListFragment.this::onRebootRouterResponse);
        });
        dialog.show();
    }

    private void onRebootRouterResponse(IKBaseEntity entity) {
        // The success toast uses a fixed string, while a failure shows the server message. Loading
        // is dismissed in both cases.
        if (entity.isSuccess()) {
            IKToast.create(getContext()).show(IKBaseApplication.context.getString(R.string.string_重启成功));
        } else {
            IKToast.create(getContext()).show(entity.getMessage());
        }
        dismissLoading();
    }

    public void onRouterEditName(NetworkEntity entity) {
        // Auto-close is off so validation errors can show inside the open dialog. Empty input is
        // allowed so confirm fires and the custom empty-input error can be set. The current remark
        // is passed as the input title.
        mIkDialog = new IKDialog.Builder(getActivity()).
                setPromptText(getString(R.string.string_重命名))
                .setInputCanEmpty(true)
                .setConfirmAutoClose(false)
                .setPromptTextGravity(Gravity.CENTER)
                .setDialogType(IKDialogType.SINGLE_INPUT)
                .setInputHint(getString(R.string.string_请输入新名称))
                .setInputTitle(entity.getRemark())
                .setOnConfirmListener((view, options) -> {
                    if (TextUtils.isEmpty(options.getInputContent())) {
                        mIkDialog.getBuilder().setInputError(getString(R.string.string_请填写备注));
                        return;
                    }
                    // The length check uses the trimmed text, so 64 characters pass and 65 fail.
                    // The pattern check that follows uses the untrimmed text, so "  abc" still
                    // fails on its ASCII spaces.
                    if (options.getInputContent().trim().length() > 64) {
                        mIkDialog.getBuilder().setInputError(getString(R.string.string_不能超过64个字符));
                        return;
                    }
                    if (!isValidString(options.getInputContent())) {
                        mIkDialog.getBuilder().setInputError(getString(R.string.string_不支持空格和特殊字符));
                        return;
                    }
                    showLoading();
                    viewModel.modifyRouterName(entity, options.getInputContent()).observe(RouterListFragment.this,
                            RouterListFragment.this::onBaseResponse);
                })
                .create();
        mIkDialog.show();
    }

    /**
     * Matches the whole string against ASCII letters and digits, the CJK ideograph range,
     * Hiragana, Katakana, CJK symbols, full-width forms, and : @ - _ + . only. The ideographic
     * space U+3000 is accepted while an ASCII space is not. The * also accepts an empty string,
     * which the rename dialog rejects earlier.
     */
    public static boolean isValidString(String input) {
        String pattern = "^[a-zA-Z0-9\\u4E00-\\u9FA5\\u3040-\\u309F\\u30A0-\\u30FF\\u3000-\\u303F\\uFF00-\\uFFEF:@\\-\\_\\+\\.]*$";
        Pattern regex = Pattern.compile(pattern);
        return regex.matcher(input).matches();
    }

    /**
     * Closes the rename dialog and toasts the message whatever the outcome, so a failed rename
     * also closes the input.
     */
    private void onBaseResponse(String message) {
        dismissLoading();
        mIkDialog.dismiss();
        IKToast.create(getActivity()).show(message);
    }

    /**
     * The status stored here is read by initView. The default "1" applies when the key is absent.
     */
    public static IKUIFragment newInstance(String status) {
        RouterListFragment fragment = new RouterListFragment();
        Bundle args = new Bundle();
        args.putString("status", status);
        fragment.setArguments(args);
        return fragment;
    }

    public void refreshData(boolean refresh) {
        // Does nothing before the view binding exists. Otherwise it passes the caller's first-load
        // choice to initData.
        if(bindingView==null)  return ;
        viewModel.is1stLoad = refresh;
        initData();
    }


}
