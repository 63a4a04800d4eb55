/*
 * Screen for one router. It shows its gateway id, IP, MAC, client count, WAN count, version and
 * uptime, and lets the user rename it in the title bar. The RouteBean comes in the start intent,
 * and DetailsPresenter fetches the details and then the WAN list, returning both in one
 * onLoadDetails call or reporting onFailed. Renaming switches the title bar into an edit mode: the
 * pencil icon opens the input, Save sends the trimmed name, and onEditSuccess restores the normal
 * title. It then posts the new name on EventBus. The loading, content and error layouts are
 * toggled by hand in each path, so every callback sets the visibilities it needs.
 */
package com.obvadex.ecloud.view.network.route.details;

import android.content.Context;
import android.content.Intent;
import androidx.appcompat.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.alert.Alerter;
import com.obvadex.ecloud.base.TitleActivity;
import com.obvadex.ecloud.event.EventBusConstant;
import com.obvadex.ecloud.event.EventBusMsgBean;
import com.obvadex.ecloud.model.AlarmChartBean;
import com.obvadex.ecloud.model.DetailsBean;
import com.obvadex.ecloud.model.RouteBean;
import com.obvadex.ecloud.model.WanListBean;
import com.obvadex.ecloud.model.result.MonitorSystemResult;
import com.obvadex.ecloud.util.BindView;
import com.obvadex.ecloud.util.CommentUtils;
import com.obvadex.ecloud.util.WanListBeanInstance;
import com.obvadex.ecloud.weight.CustomProgressDialog;

import de.greenrobot.event.EventBus;

import java.io.UnsupportedEncodingException;
import java.util.List;

public class DetailsActivity extends TitleActivity implements View.OnClickListener , DetailsView {


    @Override
    protected int getResLayoutId() {
        return R.layout.activity_details;
    }

    /**
     * Intent extra key. It carries the whole serialized RouteBean, not only the gateway id.
     */
    private static final String GWID = "gwid";

    @BindView(R.id.gwid)
    TextView gwid;
    @BindView(R.id.route_ip)
    TextView route_ip;
    @BindView(R.id.mac)
    TextView mac;
    @BindView(R.id.client_count)
    TextView client_count;
    @BindView(R.id.wanSize)
    TextView wanSize;
    @BindView(R.id.verison)
    TextView verison;
    @BindView(R.id.runtime)
    TextView runtime;
    @BindView(R.id.line)
    LinearLayout line;
    @BindView(R.id.content)
    LinearLayout content;
    @BindView(R.id.refresh)
    TextView refresh;
    @BindView(R.id.layout_error)
    RelativeLayout layout_error;
    @BindView(R.id.loading_layout)
    RelativeLayout loading_layout;
    private List<WanListBean> list;
    private DetailsPresenter presenter;
    private AlertDialog dialog;
    private RouteBean bean;
    private int stream_ctl;

    public static Intent getStartIntent(Context context, RouteBean bean){
        Intent intent = new Intent(context , DetailsActivity.class);
        intent.putExtra(GWID , bean);
        return intent;
    }

    @Override
    protected void init() {
        // setUpView and setUpData both dereference bean, so this must have run before either of
        // them.
        bean = (RouteBean) getIntent().getSerializableExtra(GWID);
        // One dialog is created here and reused. It is shown when a rename is sent and dismissed
        // in onEditSuccess or onFailed.
        dialog = CustomProgressDialog.createLoadingDialog(this);
        presenter = new DetailsPresenter();
        presenter.attachView(this);
    }

    @Override
    protected void setUpView() {
        getTitleView().setText(bean.getRemark());
        line.setOnClickListener(this);
        getRightView().setOnClickListener(this);
        refresh.setOnClickListener(this);
        getRightIcon().setOnClickListener(this);
        getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String name = getText(getEditText());
                try {
                    // The limit counts UTF-8 bytes, not characters. Twenty-two Chinese characters
                    // take 66 bytes and trip it, while 64 ASCII letters pass.
                    if (name.getBytes("utf-8").length > 64) {
                        Alerter.createError(DetailsActivity.this)
                                .setText(getString(R.string.character_length_must_be_between_0_64))
                                .show();
                        // Calling setText inside the watcher fires onTextChanged again with the
                        // shortened value. The caret is then moved to the end, because setText
                        // leaves it at the start.
                        getEditText().setText(CommentUtils.getByteString64(name));
                        getEditText().setSelection(getText(getEditText()).length());
                    }
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void setUpData() {
        // Only the details request starts here. The presenter chains the WAN-list request itself,
        // so the screen gets one onLoadDetails or one onFailed.
        presenter.loadDetails(bean.getGwid());
    }

    @Override
    protected void noNetWork() {
        // Hides the spinner and shows the error layout, whose refresh button retries through
        // setUpData.
        loading_layout.setVisibility(View.GONE);
        layout_error.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.line:
                break;
            case R.id.right_text:
                // A name made only of spaces is rejected here, so the trimmed value sent below is
                // never empty.
                if(getEditText().getText().toString().trim().isEmpty()){
                    Alerter.createError(this).setText(getString(R.string.the_name_cannot_be_empty)).show();
                    return;
                }
                // The keyboard is hidden and the dialog shown before the request starts, and the
                // dialog stays up until the presenter answers.
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getEditText().getWindowToken(), 0);
                dialog.show();
                presenter.editRemark(bean.getGwid() ,
                        getEditText().getText().toString().trim()
                        );
                break;
            case R.id.refresh:
                // Retry puts the spinner back and hides the error before reloading, the reverse of
                // what noNetWork and onFailed do.
                loading_layout.setVisibility(View.VISIBLE);
                layout_error.setVisibility(View.GONE);
                setUpData();
                break;
            case R.id.right_icon:
                // Edit mode: the title and pencil icon give way to the input and the Save text.
                // onEditSuccess reverses each of these four visibility changes.
                getTitleView().setVisibility(View.GONE);
                getRightIcon().setVisibility(View.GONE);
                getRightView().setVisibility(View.VISIBLE);
                getEditText().setVisibility(View.VISIBLE);
                getRightView().setText(getString(R.string.save));
                getEditText().requestFocus();
                // The current name becomes the hint, so the user starts from an empty input.
                getEditText().setHint(getText(getTitleView()));
                InputMethodManager keyword = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                keyword.showSoftInput(getEditText() , InputMethodManager.SHOW_IMPLICIT);
                break;
        }
    }

    @Override
    public void onLoadDetails(DetailsBean bean, List<WanListBean> list , int stream_ctl) {
        loading_layout.setVisibility(View.GONE);
        // A null bean shows the error layout and leaves the content hidden and the edit icon
        // unavailable.
        if(bean != null){
            this.stream_ctl = stream_ctl;
            getRightIcon().setVisibility(View.VISIBLE);
            gwid.setText(bean.getGwid());
            verison.setText(bean.getSystem_version());
            route_ip.setText(bean.getRouter_ip());
            mac.setText(bean.getMac());
            // "人" and "个" are unit suffixes for people and items added to the bare counts.
            client_count.setText(bean.getClient_count()+"人");
            runtime.setText(CommentUtils.formatDateTime(bean.getRuntime()));
            content.setVisibility(View.VISIBLE);
            // A null list leaves the WAN count text and the stored list unchanged.
            if (list != null) {
                wanSize.setText(list.size()+"个");
                this.list = list;
                // The list is also put on the process-wide WanListBeanInstance, where code outside
                // this activity can read it.
                WanListBeanInstance.getInstance().setList(list);
            }
        }else{
            layout_error.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onEditSuccess() {
        dialog.dismiss();
        // The title is read from the input before the input is cleared, so these two lines cannot
        // swap.
        getTitleView().setText(getEditText().getText().toString().trim());
        getEditText().setText("");//重置输入框文字  否则继续显示
        getTitleView().setVisibility(View.VISIBLE);
        getRightIcon().setVisibility(View.VISIBLE);
        getRightView().setVisibility(View.GONE);
        getEditText().setVisibility(View.GONE);
        Alerter.createSuccess(this).setText(getString(R.string.successfully_modified)).show();
        // The event carries the title text just set, with UPDATE_ROUTE_NAME as its key.
        EventBus.getDefault().post(new EventBusMsgBean(EventBusConstant.UPDATE_ROUTE_NAME , getTitleView().getText().toString().trim()));
    }

    @Override
    public void onFailed(String msg) {
        // Load failures and rename failures both come here, so a failed rename also hides the
        // content behind the error layout.
        dialog.dismiss();
        loading_layout.setVisibility(View.GONE);
        layout_error.setVisibility(View.VISIBLE);
        Alerter.createError(this).setText(msg).show();
    }


    @Override
    public void loadPerfChartDataSuccess(MonitorSystemResult.Data data) {

    }

    @Override
    public void loadSpeedChartDataSuccess(MonitorSystemResult.Data data) {

    }

    @Override
    public void loadAlarmDataSuccess(int enabled, List<AlarmChartBean> datas) {

    }

    @Override
    public void loadMonitorSystem(MonitorSystemResult result) {

    }


    @Override
    protected void onDestroy() {
        // Detach runs before super.onDestroy, so any response that arrives later is not delivered
        // to this destroyed activity.
        presenter.detachView();
        super.onDestroy();
    }
}
