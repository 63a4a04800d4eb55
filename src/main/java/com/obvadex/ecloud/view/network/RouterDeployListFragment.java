/*
 * Shows the paged list of networks waiting for deployment and handles the actions a user takes on
 * each entry. Loads go through the view model's loadPendingDeployNetworkList. Its LiveData result
 * reaches onLoadNetworkListResponse, which updates the refresh layout and empty state and posts a
 * refresh event when the list is empty. Deployment runs in a fixed order: the verify dialog's
 * password goes to verifyPassword, a success calls issueDeployLoading, and that result reaches
 * onVerifyPendingDeployNetwork, which reloads the list and may show the WiFi dialog.
 * mNetworkEntity, mAccount and mPosition carry the chosen entry between these callbacks, so they
 * must be set before the follow-up steps read them.
 */
package com.obvadex.ecloud.view.network;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.databinding.FragmentRouterListBinding;
import com.obvadex.ecloud.entity.router.network.NetworkEntity;
import com.obvadex.ecloud.entity.router.network.NetworkListResult;
import com.obvadex.ecloud.entity.router.network.list.TerminalEntity;
import com.obvadex.ecloud.helper.MenuPopupHelper;
import com.obvadex.ecloud.manager.UserDataManager;
import com.obvadex.ecloud.repository.EventConstant;
import com.obvadex.ecloud.view.network.listener.OnNetworkClickListener;
import com.obvadex.ecloud.view.network.wrapper.ListType;
import com.obvadex.ecloud.view.network.wrapper.NetworkDeviceListWrapper;
import com.obvadex.ecloud.view.network.wrapper.NetworkWrapper;
import com.obvadex.ecloud.view.webview.wrapper.IKInnerWebWrapper;
import com.obvadex.ecloud.viewmodel.router.RouterDeployListViewModel;
import com.obvadex.ecloud.widget.dialog.NetworConfigDialog;
import com.obvadex.ecloud.widget.dialog.NetworkTransferDialog;
import com.obvadex.ecloud.widget.dialog.NetworkVerifyDialog;
import com.obvadex.ecloud.widget.dialog.NetworkWiFIDialog;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.telrotec.common.IKBaseApplication;
import com.telrotec.common.entity.EventBusEntity;
import com.telrotec.common.entity.IKBaseEntity;
import com.telrotec.ikui.fragment.IKUIFragment;
import com.telrotec.ikui.helper.ResHelper;
import com.telrotec.ikui.widget.IKToast;
import com.telrotec.ikui.widget.dialog.IKDialog;
import com.telrotec.ikui.widget.dialog.IKDialogType;
import com.telrotec.ikui.widget.popup.menu.IKMenuPopup;
import com.telrotec.tracklib.TrackManager;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the click listener for both the list adapter and the card adapter; the view model's
 * cradOs flag picks which adapter the RecyclerView shows.
 */
public class RouterDeployListFragment extends IKUIFragment<RouterDeployListViewModel, FragmentRouterListBinding> implements OnNetworkClickListener {

    /**
     * Password dialog for the current deploy, kept so later responses can dismiss it or show an
     * error inside it.
     */
    private NetworkVerifyDialog mAdminVerifyDialog;
    /**
     * Entry whose deploy or retry is in progress; issueDeployLoading, showKkingLoading and the
     * code 4105 retry path all read it, so it must be set before they run.
     */
    private NetworkEntity mNetworkEntity;
    /**
     * Password entered in the verify dialog, which issueDeployLoading passes to
     * deployPendingDeployNetwork.
     */
    private String mAccount;
    /**
     * Adapter position of the entry in progress; it stays -1 until a retry or a verify confirm
     * sets it.
     */
    private int mPosition = -1;
    /**
     * Progress dialog created in issueDeployLoading; onVerifyPendingDeployNetwork calls isShowing
     * on it, so it must exist before that result is handled.
     */
    private NetworConfigDialog networConfigDialog;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_router_list;
    }

    @Override
    public int getBackgroundColor() {
        return Color.TRANSPARENT;
    }

    @Override
    protected boolean showActionBar() {
        return false;
    }

    @Override
    protected boolean isShowInitLoading() {
        return true;
    }

    @Override
    protected boolean registerEventBus() {
        return true;
    }


    @Override
    protected void initView() {
        bindingView.refreshLayout.setEnableRefresh(true);
        bindingView.refreshLayout.setEnableLoadMore(true);
        // Pull-to-refresh reloads from the first page (isRefresh true), and load-more asks for the
        // next page (false).
        bindingView.refreshLayout.setOnRefreshListener(refreshLayout -> loadPendingDeployNetworkList(true));
        bindingView.refreshLayout.setOnLoadMoreListener(refreshLayout -> loadPendingDeployNetworkList(false));
        bindingView.refreshLayout.setPaddingRelative(ResHelper.getDimens(mContext, R.dimen.list_margin), ResHelper.getDimens(mContext, R.dimen.dp_4), ResHelper.getDimens(mContext, R.dimen.list_margin), 0);
        bindingView.rlv.setLayoutManager(new LinearLayoutManager(mContext));
        // Chooses the card adapter or the plain adapter by the cradOs flag; setLlcrad swaps it
        // later.
        bindingView.rlv.setAdapter(viewModel.cradOs.get() ? viewModel.getCardAdapter() : viewModel.getAdapter());

        bindingView.rlv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // Visible items are updated only while the list is idle, and updating stops as
                // soon as scrolling starts.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {

                    viewModel.startUpdatingVisibleItems(bindingView.rlv);

                } else {
                    viewModel.stopUpdatingVisibleItems(bindingView.rlv);
                }
            }

        });
        // Both adapters report clicks here, so switching adapters needs no new registration.
        viewModel.getAdapter().setOnNetworkClickListener(this);
        viewModel.getCardAdapter().setOnNetworkClickListener(this);
    }

    @Override
    protected void initData() {
        // A logged-out user triggers no request; the initial loading indicator is simply hidden.
        if (UserDataManager.getInstance().isNotLogin()) {
            dismissLoading();
        } else {
            loadPendingDeployNetworkList();
        }
    }

    /**
     * 获取待配置网络列表
     */
    private void loadPendingDeployNetworkList() {
        loadPendingDeployNetworkList(true);
    }

    private void loadPendingDeployNetworkList(boolean isRefresh) {
        // Skips the request when the fragment is detached or has no view, because the observer and
        // the binding need both.
        if (viewModel == null || !isAdded() || getView() == null) {
            return;
        }
        viewModel.loadPendingDeployNetworkList(isRefresh).observe(this, this::onLoadNetworkListResponse);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity entity) {
        int what = entity.id;

    }

    private void onLoadNetworkListResponse(NetworkListResult result) {
        // 当列表为空 发送通知
        if (viewModel.listIsEmpty()) {
            // Posted before the success check, so an empty list notifies listeners even when the
            // load failed.
            EventBus.getDefault().post(new EventBusEntity(EventConstant.REFRESH_PENDING_DEPLOY_LIST));
        }
        dismissLoading();
        if (!result.isSuccess()) {
            // If either check finds rows already on screen, they stay and the error appears as a
            // toast; the full failure page replaces the list only when neither check finds data.
            if (viewModel.cradOs.get() && viewModel.getCardAdapter().getData().size() > 0) {
                IKToast.create(getActivity()).show(result.getMessage());
            } else if (viewModel.getAdapter().getData().size() > 0) {
                IKToast.create(getActivity()).show(result.getMessage());
            } else {
                loadFailed(result.getMessage(), bindingView.refreshLayout, true);
            }
            return;
        }
        // A first-page result scrolls back to the top, so a refreshed list does not open part-way
        // down.
        if (result.isFirst()) {
            bindingView.rlv.scrollToPosition(0);
        }
        if (contentViewVisible()) {
            showContentView();
        }
        bindingView.setStatus(viewModel.getStatus());
        bindingView.ivEmpty.setImageResource(R.drawable.empty_icon);
        // existNetworks switches the binding between the list and the empty state; the empty image
        // is set again on every success.
        bindingView.setExistNetworks(!viewModel.listIsEmpty());
        bindingView.refreshLayout.closeHeaderOrFooter();
        // When isLoadMore is false there are no more pages, so the footer switches to its
        // no-more-data state.
        if (!result.isLoadMore()) {
            bindingView.refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    /**
     * 切换列表
     *
     * @param llcrad
     */
    public void setLlcrad(boolean llcrad) {
        // Stores the mode and tracks it as "1" for card or "0" for list, then swaps the adapter
        // and reloads from the first page through initData.
        viewModel.cradOs.set(llcrad);
        HashMap<String, Object> trackData = new HashMap<>();
        trackData.put("display", viewModel.cradOs.get() ? "1" : "0");
        TrackManager.getInstance().trackEvent("click_toggleDisplay", trackData);
        bindingView.rlv.setAdapter(viewModel.cradOs.get() ? viewModel.getCardAdapter() : viewModel.getAdapter());
        initData();
    }

    /**
     * Toggles the sort order in the view model, tracks the new orderOs value as "1" or "0", and
     * reloads page one behind the loading indicator.
     */
    public void setllOrder() {
        showLoading();
        viewModel.setOrder();
        HashMap<String, Object> trackData = new HashMap<>();
        trackData.put("display", viewModel.orderOs.get() ? "1" : "0");
        TrackManager.getInstance().trackEvent("click_sequencing", trackData);
        loadPendingDeployNetworkList();
    }

    /**
     * 网络 - 点击事件
     *
     * @param networkInfo {@link NetworkEntity}
     * @param position    下标
     */
    @Override
    public void onNetworkClick(NetworkEntity networkInfo, int position) {
        // Opens the network's detail screen, identified only by its gwid.
        new NetworkWrapper(networkInfo.getGwid())
                .start(getActivity());
    }

    /**
     * 网络 - 添加设备点击事件
     *
     * @param networkInfo {@link NetworkEntity}
     * @param position    下标
     */
    @Override
    public void onAddDeviceClick(NetworkEntity networkInfo, int position) {
        TrackManager.getInstance().trackEvent("click_addSubDevice");
        // Opens the add-sub-device web page for this gateway id.
        IKInnerWebWrapper.openAddChildDevice(getActivity(), networkInfo.getGwid());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1000 with RESULT_OK triggers the refresh layout's auto refresh, which runs
        // the refresh listener and reloads page one.
        if (requestCode == 1000 && resultCode == Activity.RESULT_OK) {
            bindingView.refreshLayout.autoRefresh();
        }
    }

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
    public void onNetworkMoreClick(View view, NetworkEntity networkInfo, int position) {
    }

    @Override
    public void onNetworkDeployRetryClick(NetworkEntity networkInfo, int position) {
        // Stores the entry and position so that onRetryPendingDeployNetwork can reopen
        // verification for it when the result has code 4105.
        mNetworkEntity = networkInfo;
        mPosition = position;
        showLoading();
        viewModel.retryPendingDeployNetwork(networkInfo.id, mNetworkEntity).observe(this, this::onRetryPendingDeployNetwork);
    }

    @Override
    public void onNetworkDeployRefreshClick(NetworkEntity networkInfo, int position) {
        // The refresh button reloads page one behind the loading indicator.
        showLoading();
        loadPendingDeployNetworkList();
    }

    @Override
    public void onTerminalClick(TerminalEntity terminalInfo, String routerDeployId) {

    }

    @Override
    public void onTerminalListClick(String routerDeployId) {
        // Opens the terminal list for this deploy id.
        TrackManager.getInstance().trackEvent("click_listTerminals");
        new NetworkDeviceListWrapper(routerDeployId).setType(ListType.TERMINAL).start(getActivity());
    }

    /**
     * 支持英文、中文、日文、全角字符、数字及符号 :@-_+.
     *
     * @param text
     * @return true 能用，反之 否
     */
    public static boolean isValidString(String text) {
        Pattern pattern = Pattern.compile("^[a-zA-Z0-9\\u4E00-\\u9FA5\\u3040-\\u309F\\u30A0-\\u30FF\\u3000-\\u303F\\uFF00-\\uFFEF:@\\-\\_\\+\\.]*$");
        Matcher matcher = pattern.matcher(text);
        return matcher.matches();
    }

    @Override
    public void onTopClick(NetworkEntity networkInfo, int position) {
    }

    @Override
    public void onNetworkDeployMoreClick(View view, NetworkEntity networkInfo, int position) {
        // Menu values "1" and "2" lead to rename and unbind; any other value does nothing.
        new IKMenuPopup(getActivity(), MenuPopupHelper.getNetworkDeployMenus()).setOnItemClickListener((item, pos) -> {
            switch (item.getValue()) {
                case "1": //重命名
                    onDeployRouterEditName(networkInfo, position);
                    break;
                case "2": //解绑
                    showDeployDialog(networkInfo, position);
                    break;
            }
        }).show(view);
    }

    /**
     * Rename dialog, kept in a field so the confirm listener and onRenamePendingDeployNetwork can
     * reach it.
     */
    private IKDialog mIkDialog;

    private void onDeployRouterEditName(NetworkEntity networkInfo, int position) {
        // Confirm does not close the dialog on its own, so invalid input keeps it open with an
        // inline error. Checks run in order: empty, then more than 64 trimmed characters, then
        // isValidString.
        mIkDialog = new IKDialog.Builder(getActivity())
                .setPromptText(getString(R.string.string_重命名))
                .setInputCanEmpty(true)
                .setConfirmAutoClose(false)
                .setPromptTextGravity(Gravity.CENTER)
                .setDialogType(IKDialogType.SINGLE_INPUT)
                .setInputHint(getString(R.string.string_请输入新名称))
                .setInputTitle(networkInfo.name)
                .setOnConfirmListener((view, options) -> {
                    if (TextUtils.isEmpty(options.getInputContent())) {
                        mIkDialog.getBuilder().setInputError(getString(R.string.string_请填写备注));
                        return;
                    }
                    // Length counts the trimmed text, so 65 letters are rejected while 64 are
                    // accepted.
                    if(options.getInputContent().trim().length()>64){
                        mIkDialog.getBuilder().setInputError(getString(R.string.string_不能超过64个字符));
                        return;
                    }
                    if (!isValidString(options.getInputContent())) {
                        mIkDialog.getBuilder().setInputError(getString(R.string.string_不支持空格和特殊字符));
                        return;
                    }
                    showLoading();
                    // Sends the raw input together with the id and position; the result handler
                    // closes the dialog.
                    viewModel.renamePendingDeployNetwork(networkInfo.id, position, options.getInputContent()).observe(this, this::onRenamePendingDeployNetwork);
                })
                .create();
        mIkDialog.show();
    }

    private void onRenamePendingDeployNetwork(IKBaseEntity entity) {
        dismissLoading();
        // The rename dialog closes on success and on failure alike; a failure shows the server
        // message as a toast.
        mIkDialog.dismiss();
        if (entity.isSuccess()) {
            IKToast.create(getActivity()).show(IKBaseApplication.context.getString(R.string.string_修改成功));
        } else {
            IKToast.create(getActivity()).show(entity.getMessage());
        }
    }

    private void showDeployDialog(NetworkEntity networkInfo, int position) {
        IKDialog.Builder builder = new IKDialog.Builder(getActivity());
        // The network name is formatted into the confirmation text.
        builder.setContentText(IKBaseApplication.context.getString(R.string.string_网络解绑提示, networkInfo.name));
        builder.setConfirmText(IKBaseApplication.context.getString(R.string.string_解绑));
        builder.setOnConfirmListener((dialog, which) -> {
            showLoading();
            // After confirmation, deletes the entry by id and position.
            viewModel.deletePendingDeployNetwork(networkInfo.id, position).observe(this, this::ondeletePendingDeployNetwork);
        });
        builder.show();
    }

    private void ondeletePendingDeployNetwork(IKBaseEntity entity) {
        dismissLoading();
        // Hides loading and posts the unbind event, then the list refresh event once no entries
        // remain.
        EventBus.getDefault().post(new EventBusEntity(EventConstant.PENDING_UNBIND_SUCCESS));
        // 当列表为空 发送通知
        if (viewModel.listIsEmpty()) {
            EventBus.getDefault().post(new EventBusEntity(EventConstant.REFRESH_PENDING_DEPLOY_LIST));
        }
    }

    @Override
    public void onNetworkDeployVerifyClick(NetworkEntity networkInfo, int position) {
        // The entry is stored now; the password and position are stored only when the user
        // confirms.
        mNetworkEntity = networkInfo;
        mAdminVerifyDialog = new NetworkVerifyDialog(getActivity(), new NetworkVerifyDialog.OnDialogActionListener() {
            @Override
            public void onConfirm(String password) {
                showLoading();
                mAccount = password;
                mPosition = position;
                // The fragment instance is named as lifecycle owner and method target because
                // `this` here is the anonymous listener.
                viewModel.verifyPassword(networkInfo.id, networkInfo.mac, networkInfo.sn, password, position,networkInfo).observe(RouterDeployListFragment.this, RouterDeployListFragment.this::onVerifyPendingDeployNetworks);
            }

            @Override
            public void onCancel() {
            }
        });
        Activity activity = getActivity();
        // The dialog is built first but shown only on a live activity, since showing a window on a
        // finishing activity can throw.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        mAdminVerifyDialog.show();
    }

    @Override
    public void onDestroyView() {
        // Dismisses a showing verify dialog so it does not outlive the view; the reference is
        // cleared only when the dialog was showing.
        if (mAdminVerifyDialog != null && mAdminVerifyDialog.isShowing()) {
            mAdminVerifyDialog.dismiss();
            mAdminVerifyDialog = null;
        }
        super.onDestroyView();
    }

    /**
     * 管理员密码验证返回
     *
     * @param entity
     */
    private void onVerifyPendingDeployNetworks(IKBaseEntity entity) {
        // Ignores results that arrive after the fragment is detached or its activity is ending,
        // before touching views or dialogs.
        if (!isAdded() || getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed()) {
            return;
        }
        dismissLoading();
        int code = entity.getCode();
        boolean success = entity.isSuccess();
        // Code 4107 shows a toast and closes the verify dialog. Code 504 only shows a toast and
        // leaves the dialog open. Both checks come before isSuccess.
        if (code == 4107) {
            IKToast.create(getContext()).show(entity.getMessage());
            if (mAdminVerifyDialog != null) {
                mAdminVerifyDialog.dismiss();
            }
            return;
        } else if (code == 504) {
            IKToast.create(getContext()).show(entity.getMessage());
            return;
        }
        // Success starts the deploy and closes the password dialog; any other failure shows the
        // message inside the dialog so the user can type the password again.
        if (success) {
            issueDeployLoading();
            if (mAdminVerifyDialog != null) {
                mAdminVerifyDialog.dismiss();
            }
        } else {
            if (mAdminVerifyDialog != null) {
                mAdminVerifyDialog.setError(entity.getMessage());
            }
        }
    }


    /**
     * 配置网络返回
     *
     * @param entity
     */
    private void onVerifyPendingDeployNetwork(IKBaseEntity entity) {
        dismissLoading();
        // Acts only while the config progress dialog is showing; if it was already closed, the
        // result is dropped once loading is hidden.
        if (!networConfigDialog.isShowing()) {
            return;
        }
        networConfigDialog.dismiss();
        int code = entity.getCode();
        boolean success = entity.isSuccess();
        // Code 4107 stops after a toast, success or code 4104 reloads the list, and other failures
        // put the message on the verify dialog.
        if (code == 4107) {
            IKToast.create(getContext()).show(entity.getMessage());
            if (mAdminVerifyDialog != null) {
                mAdminVerifyDialog.dismiss();
            }
            return;
        } else if (success || code == 4104) {
            loadPendingDeployNetworkList();
            if (mAdminVerifyDialog != null) {
                mAdminVerifyDialog.dismiss();
            }
        } else {
            if (mAdminVerifyDialog != null) {
                mAdminVerifyDialog.setError(entity.getMessage());
            }
        }
        // Only a true success offers the WiFi dialog and asks for updated online and offline
        // counts; code 4104 alone does neither.
        if (success) {
            showKkingLoading();
            EventBus.getDefault().post(new EventBusEntity(EventConstant.REFRESH_ONLINE_OFFLINE_COUNT));
        }
        // 当列表为空 发送通知
        if (viewModel.listIsEmpty()) {
            EventBus.getDefault().post(new EventBusEntity(EventConstant.REFRESH_PENDING_DEPLOY_LIST));
        }
    }

    private void showKkingLoading() {
        // Shows the WiFi details of mNetworkEntity when it supports WiFi, and only while the
        // activity is alive.
        if (!isAdded() || getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed()) {
            return;
        }
        if(mNetworkEntity.isSupportWifi()){
            new NetworkWiFIDialog(getActivity(), mNetworkEntity.ssid, mNetworkEntity.key,mNetworkEntity.enc).show();
        }
    }

    private void issueDeployLoading() {
        // The result callback reads networConfigDialog, which is assigned just below in this same
        // method.
        viewModel.deployPendingDeployNetwork(mNetworkEntity.id, mNetworkEntity.mac, mNetworkEntity.sn, mAccount, mNetworkEntity).observe(this, this::onVerifyPendingDeployNetwork);
        networConfigDialog = new NetworConfigDialog(getContext(), new NetworConfigDialog.OnDialogActionListener() {
            @Override
            public void onConfirm(String account) {

            }

            @Override
            public void onTimeout() {

            }

            @Override
            public void onCancel() {
                // Cancelling the progress dialog reloads the list; confirm and timeout do nothing.
                loadPendingDeployNetworkList();
            }
        });
        networConfigDialog.show();

    }

    private void onRetryPendingDeployNetwork(IKBaseEntity entity) {
        // Uses the same liveness guard as the password verification handler.
        if (!isAdded() || getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed()) {
            return;
        }
        dismissLoading();
        if (entity.isSuccess()) {
            IKToast.create(getActivity()).show(IKBaseApplication.context.getString(R.string.string_配置成功));
            showKkingLoading();
            EventBus.getDefault().post(new EventBusEntity(EventConstant.PENDING_RETRY_BIND_SUCCESS));
        } else if (entity.getCode() == 4105) {
            onNetworkDeployVerifyClick(mNetworkEntity, mPosition);
        } else {
            IKToast.create(getActivity()).show(entity.getMessage());
        }
        // The list reloads after every result that passes the guard, whether it succeeded or not.
        loadPendingDeployNetworkList();
    }

    /**
     * Factory for hosts; it takes no arguments.
     */
    public static IKUIFragment newInstance() {
        return new RouterDeployListFragment();
    }

    public void refreshData() {
        // Reloads only once the view binding exists, so calls made before the view is created do
        // nothing.
        if (bindingView != null) {
            initData();
        }
    }

    private NetworkTransferDialog mDialog;
    private BottomSheetDialog dialog;
}
