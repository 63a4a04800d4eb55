/*
 * Form screen that adds or edits one access-control entry, made of a MAC address and a comment.
 * The extras built by getStartIntent choose the mode. A bean turns on edit mode, which pre-fills
 * the fields and changes the title and button text. An empty gwid makes the screen hand the
 * validated MAC and comment back to its caller through setResult instead of calling
 * AccessControlPresenter. On the presenter paths the outcome arrives in onAddSuccess, which posts
 * UPDATE_CONTROL on EventBus and closes, or in onFailed, which shows the message. The presenter is
 * attached in init and detached in onDestroy.
 */
package com.obvadex.ecloud.view.network.route.access_control;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import androidx.appcompat.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.alert.Alerter;
import com.obvadex.ecloud.base.TitleActivity;
import com.obvadex.ecloud.event.EventBusConstant;
import com.obvadex.ecloud.event.EventBusMsgBean;
import com.obvadex.ecloud.model.AccessControlBean;
import com.obvadex.ecloud.util.BindView;
import com.obvadex.ecloud.util.CommentUtils;
import com.obvadex.ecloud.weight.CustomProgressDialog;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class AddControlActivity extends TitleActivity implements AccessControlView {

    /**
     * start uses REQUEST_CODE; RESULT_CODE marks the result returned on the path where no gateway
     * id is present.
     */
    public static final int REQUEST_CODE = 0X100;
    public static final int RESULT_CODE = 0X200;
    @BindView(R.id.mac)
    TextView mac;
    @BindView(R.id.comment)
    TextView comment;
    @BindView(R.id.done)
    TextView done;
    private AccessControlPresenter presenter;
    private AlertDialog dialog;
    private String gwid;
    private AccessControlBean bean;
    private ArrayList<AccessControlBean> list;

    /**
     * Puts no extras on the intent, so gwid is null in init and onClick takes the path that
     * returns the entry to the calling activity.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, AddControlActivity.class);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    public static Intent getStartIntent(Context context, String gwid,
                                        ArrayList<AccessControlBean> list) {
        return getStartIntent(context, gwid, list, null);
    }

    /**
     * A null bean leaves the screen in add mode; a non-null bean switches setUpView and onClick to
     * editing that entry.
     */
    public static Intent getStartIntent(Context context, String gwid,
                                        ArrayList<AccessControlBean> list,
                                        AccessControlBean bean) {
        Intent intent = new Intent(context, AddControlActivity.class);
        intent.putExtra("gwid", gwid);
        intent.putExtra("list", list);
        intent.putExtra("bean", bean);
        return intent;
    }

    @Override
    protected void init() {
        gwid = getIntent().getStringExtra("gwid");
        // Both values are read with getSerializableExtra, so an extra that was never put comes
        // back as null.
        bean = (AccessControlBean) this.getIntent().getSerializableExtra("bean");
        list = (ArrayList<AccessControlBean>) this.getIntent().getSerializableExtra("list");
        dialog = CustomProgressDialog.createLoadingDialog(this, R.color.colorPrimaryDark);
        presenter = new AccessControlPresenter();
        presenter.attachView(this);
    }

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_add_control;
    }

    @Override
    protected void setUpView() {
        if (bean != null) {
            getTitleView().setText("编辑访问控制");
            mac.setText(bean.getMac());
            comment.setText(bean.getComment());
            done.setText("确认修改");
        } else {
            getTitleView().setText("添加访问控制");
            done.setText("确认添加");
        }
        done.setOnClickListener(this);
    }

    @Override
    protected void setUpData() {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.done) {
            // Validation runs in order, empty first and format second, and each failure shows an
            // error and returns before the dialog appears.
            if (getText(mac) == null || getText(mac).isEmpty()) {
                Alerter.createError(this).setText(getString(R.string.mac_address_cannot_be_empty)).show();
                return;
            }
            if (!CommentUtils.isMacNewAddress(getText(mac))) {
                Alerter.createError(this).setText(getString(R.string.please_enter_the_correct_mac_address)).show();
                return;
            }
            // The converted MAC, not the typed text, is what is returned to the caller or sent to
            // the presenter.
            String postMac = CommentUtils.convertMac(getText(mac));
            dialog.show();
            // With no gateway id nothing is saved: the MAC and comment go back under the keys
            // "MAC" and "COMMENT" with RESULT_CODE, and the dialog is dismissed right after being
            // shown.
            if (TextUtils.isEmpty(gwid)) {
                Intent intent = new Intent();
                intent.putExtra("MAC", postMac);
                intent.putExtra("COMMENT", getText(comment));
                this.setResult(RESULT_CODE, intent);
                dialog.dismiss();
                this.finish();
            } else if (bean != null) {
                presenter.edit(gwid, bean.getId(), postMac, getText(comment));
            } else {
                presenter.add(gwid, postMac, getText(comment));
            }
        }
    }

    @Override
    public void onAddSuccess() {
        // Posting UPDATE_CONTROL before finish lets EventBus subscribers reload their data.
        dialog.dismiss();
        EventBus.getDefault().post(new EventBusMsgBean(EventBusConstant.UPDATE_CONTROL));
        finish();
    }

    @Override
    public void onLoadListSuccess(List<AccessControlBean> mList) {

    }

    @Override
    public void onEnableSuccess() {

    }

    @Override
    public void onDiscontinueUseSuccess() {

    }

    @Override
    public void onDeleteSuccess() {

    }

    @Override
    public void onControlMode(String mode, boolean flag) {

    }

    @Override
    public void onFailed(String msg) {
        // The dialog may not be showing, so it is only dismissed when it is.
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        Alerter.createError(this).setText(msg).show();
    }

    @Override
    protected void noNetWork() {

    }

    @Override
    protected void onDestroy() {
        // Detaching before super.onDestroy keeps the presenter from holding this activity after it
        // is destroyed.
        presenter.detachView();
        super.onDestroy();
    }
}
