/*
 * Lists bandwidth demand by region. setUpView builds the presenter and the adapter, setUpData
 * starts the load, and the result arrives in loadSuccess or onFailed. Each callback hides the
 * loading layout first, then shows the list, the empty message or an error alert.
 */
package com.obvadex.ecloud.view.user.business;

import android.app.Activity;
import android.content.Intent;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.alert.Alerter;
import com.obvadex.ecloud.base.TitleActivity;
import com.obvadex.ecloud.model.DemandBena;
import com.obvadex.ecloud.util.BindView;

import java.util.List;

public class DemandListActivity extends TitleActivity implements DemandView {
    @BindView(R.id.rlv)
    RecyclerView rlv;
    @BindView(R.id.loading_layout)
    RelativeLayout loadingLayout;
    @BindView(R.id.layout_no_message)
    LinearLayout layoutNoMessage;
    @BindView(R.id.layout_content)
    View layoutContent;

    private DemandPresenter presenter;
    private DemandListAdapter adapter;

    public static void start(Activity context){
        context.startActivity(new Intent(context,DemandListActivity.class));
    }

    @Override
    protected void noNetWork() {

    }

    @Override
    protected void setUpData() {
        // The presenter is created in setUpView, so this relies on setUpView having run before
        // setUpData.
        presenter.loadDemandList();
    }


    @Override
    protected void setUpView() {
        getTitleView().setText("各地区需求带宽");
        presenter = new DemandPresenter();
        presenter.attachView(this);

        adapter = new DemandListAdapter();
        rlv.setLayoutManager(new LinearLayoutManager(this));
        rlv.setAdapter(adapter);
    }

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_demand;
    }

    @Override
    public void loadSuccess(List<DemandBena> data) {
        loadingLayout.setVisibility(View.GONE);
        // A null or empty result shows the empty message and leaves the content layout hidden.
        if(data == null || data.isEmpty()){
            layoutNoMessage.setVisibility(View.VISIBLE);
            return;
        }

        layoutNoMessage.setVisibility(View.GONE);
        adapter.setList(data);
        // A full refresh is needed because setList does not notify the adapter.
        adapter.notifyDataSetChanged();
        // The content layout is made visible only after the data is in place, so an empty list is
        // never shown.
        layoutContent.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFailed(String s) {
        loadingLayout.setVisibility(View.GONE);
        Alerter.createError(this).setText(s).show();
    }


    @Override
    protected void onDestroy() {
        presenter.detachView();
        super.onDestroy();
    }
}
