/*
 * Screen that shows one gateway entry from a ProWechatBean and lets the user turn its switch on or
 * off. init reads the bean and attaches a ProSuccessPresenter, and setUpView fills the title and
 * switch from it. Pressing the right-hand title button sends operaBusiness with "open" or "close",
 * but only when the switch differs from the stored status. The presenter answers through
 * onEditReportSuccess or onFailed, and both dismiss the loading dialog. The view is detached in
 * onDestroy.
 */
package com.obvadex.ecloud.view.main.more_than_enough.success;

import android.content.Context;
import android.content.Intent;
import androidx.appcompat.app.AlertDialog;
import android.view.View;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.ShSwitchView;
import com.obvadex.ecloud.alert.Alerter;
import com.obvadex.ecloud.base.TitleActivity;
import com.obvadex.ecloud.event.EventBusMsgBean;
import com.obvadex.ecloud.model.ProWechatBean;
import com.obvadex.ecloud.util.BindView;
import com.obvadex.ecloud.weight.CustomProgressDialog;

import de.greenrobot.event.EventBus;

public class ProSuccessActivity extends TitleActivity implements View.OnClickListener, ProSuccessView {

    /**
     * Used only as the intent extra key in getStartIntent and init, so both sides must use this
     * same constant.
     */
    private static final String PRO_WECHAT = "https://mini.telrotec8.com/api/Business/proWechat?clientId=";

    private ProSuccessPresenter presenter;
    private AlertDialog dialog;

    private ProWechatBean bean;

    @BindView(R.id.box)
    ShSwitchView box;

    public static Intent getStartIntent(Context context, ProWechatBean bean){

        Intent intent = new Intent(context, ProSuccessActivity.class);
        intent.putExtra(PRO_WECHAT, bean);
        return intent;
    }

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_pro_success;
    }

    @Override
    protected void init() {

        presenter = new ProSuccessPresenter();
        presenter.attachView(this);

        dialog = CustomProgressDialog.createLoadingDialog(this, R.color.colorPrimaryDark);

        // The cast expects the Serializable extra put by getStartIntent. setUpView and onClick
        // read bean directly, so the activity must be started through that intent.
        bean = (ProWechatBean) getIntent().getSerializableExtra(PRO_WECHAT);
    }

    @Override
    protected void setUpView() {

        // A null or empty remark falls back to the unfilled-name string. Status 0 turns the switch
        // off, and any other value turns it on.
        if (bean.getRemark()!=null && !bean.getRemark().isEmpty()){
            getTitleView().setText(bean.getRemark());
        } else {
            getTitleView().setText(getString(R.string.unfilled_name));
        }
        if (bean.getStatus() == 0){
            box.setOn(false);
        }else{
            box.setOn(true);
        }

        getRightView().setText(getString(R.string.save));
        getRightView().setVisibility(View.VISIBLE);
        getRightView().setOnClickListener(this);
    }

    @Override
    protected void setUpData() {

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()){
            case R.id.right_text:
                String status = "";
                if (box.isOn()){
                    status = "open";
                } else {
                    status = "close";
                }
                // only submit when the switch differs from the current status
                if (bean.getStatus() == 1 && box.isOn() || bean.getStatus() == 0 && !box.isOn()){

                } else {
                    // Example: stored status 1 with the switch turned off sends "close". Status 1
                    // with the switch still on sends nothing and shows no dialog.
                    dialog.show();
                    presenter.operaBusiness(bean.getGwid(), status);
                }
                break;
        }
    }

    @Override
    public void onEditReportSuccess() {

        // Dismisses the dialog shown in onClick and shows a success alert. It then posts an
        // EventBusMsgBean carrying 40 on the default bus before leaving the screen.
        dialog.dismiss();
        Alerter.createSuccess(this).setText(R.string.successful_operation).show();
        EventBus.getDefault().post(new EventBusMsgBean(40));
        onBackPressed();
    }

    @Override
    protected void noNetWork() {

    }

    @Override
    public void onFailed(String error) {
        dialog.dismiss();
        Alerter.createError(this).setText(error).show();
    }

    @Override
    protected void onDestroy() {

        // Pairs with attachView in init.
        presenter.detachView();
        super.onDestroy();
    }
}
