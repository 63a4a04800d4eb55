/*
 * Pages through access points loaded by ApGroupPresenter and shows them in SelectApAdapter,
 * wrapped in LoadMoreWrapper for paging. The right title button collects the ticked ids and
 * returns them as a comma-separated "ids" extra with result code 200. init reads the launch extras
 * and builds the presenter and adapters, which setUpView and setUpData then use. The page counter
 * is shared by the first load, load-more and event-driven reloads, and onLoadApSuccess advances
 * it. The launch value "from" decides the right button label and whether load-more requests
 * anything.
 */
package com.obvadex.ecloud.view.network.ap.group;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.alert.Alerter;
import com.obvadex.ecloud.base.TitleActivity;
import com.obvadex.ecloud.event.EventBusConstant;
import com.obvadex.ecloud.event.EventBusMsgBean;
import com.obvadex.ecloud.model.result.ApTwoResult;
import com.obvadex.ecloud.model.result.GroupListResult;
import com.obvadex.ecloud.recyclerview.LoadMoreWrapper;
import com.obvadex.ecloud.util.BindView;
import com.obvadex.ecloud.view.network.ap.ApDetailsActivity;
import com.obvadex.ecloud.view.network.route.terminal.SpeedLimitType;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

/**
 * AccessPoint select ap group
 */
public class SelectApGroupActivity extends TitleActivity implements ApGroupView {

    private String gwid;
    private static final String TITLE = "title";
    private static final String NOW_SELECT = "now_select";
    private String title;
    private String from;
    private long nowSelect;
    private int page;

    @BindView(R.id.rlv)
    RecyclerView rlv;

    @BindView(R.id.layout_no_message)
    RelativeLayout layout_no_message;

    private Dialog messageDialog;
    private ApGroupPresenter presenter;
    private SelectApAdapter selectApAdapter;
    private LoadMoreWrapper mLoadMoreWrapper;

    private boolean isLoadMore;

    /**
     * "from" must not be null, because setUpView and onLoadMore call from.equals on it. If
     * nowSelect is missing, it is read back as -1.
     */
    public static Intent getStartIntent(Context context, String gwid, String title
            , String from,long nowSelect){
        Intent intent = new Intent(context, SelectApGroupActivity.class);
        intent.putExtra("gwid", gwid);
        intent.putExtra(TITLE, title);
        intent.putExtra("from",from);
        intent.putExtra(NOW_SELECT,nowSelect);
        return intent;
    }



    @Override
    protected int getResLayoutId() {
        return R.layout.activity_select_ap_group;
    }


    @Override
    protected boolean isShowLoading() {
        return true;
    }

    @Override
    protected void init() {
        // Registration lets onEvent receive UPDATE_AP_GROUP messages; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        presenter = new ApGroupPresenter();
        presenter.attachView(this);
        gwid = getIntent().getStringExtra("gwid");
        title = getIntent().getStringExtra(TITLE);
        from = getIntent().getStringExtra("from");
        nowSelect = getIntent().getLongExtra(NOW_SELECT,-1);
        selectApAdapter = new SelectApAdapter();
        mLoadMoreWrapper = new LoadMoreWrapper(this, selectApAdapter);
        mLoadMoreWrapper.setOnLoadListener(new LoadMoreWrapper.OnLoadListener() {
            @Override
            public void onLoadMore() {
                // The flag stops repeated onLoadMore calls from sending overlapping requests.
                // onLoadApSuccess and onFailed clear it.
                if (!isLoadMore){
                    isLoadMore = true;
                    if (from.equals(ApDetailsActivity.class.getName())){
                        presenter.onLoadBatchList(gwid,page,SpeedLimitType.SHOW);
                    }
                }
            }

            @Override
            public void onRetry() {

            }
        });
    }

    @Override
    protected void setUpView() {
        getTitleView().setText(title);
        if (from.equals(ApDetailsActivity.class.getName())){
            getRightView().setText(getString(R.string.change_group));
        }else {
            getRightView().setText(getString(R.string.confirm));
        }
        rlv.setLayoutManager(new LinearLayoutManager(this));
        rlv.setAdapter(mLoadMoreWrapper);
        getRightView().setOnClickListener(this);
    }

    @Override
    protected void noNetWork() {

    }

    @Override
    protected void setUpData() {
        // The first page is requested with onLoadNoGroupList at page 0, while later pages and
        // reloads use onLoadBatchList.
        presenter.onLoadNoGroupList(gwid,page);
    }


    @Override
    public void onLoadGroupListSuccess(GroupListResult.Data data) {

    }

    @Override
    public void onLoadApSuccess(ApTwoResult result) {


        if (isLoadMore){
            isLoadMore = false;
        }
        closeLoadingView();
        // A missing or empty page on the first load shows the empty layout. On a later page it
        // marks the end and removes the load listener, so no further pages are requested.
        if (result.getData() == null || result.getData().getData() == null || result.getData().getData().isEmpty()){
            //如果还没有添加Ap,显示空界面
            if (page == 0){
                layout_no_message.setVisibility(View.VISIBLE);
                rlv.setVisibility(View.GONE);
            }else {
                mLoadMoreWrapper.showLoadComplete();
                mLoadMoreWrapper.setOnLoadListener(null);
                mLoadMoreWrapper.notifyDataSetChanged();
            }

        }else {
            getRightView().setVisibility(View.VISIBLE);
            if (page==0){
                selectApAdapter.setList(result.getData().getData());
            }else {
                selectApAdapter.addList(result.getData().getData());
            }
            rlv.setVisibility(View.VISIBLE);
            // A page shorter than 15 is treated as the last one. For example, 12 items on page 0
            // are set, the footer shows complete, and page becomes 1 with no more loads. Exactly
            // 15 keeps loading, and an empty next page ends it through the branch above.
            if (result.getData().getData().size() < 15){
                mLoadMoreWrapper.showLoadComplete();
                mLoadMoreWrapper.setOnLoadListener(null);
            }
            mLoadMoreWrapper.notifyDataSetChanged();
            // The page only advances after a non-empty response, so a failed request is retried at
            // the same page.
            page ++;

        }
    }

    @Override
    public void onFailed(String msg) {
        // Clearing the flag lets load-more try again, and the page number is left unchanged.
        isLoadMore = false;
        Alerter.createError(this).setText(msg).show();
    }

    @Override
    public void onDeleteSuccess() {

    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(EventBusMsgBean bean){
        if (bean.id == EventBusConstant.UPDATE_AP_GROUP){
            // Resetting to 0 makes onLoadApSuccess replace the adapter list with setList instead
            // of appending.
            page = 0;
            presenter.onLoadBatchList(gwid,page,SpeedLimitType.SHOW);
        }
    }

    @Override
    protected void onDestroy() {
        presenter.detachView();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.right_text:

                StringBuilder stringBuilder = new StringBuilder();
                // Ids of ticked rows are joined in list order with a comma only between them. For
                // example, ticked ids 3 and 7 give "3,7".
                for (int i = 0; i < selectApAdapter.getList().size(); i++) {
                    if (selectApAdapter.getList().get(i).isSelect()){
                        if (stringBuilder.length() == 0){
                            stringBuilder.append(selectApAdapter.getList().get(i).getId());
                        }else {
                            stringBuilder.append(",");
                            stringBuilder.append(selectApAdapter.getList().get(i).getId());
                        }
                    }
                }
                // With nothing ticked, an error is shown and the screen stays open.
                if (stringBuilder.length() == 0){
                    Alerter.createError(this).setText(R.string.please_select_ap).show();
                }else {
                    Intent intent = new Intent();
                    intent.putExtra("ids",stringBuilder.toString());
                    // The result code is the literal 200, so the caller must compare against 200.
                    // onBackPressed then closes the screen and delivers the result.
                    setResult(200,intent);
                    onBackPressed();
                }

                break;
        }
    }
}
