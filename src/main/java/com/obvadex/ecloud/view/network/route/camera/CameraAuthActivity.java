/*
 * Screen where the user enters credentials and a remark for one camera or NVR on a gateway; it is
 * launched through start with the ids in Intent extras. init reads those extras and attaches a
 * CameraAuthPresenter. Tapping save either edits only the remark or sends a full authentication,
 * and the presenter replies through the CameraAuthView callbacks. On success the screen opens the
 * matching details screen or the protection screen and then closes.
 */
package com.obvadex.ecloud.view.network.route.camera;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.alert.Alerter;
import com.obvadex.ecloud.base.TitleActivity;
import com.obvadex.ecloud.util.BindView;
import com.obvadex.ecloud.weight.LoadingDialog;

public class CameraAuthActivity extends TitleActivity implements CameraAuthView {

    @BindView(R.id.username)
    TextView username;
    @BindView(R.id.password)
    TextView password;
    @BindView(R.id.comment)
    TextView comment;
    @BindView(R.id.save)
    TextView save;
    private String gwid;
    private String seno;
    private int cameraId;
    private LoadingDialog loadingDialog;
    private CameraAuthPresenter presenter;
    @BindView(R.id.account_key)
    TextView accountKey;
    @BindView(R.id.pwd_key)
    TextView pwdKey;
    @BindView(R.id.comment_key)
    TextView commentKey;
    private int flag;
    @BindView(R.id.nvr_hint)
    TextView nvr_hint;
    private boolean hasNvr;

    /**
     * The extra keys used here must match the ones read in init; hasNvr is only passed on to the
     * camera details screen after success.
     */
    public static void start(Activity activity, int cameraId, String gwid, String seno, int flag,boolean hasNvr) {
        Intent intent = new Intent(activity, CameraAuthActivity.class);
        intent.putExtra("gwid", gwid);
        intent.putExtra("flag", flag);
        intent.putExtra("seno", seno);
        intent.putExtra("id", cameraId);
        intent.putExtra("hasNvr",hasNvr);
        activity.startActivity(intent);
    }

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_camera_auth;
    }

    @Override
    protected void init() {
        presenter = new CameraAuthPresenter();
        presenter.attachView(this);
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setContent("鉴权中...");
        // Missing extras fall back to false, null, id 0 and flag 1, so a bare launch behaves as
        // camera mode.
        hasNvr=getIntent().getBooleanExtra("hasNvr",false);
        gwid = getIntent().getStringExtra("gwid");
        cameraId = getIntent().getIntExtra("id", 0);
        flag = getIntent().getIntExtra("flag", 1);
        seno = getIntent().getStringExtra("seno");
    }

    @Override
    protected void setUpView() {
        getTitleView().setText("鉴权");

        // Flag 1 labels the fields for a camera and hides the NVR hint; any other value switches
        // the labels to NVR and shows the hint.
        if (flag == 1) {
            accountKey.setText("摄像头账号");
            pwdKey.setText("摄像头密码");
            commentKey.setText("备注");
            nvr_hint.setVisibility(View.GONE);
        } else {
            accountKey.setText("NVR账号");
            pwdKey.setText("NVR密码");
            commentKey.setText("NVR备注");
            nvr_hint.setVisibility(View.VISIBLE);
        }

        save.setOnClickListener(this);
    }

    @Override
    protected void setUpData() {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.save) {
            String comment = getText(this.comment);
            String username = getText(this.username);
            String password = getText(this.password);

            // A remark with both credential fields blank is a remark-only edit, e.g. comment
            // "Gate" with an empty account and password calls editCameraRemark with the id turned
            // into a string. Otherwise the account and password are both required, checked in that
            // order, and the remark is sent along with them.
            if (!TextUtils.isEmpty(comment) && TextUtils.isEmpty(username) && TextUtils.isEmpty(password)) {
                loadingDialog.show();
                presenter.editCameraRemark(gwid, cameraId + "", comment);
                return;
            }

            if (TextUtils.isEmpty(username)) {
                Alerter.createError(this).setText("账号不能为空").show();
                return;
            }

            if (TextUtils.isEmpty(password)) {
                Alerter.createError(this).setText("密码不能为空").show();
                return;
            }
            loadingDialog.show();
            presenter.cameraAuth(gwid, cameraId, username, password, comment);
        }
    }

    @Override
    public void onAuthSuccess(boolean isAvailability) {
        loadingDialog.dismiss();
        if(isAvailability){
            if(flag!=1) {
                NvrDetailsActivity.start(this,gwid,cameraId,"","");
            }else{
                CameraDetailsActivity.start(this,gwid,seno,cameraId,"","",hasNvr);
            }

        }else{
            CloundProtectionActivity.start(this);
        }
        finish();
    }

    @Override
    public void onEditSuccess() {
        loadingDialog.dismiss();
        finish();
    }

    @Override
    public void onFailed(String msg) {
        // The check is needed because onFailed can arrive when the dialog was never shown.
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        Alerter.createError(this).setText(msg).show();
    }

    @Override
    protected void noNetWork() {

    }

    @Override
    protected void onDestroy() {
        // Detaches this screen from the presenter before the base class tears it down.
        presenter.detachView();
        super.onDestroy();
    }
}
