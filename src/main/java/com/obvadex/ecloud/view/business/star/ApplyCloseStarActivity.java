/*
 * Lets the user pick one of four reasons to close the feature for a gateway and submits that
 * reason through the presenter. The caller opens it with start, which passes the gateway id and
 * asks for a result. Tapping a row records its index and selects only the matching checkbox. The
 * fourth row also reveals a free-text reason field. Continue checks the choice, shows the loading
 * dialog and calls presenter.close. The presenter answers through closeSuccess or onFailed, and
 * both of those dismiss the dialog.
 */
package com.obvadex.ecloud.view.business.star;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.alert.Alerter;
import com.obvadex.ecloud.base.TitleActivity;
import com.obvadex.ecloud.model.StarBusinessModel;
import com.obvadex.ecloud.model.StarIncomeModel;
import com.obvadex.ecloud.model.StarRouterLineBean;
import com.obvadex.ecloud.model.result.RouterStarIncomeResult;
import com.obvadex.ecloud.util.BindView;
import com.obvadex.ecloud.weight.LoadingDialog;

import java.util.List;

public class ApplyCloseStarActivity extends TitleActivity implements StarBusinessView {

    private String gwid;
    /**
     * -1 means no row chosen yet. Values 0 to 3 index both layouts and checkboxs, and continue
     * refuses to submit while the value is still -1.
     */
    private int currentPosition = -1;
    private StarBusinessPresenter presenter;
    private LoadingDialog loadingDialog;

    @BindView(R.id.check_box_1) View check_box_1;
    @BindView(R.id.check_box_2) View check_box_2;
    @BindView(R.id.check_box_3) View check_box_3;
    @BindView(R.id.check_box_4) View check_box_4;

    @BindView(R.id.layout_1) View layout_1;
    @BindView(R.id.layout_2) View layout_2;
    @BindView(R.id.layout_3) View layout_3;
    @BindView(R.id.layout_4) View layout_4;

    @BindView(R.id.et_reason) EditText et_reason;

    @BindView(R.id.layout_reason) View layout_reason;

    @BindView(R.id.close) View close;
    @BindView(R.id.continue_tv) View continueTv;

    private View[] checkboxs;
    private View[] layouts;


    /**
     * Uses request code 100, so the caller can pick out this screen's RESULT_OK, which is set only
     * in closeSuccess.
     */
    public static void start(Activity activity, String gwid) {
        Intent intent = new Intent(activity,ApplyCloseStarActivity.class);
        intent.putExtra("gwid",gwid);
        activity.startActivityForResult(intent,100);
    }


    @Override
    protected void init() {
        // The id is passed unchanged to presenter.close when the user submits.
        gwid = getIntent().getStringExtra("gwid");
        loadingDialog = new LoadingDialog(this);
        presenter = new StarBusinessPresenter();
        // Attached before any click can reach presenter.close, and detached again in onDestroy.
        presenter.attachView(this);
    }

    @Override
    protected void setUpView() {
        getTitleView().setText("申请关闭");

        initLayout();

        close.setOnClickListener(this);
        continueTv.setOnClickListener(this);
    }

    /**
     * 初始化选中切换事件
     */
    private void initLayout() {
        // Both arrays are filled in the same order, so index i ties row i to checkbox i. The click
        // handler depends on this pairing.
        layouts = new View[4];
        layouts[0] = layout_1;
        layouts[1] = layout_2;
        layouts[2] = layout_3;
        layouts[3] = layout_4;

        checkboxs= new View[4];
        checkboxs[0] = check_box_1;
        checkboxs[1] = check_box_2;
        checkboxs[2] = check_box_3;
        checkboxs[3] = check_box_4;

        for (int i = 0; i < layouts.length; i++) {
            // The loop index is copied because the anonymous listener can only capture an
            // effectively final value.
            final int finalI = i;
            layouts[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    currentPosition = finalI;
                    // Single-select: tapping row 2, for example, selects checkbox 2 and deselects
                    // checkboxes 0, 1 and 3.
                    for (int j = 0; j < checkboxs.length; j++) {
                        checkboxs[j].setSelected(currentPosition == j);
                    }
                    // Index 3 is the free-text option. Choosing it shows the reason field and
                    // gives the last row a different background from the one it has when the field
                    // is hidden.
                    if (currentPosition == 3) {
                        layout_reason.setVisibility(View.VISIBLE);
                        layouts[3].setBackgroundResource(R.drawable.ripple_bg);
                    } else {
                        layout_reason.setVisibility(View.GONE);
                        layouts[3].setBackgroundResource(R.drawable.ripple_bottom_dp10);
                    }
                }
            });
        }

    }

    @Override
    protected void setUpData() {

    }

    @Override
    protected void noNetWork() {

    }

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_apply_close_star;
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);

        switch (view.getId()) {
            case R.id.close:
                onBackPressed();
                break;
            case R.id.continue_tv:
                if (currentPosition == -1) {
                    Alerter.createError(this).setText("至少选择一项").show();
                    return;
                }
                // For rows 0 to 2 the reason is a fixed string; for row 3 it is the typed text.
                String reason = "";
                if (currentPosition == 3) {
                    reason = getText(et_reason);
                    // For row 3, empty input stops the submit with an error alert before any
                    // network call is made.
                    if (TextUtils.isEmpty(reason)) {
                        Alerter.createError(this).setText("请输入其他原因").show();
                        return;
                    }

                } else {
                    switch (currentPosition) {
                        case 0:
                            reason = "收益低";
                            break;
                        case 1:
                            reason = "影响性能";
                            break;
                        case 2:
                            reason = "关闭后重新配置";
                            break;
                    }
                }
                // The dialog stays up until closeSuccess or onFailed dismisses it.
                loadingDialog.show();
                presenter.close(gwid,reason);
                break;
        }
    }

    @Override
    public void onLoadStarIncome(StarIncomeModel income) {

    }

    @Override
    public void openStarSuccess(boolean isSuccess) {

    }

    @Override
    public void closeSuccess() {
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        Alerter.createSuccess(this).setText("关闭申请已提交，预计在5个工作日内处理").show();
        // The result is set before the delayed finish, so the caller receives RESULT_OK even
        // though the close happens a second later.
        setResult(RESULT_OK);
        // Closes a second later, so the success alert is read first.
        continueTv.postDelayed(this::finish, 1000);
    }

    @Override
    public void onLoadDataSuccess(int pageNumber, int pageSize, List<StarBusinessModel> data) {

    }

    @Override
    public void onLoadRouterStarIncome(RouterStarIncomeResult.Data data) {

    }

    @Override
    public void onLoadLineSuccess(int totalCount, int onlineCount, List<StarRouterLineBean> data) {

    }

    @Override
    public void onSetLineSuccess() {

    }

    @Override
    public void onFailed(String failMsg) {
        // Guarded, because the dialog may already be gone when the failure arrives.
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        Alerter.createError(this).setText(failMsg).show();
    }

    @Override
    protected void onDestroy() {
        presenter.detachView();
        super.onDestroy();
    }
}
