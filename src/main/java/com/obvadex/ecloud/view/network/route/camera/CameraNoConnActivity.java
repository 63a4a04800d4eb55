/*
 * Shows a camera or NVR that has no connection and lets the user delete it. start packs the
 * gateway id, camera id, comment, IP and flag into the intent, and init reads them back; the title
 * shows the comment, or the IP when the comment is empty. The delete button opens a confirmation,
 * and its confirm button shows the loading dialog and asks CameraDetailsPresenter to delete the
 * entry. Success closes the screen and failure shows the returned message, while the other
 * CameraDetailsView callbacks are left empty.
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
import com.obvadex.ecloud.model.CameraBean;
import com.obvadex.ecloud.util.BindView;
import com.obvadex.ecloud.weight.LoadingDialog;
import com.obvadex.ecloud.weight.MineDialog;

import java.util.List;

public class CameraNoConnActivity extends TitleActivity implements CameraDetailsView {

    private String commentStr;
    private String ipAttr;
    private String gwid;
    private MineDialog mineDialog;

    private int flag;

    @BindView(R.id.delete)
    TextView delete;
    private int cameraId;

    private LoadingDialog loadingDialog;

    private CameraDetailsPresenter presenter;

    /**
     * The extra keys here must match the ones init reads; cameraId and flag fall back to 0 when
     * missing.
     */
    public static void start(Activity activity, String gwid, int cameraId,
                             String comment, String ip, int flag) {
        Intent intent = new Intent(activity, CameraNoConnActivity.class);
        intent.putExtra("gwid", gwid);
        intent.putExtra("id", cameraId);
        intent.putExtra("ip", ip);
        intent.putExtra("comment", comment);
        intent.putExtra("flag", flag);
        activity.startActivity(intent);
    }

    @Override
    protected void init() {
        presenter = new CameraDetailsPresenter();
        presenter.attachView(this);
        gwid = getIntent().getStringExtra("gwid");
        commentStr = getIntent().getStringExtra("comment");
        ipAttr = getIntent().getStringExtra("ip");
        cameraId = getIntent().getIntExtra("id", 0);
        flag = getIntent().getIntExtra("flag", 0);
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setContent("删除中...");
    }

    @Override
    protected void setUpView() {
        getTitleView().setText(TextUtils.isEmpty(commentStr) ? ipAttr : commentStr);
        delete.setOnClickListener(this);
    }

    /**
     * super.onClick runs first for every click, and only the delete view opens the dialog.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        if(v.getId() == R.id.delete){
            showDialog();
        }
    }

    private void showDialog() {
        // The message depends on flag: 1 asks about a camera and any other value asks about an
        // NVR, matching CameraFragment's flag 1 and flag 2 tabs.
        mineDialog = new MineDialog.Builder(this)
                .setMessage(flag == 1 ? "确认删除摄像头？" : "确认删除NVR？")
                .setFoce(true)
                .setNegativeButton(getString(R.string.cancel),
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mineDialog.dismiss();
                            }
                        }).setPositiveButton(getString(R.string.confirm), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mineDialog.dismiss();
                        loadingDialog.setContent("删除中...");
                        loadingDialog.show();
                        // The camera id is sent as its decimal string; for example, 42 becomes
                        // "42".
                        presenter.deleteCamera(gwid, "" + cameraId);
                    }
                }).createTwoButtonDialog();

        mineDialog.show();
    }

    @Override
    public void loadRTSPSuccess(String url) {

    }

    @Override
    public void updatePlayTime(String time, int duration) {

    }

    @Override
    public void onLoadCameraListSuccess(List<CameraBean> list) {

    }

    @Override
    public void onLoadDetailsSuccess(CameraBean bean) {

    }

    @Override
    public void loadRTSPFailed(boolean force, String message) {

    }

    /**
     * The screen closes only after the presenter reports success; on failure it stays open so the
     * user can try again.
     */
    @Override
    public void onDeleteCameraSuccess() {
        loadingDialog.dismiss();
        finish();
    }

    @Override
    public void onFailed(String message) {
        loadingDialog.dismiss();
        Alerter.createError(this).setText(message).show();
    }

    @Override
    protected void onDestroy() {
        presenter.detachView();
        super.onDestroy();
    }

    @Override
    protected void setUpData() {

    }

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_nvr_no_conn;
    }

    @Override
    protected void noNetWork() {

    }
}
