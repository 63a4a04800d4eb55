/*
 * Lets the user pick an unused line for one router and add it. The screen shows
 * StarRouterLineManager's unused lines in a type-1 adapter. The add button sends the selected line
 * with is_join 1 through the presenter; on success it returns result code 200 and closes, and on
 * failure it shows an error alert. It requests no line data itself, so the list is whatever the
 * manager holds when the screen opens.
 */
package com.obvadex.ecloud.view.business.star;

import android.app.Activity;
import android.content.Intent;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.alert.Alerter;
import com.obvadex.ecloud.base.TitleActivity;
import com.obvadex.ecloud.model.StarBusinessModel;
import com.obvadex.ecloud.model.StarIncomeModel;
import com.obvadex.ecloud.model.StarRouterLineBean;
import com.obvadex.ecloud.model.result.RouterStarIncomeResult;
import com.obvadex.ecloud.repository.StarRouterLineManager;
import com.obvadex.ecloud.util.BindView;
import com.obvadex.ecloud.weight.LoadingDialog;

import java.util.List;

/***
 * 添加繁星线路
 */
public class StarBusinessSetLineActivity extends TitleActivity implements StarBusinessView {

    /**
     * Opens the screen for result with request code 100 and passes the router id under the "gwid"
     * extra, which init reads back.
     */
    public static void start(Activity context,String gwid) {
        Intent intent = new Intent(context, StarBusinessSetLineActivity.class);
        intent.putExtra("gwid",gwid);
        context.startActivityForResult(intent, 100);
    }

    private String gwid;
    @BindView(R.id.rlv)
    RecyclerView rlv;
    @BindView(R.id.add)
    View add;

    private StarRouterLineAdapter adapter;

    private LoadingDialog loadingDialog;
    private StarBusinessPresenter presenter;

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_star_set_line;
    }

    @Override
    protected void init() {
        gwid = getIntent().getStringExtra("gwid");

        loadingDialog = new LoadingDialog(this);

        // Attaching here pairs with detachView in onDestroy, so each presenter created by this
        // screen is released with it.
        presenter = new StarBusinessPresenter();
        presenter.attachView(this);
    }

    @Override
    protected void setUpView() {
        getTitleView().setText("添加线路");
        adapter = new StarRouterLineAdapter();
        adapter.setType(1);
        // Only lines the manager reports as unused are offered, since this screen adds lines
        // rather than removing them.
        adapter.setList(StarRouterLineManager.getInstance().getUnLines());
        rlv.setLayoutManager(new LinearLayoutManager(this));
        rlv.setAdapter(adapter);

        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StarRouterLineBean bean = adapter.getSelBean();
                // The loading dialog stays up until onSetLineSuccess or onFailed dismisses it.
                loadingDialog.show();
                presenter.setRouterLine(gwid,bean,1);
            }
        });
    }

    @Override
    protected void setUpData() {

    }

    @Override
    protected void noNetWork() {

    }

    @Override
    protected void onDestroy() {
        presenter.detachView();
        super.onDestroy();
    }

    /**
     * These callbacks stay empty because this screen only calls setRouterLine, which reports
     * through onSetLineSuccess or onFailed.
     */
    @Override
    public void onLoadDataSuccess(int total, int open, List<StarBusinessModel> list) {

    }

    @Override
    public void onLoadLineSuccess(int count, int maxCount, List<StarRouterLineBean> list) {

    }

    @Override
    public void onSetLineSuccess() {
        if (loadingDialog.isShowing())loadingDialog.dismiss();
        // Result code 200 reaches the caller's onActivityResult for request 100.
        setResult(200);
        finish();
    }

    @Override
    public void openStarSuccess(boolean isOpenAll) {

    }

    @Override
    public void closeSuccess() {

    }

    @Override
    public void onLoadStarIncome(StarIncomeModel starIncomeModel) {

    }

    @Override
    public void onLoadRouterStarIncome(RouterStarIncomeResult.Data routerStarIncomeModel) {

    }

    @Override
    public void onFailed(String error) {
        // The dismiss is guarded because onFailed can also run when no request opened the dialog.
        if (loadingDialog.isShowing())loadingDialog.dismiss();
        Alerter.createError(this).setText(error).show();
    }
}
