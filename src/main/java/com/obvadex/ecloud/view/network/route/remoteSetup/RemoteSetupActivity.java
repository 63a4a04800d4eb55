/*
 * Shows and edits a gateway's remote-access settings: telnet, WAN web access, forced HTTPS, the
 * HTTP and HTTPS ports, and SSH with its port and password. On start it asks RemoteSetupPresenter
 * to load the settings for the gateway id and fills the form from the returned RemoteSetupBean. On
 * save it validates the form, then either submits directly or, if the SSH password changed, first
 * requests an SMS code and submits with it. The presenter reports back through the RemoteSetupView
 * callbacks, and the activity keeps the last known settings in a field.
 */
package com.obvadex.ecloud.view.network.route.remoteSetup;

import android.content.Context;
import android.content.Intent;
import androidx.appcompat.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.ShSwitchView;
import com.obvadex.ecloud.alert.Alerter;
import com.obvadex.ecloud.base.TitleActivity;
import com.obvadex.ecloud.model.RemoteSetupBean;
import com.obvadex.ecloud.util.BindView;
import com.obvadex.ecloud.weight.CustomProgressDialog;
import com.obvadex.ecloud.weight.MineDialog;

public class RemoteSetupActivity extends TitleActivity implements RemoteSetupView {

    @BindView(R.id.telnet_box)
    ShSwitchView telnetBox;
    @BindView(R.id.web_box)
    ShSwitchView webBox;
    @BindView(R.id.https_web_box)
    ShSwitchView httpsWebBox;
    @BindView(R.id.http_port)
    EditText httpPort;
    @BindView(R.id.https_port)
    EditText httpsPort;
    @BindView(R.id.remote_box)
    ShSwitchView remoteBox;
    @BindView(R.id.remote_port)
    TextView remotePort;
    @BindView(R.id.remote_pwd)
    TextView remotePwd;
    @BindView(R.id.save)
    TextView save;

    /**
     * Gateway id read from the launch intent and passed to the load and save calls.
     */
    private String gwid;
    private RemoteSetupPresenter presenter;
    /**
     * Last settings known to match the server; null until loadRemoteSetupSuccess runs. The save
     * click compares the entered password against it, and onSave copies its id, so saving requires
     * a completed load.
     */
    private RemoteSetupBean bean;

    /**
     * Loading dialog shown before send and save requests; it is dismissed by onSaveSuccess,
     * onSendSuccess or onFailed.
     */
    private AlertDialog dialog;
    /**
     * Kept as a field because onSendSuccess reuses this builder to turn the open confirmation
     * dialog into a code-entry dialog.
     */
    private MineDialog.Builder builder;
    private MineDialog messageDialog;

    /**
     * The extra key must match the one init reads back.
     */
    public static Intent getStartIntent(Context context, String gwid) {
        Intent intent = new Intent(context, RemoteSetupActivity.class);
        intent.putExtra("gwid", gwid);
        return intent;
    }

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_remote_setup;
    }

    @Override
    protected boolean isShowLoading() {
        // The loading view stays until loadRemoteSetupSuccess calls closeLoadingView.
        return true;
    }

    @Override
    protected void noNetWork() {

    }

    @Override
    protected void init() {
        // The presenter is attached here, so it is ready before setUpData starts the load.
        dialog = CustomProgressDialog.createLoadingDialog(this);
        gwid = getIntent().getStringExtra("gwid");
        presenter = new RemoteSetupPresenter();
        presenter.attachView(this);
    }

    @Override
    protected void setUpView() {
        getTitleView().setText("远程设置");
        save.setOnClickListener(this);
    }

    @Override
    protected void setUpData() {
        presenter.loadRemoteSetup(gwid);
    }

    /**
     * Builds a fresh bean from the form rather than editing the loaded one, so the loaded settings
     * change only after the server accepts the save.
     */
    private void onSave(String smsCode){
        RemoteSetupBean bean = new RemoteSetupBean();
        bean.setId(this.bean.getId());
        bean.setHttp_port(Integer.parseInt(getText(httpPort)));
        bean.setHttps_port(Integer.parseInt(getText(httpsPort)));
        // Switches are encoded as 1 for on and 0 for off, the same values loadRemoteSetupSuccess
        // tests with == 1.
        bean.setOpen_telnetd(telnetBox.isOn() ? 1 : 0);
        bean.setOpen_wanweb(webBox.isOn() ? 1 : 0);
        bean.setForce_https(httpsWebBox.isOn() ? 1 :0);
        bean.setOpen_sshd(remoteBox.isOn() ? 1 : 0);
        bean.setSshd_port(Integer.parseInt(getText(remotePort)));
        bean.setSshd_passwd(getText(remotePwd));
        // smsCode is null when the password is unchanged and the code the user typed otherwise.
        presenter.saveRemoteSet(gwid,bean,smsCode);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The checks run in form order, and the first failure shows an error and stops the save.
        if (v.getId() == R.id.save){
            String httpPortStr = getText(httpPort);
            if (TextUtils.isEmpty(httpPortStr)){
                Alerter.createError(this).setText("HTTP访问端口不能为空").show();
                return;
            }
            // Both bounds are inclusive, so 0 and 65535 pass and 65536 fails.
            if (Integer.parseInt(httpPortStr) < 0 || Integer.parseInt(httpPortStr) > 65535){
                Alerter.createError(this).setText("访问端口范围为0-65535").show();
                return;
            }
            String httpsPortStr = getText(httpsPort);
            if (TextUtils.isEmpty(httpsPortStr)){
                Alerter.createError(this).setText("HTTPS访问端口不能为空").show();
                return;
            }
            if (Integer.parseInt(httpsPortStr) < 0 || Integer.parseInt(httpsPortStr) > 65535){
                Alerter.createError(this).setText("访问端口范围为0-65535").show();
                return;
            }
            String remotePortStr = getText(remotePort);
            if (TextUtils.isEmpty(remotePortStr)){
                Alerter.createError(this).setText("远程维护端口不能为空").show();
                return;
            }
            // Rejects ports below 10, from 601 to 799, and above 65535. For example, 600 and 800
            // pass, while 9 and 700 fail.
            if ((Integer.parseInt(remotePortStr) < 10)
                    || ((Integer.parseInt(remotePortStr) > 600 && Integer.parseInt(remotePortStr) < 800))
                    || Integer.parseInt(remotePortStr) > 65535){
                Alerter.createError(this).setText("远程维护端口范围在10～600，800～65535之间").show();
                return;
            }
            String pwd = getText(remotePwd);
            // A password equal to this fixed default string is refused, so it has to be changed
            // before saving.
            if (pwd.equals("www.router-vendor.example")){
                Alerter.createError(this).setText("当前密码为系统默认密码，请修改").show();
                return;
            }

            // A stored password that is null or empty counts as "". Any difference from it
            // requires SMS confirmation; otherwise the save goes straight through.
            if (!pwd.equals(TextUtils.isEmpty(bean.getSshd_passwd()) ? "" : bean.getSshd_passwd())){
                builder = new MineDialog.Builder(this);
                builder.setTitle("提示");
                // The message shows the masked number from getStarMobile, while the send button
                // uses the full getMobile value.
                builder.setMessage("本次提交含远程维护密码修改，为了确保账号安全，去通过短信验证码才能完成本次修改，是否发送验证码到“" + bean.getStarMobile() + "”?");
                builder.setFoce(false);
                builder.setNegativeButton(getString(R.string.cancel), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        messageDialog.dismiss();
                    }
                });
                builder.setPositiveButton("发送", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.show();
                        presenter.loadSmsCode(bean.getMobile());
                    }
                });
                messageDialog = builder.createTwoButtonDialog();
                messageDialog.show();
            }else {
                dialog.show();
                bean.setSshd_passwd(bean.getSshd_passwd());
                onSave(null);
            }

        }
    }

    @Override
    public void loadRemoteSetupSuccess(RemoteSetupBean bean) {
        this.bean = bean;
        // Only 1 turns a switch on; any other value leaves it off.
        telnetBox.setOn(bean.getOpen_telnetd() == 1);
        webBox.setOn(bean.getOpen_wanweb() == 1);
        httpsWebBox.setOn(bean.getForce_https() == 1);
        httpPort.setText(bean.getHttp_port() + "");
        httpsPort.setText(bean.getHttps_port() + "");
        remoteBox.setOn(bean.getOpen_sshd() == 1);
        remotePort.setText(bean.getSshd_port() + "");
        remotePwd.setHint("未填写");
        remotePwd.setText(TextUtils.isEmpty(bean.getSshd_passwd()) ? "" : bean.getSshd_passwd());

        closeLoadingView();
    }

    /**
     * Copies the submitted form into the loaded bean so later saves compare against the new
     * password and need no SMS unless it changes again.
     */
    @Override
    public void onSaveSuccess() {
        dialog.dismiss();
        if (messageDialog != null && messageDialog.isShowing()){
            messageDialog.dismiss();
        }
        String httpStr = getText(httpPort);
        bean.setHttp_port(Integer.parseInt(httpStr));

        String httpsStr = getText(httpsPort);
        bean.setHttps_port(Integer.parseInt(httpsStr));

        bean.setOpen_telnetd(telnetBox.isOn() ? 1 : 0);
        bean.setOpen_wanweb(webBox.isOn() ? 1 : 0);
        bean.setForce_https(httpsWebBox.isOn() ? 1 : 0);
        bean.setOpen_sshd(remoteBox.isOn() ? 1 : 0);

        String portStr = getText(remotePort);
        bean.setSshd_port(Integer.parseInt(portStr));

        String pwdStr = getText(remotePwd);
        bean.setSshd_passwd(pwdStr);
        Alerter.createSuccess(this).setText("保存成功").show();
    }

    @Override
    public void onSendSuccess() {
        dialog.dismiss();
        // Reuses the builder of the confirmation dialog. Submitting a code calls onSave with it,
        // and the second listener requests another code to the same number.
        builder.updateSmsHint(bean.getStarMobile(), new MineDialog.OnSubmitClickListener() {
            @Override
            public void onSubmit(String code) {
                // An empty code is refused locally and nothing is sent.
                if (TextUtils.isEmpty(code)){
                    Alerter.createError(RemoteSetupActivity.this).setText("验证码不能为空").show();
                    return;
                }
                onSave(code);
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.loadSmsCode(bean.getMobile());
            }
        });
    }

    @Override
    public void onFailed(String message) {
        // The load path never shows the loading dialog, so it is dismissed only if it is showing.
        if (dialog.isShowing())
            dialog.dismiss();
        Alerter.createError(this).setText(message).show();
    }

    @Override
    protected void onDestroy() {
        // The view is detached before destruction so the presenter stops referring to this
        // activity.
        presenter.detachView();
        super.onDestroy();
    }
}
