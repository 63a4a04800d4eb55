/*
 * Main information screen: a refreshable list with a banner header, plus shortcuts to the user's
 * forum page and to search. init registers with EventBus and attaches the presenter. setUpData
 * triggers the first load and pull-to-refresh repeats it; the presenter answers through
 * loadEInformationDataSuccess or onFailed. Detail screens opened from a row or from the banner
 * send an event back, and onEvent uses the shared static position to replace just that item.
 * onDestroy reports the time spent on the screen, then undoes init.
 */
package com.obvadex.ecloud.view.information;

import android.content.Intent;
import android.graphics.Color;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.alert.Alerter;
import com.obvadex.ecloud.base.TitleActivity;
import com.obvadex.ecloud.event.EventBusConstant;
import com.obvadex.ecloud.event.EventBusMsgBean;
import com.obvadex.ecloud.model.ArticleCommentBean;
import com.obvadex.ecloud.model.ForumBean;
import com.obvadex.ecloud.model.InformationBean;
import com.obvadex.ecloud.net.ECloudClient;
import com.obvadex.ecloud.repository.CachePreferences;
import com.obvadex.ecloud.util.BindView;
import com.obvadex.ecloud.view.information.mine.ForumUserMineActivity;
import com.obvadex.ecloud.view.information.search.ForumSearchActivity;
import com.obvadex.ecloud.view.network.InitNetworkInterface;
import com.obvadex.ecloud.view.user.login.LoginActivity;
import com.obvadex.ecloud.weight.ClassicsHeader;
import com.obvadex.ecloud.weight.MineDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * e资讯
 */
public class EInformationActivity extends TitleActivity implements InformationView {

    @BindView(R.id.rlv)
    RecyclerView rlv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private InformationAdapter informationAdapter;
    private InformationPresenter presenter;


    //index 作用  记录当前位置，便于  在其它页面修改后返回刷新，不需要全部刷新
    public static int position ;

    @Override
    protected boolean isShowLoading() {
        return true;
    }

    @Override
    protected void init() {
        // Start of the visit whose length onDestroy reports.
        runTime = System.currentTimeMillis();
        EventBus.getDefault().register(this);
        presenter = new InformationPresenter();
        presenter.attachView(this);
    }

    @Override
    protected void setUpView() {
        getTitleView().setText("e 资讯");
        getRightIcon().setVisibility(View.VISIBLE);
        getRightIcon().setImageResource(R.drawable.mine_white);

        getSearchIcon().setVisibility(View.VISIBLE);
        getSearchIcon().setOnClickListener(this);

        ClassicsHeader classicsHeader = new ClassicsHeader(this);
        classicsHeader.setTextColor(Color.parseColor("#BABABA"));
        classicsHeader.setImageColor(Color.parseColor("#BABABA"));
        refreshLayout.setRefreshHeader(classicsHeader);
        refreshLayout.setHeaderHeight(60);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                presenter.loadEInformationData();
            }
        });
        initRecyclerView();
        getRightIcon().setOnClickListener(this);
    }

    private void initRecyclerView() {
        informationAdapter = new InformationAdapter();
        rlv.setLayoutManager(new LinearLayoutManager(this));
        informationAdapter.setHeaderType(2);
        rlv.setAdapter(informationAdapter);
        informationAdapter.setListener(new InformationAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(InformationBean bean, int position) {
                // Saved so the UPDATE_E_INFORMATION event from the detail screen replaces this
                // same row.
                EInformationActivity.position = position;
                startActivity(InformationDetailsActivity.getStartIntent(EInformationActivity.this, bean, EventBusConstant.UPDATE_E_INFORMATION));
            }
        });
    }

    @Override
    protected void setUpData() {
        presenter.loadEInformationData();
    }

    @Override
    protected void onStart() {
        super.onStart();
        ForumBean bean = CachePreferences.getForum();
        List<ForumBean> list = InitNetworkInterface.getInstance().getForumUsers();
        // Runs on every onStart, so the account picker comes back each time the screen returns
        // while forum accounts exist but none is chosen; false is passed to setFoce.
        if(bean == null && list != null) { //当前未绑定账号，但是却有账号，弹出提示
            new MineDialog.Builder(this)
                    .setTitle("请选择已绑定的论坛账号")
                    .setFoce(false)
                    .createRecyclerView()
                    .show();
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.right_icon:
                // Same gate as the like button in CommentAdapter: no client id leads to login with
                // 5, no forum users to login with 3, otherwise the user's forum page opens.
                if(CachePreferences.getClientId() == null || CachePreferences.getClientId().isEmpty()) {
                    //未登录官网账号
                    startActivity(LoginActivity.getStartIntent(this, 5));
                } else {
                    if(InitNetworkInterface.getInstance().getForumUsers() == null) {
                        //未绑定论坛账号
                        startActivity(LoginActivity.getStartIntent(this, 3));
                    } else {
                        startActivity(new Intent(this, ForumUserMineActivity.class));
                    }
                }
                break;
            case R.id.search_icon:
                startActivity(new Intent(this, ForumSearchActivity.class));
                break;
        }
    }

    @Override
    public void loadEInformationDataSuccess(List<String> title, List<InformationBean> list, List<InformationBean> banners) {
        // Both loading indicators are closed on success and on failure, so a refresh never stays
        // spinning.
        refreshLayout.closeHeaderOrFooter();
        closeLoadingView();
        // A null title list is replaced with an empty one, so the fixed first label can still be
        // added.
        if (title == null) {
            title = new ArrayList<>();
        }

        //  默认添加一条  全部资讯的表头，不做任何处理
        title.add(0, "全部资讯");
        // Copied into an array because the adapter takes String[].
        String[] titles = new String[title.size()];
        for (int i = 0; i < title.size(); i++) {
            titles[i] = title.get(i);
        }
        // Banners, list and titles are all set before one full refresh.
        informationAdapter.setBanners(banners);
        informationAdapter.setList(list);
        informationAdapter.setTitle(titles);
        informationAdapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(EventBusMsgBean bean) {
        switch (bean.id) {
            case EventBusConstant.UPDATE_E_INFORMATION:
                InformationBean information = (InformationBean) bean.body;
                // For example, list index 3 is redrawn as adapter row 4.
                informationAdapter.getList().set(position, information);
                informationAdapter.notifyItemChanged(position + 1);   //加1  去掉header
                break;
            case EventBusConstant.UPDATE_BANNER:
                InformationBean bannerInformation = (InformationBean) bean.body;
                // All banners sit in the header row, so row 0 is the one redrawn.
                informationAdapter.getBanners().set(position, bannerInformation);
                informationAdapter.notifyItemChanged(0);
                break;
        }
    }

    @Override
    public void articleCommentScuuess(ArticleCommentBean bean) {

    }

    @Override
    public void loadCommentSuccess(List<ArticleCommentBean> list) {

    }

    @Override
    public void loadListSuccess(List<InformationBean> list) {
    }

    @Override
    public void onFailed(String message) {
        // Closes the indicators the same way as on success, then shows the message as an error
        // alert.
        refreshLayout.closeHeaderOrFooter();
        closeLoadingView();
        Alerter.createError(this)
                .setText(message)
                .show();
    }

    @Override
    protected void noNetWork() {
    }

    @Override
    public void onFabulousOrCollectionSuccess() {

    }

    @Override
    public void onLoadCommendSuccess(List<InformationBean> list) {

    }

    private long runTime;
    @Override
    protected void onDestroy() {
        // Milliseconds since init, sent as text under this screen's label.
        String time = System.currentTimeMillis() - runTime + "";
        ECloudClient.getInstance().recordTime("e 资讯", time);
        // Undoes init before the base cleanup runs.
        presenter.detachView();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_e_information;
    }

}
