/*
 * Shows one kind of network device list, chosen by the view model's type, and turns row actions
 * into view model requests. Loads come from initData, the search controls, onResume and, for the
 * terminal type, a ten-second timer. Every list result goes to the inherited onBaseListResponse.
 * Rename, delete and disconnect actions go through IKDialog and report through onBaseResponse.
 * That method uses the shared mIkDialog field to decide whether an error appears inside an open
 * input dialog or as a toast. Other row clicks open pages through IKInnerWebWrapper, keyed by the
 * gateway id from the view model.
 */
package com.obvadex.ecloud.view.network.list;

import android.view.Gravity;
import android.view.View;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.entity.router.network.list.APListEntity;
import com.obvadex.ecloud.entity.router.network.list.NvrCameraEntity;
import com.obvadex.ecloud.entity.router.network.list.PeripheryDeviceEntity;
import com.obvadex.ecloud.entity.router.network.list.SwitchEntity;
import com.obvadex.ecloud.entity.router.network.list.TerminalEntity;
import com.obvadex.ecloud.manager.UserDataManager;
import com.obvadex.ecloud.view.network.wrapper.ListType;
import com.obvadex.ecloud.view.webview.wrapper.IKInnerWebWrapper;
import com.obvadex.ecloud.viewmodel.router.list.NetworkDeviceListViewModel;
import com.obvadex.ecloud.widget.dialog.APLocationDialog;
import com.telrotec.common.IKBaseApplication;
import com.telrotec.common.entity.IKBaseEntity;
import com.telrotec.common.utils.IKOnClickListener;
import com.telrotec.ikui.widget.IKToast;
import com.telrotec.ikui.widget.dialog.IKDialog;
import com.telrotec.ikui.widget.dialog.IKDialogType;
import com.tencent.mm.opensdk.utils.Log;

import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Pattern;

public class NetworkDeviceListActivity extends BaseDeviceListActivity<NetworkDeviceListViewModel> {

    /**
     * Created only for the terminal type and null otherwise, which is why onDestroy checks it
     * before cancelling.
     */
    private Timer timer;
    /**
     * Gate for timer ticks. It is true while resumed and false after onPause or onDestroy, so
     * ticks that fire in the background do nothing instead of sending a request.
     */
    private boolean isUpdate = true;
    /**
     * Lets onResume skip the first resume, because initData has already started that load.
     */
    private boolean isFirst = true;

    @Override
    protected void initData() {
        getData();
    }

    /**
     * Timer-driven refresh for the terminal list, calling updateList rather than loadList. All
     * three guards must pass: the activity is not finishing, it is in the foreground (isUpdate),
     * and the inherited isRequestSuccess flag is set. When any guard fails, the tick is skipped,
     * not queued.
     */
    private void uploader() {
        if (isFinishing())
            return;

        if (!isUpdate)
            return;

        if (!isRequestSuccess)
            return;

        viewModel.updateList(true).observe(this, this::onBaseListResponse);
    }

    @Override
    protected void initView() {
        super.initView();
        // Clearing empties the field first, so the search value read back on the next line is the
        // empty string and the reload has no search filter.
        bindingView.searchClear.setOnClickListener(new IKOnClickListener() {
            @Override
            protected void onPerfectClick(View v) {
                bindingView.searchEt.setText("");
                showLoading();
                viewModel.setSearchValue(bindingView.searchEt.getText().toString());
                getData();
            }
        });

        bindingView.searchButton.setOnClickListener(new IKOnClickListener() {
            @Override
            protected void onPerfectClick(View view) {
                showLoading();
                // The search value is taken from the field at click time, then the list is
                // reloaded through the same path as initData.
                viewModel.setSearchValue(bindingView.searchEt.getText().toString());
                getData();
            }
        });

        // Terminal list refreshes itself every 10 seconds
        if (viewModel.getType() == ListType.TERMINAL) {
            this.timer = new Timer();
            // With delay 0 and period 10000 ms, the task fires at once and then every 10 s on the
            // Timer's own thread. runOnUiThread moves each tick to the main thread, where
            // LiveData.observe must be called. The timer keeps running while paused; only isUpdate
            // stops ticks from doing work, and only onDestroy cancels it.
            this.timer.scheduleAtFixedRate(new TimerTask() {
                      @Override
                      public void run() {
                          runOnUiThread(() -> {
                              uploader();
                          });
                      }
                  }
                    , 0, 10000);
        }

        // Only the periphery-device list shows the add button, which opens the add page for the
        // current gateway.
        if (viewModel.getType() == ListType.PERIPHERY_DEVICE) {
            bindingView.list.llAdd.setVisibility(View.VISIBLE);
            bindingView.list.llAdd.setOnClickListener(new IKOnClickListener() {
                @Override
                protected void onPerfectClick(View view) {
                    IKInnerWebWrapper.openPeripheryDeviceAdd(NetworkDeviceListActivity.this, viewModel.getGwid());
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleared before cancelling, so a tick already posted to the UI thread returns early in
        // uploader.
        isUpdate = false;

        if (this.timer != null) {
            this.timer.cancel();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Non-terminal lists reload on every return to the screen except the first. For example,
        // returning from a page opened through IKInnerWebWrapper reloads the list. The terminal
        // list is left to the timer, whose ticks do work again once isUpdate is set below.
        if (viewModel.getType() != ListType.TERMINAL && !isFinishing()) {
            if (!isFirst) {
                getData();
            }
        }
        isFirst = false;
        // Re-enables the timer ticks that onPause disabled.
        isUpdate = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        isUpdate = false;
    }

    /**
     * Full reload shared by initData, both search buttons and onResume. It passes true to
     * loadList, unlike the paging call in onLoadMore, and does nothing once the activity is
     * finishing.
     */
    private void getData() {
        if (isFinishing())
            return;

        viewModel.loadList(true).observe(this, this::onBaseListResponse);
    }

    @Override
    protected void onLoadMore() {
        Log.d("NetworkDeviceListActivity", IKBaseApplication.context.getString(R.string.string_加载更多));
        // Paging load; its results go to the same onBaseListResponse handler as full reloads.
        viewModel.loadList().observe(this, this::onBaseListResponse);
    }

    @Override
    protected void onNvrItemClick(int position, NvrCameraEntity data) {
        IKInnerWebWrapper.openNvrDetails(this,
                viewModel.getGwid(),
                String.valueOf(data.getCamera_id()),
                data.isOnline(),
                data.getTitle());
    }

    @Override
    protected void onCameraItemClick(int position, NvrCameraEntity data) {
        IKInnerWebWrapper.openCameraDetails(
                this,
                viewModel.getGwid(),
                data.getCamera_id(),
                data.isOnline(),
                data.getTitle());
    }

    @Override
    protected void onTerminalItemClick(int position, TerminalEntity data) {
        // Rows that are not allowed to enter details get a toast instead of the details page.
        if (data.isCanEnterDetails()) {
            IKInnerWebWrapper.openTerminalDetails(this, viewModel.getGwid(), data.getIp(), data.getMac());
        } else {
            IKToast.create(this).show(IKBaseApplication.context.getString(R.string.string_VPN终端_暂不支持查看详情));
        }
    }

    private void onPeripheryDeviceResponse(IKBaseEntity baseEntity) {
        dismissLoading();
        // Code 302 from remote() is the go-ahead: its obj is cast to PeripheryDeviceEntity, which
        // holds the access details. Any other code, or a null entity, is treated as a refusal.
        if (baseEntity != null && baseEntity.getCode() == 302) {
            PeripheryDeviceEntity entity = (PeripheryDeviceEntity) baseEntity.getObj();
            // Query string for the remote access page; shell port only when set
            String params = "ip_addr=" + entity.getIp_addr() +
                    "&method=" + entity.getAccess() +
                    "&port=" + entity.getPort();
            if (!entity.getShell_port().equals("0"))
                params += "&shell_port=" + entity.getShell_port();

            IKInnerWebWrapper.openPeripheryDevice(
                    this,
                    viewModel.getGwid(),
                    UserDataManager.getInstance().getClientId(),
                    params,
                    entity.getTitle()
            );
        } else {
            // Falls back to a fixed resource message when the entity is null or its message is
            // empty.
            IKToast.create(this).show((baseEntity == null || baseEntity.getMessage().isEmpty()) ?
                    IKBaseApplication.context.getString(R.string.string_托管权限不足) :
                    baseEntity.getMessage()
            );
        }
    }

    @Override
    public void onNvrCameraDelete(NvrCameraEntity data, int position) {
        new IKDialog.Builder(NetworkDeviceListActivity.this)
                .setContentText(IKBaseApplication.context.getString(R.string.string_确认删除) +
                        (data.isNvr() ? "NVR？" : IKBaseApplication.context.getString(R.string.string_摄像头_))
                )
                .setOnConfirmListener((v, dialog) -> {
                    // Cleared so onBaseResponse reports this delete as a toast, not as an error on
                    // an input dialog left over from an earlier rename.
                    mIkDialog = null;
                    showLoading();
                    viewModel.deleteNvrOrCamera(data, position).observe(this, this::onBaseResponse);
                })
                .show();
    }

    /**
     * The input dialog currently waiting for a rename result. When non-null, onBaseResponse shows
     * a failure as the dialog's input error and dismisses the dialog on success. Confirm-only
     * actions reset it to null before sending their request.
     */
    private IKDialog mIkDialog;

    @Override
    public void onNvrCameraEditName(NvrCameraEntity data, int position) {
        // Confirm does not auto-close, so an invalid name or a failed request keeps the dialog
        // open with an inline error. Only a success handled in onBaseResponse dismisses it.
        mIkDialog = new IKDialog.Builder(NetworkDeviceListActivity.this)
                .setPromptText(IKBaseApplication.context.getString(R.string.string_重命名))
                .setInputCanEmpty(true)
                .setConfirmAutoClose(false)
                .setPromptTextGravity(Gravity.CENTER)
                .setDialogType(IKDialogType.SINGLE_INPUT)
                .setInputHint(IKBaseApplication.context.getString(R.string.string_请输入新名称))
                .setInputTitle(data.getComment())
                .setOnConfirmListener((v, dialog) -> {
                    if (!isValidString(dialog.getInputContent())) {
                        mIkDialog.getBuilder().setInputError(IKBaseApplication.context.getString(R.string.string_不支持空格和特殊字符));
                        return;
                    }
                    showLoading();
                    viewModel.editNvrOrCameraName(dialog.getInputContent(), data).observe(this, this::onBaseResponse);
                })
                .create();
        mIkDialog.show();
    }

    /**
     * Accepts only ASCII letters and digits, the characters : @ - _ + . and the Unicode ranges
     * listed in the pattern, so any space fails. The * quantifier lets the empty string pass, in
     * line with setInputCanEmpty(true) on the callers. Example: "AP-1.2" passes and "AP 1" fails.
     * The pattern is compiled again on every call.
     */
    public static boolean isValidString(String input) {
        String regex = "^[a-zA-Z0-9\\u4E00-\\u9FA5\\u3040-\\u309F\\u30A0-\\u30FF\\u3000-\\u303F\\uFF00-\\uFFEF:@\\-\\_\\+\\.]*$";
        Pattern pattern = Pattern.compile(regex);
        return pattern.matcher(input).matches();
    }

    /**
     * Stricter rule, used when the view model reports isOsAdvanced. The name must be 1 to 15
     * characters, must not start with - or _, and may contain only ASCII letters, digits, _, - and
     * the one Unicode range in the pattern. Example: "Office_AP" passes, "_lab" fails on its first
     * character, and any 16-character name fails on length.
     */
    public static boolean isValidDeviceName(String input) {
        if (input == null || input.isEmpty()) {
            return false;
        }
        if (input.length() < 1 || input.length() > 15) {
            return false;
        }
        if (input.startsWith("-") || input.startsWith("_")) {
            return false;
        }
        String regex = "^[a-zA-Z0-9\\u4E00-\\u9FA5_-]+$";
        return Pattern.compile(regex).matcher(input).matches();
    }

    @Override
    public void onApDelete(APListEntity data, int position) {
        new IKDialog.Builder(NetworkDeviceListActivity.this)
                .setContentText(IKBaseApplication.context.getString(R.string.string_确认删除_AP_))
                .setOnConfirmListener((v, dialog) -> {
                    mIkDialog = null;
                    showLoading();
                    viewModel.deleteAp(data, position)
                            .observe(this, this::onBaseResponse);
                })
                .show();
    }

    @Override
    public void onApEditName(APListEntity data, int position) {
        // Prefill and validation both depend on isOsAdvanced. Advanced mode edits the tag name and
        // checks it with isValidDeviceName; otherwise the comment is edited and checked with
        // isValidString.
        mIkDialog = new IKDialog.Builder(NetworkDeviceListActivity.this)
                .setPromptText(IKBaseApplication.context.getString(R.string.string_重命名))
                .setInputCanEmpty(true)
                .setConfirmAutoClose(false)
                .setPromptTextGravity(Gravity.CENTER)
                .setDialogType(IKDialogType.SINGLE_INPUT)
                .setInputHint(IKBaseApplication.context.getString(R.string.string_请输入新名称))
                .setInputTitle(viewModel.isOsAdvanced() ? data.getTagname() : data.getComment())
                .setOnConfirmListener((v, dialog) -> {
                    if (viewModel.isOsAdvanced()) {
                        if (!isValidDeviceName(dialog.getInputContent())) {
                            mIkDialog.getBuilder().setInputError(IKBaseApplication.context.getString(R.string.string_仅支持中文_英文_数字_长度限制1_15字符));
                            return;
                        }
                    } else {
                        if (!isValidString(dialog.getInputContent())) {
                            mIkDialog.getBuilder().setInputError(IKBaseApplication.context.getString(R.string.string_不支持空格和特殊字符));
                            return;
                        }
                    }
                    showLoading();
                    viewModel.editApName(dialog.getInputContent(), data)
                            .observe(this, this::onBaseResponse);
                })
                .create();
        mIkDialog.show();
    }

    @Override
    public void onApLocation(APListEntity data, int position) {
        new IKDialog.Builder(NetworkDeviceListActivity.this)
                .setContentText(IKBaseApplication.context.getString(R.string.string_确认开始定位当前AP_))
                .setOnConfirmListener((v, dialog) -> {
                    // Location starts only after the user confirms; the AP is identified by
                    // gateway id and MAC.
                    new APLocationDialog.Builder(NetworkDeviceListActivity.this)
                            .setGwid(viewModel.getGwid())
                            .setMac(data.getMac())
                            .show();
                })
                .show();
    }

    @Override
    public void onApItemClick(APListEntity data, int position) {
        IKInnerWebWrapper.openApDetails(this, viewModel.getGwid(), data.getMac());
    }

    @Override
    public void onSwitchDelete(SwitchEntity data, int position) {
        new IKDialog.Builder(NetworkDeviceListActivity.this)
                .setContentText(IKBaseApplication.context.getString(R.string.string_确认删除交换机_))
                .setOnConfirmListener((v, dialog) -> {
                    mIkDialog = null;
                    showLoading();
                    // Only the switch object is passed; unlike the NVR and AP deletes, position is
                    // not sent to the view model.
                    viewModel.deleteSwitch(data).observe(this, this::onBaseResponse);
                })
                .show();
    }

    @Override
    public void onSwitchEditName(SwitchEntity data, int position) {
        // Unlike the other rename dialogs, this one is not kept in mIkDialog and its input is not
        // validated here. Clearing mIkDialog routes the result to a toast.
        new IKDialog.Builder(NetworkDeviceListActivity.this)
                .setPromptText(IKBaseApplication.context.getString(R.string.string_重命名))
                .setPromptTextGravity(Gravity.CENTER)
                .setDialogType(IKDialogType.SINGLE_INPUT)
                .setInputTitle(data.getComment())
                .setInputHint(IKBaseApplication.context.getString(R.string.string_请输入交换机名称))
                .setOnConfirmListener((v, dialog) -> {
                    mIkDialog = null;
                    showLoading();
                    viewModel.editSwitchName(dialog.getInputContent(), data).observe(this, this::onBaseResponse);
                })
                .show();
    }

    @Override
    public void onSwitchItemClick(SwitchEntity data, int position) {
        // Light switches open the MQTT detail page by switch id; other switches open the local
        // detail page by IP. Both pass the image URL.
        if (data.isLightSwitch()) {
            IKInnerWebWrapper.openMqttDetail(this, viewModel.getGwid(), data.getSwid(), data.getImage_url());
        } else {
            IKInnerWebWrapper.openLocalDetail(this, viewModel.getGwid(), data.getIp(), data.getImage_url());
        }
    }

    /**
     * On failure, the server message goes to the open rename dialog if mIkDialog is set, otherwise
     * to a toast. On success, a saved toast is shown and any tracked dialog is dismissed. This
     * dismissal is what closes dialogs built with setConfirmAutoClose(false).
     */
    private void onBaseResponse(IKBaseEntity baseEntity) {
        dismissLoading();
        if (!baseEntity.isSuccess()) {
            if (mIkDialog != null) {
                mIkDialog.getBuilder().setInputError(baseEntity.getMessage());
            } else {
                IKToast.create(this).show(baseEntity.getMessage());
            }
        } else {
            IKToast.create(this).show(IKBaseApplication.context.getString(R.string.string_保存成功));
            if (mIkDialog != null) {
                mIkDialog.dismiss();
            }
        }
    }

    /**
     * Kept in a field, separate from mIkDialog, so the confirm lambda can refer to the dialog it
     * belongs to.
     */
    IKDialog dialogTerminalEditName = null;

    @Override
    public void onTerminalEditName(TerminalEntity data, int position) {
        // The hint is discern_comment. The prefill is termname in advanced mode; otherwise it is
        // the comment, or empty when the comment equals discern_comment. Only advanced mode
        // validates the input. The dialog is dismissed before the request and mIkDialog is
        // cleared, so a failed rename shows as a toast, not inline.
        dialogTerminalEditName = new IKDialog.Builder(NetworkDeviceListActivity.this)
                .setPromptText(IKBaseApplication.context.getString(R.string.string_重命名))
                .setPromptTextGravity(Gravity.CENTER)
                .setDialogType(IKDialogType.SINGLE_INPUT)
                .setConfirmAutoClose(false)
                .setInputHint(data.discern_comment)
                .setInputTitle(viewModel.isOsAdvanced() ? data.termname : (data.getComment().equals(data.discern_comment) ? "" : data.comment))
                .setOnConfirmListener((v, dialog) -> {
                    if (viewModel.isOsAdvanced()) {
                        if (!isValidDeviceName(dialog.getInputContent())) {
                            dialogTerminalEditName.getBuilder().setInputError(IKBaseApplication.context.getString(R.string.string_仅支持中文_英文_数字_长度限制1_15字符));
                            return;
                        }
                    }
                    dialogTerminalEditName.dismiss();
                    mIkDialog = null;
                    showLoading();
                    viewModel.loadRnName(dialog.getInputContent(), data).observe(this, this::onBaseResponse);
                })
                .create();
        dialogTerminalEditName.show();
    }

    @Override
    public void onTerminalDisconnect(TerminalEntity data, int position) {
        new IKDialog.Builder(NetworkDeviceListActivity.this)
                .setPromptText(IKBaseApplication.context.getString(R.string.string_断开认证))
                .setContentText(IKBaseApplication.context.getString(R.string.string_确认将当前终端断开认证_))
                .setOnConfirmListener((v, dialog) -> {
                    mIkDialog = null;
                    showLoading();
                    viewModel.disconnectAuth(data).observe(this, this::onBaseResponse);
                })
                .show();
    }

    @Override
    public void onPeripheryDeviceEdit(int position, PeripheryDeviceEntity data) {
        IKInnerWebWrapper.openPeripheryDeviceEdit(this, viewModel.getGwid(), data.id);
    }

    @Override
    public void onPeripheryDeviceDelete(int position, PeripheryDeviceEntity data) {
        new IKDialog.Builder(NetworkDeviceListActivity.this)
                .setPromptText(IKBaseApplication.context.getString(R.string.string_警告))
                .setContentText(IKBaseApplication.context.getString(R.string.string_是否确认删除))
                .setConfirmText(IKBaseApplication.context.getString(R.string.string_确定))
                .setOnConfirmListener((v, dialog) -> {
                    showLoading();
                    // Handled by onBaseDeleteResponse instead of onBaseResponse, so there is no
                    // success toast and no mIkDialog handling.
                    viewModel.deletePeripheryDevice(data).observe(this, this::onBaseDeleteResponse);
                })
                .show();
    }

    /**
     * Shows only failures and tolerates a null entity. It reloads the list through
     * deleteZbLoadList after both success and failure.
     */
    private void onBaseDeleteResponse(IKBaseEntity baseEntity) {
        dismissLoading();
        if (baseEntity != null && !baseEntity.isSuccess()) {
            IKToast.create(this).show(baseEntity.getMessage());
        }
        viewModel.deleteZbLoadList().observe(this, this::onBaseListResponse);
    }

    @Override
    public void onPeripheryDeviceRemote(int position, PeripheryDeviceEntity data) {
        // Offline devices are rejected here, before any loading indicator or request.
        if (!data.isOnline()) {
            IKToast.create(this).show(IKBaseApplication.context.getString(R.string.string_设备已离线));
            return;
        }
        showLoading();
        viewModel.remote(data).observe(this, this::onPeripheryDeviceResponse);
    }

    @Override
    protected void onPeripheryDeviceItemClick(int position, PeripheryDeviceEntity data) {
        // Same target as onPeripheryDeviceEdit: tapping a row opens its edit page by id.
        IKInnerWebWrapper.openPeripheryDeviceEdit(this, viewModel.getGwid(), data.id);
    }
}
