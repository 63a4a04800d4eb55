/*
 * Edits a gateway's PPPoE server settings. setUpData starts a LAN interface load through
 * PPPoEUtils and asks the presenter for the current settings, and onLoadServerInfoSuccess fills
 * the form and marks the saved choices. The save button validates the form, builds a JSON object
 * and passes it to the presenter. One CheckWindow serves two pickers, authentication method and
 * the over-share policy; the type flag records which list is showing and which text view gets the
 * picked item. The saving dialog is shown only around a save and is dismissed by the success or
 * failure callback, or in onDestroy.
 */
package com.obvadex.ecloud.view.network.route.local_authentication.pppoe;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.ShSwitchView;
import com.obvadex.ecloud.alert.Alerter;
import com.obvadex.ecloud.base.TitleActivity;
import com.obvadex.ecloud.model.CheckBean;
import com.obvadex.ecloud.model.PPPoEServerBean;
import com.obvadex.ecloud.util.BindView;
import com.obvadex.ecloud.util.VerifyUtils;
import com.obvadex.ecloud.weight.CheckWindow;
import com.obvadex.ecloud.weight.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PPPoEServerActivity extends TitleActivity implements PPPoEServerView{

    @BindView(R.id.box_switch)
    ShSwitchView boxSwitchx;
    @BindView(R.id.first_dns)
    EditText firstDns;
    @BindView(R.id.alternative_dns)
    EditText alternativeDns;
    @BindView(R.id.server_name)
    EditText serverName;
    @BindView(R.id.server_address)
    EditText serverAddress;
    @BindView(R.id.tv_auth_method)
    TextView tvAuthMethod;
    @BindView(R.id.comment)
    EditText comment;
    @BindView(R.id.layout_radius)
    LinearLayout layoutRadius;
    @BindView(R.id.nas_id)
    EditText nasId;
    @BindView(R.id.radius_server_ip)
    EditText radiusServerIp;
    @BindView(R.id.auth_port)
    EditText authPort;
    @BindView(R.id.account_port)
    EditText accountPort;
    @BindView(R.id.shared_key)
    EditText sharedKey;

    @BindView(R.id.advanced_setting)
    LinearLayout advancedSetting;
    @BindView(R.id.auth_method)
    LinearLayout authMethod;
    @BindView(R.id.beyond_share)
    LinearLayout beyondShare;
    @BindView(R.id.tv_beyond_share)
    TextView tvBeyondShare;

    private PPPoEServerPresenter presenter;
    private LoadingDialog dialog;

    private CheckWindow window;

    private String gwid;
    /**
     * True while the shared CheckWindow holds the authentication methods, false while it holds the
     * over-share options. The click handlers swap the title and list only when this flag changes.
     */
    private boolean type = true;

    /**
     * Last loaded settings. It is null until the load replies, and verifyMessage skips saving
     * while it is null because the request needs its id.
     */
    private PPPoEServerBean bean;

    /**
     * Order matters here: the index of the selected item is sent as authmode, and index 3
     * (third-party RADIUS) is the one that shows the RADIUS fields.
     */
    private List<CheckBean> authMethodList;
    /**
     * The selected index is sent as share_deny, and a loaded share_deny chooses which item gets
     * marked.
     */
    private List<CheckBean> beyondShareList;

    public static Intent getStartIntent(Context context,String gwid) {
        Intent intent = new Intent(context, PPPoEServerActivity.class);
        intent.putExtra("gwid",gwid);
        return intent;
    }

    @Override
    protected void noNetWork() {

    }

    @Override
    protected boolean isShowLoading() {
        return true;
    }

    @Override
    protected void init() {
        dialog = new LoadingDialog(this);
        dialog.setContent("保存中...");
        gwid = getIntent().getStringExtra("gwid");
        presenter = new PPPoEServerPresenter();
        presenter.attachView(this);
        // One callback serves both pickers, so it reads type to decide whether the picked text is
        // an authentication method or an over-share option.
        window = new CheckWindow(this, new CheckWindow.OnItemClickListener() {
            @Override
            public void onItemClick(String text) {
                if (type){
                    tvAuthMethod.setText(text);
                    // Only the third-party RADIUS method shows the RADIUS server fields; every
                    // other choice hides them.
                    if (!text.equals(getString(R.string.third_party_radius_certification))){
                        layoutRadius.setVisibility(View.GONE);
                    }else {
                        layoutRadius.setVisibility(View.VISIBLE);
                    }
                }else {
                    tvBeyondShare.setText(text);
                }
            }
        });

        authMethodList = new ArrayList<>();
        authMethodList.add(new CheckBean(getString(R.string.local_account_authentication)));
        authMethodList.add(new CheckBean(getString(R.string.local_account_empty_password_authentication)));
        authMethodList.add(new CheckBean(getString(R.string.any_user_dial_up_authentication)));
        authMethodList.add(new CheckBean(getString(R.string.third_party_radius_certification)));

        beyondShareList = new ArrayList<>();
        beyondShareList.add(new CheckBean(getString(R.string.replace_current_user)));
        beyondShareList.add(new CheckBean(getString(R.string.restrict_login)));

        // The window starts on the authentication list, matching the initial value of type.
        window.setTitle(getString(R.string.verification_method));
        window.setList(authMethodList);
    }

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_pppoe_server;
    }

    @Override
    protected void setUpView() {
        getTitleView().setText(R.string.title_pppoe_server);

        getRightView().setVisibility(View.VISIBLE);
        getRightView().setText(getString(R.string.save));
        getRightView().setOnClickListener(this);

        authMethod.setOnClickListener(this);
        beyondShare.setOnClickListener(this);

        advancedSetting.setOnClickListener(this);
    }

    @Override
    protected void setUpData() {
        // This screen never reads the result; the call only fills the LAN list cached in
        // PPPoEUtils.
        PPPoEUtils.getInstance().loadLan(gwid);
        presenter.loadPPPoEServer(gwid);
    }

    /**
     * Checks the fields in form order and stops at the first failure with one error alert. Only
     * when every check passes does it build and send the save request.
     */
    private void verifyMessage(){
        String serverAddress = getText(this.serverAddress);
        // A null from getText is reported as a missing address; any other value must pass
        // VerifyUtils.verifyIP.
        if (serverAddress == null) {
            Alerter.createError(this)
                    .setText(getString(R.string.server_address_cannot_be_empty))
                    .show();
            return;
        } else if (!VerifyUtils.verifyIP(serverAddress)){
            Alerter.createError(this)
                    .setText(getString(R.string.server_address_input_error))
                    .show();
            return;
        }
        if (getText(serverName).contains(" ")) {
            Alerter.createError(this)
                    .setText("服务名称不能输入空格")
                    .show();
            return;
        }

        String firstDns = getText(this.firstDns);
        if (firstDns == null) {
            Alerter.createError(this)
                    .setText(getString(R.string.preferred_nds_cannot_be_empty))
                    .show();
            return;
        } else if (!VerifyUtils.verifyIP(firstDns)){
            Alerter.createError(this)
                    .setText(getString(R.string.preferred_dns_input_error))
                    .show();
            return;
        }

        String alternativeDns = getText(this.alternativeDns);
        if (alternativeDns == null) {
            Alerter.createError(this)
                    .setText(getString(R.string.alternate_dns_cannot_be_empty))
                    .show();
            return;
        } else if (!VerifyUtils.verifyIP(alternativeDns)){
            Alerter.createError(this)
                    .setText(getString(R.string.alternate_dns_input_error))
                    .show();
            return;
        }
        // The ports are required only for the third-party RADIUS method; the other RADIUS fields
        // are sent without any check.
        if (getText(tvAuthMethod).equals(getString(R.string.third_party_radius_certification))){
            if (!hasText(getText(this.authPort))) {
                Alerter.createError(this)
                        .setText(getString(R.string.authentication_port_cannot_be_empty))
                        .show();
                return;
            }
            if (!hasText(getText(this.accountPort))) {
                Alerter.createError(this)
                        .setText(getString(R.string.accounting_port_cannot_be_empty))
                        .show();
                return;
            }
        }

        // The loaded settings' id is part of the request, so nothing is saved before the load has
        // replied.
        if (bean == null) return;
        JSONObject object = new JSONObject();
        try {
            object.put("id",bean.getId());
            object.put("enabled",boxSwitchx.isOn()?"yes":"no");
            object.put("server_name",getText(serverName));
            object.put("server_ip",getText(this.serverAddress));
            object.put("dns1",getText(this.firstDns));
            object.put("dns2",getText(this.alternativeDns));
            // Sends the index of the first selected entry as a string; for example, third-party
            // RADIUS selected gives authmode "3". If no entry is selected, the key is omitted.
            for (int i = 0; i < authMethodList.size(); i++) {
                if (authMethodList.get(i).isSelect()){
                    object.put("authmode",""+i);
                    break;
                }
            }
            for (int i = 0; i < beyondShareList.size(); i++) {
                if (beyondShareList.get(i).isSelect()){
                    object.put("share_deny",""+i);
                    break;
                }
            }
            // The RADIUS fields, including the comment and shared key, are sent only with the
            // third-party RADIUS method.
            if (getText(tvAuthMethod).equals(getString(R.string.third_party_radius_certification))){
                object.put("nas_identifier",getText(nasId));
                object.put("radius_ip",getText(radiusServerIp));
                object.put("authport",getText(authPort));
                object.put("accountport",getText(accountPort));
                object.put("comment",getText(comment));
                object.put("secret",getText(sharedKey));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Shown just before the request goes out; onSetServerSuccess or onFailed dismisses it.
        dialog.show();
        presenter.savePPPoEServer(gwid,object.toString());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.right_text:
                verifyMessage();
                break;
            case R.id.auth_method:
                // Swaps in the authentication title and list only if the window last showed the
                // over-share list. It then sets type so the picker routes the choice to
                // tvAuthMethod.
                if (!type){
                    window.setTitle(getString(R.string.verification_method));
                    window.setList(authMethodList);
                }
                type = true;
                window.show();
                break;
            case R.id.beyond_share:
                // Mirror of the case above for the over-share list, with type set to false.
                if (type){
                    window.setTitle(getString(R.string.exceeded_the_number_of_shares));
                    window.setList(beyondShareList);
                }
                type = false;
                window.show();
                break;
            case R.id.advanced_setting:
                // Passes the loaded settings, which are still null if the load has not replied.
                startActivity(AdvancedSettingActivity.getStartIntent(this,bean,gwid));
                break;
        }
    }

    @Override
    public void onLoadServerInfoSuccess(PPPoEServerBean bean) {
        // Closes the loading view of the first fetch, even when the reply carries no bean.
        closeLoadingView();
        this.bean = bean;
        if (bean == null) return;
        boxSwitchx.setOn(bean.getEnabled().equals("yes")?true:false);
        firstDns.setText(bean.getDns1());
        alternativeDns.setText(bean.getDns2());
        serverName.setText(bean.getServer_name());
        serverAddress.setText(bean.getServer_ip());
        nasId.setText(""+bean.getNas_identifier());
        radiusServerIp.setText(bean.getRadius_ip());
        authPort.setText(""+bean.getAuthport());
        accountPort.setText(""+bean.getAccountport());
        comment.setText(bean.getComment());
        sharedKey.setText(bean.getSecret());

        // authmode and share_deny are used directly as indexes into the fixed lists, so they must
        // lie in 0-3 and 0-1 respectively.
        authMethodList.get(bean.getAuthmode()).setSelect(true);

        // Mode 3 is index 3 of authMethodList (third-party RADIUS), the only mode that shows the
        // RADIUS fields.
        if (bean.getAuthmode() == 3){
            layoutRadius.setVisibility(View.VISIBLE);
        }else {
            layoutRadius.setVisibility(View.GONE);
        }

        tvAuthMethod.setText(authMethodList.get(bean.getAuthmode()).getText());

        beyondShareList.get(bean.getShare_deny()).setSelect(true);
        tvBeyondShare.setText(beyondShareList.get(bean.getShare_deny()).getText());
    }

    @Override
    public void onSetServerSuccess() {
        dialog.dismiss();
        Alerter.createSuccess(this)
                .setText(getString(R.string.successful_setup))
                .show();

    }

    @Override
    public void onFailed(String message) {
        // Guarded because failures also come from the initial load, when the dialog is not
        // showing.
        if (dialog.isShowing()) dialog.dismiss();
        Alerter.createError(this).setText(message).show();
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed first so it does not outlive the activity window.
        if (dialog.isShowing()) dialog.dismiss();
        presenter.detachView();
        super.onDestroy();
    }
}
