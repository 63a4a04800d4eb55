/*
 * Shows the user's networks in a tabbed, refreshable list and sends each row action to a screen, a
 * dialog or a view-model call. Tabs 0 and 1 belong to the main network list. Its response labels
 * them and gives each a click handler that sets a status and reloads. Tab 2 exists only while the
 * pending-deploy list returns items; that list's response adds or removes it. Refresh, load-more,
 * sort and layout toggles branch on whether tab 2 is selected. Event-bus messages, web-page
 * results and callbacks from both adapters end in view-model requests. Their LiveData results are
 * observed here to end loading, show toasts or close the dialog that started them.
 */
package com.obvadex.ecloud.view.network;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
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
import com.obvadex.ecloud.databinding.FragmentRouterBinding;
import com.obvadex.ecloud.entity.list.FilterEntity;
import com.obvadex.ecloud.entity.router.network.NetworkEntity;
import com.obvadex.ecloud.entity.router.network.NetworkListResult;
import com.obvadex.ecloud.entity.router.network.NetworkMenuEntity;
import com.obvadex.ecloud.entity.router.network.list.TerminalEntity;
import com.obvadex.ecloud.helper.MenuPopupHelper;
import com.obvadex.ecloud.manager.UserDataManager;
import com.obvadex.ecloud.repository.EventConstant;
import com.obvadex.ecloud.utils.WifiConnector;
import com.obvadex.ecloud.view.network.app_control.wrapper.AppControlWrapper;
import com.obvadex.ecloud.view.network.listener.OnNetworkClickListener;
import com.obvadex.ecloud.view.network.wrapper.ListType;
import com.obvadex.ecloud.view.network.wrapper.NetworkDeviceListWrapper;
import com.obvadex.ecloud.view.network.wrapper.NetworkWrapper;
import com.obvadex.ecloud.view.network.wrapper.WholeNetworkUpgradeWrapper;
import com.obvadex.ecloud.view.webview.wrapper.IKInnerWebWrapper;
import com.obvadex.ecloud.view.webview.wrapper.IKWebWrapper;
import com.obvadex.ecloud.viewmodel.router.RouterViewModel;
import com.obvadex.ecloud.widget.dialog.NetworkTransferDialog;
import com.obvadex.ecloud.widget.dialog.NetworkTransferPromptDialog;
import com.obvadex.ecloud.widget.dialog.NetworkVerifyDialog;
import com.obvadex.ecloud.widget.dialog.NetworkWiFIDialog;
import com.obvadex.ecloud.widget.dialog.NetworkkingDialog;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.telrotec.common.IKBaseApplication;
import com.telrotec.common.constant.BaseConstant;
import com.telrotec.common.entity.EventBusConstant;
import com.telrotec.common.entity.EventBusEntity;
import com.telrotec.common.entity.IKBaseEntity;
import com.telrotec.common.utils.IKNetworkUtils;
import com.telrotec.common.utils.IKOnClickListener;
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
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class RouterFragment extends IKUIFragment<RouterViewModel, FragmentRouterBinding> implements OnNetworkClickListener {

    /**
     * Transfer dialog kept so onBaseResponses can close it after a successful request; a new
     * dialog replaces it each time transferNetWor opens one.
     */
    private NetworkTransferDialog mDialog;
    /**
     * Set by any tab click; only onLoadNetworkListResponse reads and clears it, so the first
     * main-list response after a click logs the tab tracking event.
     */
    private boolean isTabClick = false;
    /**
     * Latest rename dialog, shared by both rename flows, so confirm handlers can set inline errors
     * and the response handlers can dismiss it.
     */
    private IKDialog mIkDialog;
    /**
     * True from initData until a main-list response arrives; the transfer-refresh event is ignored
     * while it is set, so it doesn't start a second overlapping load.
     */
    private boolean isRequesting = false;

    @Override
    protected void initView() {
        // Sets up the refresh layout, list adapter, scroll handling and header clicks; the adapter
        // chosen here follows the view model's current card flag.
        bindingView.setViewModel(viewModel);
        initTabLayout();
        bindingView.refreshLayout.setEnableRefresh(true);
        bindingView.refreshLayout.setEnableLoadMore(true);
        // Pull-to-refresh reloads only the list behind the selected tab. On the main tabs,
        // initData reloads both lists, and a transfer-home refresh event is also posted.
        bindingView.refreshLayout.setOnRefreshListener(refreshLayout -> {
            if (isPendingDeployList()) {
                loadPendingDeployNetworkList();
            } else {
                initData();
                EventBus.getDefault().post(new EventBusEntity(EventConstant.REFRESH_TRANSFER_NETWORK_HOME));
            }
        });
        // Load-more asks for the next part of the selected list: the pending list with false
        // instead of the true a full reload passes, the main list through the no-argument
        // loadNetworkList.
        bindingView.refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            if (isPendingDeployList()) {
                loadPendingDeployNetworkList(false);
            } else {
                viewModel.loadNetworkList().observe(this, this::onLoadNetworkListResponse);
            }
        });
        // Insets the list by the list margin on both sides and a small gap on top, with no bottom
        // padding.
        bindingView.refreshLayout.setPaddingRelative(
                ResHelper.getDimens(mContext,R.dimen.list_margin),
                ResHelper.getDimens(mContext,R.dimen.dp_4),
                ResHelper.getDimens(mContext,R.dimen.list_margin),
                0);
        bindingView.rlv.setLayoutManager(new LinearLayoutManager(mContext));
        // Card or plain adapter by the view model's card flag; onIKClick repeats the same choice
        // whenever the layout toggle flips it.
        bindingView.rlv.setAdapter(viewModel.cradOs.get() ? viewModel.getCardAdapter() : viewModel.getAdapter());

        bindingView.rlv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Visible rows are updated only while the list is idle, and updating stops as soon
                // as scrolling starts, so item updates don't run during a drag or fling.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    viewModel.startUpdatingVisibleItems(bindingView.rlv);
                } else {
                    viewModel.stopUpdatingVisibleItems(bindingView.rlv);
                }
            }
        });

        // Both adapters report row actions to this fragment, so swapping adapters keeps every
        // callback below working.
        viewModel.getAdapter().setOnNetworkClickListener(this);
        viewModel.getCardAdapter().setOnNetworkClickListener(this);
        bindingView.tvRefresh.setOnClickListener(view -> {
            // The refresh button shows the loading view itself, then runs the same listener as a
            // pull-to-refresh.
            showLoading();
            bindingView.refreshLayout.autoRefresh();
        });

        // Sort and layout toggles share onIKClick, which tells them apart by the clicked view.
        bindingView.llOrder.setOnClickListener(this::onIKClick);
        bindingView.llCrad.setOnClickListener(this::onIKClick);

    }

    private boolean isPendingDeployList() {
        // Position 2 is the pending-deploy tab; it only exists while that list has items, so this
        // is true only when it is present and selected.
        return bindingView.tabs.getSelectedTabPosition() == 2;
    }

    @Override
    protected void initData() {
        // Logged out: only hides the loading view and sends no request.
        if (UserDataManager.getInstance().isNotLogin()) {
            dismissLoading();
            return;
        }
        isRequesting = true;
        // The true-argument call is the full reload; load-more uses the no-argument form.
        viewModel.loadNetworkList(true).observe(this, this::onLoadNetworkListResponse);
        // The pending list is fetched with every reload because its response decides whether tab 2
        // is shown and what count it carries.
        loadPendingDeployNetworkList();
    }
    private  void loadPendingDeployNetworkList(){
        // Full reload with the loading flag set; load-more calls the boolean form with false.
        loadPendingDeployNetworkList(true);
    }

    private void loadPendingDeployNetworkList(boolean loading){
        viewModel.loadPendingDeployNetworkList(loading)
                .observe(this,this::onLoadPendingDeployNetworkList);
    }
    private void onLoadPendingDeployNetworkList(NetworkListResult result){
        // Every pending-list response lands here, including ones started from the main tabs, so
        // the loading view and refresh header are touched only when tab 2 is showing.
        if (isPendingDeployList()) {
            dismissLoading();
            bindingView.refreshLayout.closeHeaderOrFooter();
        }
        // A failed or empty result removes tab 2. If the user was on it, the first tab is selected
        // with status "1" and both lists reload first, so the screen never stays on a tab that is
        // being removed.
        if (!result.isSuccess() || result.getItems().isEmpty()) {
            // 待部署项被删完了
            if (bindingView.tabs.getSelectedTabPosition() == 2) {
                bindingView.tabs.getTabAt(0).select();
                viewModel.setStatus("1");
                initData();
            }
            if (bindingView.tabs.getTabAt(2) != null) {
                bindingView.tabs.removeTab(bindingView.tabs.getTabAt(2));
            }
        } else {
            // 如果有加载完
            if (!result.isLoadMore() && isPendingDeployList()) {
                bindingView.refreshLayout.finishLoadMoreWithNoMoreData();
            }
            // Tab 2 is created once. Its click handler stops when setStatus("999") returns false;
            // otherwise it clears the no-more-data footer and reloads the pending list.
            if (bindingView.tabs.getTabAt(2) == null) {
                bindingView.tabs.addTab(bindingView.tabs.newTab());
                IKOnClickListener mOnclick = new IKOnClickListener() {
                    @Override
                    protected void onPerfectClick(View v) {
                        if(!viewModel.setStatus("999"))return;
                        isTabClick = true;
                        showLoading();
                        bindingView.refreshLayout.setNoMoreData(false);
                        loadPendingDeployNetworkList();
                    }
                };
                bindingView.tabs.getTabAt(2).view.setOnClickListener(mOnclick);
            }
            // Label uses the server total, not the page size; a total of 7 gives the text with 7
            // inside the full-width parentheses.
            if(result.getItems() != null && !result.getItems().isEmpty()){
                bindingView.tabs.getTabAt(2).setText("待部署（"+result.getTotal()+"）");
            }else{
                bindingView.tabs.getTabAt(2).setText("待部署（0）");
            }
            // Empty state follows the view model's current list, so a pending response can show or
            // hide it as well.
            bindingView.setExistNetworks(!viewModel.listIsEmpty());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity event) {
        switch (event.id) {
            case EventBusConstant.REFRESH_NETWORK_LIST:
            case BaseConstant.NETWORK_STATE:
                // List and connectivity changes reload both lists, but only for a logged-in user.
                if (UserDataManager.getInstance().isNotLogin()) return;
                initData();
                break;
            case EventConstant.REFRESH_TRANSFER_NETWORK:
                // Dropped while a main-list request is outstanding, so repeated transfer events
                // merge into the one in flight.
                if (isRequesting) return;
                initData();
                break;

            case EventConstant.EVENT_REFRESH_NETWORK:

                // A String body is passed to updateNetwork to refresh that single entry; other
                // body types are ignored.
                if (event.body instanceof String) {
                    viewModel.updateNetwork(event.body.toString());
                }
                break;
            case EventConstant.LOGIN:
            case EventConstant.REFRESH_ROUTER_LIST:
                // Login or a router-list reset returns to the first tab with reset status and
                // shows the full-page loader before reloading both lists.
                viewModel.resetStatus();
                if (bindingView.tabs.getTabAt(0) != null) {
                    bindingView.tabs.getTabAt(0).select();
                }
                showPageLoading();
                initData();
                break;
            case EventConstant.EVENT_RETURN_TO_HOMEPAGE:
                // JSON result handed back from a web page.
                setH5NetworkData(event.body);
                break;
        }
    }

    /**
     * Parses the web page's JSON string. Without an operation nothing happens. With an operation
     * but no gwid, the main list is requested with load-more's no-argument call. Otherwise
     * "delete" removes and "update" refreshes that one network, and any other operation is
     * ignored. Non-string bodies are skipped; malformed JSON only prints its stack trace.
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
                } else {
                    if ("delete".equals(operation)) {
                        viewModel.deleteNetwork(gwid);
                    } else if ("update".equals(operation)) {
                        viewModel.updateNetwork(gwid);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    private void initTabLayout() {
        // Creates the two main tabs without text; updateTabs labels them from the first successful
        // main-list response, and tab 2 is added later by the pending-list response.
        this.bindingView.tabs.addTab(this.bindingView.tabs.newTab());
        this.bindingView.tabs.addTab(this.bindingView.tabs.newTab());
    }

    /**
     * Labels tabs from the server's filters by position, so filter i names tab i, and tab i must
     * exist for every filter. Each click handler stops when setStatus rejects that filter's value;
     * otherwise it marks a tab click, shows loading, clears the footer and reloads both lists.
     */
    private void updateTabs(NetworkListResult result) {
        if (result.getTabs() == null) return;
        for (int i = 0; i < result.getTabs().size(); i++) {
            // Captures the index for the anonymous listener, which reads the filter list from this
            // result when clicked.
            int finalI = i;

            IKOnClickListener mOnclick = new IKOnClickListener() {
                @Override
                protected void onPerfectClick(View v) {
                    if(!viewModel.setStatus(result.getTabs().get(finalI).getValue())) return;
                    isTabClick = true;
                    showLoading();
                    bindingView.refreshLayout.setNoMoreData(false);
                    initData();
                }

            };
            bindingView.tabs.getTabAt(i).setText(result.getTabs().get(i).getTabName());
            // Listeners are replaced on every successful response, so they always use the latest
            // result's filters.
            bindingView.tabs.getTabAt(i).view.setOnClickListener(mOnclick);
        }
    }

    private void onLoadNetworkListResponse(NetworkListResult result) {
        isRequesting = false;
        if (isTabClick) {
            isTabClick = false;
            Map<String, Object> map = new HashMap<>();
            // Count comes from filter 0 when status is "1" and from filter 1 otherwise. Status "1"
            // with filter counts 5 and 3 logs quantity 5 under the on event name. With fewer than
            // two filters the event is logged without a quantity.
            if (result.getTabs() != null && result.getTabs().size() >= 2) {
                FilterEntity filterEntity = viewModel.mStatus.equals("1")
                        ? result.getTabs().get(0) : result.getTabs().get(1);
                map.put("quantity", filterEntity.getCount());
            }
            String eventID = viewModel.mStatus.equals("1")
                    ? "click_homePageOn" : "click_homePageOff";

            TrackManager.getInstance().trackEvent(eventID, map);
        }
        dismissLoading();
        // On failure a toast is enough while the card adapter (in card mode) or the plain adapter
        // still holds rows, so the old list stays on screen; only with no rows does the full
        // failure page appear.
        if (!result.isSuccess()) {
            if (viewModel.cradOs.get() && viewModel.getCardAdapter().getData().size() > 0) {
                IKToast.create(getActivity()).show(result.getMessage());
            } else if (viewModel.getAdapter().getData().size() > 0) {
                IKToast.create(getActivity()).show(result.getMessage());
            } else {
                loadFailed(result.getMessage(), bindingView.refreshLayout, true);
            }
        } else {
            bindingView.setExistRouter(result.existRouter());
            updateTabs(result);
            // A result flagged as first scrolls back to the top.
            if (result.isFirst()) bindingView.rlv.scrollToPosition(0);
            if (contentViewVisible()) showContentView();
            bindingView.setStatus(viewModel.getStatus());
            bindingView.ivEmpty.setImageResource(R.drawable.empty_icon);
            bindingView.setExistNetworks(!viewModel.listIsEmpty());
            bindingView.refreshLayout.closeHeaderOrFooter();
            // isLoadMore false means no further page, so the footer shows no-more-data.
            if (!result.isLoadMore()) bindingView.refreshLayout.finishLoadMoreWithNoMoreData();
        }

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_router;
    }

    @Override
    protected boolean isShowInitLoading() {
        // Shows the base fragment's initial loading view.
        return true;
    }

    @Override
    protected boolean showActionBar() {
        return false;
    }

    @Override
    protected void onIKClick(View v) {
        super.onIKClick(v);
        // On tab 2, sort reloads only the pending list and the layout toggle only swaps adapters,
        // both without tracking; the main-tab branch below also logs tracking events and reloads.
        if (bindingView.tabs.getSelectedTabPosition() == 2) {
            if (v == bindingView.llOrder) {
                showLoading();
                viewModel.setOrder();
                loadPendingDeployNetworkList();
            } else if (v == bindingView.llCrad) {
                boolean isCard = viewModel.setCrad();
                bindingView.rlv.setAdapter(isCard ? viewModel.getCardAdapter() : viewModel.getAdapter());
            }
            return;
        }
        if (v == bindingView.llOrder) {
            showLoading();
            viewModel.setOrder();
            Map<String, Object> map = new HashMap<>();
            // display records the sort state after the toggle: "1" when orderOs is set, else "0".
            map.put("display", viewModel.orderOs.get() ? "1" : "0");
            TrackManager.getInstance().trackEvent("click_sequencing", map);
            viewModel.loadNetworkList(true).observe(this, this::onLoadNetworkListResponse);
        } else if (v == bindingView.llCrad) {
            boolean isCard = viewModel.setCrad();
            Map<String, Object> map = new HashMap<>();
            map.put("display", isCard ? "1" : "0");
            TrackManager.getInstance().trackEvent("click_toggleDisplay", map);
            // The adapter follows the mode setCrad returns, then initData reloads both lists.
            bindingView.rlv.setAdapter(isCard ? viewModel.getCardAdapter() : viewModel.getAdapter());
            initData();
        }
    }

    @Override
    public void onNetworkClick(NetworkEntity entity, int position) {
        // Opens the network detail screen for the row's gwid.
        NetworkWrapper wrapper = new NetworkWrapper(entity.getGwid());
        wrapper.start(getActivity());
    }

    @Override
    public void onAddDeviceClick(NetworkEntity entity, int position) {
        TrackManager.getInstance().trackEvent("click_addSubDevice");
        IKInnerWebWrapper.openAddChildDevice(getActivity(), entity.getGwid());
    }

    @Override
    protected boolean registerEventBus() {
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1000 with RESULT_OK starts a pull-to-refresh; other results are ignored.
        if (requestCode == 1000 && resultCode == Activity.RESULT_OK) {
            bindingView.refreshLayout.autoRefresh();
        }
    }



    @Override
    public void onNetworkMoreClick(View view, NetworkEntity entity, int position) {

        // The menu is built from five entity flags, among them whether has_handover is null, and
        // the chosen item's key decides the action.
        new IKMenuPopup(getActivity(), MenuPopupHelper.getNetworkMenus(entity.isUpgrade(),entity.isOwner(), entity.has_handover == null,entity.isPinned(),entity.isOnline())).
                setOnItemClickListener(new OnItemClickListener<MenuPopupBaseE>() {
                    @Override
                    public void onItemClick(MenuPopupBaseE menu, int i) {


                            switch (menu.key) {
                                case "upgrade":
                                    Map<String, Object> map = new HashMap<>();
                                    // up is "2" when the upgrade item shows a red dot and "1"
                                    // otherwise.
                                    map.put("up", menu.isShowRedDot() ? "2" : "1");
                                    TrackManager.getInstance().trackEvent("click_networkUp", map);
                                    new WholeNetworkUpgradeWrapper(entity.getGwid()).start(getActivity());
                                    break;
                                case "add_sub_device":
                                    onAddDeviceClick(entity, position);
                                    break;
                                case "rename":
                                    TrackManager.getInstance().trackEvent("click_Rename");
                                    onRouterEditName(entity);
                                    break;
                                case "hosted":
                                    TrackManager.getInstance().trackEvent("click_manage");
                                    IKInnerWebWrapper.openHosting(getActivity(), entity.getGwid());
                                    break;

                                case "top_network":
                                    showLoading();
                                    // Pinned rows are unpinned and others pinned; topTransfer only
                                    // ends the loading view, so any list change is left to the
                                    // view model.
                                    if (entity.isPinned()) {
                                        viewModel.cancelTopTransfer(entity, position).observe(RouterFragment.this, RouterFragment.this::topTransfer);
                                    } else {
                                        viewModel.setTop(entity, position).observe(RouterFragment.this, RouterFragment.this::topTransfer);
                                    }
                                    break;

                                case "handover":
                                    TrackManager.getInstance().trackEvent("click_transfer");
                                    // Kept for onQueryRouterResponse, which needs the entity after
                                    // the query returns.
                                    mNetworkInfo = entity;
                                    // With has_handover null, the transfer's impact is queried
                                    // before the transfer is offered; otherwise the user is asked
                                    // to cancel the existing handover.
                                    if (entity.has_handover == null) {
                                        showLoading();
                                        viewModel.queryRouterBusinessInfo(entity.getGwid()).observe(RouterFragment.this, RouterFragment.this::onQueryRouterResponse);
                                    } else {
                                        cancelTransfer(entity);
                                    }
                                    break;
                            }

                    }
                }).show(view);
    }

    /**
     * Bottom sheet from onTopClick, kept so its buttons can dismiss it.
     */
    private BottomSheetDialog dialog;
    private NetworkVerifyDialog mAdminVerifyDialog;
    /**
     * Entity from the last verify or retry click on a pending row; showKkingLoading reads its g24
     * Wi-Fi ssid and password.
     */
    private NetworkEntity mNetworkEntity;

    @Override
    public void onTopClick(NetworkEntity entity, int position) {
        // Confirms unpinning in a sheet inflated from dialog_cancel_top; both buttons close the
        // sheet, and only the confirm button calls the view model.
        dialog = new BottomSheetDialog(getContext());
        View cancelTop = LayoutInflater.from(getContext()).inflate(R.layout.dialog_cancel_top,null);
        TextView tv_cancel_top = cancelTop.findViewById(R.id.tv_cancel_top);
        TextView tv_cancel = cancelTop.findViewById(R.id.tv_cancel);
        tv_cancel_top.setOnClickListener(v -> {
            dialog.dismiss();
            showLoading();
            viewModel.cancelTopTransfer(entity,position).observe(RouterFragment.this, RouterFragment.this::topTransfer);
        });
        tv_cancel.setOnClickListener(v -> {
            dialog.dismiss();
        });
        dialog.setContentView(cancelTop);
        dialog.show();
    }

    private void topTransfer(IKBaseEntity entity) {
        // Pin results only end the loading view; success and failure look the same here.
        dismissLoading();
    }

    private NetworkEntity mNetworkInfo;
    /**
     * Builds the transfer-impact prompt. First comes a bold dark title with each subscription in
     * corner brackets, separated by full-width semicolons. Then a second bold title with one line
     * per other tip. If both lists are null or empty, the transfer dialog opens at once; otherwise
     * it waits for the prompt's confirm. A null bean only ends loading.
     */
    private void onQueryRouterResponse(TransferNetworkBean bean) {
        dismissLoading();
        if (bean == null) return;
        List<String> subscription = bean.subscription;
        List<String> otherTips = bean.otherTips;
        SpannableStringBuilder promptBuilder = new SpannableStringBuilder();
        if (subscription != null && !subscription.isEmpty()) {
            String subscriptionPrompt = ECloudApplication.getInstance().getString(R.string.string_移交后以下业务需要重新订阅配置);
            promptBuilder.append(subscriptionPrompt);
            // promptBuilder is still empty here, so the span covers exactly the title and
            // promptStart is 0.
            int promptStart = promptBuilder.length() - subscriptionPrompt.length();
            int promptEnd = promptBuilder.length();
            // 为这部分提示设置加粗和颜色
            promptBuilder.setSpan(new StyleSpan(Typeface.BOLD), promptStart, promptEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            promptBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), promptStart, promptEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            for (String item : subscription) {
                promptBuilder.append("「").append(item).append("」").append("；");
            }
            // Drops the separator after the last item: ["A","B"] yields 「A」；「B」 followed by two
            // newlines.
            if (promptBuilder.length() > 0 && promptBuilder.charAt(promptBuilder.length() - 1) == '；') {
                promptBuilder.delete(promptBuilder.length() - 1, promptBuilder.length());
            }
            promptBuilder.append("\n\n");
        }
        SpannableStringBuilder SpannableStringBuilder = new SpannableStringBuilder();
        if (otherTips != null && !otherTips.isEmpty()) {
            // Title wording depends on whether the subscription part was written, so it reads as
            // the only impact section or as an additional one.
            String impactTitle = TextUtils.isEmpty(promptBuilder) ? ECloudApplication.getInstance().getString(R.string.string_移交网络后的影响) : ECloudApplication.getInstance().getString(R.string.string_其他的影响包括);
            SpannableStringBuilder.append(impactTitle);
            // Offsets are relative to this second builder; appending it to promptBuilder carries
            // the spans over.
            int impactStart = SpannableStringBuilder.length() - impactTitle.length();
            int impactEnd = SpannableStringBuilder.length();
            // 设置加粗和颜色
            SpannableStringBuilder.setSpan(new StyleSpan(Typeface.BOLD), impactStart, impactEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            SpannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), impactStart, impactEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            for (String item : otherTips) {
                SpannableStringBuilder.append(item).append("\n");
            }
        }
        promptBuilder.append(SpannableStringBuilder);
        // Empty only when both lists were null or empty.
        if(TextUtils.isEmpty(promptBuilder.toString())){
            transferNetWor(mNetworkInfo);
        }else{
            new NetworkTransferPromptDialog(getContext(), promptBuilder, new NetworkTransferPromptDialog.OnDialogActionListener() {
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
    private void transferNetWor(NetworkEntity entity){
        // No pending handover: opens the transfer dialog pre-filled with the row's remark, and
        // confirm sends the entered remark. mDialog is kept so onBaseResponses can close it on
        // success.
        if (entity.has_handover == null) {
            mDialog = new NetworkTransferDialog(getContext(), entity.getRemark(), new NetworkTransferDialog.OnDialogActionListener() {
                @Override
                public void onConfirm(String remark) {
                    showLoading();
                    viewModel.transferNetwork(entity.getGwid(), remark, entity).observe(RouterFragment.this, RouterFragment.this::onBaseResponses);
                }

                @Override
                public void onCancel() {

                }
            });
            mDialog.show();
        } else {
            // A pending handover leads to cancellation instead.
            cancelTransfer(entity);
        }
    }
    private void cancelTransfer(NetworkEntity entity) {
        String str;
        // Needs has_handover to be non-null. Without a recipient (to_user null) a generic cancel
        // question is asked; otherwise the text is formatted with the recipient's email.
        if (entity.has_handover.to_user == null) {
            str = IKBaseApplication.context.getString(R.string.string_是否取消网络移交);
        } else {
            str = IKBaseApplication.context.getString(R.string.string_是否取消对, entity.has_handover.getUserEmail());
        }
        new IKDialog.Builder(getActivity())
                .setContentText(str)
                .setOnConfirmListener((v, I) -> {
                    showLoading();
                    viewModel.cancelTransfer(entity).observe(RouterFragment.this, RouterFragment.this::onBaseResponses);
                })
                .show();
    }

    /**
     * Shared by transfer and cancel-transfer: the server message is shown either way, and the
     * transfer dialog closes only on success.
     */
    private void onBaseResponses(IKBaseEntity entity) {
        dismissLoading();
        if (entity.isSuccess()) {
            IKToast.create(getActivity()).show(entity.getMessage());
            if (mDialog != null) mDialog.dismiss();
        } else {
            IKToast.create(getActivity()).show(entity.getMessage());
        }
    }

    @Override
    public void onTerminalListClick(String gwid) {
        TrackManager.getInstance().trackEvent("click_listTerminals");
        // Opens the device list in terminal mode for that gwid.
        new NetworkDeviceListWrapper(gwid).setType(ListType.TERMINAL).start(getActivity());
    }

    @Override
    public void onTerminalClick(TerminalEntity entity, String gwid) {
        Map<String,Object> map = new HashMap<>();
        // Logs the terminal's comment as name, then opens details only for terminals that allow
        // it; the rest get a not-supported toast.
        map.put("name",entity.comment);
        TrackManager.getInstance().trackEvent("click_terminals",map);
        if (entity.isCanEnterDetails()) {
            IKInnerWebWrapper.openTerminalDetails(getActivity(), gwid, entity.getIp(), entity.getMac());
        } else {
            IKToast.create(getActivity()).show(IKBaseApplication.context.getString(R.string.string_VPN终端_暂不支持查看详情));
        }
    }
    /**
     * gwid of the last function click. showRebootDialog and onRemoteResponse read it after their
     * async steps, so a later click changes which router they act on.
     */
    private String getGwid;
    @Override
    public void onFunctionClick(NetworkMenuEntity entity,String gwid) {
        Log.d("RouterFragment", "gwid: " + gwid);
        getGwid = gwid;
        if (entity.getShowMessage()) {
            IKToast.create(getContext()).show(entity.getMessage());
            return;
        }
        if (entity.isWebClick() && !TextUtils.isEmpty(entity.getLink())) {
            new IKWebWrapper.Builder()
                    .ikUrl(true)
                    .waitWebResponse(true)
                    .showActionBar(false)
                    .tag("web_tag_pro")
                    .url(entity.getLink())
                    .build().start(getActivity());
        } else if (entity.getTag().equals("app_control")) {
            new AppControlWrapper(gwid).start(getActivity());
        } else if (entity.getTag().equals("network_exam")) {
            if (IKNetworkUtils.isWifi(getContext())) {
                new InspectWrapper().start(getActivity());
            } else {
                IKToast.create(getContext()).show(getResources().getString(R.string.please_connect_to_wifi));
            }
        } else if (entity.getTag().equals("network_speed")) {
            new TachometerWrapper().start(getActivity());
        } else if (entity.getTag().equals("network_ping")) {
            // PingTracertEditWrapper takes a mode number with its title: 1 for Ping, 2 for
            // Tracert, 3 for the roaming test.
            new PingTracertEditWrapper().start(getActivity(), 1, "Ping");
        } else if (entity.getTag().equals("network_tracert")) {
            new PingTracertEditWrapper().start(getActivity(), 2, "Tracert");

        } else if (entity.getTag().equals("network_roamtest")) {
            if (IKNetworkUtils.isWifi(getContext())) {
                new PingTracertEditWrapper().start(getActivity(), 3, getResources().getString(R.string.network_roam));
            } else {
                IKToast.create(getContext()).show(getResources().getString(R.string.please_connect_to_wifi));
            }
        } else if (entity.getTag().equals("network_search_ternimal")) {
            if (IKNetworkUtils.isWifi(getContext())) {
                new FindTerminalWrapper().start(getActivity());
            } else {
                IKToast.create(getContext()).show(getResources().getString(R.string.please_connect_to_wifi));
            }
        } else if (entity.getTag().equals("network_channel")) {
            new ChannelGraphWrapper().start(getActivity());
        } else if (entity.getTag().equals("network_circum_wifi")) {
            new WifiLocationWrapper().start(getActivity());
        } else if (entity.getTag().equals("network_reboot_router")) {
            showRebootDialog();
        } else if (entity.getTag().equals("network_remote_login")) {
            // Remote login asks the view model first; onRemoteResponse decides whether the login
            // page opens.
            showLoading();
            viewModel.remote(gwid).observe(RouterFragment.this, RouterFragment.this::onRemoteResponse);
        } else if (entity.getTag().equals("network_remote_conn")) {
            new RemoteConnectionListWrapper().start(getActivity());
        }
    }
    private void onRemoteResponse(IKBaseEntity entity) {
        dismissLoading();
        // Code 302 opens the router login page for getGwid with the user's client id. Any other
        // result shows the server message, or a fallback string when the entity is null or its
        // message empty.
        if (entity != null && entity.getCode() == 302) {
            IKInnerWebWrapper.openRouterLogin(getActivity(), getGwid, UserDataManager.getInstance().getClientId());
        } else {
            String message;
            if (entity != null && !entity.getMessage().isEmpty()) {
                message = entity.getMessage();
            } else {
                message = IKBaseApplication.context.getString(R.string.string_托管权限不足);
            }
            IKToast.create(getActivity()).show(message);
        }
    }

    private void showRebootDialog() {
        IKDialog.Builder builder = new IKDialog.Builder(getActivity());
        builder.setPromptText(IKBaseApplication.context.getString(R.string.string_重启路由));
        builder.setContentText(IKBaseApplication.context.getString(R.string.string_确认重启路由_));
        builder.setOnConfirmListener((view, options) -> {
            showLoading();
            // Reboots the router in getGwid as it is at the moment the user confirms.
            viewModel.rebootRouter(getGwid).observe(RouterFragment.this, RouterFragment.this::onRebootRouterResponse);
        });
        builder.show();
    }
    private void onRebootRouterResponse(IKBaseEntity entity) {
        // Success shows a fixed success toast, failure the server message; loading ends after the
        // toast either way.
        if (entity.isSuccess()) {
            IKToast.create(getContext()).show(IKBaseApplication.context.getString(R.string.string_重启成功));
        } else {
            IKToast.create(getContext()).show(entity.getMessage());
        }
        dismissLoading();
    }

    @Override
    public int getBackgroundColor() {
        // Transparent so the host's background shows through.
        return Color.TRANSPARENT;
    }

    public void onRouterEditName(NetworkEntity entity) {
        // Auto-close is off so validation can keep the dialog open with an inline error. Input
        // must be non-empty, at most 64 characters after trimming, and pass isValidString:
        // "home_1" is accepted, "home 1" is refused for its ASCII space.
        mIkDialog = new IKDialog.Builder(getActivity())
                .setPromptText(getString(R.string.string_重命名))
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
                    if (options.getInputContent().trim().length() > 64) {
                        mIkDialog.getBuilder().setInputError(getString(R.string.string_不能超过64个字符));
                        return;
                    }
                    if (!isValidString(options.getInputContent())) {
                        mIkDialog.getBuilder().setInputError(getString(R.string.string_不支持空格和特殊字符));
                        return;
                    }
                    showLoading();
                    // onBaseResponse closes the dialog and shows the message whatever the outcome.
                    viewModel.modifyRouterName(entity, options.getInputContent()).observe(this, this::onBaseResponse);
                })
                .create();
        mIkDialog.show();
    }

    /**
     * Whole-string match, so one character outside the class fails the input. The * quantifier
     * makes an empty string match, which is why callers check emptiness first. An ASCII space is
     * not in the class.
     */
    public static boolean isValidString(String input) {
        // 允许大小写字母、数字、中文、日文假名、中日文标点、全角字符、冒号（:）、艾特符号（@）、破折号（-）、下划线（_）、加号（+）和点（.）
        String regex = "^[a-zA-Z0-9\\u4E00-\\u9FA5\\u3040-\\u309F\\u30A0-\\u30FF\\u3000-\\u303F\\uFF00-\\uFFEF:@\\-\\_\\+\\.]*$";

        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(input);
        return matcher.matches();
    }

    /**
     * Gets the rename result as a plain message string and closes the rename dialog.
     */
    private void onBaseResponse(String msg) {
        dismissLoading();
        mIkDialog.dismiss();
        IKToast.create(getActivity()).show(msg);
    }

     /*
     待部署项的选项菜单的点击
     */
     @Override
     public void onNetworkDeployMoreClick(View view, NetworkEntity entity, int position) {
         // Pending-row menu: value "1" renames, "2" opens the delete confirmation, any other value
         // is ignored.
         new IKMenuPopup(getActivity(), MenuPopupHelper.getNetworkDeployMenus()).
                 setOnItemClickListener((menu, i) -> {
                     switch (menu.getValue()) {
                         case "1":
                             onDeployRouterEditName(entity, position);
                             break;
                         case "2":
                             showDeployDialog(entity, position);
                             break;
                     }
                 }).show(view);
     }

    private void onDeployRouterEditName(NetworkEntity entity, int position) {
        // Same validation as onRouterEditName, but pre-filled from entity.name and renamed by
        // entity id and list position.
        mIkDialog = new IKDialog.Builder(getActivity())
                .setPromptText(getString(R.string.string_重命名))
                .setInputCanEmpty(true)
                .setConfirmAutoClose(false)
                .setPromptTextGravity(Gravity.CENTER)
                .setDialogType(IKDialogType.SINGLE_INPUT)
                .setInputHint(getString(R.string.string_请输入新名称))
                .setInputTitle(entity.name)
                .setOnConfirmListener((view, options) -> {
                    if (TextUtils.isEmpty(options.getInputContent())) {
                        mIkDialog.getBuilder().setInputError(getString(R.string.string_请填写备注));
                        return;
                    }
                    if (options.getInputContent().trim().length() > 64) {
                        mIkDialog.getBuilder().setInputError(getString(R.string.string_不能超过64个字符));
                        return;
                    }
                    if (!isValidString(options.getInputContent())) {
                        mIkDialog.getBuilder().setInputError(getString(R.string.string_不支持空格和特殊字符));
                        return;
                    }
                    showLoading();
                    viewModel.renamePendingDeployNetwork(entity.id, position,
                            options.getInputContent()).observe(RouterFragment.this, RouterFragment.this::onRenamePendingDeployNetwork);
                })
                .create();
        mIkDialog.show();
    }

    private void onRenamePendingDeployNetwork(IKBaseEntity entity) {
        // Closes the rename dialog on any result; only failures show a toast.
        dismissLoading();
        mIkDialog.dismiss();
        if (!entity.isSuccess()) {
            IKToast.create(getActivity()).show(entity.getMessage());
        }
    }

    private void showDeployDialog(NetworkEntity entity, int position) {
        IKDialog.Builder builder = new IKDialog.Builder(getActivity());
        // Text is formatted with the row's name; confirm deletes by id and position.
        builder.setContentText(IKBaseApplication.context.getString(R.string.string_网络解绑提示, entity.name));
        builder.setOnConfirmListener((view, options) -> {
            showLoading();
            viewModel.deletePendingDeployNetwork(entity.id, position).observe(RouterFragment.this, RouterFragment.this::ondeletePendingDeployNetwork);
        });
        builder.show();
    }

    private void ondeletePendingDeployNetwork(IKBaseEntity entity) {
        dismissLoading();
        if (entity.isSuccess()) {
            // After a successful delete, an empty card adapter means no pending rows remain, so
            // tab 2 is dropped the same way as in onLoadPendingDeployNetworkList; a failure only
            // shows the message.
            if (viewModel.getCardAdapter().getData().isEmpty()) {
                if (bindingView.tabs.getSelectedTabPosition() == 2) {
                    bindingView.tabs.getTabAt(0).select();
                    viewModel.setStatus("1");
                    initData();
                }
                if (bindingView.tabs.getTabAt(2) != null) {
                    bindingView.tabs.removeTab(bindingView.tabs.getTabAt(2));
                }
            }
        } else {
            IKToast.create(getContext()).show(entity.getMessage());
        }
    }

    @Override
    public void onNetworkDeployVerifyClick(NetworkEntity entity, int position) {
        // Only records the entity that showKkingLoading later reads.
        mNetworkEntity = entity;
    }

    private void onVerifyPendingDeployNetwork(IKBaseEntity entity) {
        dismissLoading();
        // Success and code 4104 both reload the pending list and close the verify dialog; only
        // success goes on to the Wi-Fi dialog.
        if (entity.isSuccess() || entity.getCode() == 4104) {
            loadPendingDeployNetworkList();
            if (mAdminVerifyDialog != null) mAdminVerifyDialog.dismiss();
        }
        if (entity.isSuccess()) {
            if (mAdminVerifyDialog != null) mAdminVerifyDialog.dismiss();
            showKkingLoading();
        }
    }

    private void showKkingLoading() {
        // Skips when there is no context. Shows the g24 ssid and password of mNetworkEntity, which
        // a verify or retry click must have set.
        if (getContext() == null) return;
        new NetworkWiFIDialog(getContext(), mNetworkEntity.config.wifi_config.g24.ssid,
                mNetworkEntity.config.wifi_config.g24.password,null).show();
    }
    private void connectWithRetry(NetworkkingDialog networkkingDialog, String ssid, String password) {
        // A dialog that is no longer showing ends the retry chain with a failure toast.
        if (!networkkingDialog.isShowing()) {
            IKToast.create(getContext()).show(IKBaseApplication.context.getString(R.string.string_连接失败));
            return;
        }
        // 连接失败时取消本次连接并重试，直到对话框被关闭
        WifiConnector.INSTANCE.connectToWifi(IKBaseApplication.context, ssid, password,(isConnected) -> {

            if (isConnected) {
                // Success work is posted with runOnUiThread: the dialog closes if still open, the
                // pending list reloads, and a toast names the ssid.
                getActivity().runOnUiThread(() -> {
                    if (networkkingDialog.isShowing()) {
                        networkkingDialog.dismiss();
                    }
                    loadPendingDeployNetworkList();

                    IKToast.create(getContext()).show(
                            IKBaseApplication.context.getString(R.string.string_已连接, ssid)
                    );
                });
            } else {
                WifiConnector.cancelConnection(IKBaseApplication.context);
                connectWithRetry(networkkingDialog, ssid, password);
            }
            return null;
        });
    }

    @Override
    public void onNetworkDeployRetryClick(NetworkEntity entity, int position) {
        mNetworkEntity = entity;
        viewModel.retryPendingDeployNetwork(entity.id).observe(RouterFragment.this, RouterFragment.this::onVerifyPendingDeployNetwork);
    }

    public void setForumIndex(int index) {
        // Selects tab 0 or 1, or tab 2 only when more than two tabs exist, then reloads both
        // lists; other indexes just reload. The view model status isn't set here; only the tabs'
        // click handlers set it.
        switch (index) {
            case 0:
                bindingView.tabs.getTabAt(0).select();
                break;
            case 1:
                bindingView.tabs.getTabAt(1).select();
                break;
            case 2:
                if (bindingView.tabs.getTabCount() > 2)
                    bindingView.tabs.getTabAt(2).select();
                break;
        }
        initData();
    }
}
