/*
 * Lets the user enter a remark for a scanned device and submit it as either a router binding or a
 * switch binding, chosen by the type in the launching intent. One of the two start methods packs
 * the scanned value, the type and, for switches, the selected route into the intent. init reads
 * these back, and setUpView shapes the labels and the submit handling from them. Submitting shows
 * a loading dialog and hands off to EditModelRemarkPresenter, whose onSubmitSuccess and onFailed
 * callbacks close the dialog and report the outcome.
 */
package com.obvadex.ecloud.view.scan;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.alert.Alerter;
import com.obvadex.ecloud.base.TitleActivity;
import com.obvadex.ecloud.event.EventBusConstant;
import com.obvadex.ecloud.event.EventBusMsgBean;
import com.obvadex.ecloud.model.RouteBean;
import com.obvadex.ecloud.util.BindView;
import com.obvadex.ecloud.weight.LoadingDialog;

import de.greenrobot.event.EventBus;

import java.text.MessageFormat;

public class EditModelRemarkActivity extends TitleActivity implements EditModelRemarkView {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.remark)
    EditText remark;
    @BindView(R.id.hint)
    TextView hint;
    @BindView(R.id.submit)
    TextView submit;
    @BindView(R.id.bind_router_name)
    TextView bind_router_name;

    /**
     * Created and attached in init and detached in onDestroy; it reports results back to this
     * activity through EditModelRemarkView.
     */
    private EditModelRemarkPresenter presenter;

    /**
     * Scanned identifier from the intent. It is sent as the router id when binding a router, or as
     * the switch id next to the route's gwid when binding a switch.
     */
    private String value;
    private ScanActivity.ScanType scanType;
    /**
     * Only the switch start overload puts this extra in the intent, so it is read back as null
     * when the screen is launched for a router.
     */
    private RouteBean routeBean;
    private LoadingDialog dialog;

    /**
     * Launches the screen in router mode, without a RouteBean.
     */
    public static void start(Activity activity, String value) {
        Intent intent = new Intent(activity, EditModelRemarkActivity.class);
        intent.putExtra("value", value);
        intent.putExtra("type", ScanActivity.ScanType.ROUTER);
        activity.startActivity(intent);
    }

    /**
     * Launches in switch mode with the route the switch will be bound to; setUpView reads the
     * route's remark and the submit handler reads its gwid.
     */
    public static void start(Activity activity,String value,RouteBean routeBean){
        Intent intent=new Intent(activity,EditModelRemarkActivity.class);
        intent.putExtra("value",value);
        intent.putExtra("type",ScanActivity.ScanType.SWITCH);
        intent.putExtra("bean",routeBean);
        activity.startActivity(intent);
    }

    @Override
    protected void noNetWork() {

    }

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_edit_model_remark;
    }

    @Override
    protected void init() {
        presenter=new EditModelRemarkPresenter();
        presenter.attachView(this);
        dialog = new LoadingDialog(this);
        dialog.setContent("下发中...");

        // The extras are read here, so setUpView, which branches on scanType and reads routeBean
        // in switch mode, needs init to have run first.
        value=getIntent().getStringExtra("value");
        scanType=(ScanActivity.ScanType)getIntent().getSerializableExtra("type");
        routeBean=(RouteBean) getIntent().getSerializableExtra("bean");
    }

    @Override
    protected void setUpView() {
        // Router mode marks the remark as required and switch mode as optional; the submit handler
        // below enforces only the router case.
        remark.setHint(scanType== ScanActivity.ScanType.ROUTER?"必填，64字符内，不允许输入特殊字符":"选填，64字符内");
        getTitleView().setText(scanType== ScanActivity.ScanType.ROUTER?"绑定路由":"绑定交换机");
        title.setText(scanType== ScanActivity.ScanType.ROUTER?"路由备注":"交换机备注");
        if (scanType== ScanActivity.ScanType.ROUTER){
            getTitleView().setText("绑定路由");
            title.setText("路由备注");
            hint.setVisibility(View.VISIBLE);
            bind_router_name.setVisibility(View.GONE);
        }else {
            getTitleView().setText("绑定交换机");
            title.setText("交换机备注");
            hint.setVisibility(View.GONE);
            bind_router_name.setVisibility(View.VISIBLE);
            // Reads routeBean, which only the switch start overload supplies.
            bind_router_name.setText(MessageFormat.format("绑定所选路由：{0}",routeBean.getRemark()));
        }
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (scanType== ScanActivity.ScanType.ROUTER){
                    // Router binding refuses an empty remark with an error alert and returns
                    // before the dialog is shown or the presenter is called.
                    if (TextUtils.isEmpty(getText(remark))){
                        Alerter.createError(EditModelRemarkActivity.this).setText("备注名不能为空").show();
                        return;
                    }
                    dialog.show();
                    presenter.bindRouter(value,getText(remark).trim());
                }else {
                    // Switch binding sends whatever remark is present, passing the route's gwid as
                    // the gateway and the scanned value as the switch id.
                    dialog.show();
                    presenter.bindSwitch(routeBean.getGwid(),value,getText(remark).trim());
                }
            }
        });
        remark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Submit is enabled only while the remark holds non-whitespace text; for example,
                // "  " disables it and " a " enables it.
                submit.setEnabled(!TextUtils.isEmpty(s.toString().trim()));
            }
        });
    }

    @Override
    protected void setUpData() {

    }

    @Override
    public void onSubmitSuccess() {
        // Posts FINISH_SELECT_ROUTER on the default EventBus for subscribers elsewhere, then
        // leaves the screen through onBackPressed after 1000 ms, so the success alert stays
        // visible for that time.
        dialog.dismiss();
        Alerter.createSuccess(this).setText("下发成功，待路由响应").show();
        EventBus.getDefault().post(new EventBusMsgBean(EventBusConstant.FINISH_SELECT_ROUTER));
        submit.postDelayed(new Runnable() {
            @Override
            public void run() {
                onBackPressed();
            }
        },1000);
    }

    @Override
    public void onFailed(String msg) {
        // Dismisses the dialog shown on submit and shows the presenter's message as an error
        // alert.
        dialog.dismiss();
        Alerter.createError(this).setText(msg).show();
    }

    @Override
    protected void onDestroy() {
        // Pairs with the attachView call in init.
        presenter.detachView();
        super.onDestroy();
    }
}
