/*
 * Shows one local authentication record passed in through the start intent and lets the user
 * delete it. getStartIntent packs the gateway id and the serialized bean, and init reads them back
 * under the same keys and sets up the presenter and loading dialog. setUpView copies the bean's
 * fields into the labels. A delete click shows the dialog and asks the presenter to delete the
 * record by id. Success posts UPDATE_LOCAL_AUTH on the EventBus and closes the screen; failure
 * shows an error alert.
 */
package com.obvadex.ecloud.view.network.route.local_authentication;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.alert.Alerter;
import com.obvadex.ecloud.base.TitleActivity;
import com.obvadex.ecloud.event.EventBusConstant;
import com.obvadex.ecloud.event.EventBusMsgBean;
import com.obvadex.ecloud.model.LocalAuthBean;
import com.obvadex.ecloud.model.result.LocalAuthResult;
import com.obvadex.ecloud.util.BindView;
import com.obvadex.ecloud.util.CommentUtils;
import com.obvadex.ecloud.weight.LoadingDialog;

import de.greenrobot.event.EventBus;

import java.util.Date;

public class LocalAuthDetailsActivity extends TitleActivity implements LocalAuthenticationView {

    /**
     * Extra key shared by getStartIntent and init; both must use it for the bean to round-trip.
     */
    public static final String LOCAL_AUTH = "local_auth";
    public static Intent getStartIntent(Context context, String gwid, LocalAuthBean bean) {
        Intent intent = new Intent(context,LocalAuthDetailsActivity.class);
        intent.putExtra("gwid",gwid);
        intent.putExtra(LOCAL_AUTH,bean);
        return intent;
    }

    private String gwid;

    @BindView(R.id.username)
    TextView username;
    @BindView(R.id.timestamp)
    TextView timestamp;
    @BindView(R.id.admin)
    TextView admin;
    @BindView(R.id.action)
    TextView action;
    @BindView(R.id.feemoney)
    TextView feemoney;
    @BindView(R.id.packname)
    TextView packname;
    @BindView(R.id.delete)
    TextView delete;

    private LoadingDialog dialog;

    private LocalAuthBean bean;

    private LocalAuthPresenter presenter;

    @Override
    protected void init() {
        presenter = new LocalAuthPresenter();
        presenter.attachView(this);
        dialog = new LoadingDialog(this);
        dialog.setContent("删除中...");
        gwid = getIntent().getStringExtra("gwid");
        // The bean arrives as a Serializable extra, so this cast matches the type that
        // getStartIntent put in.
        bean = (LocalAuthBean) getIntent().getSerializableExtra(LOCAL_AUTH);
    }

    @Override
    protected void setUpData() {

    }

    @Override
    protected void setUpView() {
        getTitleView().setText(bean.getUsername());
        username.setText(bean.getUsername());
        // The stored timestamp is treated as seconds and multiplied by 1000 because Date takes
        // milliseconds, so a value of 1700 becomes 1,700,000 ms.
        timestamp.setText(CommentUtils.convertDate(new Date(bean.getTimestamp() * 1000L)));
        admin.setText(bean.getAdmin());
        action.setText(bean.getAction());
        // Concatenating with an empty string turns the numeric fee into text for the TextView.
        feemoney.setText(bean.getFeemoney() + "");
        packname.setText(bean.getPackname());
        delete.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.delete:
                dialog.show();
                // The record id is converted to a string because the presenter's delete call takes
                // string ids.
                presenter.deleteLocalAuth(gwid,bean.getId()+"");
                break;
        }
    }

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_local_auth_details;
    }

    @Override
    protected void noNetWork() {

    }

    @Override
    public void onDeleteSuccess() {
        dialog.dismiss();
        // This event makes LocalAuthenticationActivity reload its list from page 0 before this
        // screen finishes, so the deleted record disappears there.
        EventBus.getDefault().post(new EventBusMsgBean(EventBusConstant.UPDATE_LOCAL_AUTH));
        finish();
    }

    @Override
    public void onLoadManageAuthSuccess(LocalAuthResult result) {

    }

    @Override
    public void onFailed(String message) {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        // The alert shows the server's message or the transport error that the presenter passed
        // through.
        Alerter.createError(this)
                .setText(message)
                .show();
    }


    @Override
    protected void onDestroy() {
        presenter.detachView();
        super.onDestroy();
    }
}
