/*
 * Shows router search results in a pull-to-refresh list driven by SearchRouterViewModel. The
 * search text comes from the fragment arguments. A refresh or initial load resets paging, and
 * load-more appends the next page; both feed onLoadNetworkListResponse. EventBus events reload,
 * update or remove single rows. A row's more menu opens upgrade, rename or hosting actions, and a
 * rename is validated in a dialog before it is sent.
 */
package com.obvadex.ecloud.view.newsearch.router;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.databinding.FragmentSearchRouterBinding;
import com.obvadex.ecloud.entity.router.network.NetworkEntity;
import com.obvadex.ecloud.entity.router.network.NetworkListResult;
import com.obvadex.ecloud.helper.MenuPopupHelper;
import com.obvadex.ecloud.manager.UserDataManager;
import com.obvadex.ecloud.repository.EventConstant;
import com.obvadex.ecloud.view.network.listener.OnNetworkClickListener;
import com.obvadex.ecloud.view.network.wrapper.NetworkWrapper;
import com.obvadex.ecloud.view.network.wrapper.WholeNetworkUpgradeWrapper;
import com.obvadex.ecloud.view.newsearch.model.SearchRouterViewModel;
import com.obvadex.ecloud.view.webview.wrapper.IKInnerWebWrapper;
import com.telrotec.common.entity.EventBusEntity;
import com.telrotec.ikui.fragment.IKUIFragment;
import com.telrotec.ikui.helper.ResHelper;
import com.telrotec.ikui.widget.IKToast;
import com.telrotec.ikui.widget.dialog.IKDialog;
import com.telrotec.ikui.widget.dialog.IKDialogType;
import com.telrotec.ikui.widget.popup.menu.IKMenuPopup;
import com.telrotec.ikui.widget.popup.menu.MenuPopupBaseE;
import com.telrotec.ikui.widget.recyclerview.adapter.OnItemClickListener;
import com.telrotec.tracklib.TrackManager;

import java.util.regex.Pattern;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchRouterFragment extends IKUIFragment<SearchRouterViewModel, FragmentSearchRouterBinding> implements OnNetworkClickListener {

    @Override
    public int getBackgroundColor() {
        return 0;
    }

    @Override
    protected boolean registerEventBus() {
        return true;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_search_router;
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
    protected void initView() {
        if (getArguments() != null){
            // The view model sends mContent with every list request; without arguments it stays
            // empty.
            viewModel.mContent = getArguments().getString("search_content", "");
        }

        bindingView.refreshLayout.setEnableRefresh(true);
        bindingView.refreshLayout.setEnableLoadMore(true);
        // Pull-down reruns initData, which is a refreshing load starting again at page 1.
        bindingView.refreshLayout.setOnRefreshListener(refreshLayout -> initData());
        // Load-more makes a non-refreshing call, so the next page is appended using the view
        // model's current page counter.
        bindingView.refreshLayout.setOnLoadMoreListener(refreshLayout -> viewModel.loadNetworkList().observe(this, this::onLoadNetworkListResponse));
        bindingView.refreshLayout.setPaddingRelative(ResHelper.getDimens(mContext, R.dimen.list_margin), ResHelper.getDimens(mContext, R.dimen.dp_4), ResHelper.getDimens(mContext, R.dimen.list_margin), 0);

        bindingView.rlv.setLayoutManager(new LinearLayoutManager(mContext));
        // getAdapter returns the view model's single adapter, so the list, the click listener and
        // the data updates all share it.
        bindingView.rlv.setAdapter(viewModel.getAdapter());
        viewModel.getAdapter().setOnNetworkClickListener(this);

    }

    @Override
    protected void initData() {
        if (UserDataManager.getInstance().isNotLogin())return;
        viewModel.loadNetworkList(true).observe(this, this::onLoadNetworkListResponse);
    }

    @Override
    public void onTopClick(NetworkEntity item, int position) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity eventBusEntity) {
        switch (eventBusEntity.id) {
            case EventConstant.EVENT_REFRESH_NETWORK: // 刷新网络列表中的某一条数据
                // Only a String body, the gateway id, is handled; any other body is ignored.
                if (!(eventBusEntity.body instanceof String)) break;
                viewModel.updateNetwork(eventBusEntity.body.toString());
                break;
            case EventConstant.EVENT_RETURN_TO_HOMEPAGE: // 更新H5局部数据
                setH5NetworkData(eventBusEntity.body);
                break;
        }

    }

    /**
     * 设置H5路由列表
     *
     * @param body
     */
    private void setH5NetworkData(Object body) {

        // Expects a JSON string with "operation" and "gwid". A missing operation does nothing. An
        // operation without a gwid loads the next page. "delete" removes the row locally and
        // "update" refetches it; other operations with a gwid do nothing.
        if (body instanceof String) {
            try {
                JSONObject obj = new JSONObject((String) body);
                String gwid = obj.optString("gwid", "");
                String operation = obj.optString("operation", "");
                if (TextUtils.isEmpty(operation)) {
                    return;
                }
                if (TextUtils.isEmpty(gwid)) {
                    // This is a non-refreshing load, so it appends the next page rather than
                    // reloading from page 1.
                    viewModel.loadNetworkList().observe(this, this::onLoadNetworkListResponse);
                    return;
                }
                if ("delete".equals(operation)) { //删除网络
                    viewModel.deleteNetwork(gwid);
                } else if ("update".equals(operation)) {//更新本地缓存
                    viewModel.updateNetwork(gwid);
                }
            } catch (JSONException e) {
                // Malformed JSON is only printed; the list is left unchanged.
                e.printStackTrace();
            }


        }
    }

    /**
     * 加载网络列表数据
     *
     * @param response response
     */
    private void onLoadNetworkListResponse(NetworkListResult response) {
        // The loading indicator is dismissed for both success and failure.
        dismissLoading();
        if (!response.isSuccess()) {
            // On failure the message goes to loadFailed and the remaining steps are skipped.
            loadFailed(response.getMessage(), bindingView.refreshLayout, true);
            return;
        }
        // True for the first page after a refresh, so a reloaded list starts at the top.
        if (response.isFirst()) {
            bindingView.rlv.scrollToPosition(0);
        }
        if (contentViewVisible()) {
            showContentView();
        }

        bindingView.ivEmpty.setImageResource(R.drawable.empty_icon);
        // The binding flag switches between the empty image and the list, based on the adapter's
        // rows after this load.
        bindingView.setExistNetworks(!viewModel.listIsEmpty());

        bindingView.refreshLayout.closeHeaderOrFooter();
        // A page with fewer than 15 items makes the footer stop offering more data.
        if (!response.isLoadMore()) {
            bindingView.refreshLayout.finishLoadMoreWithNoMoreData();
        }

    }

    @Override
    public void onNetworkClick(NetworkEntity item, int section) {
        new NetworkWrapper(item.getGwid()).start(getActivity());
    }

    @Override
    public void onAddDeviceClick(NetworkEntity item, int section) {
        IKInnerWebWrapper.openAddChildDevice(getActivity(), item.getGwid());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1000: 添加网络的请求码
        if (requestCode == 1000 && resultCode == Activity.RESULT_OK) {
            // autoRefresh fires the refresh listener, which reruns initData from page 1.
            bindingView.refreshLayout.autoRefresh();
        }
    }

    @Override
    public void onNetworkMoreClick(View v, NetworkEntity networkInfo, int section) {
        // The menu items come from the entity's flags, and the chosen item is dispatched by its
        // key.
        new IKMenuPopup(getActivity(), MenuPopupHelper.getNetworkMenus(networkInfo.isUpgrade(), networkInfo.isOwner(), networkInfo.has_handover == null, networkInfo.isPinned(), networkInfo.isOnline())).setOnItemClickListener(new OnItemClickListener<MenuPopupBaseE>() {
            @Override
            public void onItemClick(MenuPopupBaseE item, int position) {
                if (item.key.equals("upgrade")) {
                    new WholeNetworkUpgradeWrapper(networkInfo.getGwid()).start(getActivity());
                } else if (item.key.equals("rename")) {
                    onRouterEditName(networkInfo);
                } else if (item.key.equals("hosted")) {
                    TrackManager.getInstance().trackEvent("click_manage");
                    IKInnerWebWrapper.openHosting(getActivity(), networkInfo.getGwid());
                } else if (item.key.equals("handover")) {
                    TrackManager.getInstance().trackEvent("click_transfer");
                }
            }
        }).show(v);
    }

    /**
     * Kept in a field so the confirm listener can set input errors on it and onBaseResponse can
     * dismiss it.
     */
    private IKDialog mIkDialog;

    public void onRouterEditName(NetworkEntity item) {
        // Confirm does not auto-close, so a validation error leaves the dialog open for
        // correction.
        mIkDialog = new IKDialog.Builder(getActivity()).setPromptText(getString(R.string.string_重命名))
                .setInputCanEmpty(true)
                .setConfirmAutoClose(false)
                .setPromptTextGravity(Gravity.CENTER)
                .setDialogType(IKDialogType.SINGLE_INPUT)
                .setInputHint(getString(R.string.string_请输入新名称))
                .setInputTitle(item.getRemark())
                .setOnConfirmListener((dialog, options) -> {
                    // Checks run in order: empty input, then a trimmed length over 64, then the
                    // character set. The first failure shows its error and stops.
                    if (TextUtils.isEmpty(options.getInputContent())) {
                        mIkDialog.getBuilder().setInputError(getString(R.string.string_请填写备注));
                        return;
                    }
                    if (options.getInputContent().trim().length() > 64) {
                        mIkDialog.getBuilder().setInputError(getString(R.string.string_不能超过64个字符));
                        return;
                    }

                    if (!SearchRouterFragment.isValidString(options.getInputContent())) {
                        mIkDialog.getBuilder().setInputError(getString(R.string.string_不支持空格和特殊字符));
                        return;
                    }
                    // The loading shown here is dismissed in onBaseResponse.
                    showLoading();
                    // Inside this lambda, this::onBaseResponse refers to the fragment, and the
                    // result is observed with the fragment's lifecycle.
                    viewModel.modifyRouterName(item, options.getInputContent()).observe(SearchRouterFragment.this, this::onBaseResponse);
                })
                .create();
        mIkDialog.show();
    }


    // 正则表达式: 只能输入汉字、日文假名、字母、数字、全角符号及内置特殊字符(:_-+.@)
    public static boolean isValidString(String input) {
        // 允许的字符集: 汉字、字母、数字、冒号、下划线、连字符、加号、点、@
        // Unicode范围包括:
        // - 日文平假名 (\u3040-\u309F)
        // - 日文片假名 (\u30A0-\u30FF)
        // - CJK汉字 (\u4E00-\u9FA5)
        // - CJK符号和标点 (\u3000-\u303F)
        // - 全角符号 (\uFF00-\uFFEF)
        String regex = "^[a-zA-Z0-9\\u4E00-\\u9FA5\\u3040-\\u309F\\u30A0-\\u30FF\\u3000-\\u303F\\uFF00-\\uFFEF:@\\-\\_\\+\\.]*$";
        // The whole input must match. For example, "Home_1" passes, but "Home 1" fails because an
        // ASCII space is not in the class. The pattern would accept an empty string, but the
        // caller rejects empty input first.
        return Pattern.compile(regex).matcher(input).matches();
    }

    private void onBaseResponse(String response) {
        dismissLoading();
        // The dialog closes for every result, and the message is then shown as a toast.
        mIkDialog.dismiss();
        IKToast.create(getActivity()).show(response);
    }
}
