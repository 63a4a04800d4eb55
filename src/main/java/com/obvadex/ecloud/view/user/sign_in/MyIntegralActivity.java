/*
 * Shows the user's points total and a paged list of point records that a drop-down menu can
 * filter. SignInPresenter.loadMyIntegral(page, type) fetches one page, and the result comes back
 * through loadIntegralExchangeSuccess, which updates the total and fills or extends the list. The
 * fields page, type and isLoadMore are shared by the menu listener, the scroll-triggered load
 * listener and the callbacks. Picking a filter resets paging to the first page. A page shorter
 * than 15 items ends paging by detaching the load listener.
 */
package com.obvadex.ecloud.view.user.sign_in;

import android.content.Context;
import android.content.Intent;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.alert.Alerter;
import com.obvadex.ecloud.base.TitleActivity;
import com.obvadex.ecloud.model.IntegralBean;
import com.obvadex.ecloud.model.SignInBean;
import com.obvadex.ecloud.recyclerview.LoadMoreWrapper;
import com.obvadex.ecloud.util.BindView;
import com.obvadex.ecloud.util.MenuListUtils;
import com.obvadex.ecloud.weight.CustomProgressDialog;
import com.obvadex.ecloud.weight.MenuWindow;

import java.util.List;

/**
 * 我的积分
 */
public class MyIntegralActivity extends TitleActivity implements SignInView{

    @BindView(R.id.backView)
    ImageView backView;
    @BindView(R.id.screen)
    TextView screen;
    @BindView(R.id.rlv)
    RecyclerView rlv;
    @BindView(R.id.loading_layout)
    RelativeLayout loadingLayout;
    @BindView(R.id.integral)
    TextView integral;
    @BindView(R.id.layout_no_message)
    RelativeLayout layoutNoMessage;

    private IntegralAdapter adapter;
    private SignInPresenter presenter;
    private LoadMoreWrapper mLoadMoreWrapper;
    /**
     * Zero-based index of the next page to request. It advances only after a non-empty page
     * arrives and goes back to 0 when the filter changes.
     */
    private int page;
    /**
     * True while a scroll-triggered request is in flight. Both the success and the failure
     * callback clear it, so a later scroll can request again.
     */
    private boolean isLoadMore;
    private AlertDialog mDialog;
    /**
     * Filter passed to the presenter. The first menu entry maps to -1, the second to 0 and the
     * third to 1, so the first load asks for -1.
     */
    private int type = -1;
    private MenuWindow window;


    @Override
    protected boolean showTitleBar() {
        return false;
    }

    public static Intent getStartIntent(Context context){
        return new Intent(context, MyIntegralActivity.class);
    }

    @Override
    protected void init() {
        mDialog = CustomProgressDialog.createLoadingDialog(this,R.color.red);
        presenter = new SignInPresenter();
        presenter.attachView(this);
        window = new MenuWindow(this);
        window.setMenuList(MenuListUtils.getIntegralMenu());
        window.setSelect(true);
        window.setShowImage(false);
        window.setListener(new MenuWindow.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Tapping the entry that is already selected sends no request.
                if (window.getMenuList().get(position).isSelect()) return;
                for (int i=0;i<window.getMenuList().size();i++){
                    if (position == i){
                        window.getMenuList().get(i).setSelect(true);
                    }else {
                        window.getMenuList().get(i).setSelect(false);
                    }
                }
                window.notifyDataSetChanged();
                // With page back at 0, the success callback replaces the list through setList
                // instead of appending to it.
                page = 0;
                switch (position){
                    case 0:
                        type = -1;
                        break;
                    case 1:
                        type = 0;
                        break;
                    case 2:
                        type = 1;
                        break;
                }
                mDialog.show();
                presenter.loadMyIntegral(page,type);
                // A short or empty page may have detached the load listener, so it is attached
                // again here. Without this the new filter could not page beyond its first result.
                mLoadMoreWrapper.setOnLoadListener(onLoadListener);
            }
        });
        adapter = new IntegralAdapter();
        adapter.setType(0);
        // The RecyclerView is given this wrapper, not the bare adapter, so list refreshes are
        // notified on the wrapper.
        mLoadMoreWrapper = new LoadMoreWrapper(this, adapter);
        mLoadMoreWrapper.setOnLoadListener(onLoadListener);
    }

    @Override
    protected void setUpView() {
        rlv.setLayoutManager(new LinearLayoutManager(this));
        rlv.setAdapter(mLoadMoreWrapper);
        screen.setOnClickListener(this);
        backView.setOnClickListener(this);
    }

    @Override
    protected void setUpData() {
        presenter.loadMyIntegral(page,type);
    }

    @Override
    protected void noNetWork() {

    }

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_my_integral;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.screen:
                window.showAsDropDown(screen);
                break;
            case R.id.backView:
                finish();
                break;
        }
    }

    @Override
    public void onLoadSignDataSuccess(SignInBean bean) {

    }

    @Override
    public void loadIntegralExchangeSuccess(int myIntegral,List<IntegralBean> list) {
        if (mDialog.isShowing())
            mDialog.dismiss();
        // The total is rewritten on every page, including later ones.
        integral.setText(myIntegral+"");
        isLoadMore = false;
        loadingLayout.setVisibility(View.GONE);
        // An empty first page shows the empty-state layout. An empty later page keeps the rows
        // already shown and only marks the list complete.
        if (page == 0 && (list == null||list.isEmpty())) {
            layoutNoMessage.setVisibility(View.VISIBLE);
            rlv.setVisibility(View.GONE);
        } else {
            layoutNoMessage.setVisibility(View.GONE);
            rlv.setVisibility(View.VISIBLE);
            if (list == null||list.isEmpty()) {
                mLoadMoreWrapper.setOnLoadListener(null);
                mLoadMoreWrapper.showLoadComplete();
                mLoadMoreWrapper.notifyDataSetChanged();
                return;
            }
            if (page == 0)
                adapter.setList(list);
            else
                adapter.addList(list);
            // A page of fewer than 15 items is treated as the last. For example, 15 items keep the
            // load listener attached, while 9 items detach it and show the complete footer.
            if (list.size() < 15) {
                mLoadMoreWrapper.setOnLoadListener(null);
                mLoadMoreWrapper.showLoadComplete();
            } else {
                mLoadMoreWrapper.showLoadMore();
                mLoadMoreWrapper.setOnLoadListener(onLoadListener);
                mLoadMoreWrapper.initNoMoreMessage();
            }
            mLoadMoreWrapper.notifyDataSetChanged();
            // This is the only place page advances. An empty later page returns before reaching
            // it, so the page index stays the same.
            page++;
        }
    }

    @Override
    public void loadMyIntegralSuccess() {

    }

    @Override
    public void onExchangeSuccess() {

    }

    @Override
    public void onFailed(String msg) {
        if (mDialog.isShowing())
            mDialog.dismiss();
        // Page is not advanced on failure, so the next scroll asks for the same page again.
        isLoadMore = false;
        Alerter.createError(this).setText(msg).show();
    }


    @Override
    protected void onDestroy() {
        presenter.detachView();
        super.onDestroy();
    }


    private LoadMoreWrapper.OnLoadListener onLoadListener = new LoadMoreWrapper.OnLoadListener() {
        @Override
        public void onLoadMore() {
            // Ignores repeated scroll events until the current request answers.
            if (!isLoadMore) {
                isLoadMore = true;
                presenter.loadMyIntegral(page,type);
            }
        }

        @Override
        public void onRetry() {

        }
    };
}
