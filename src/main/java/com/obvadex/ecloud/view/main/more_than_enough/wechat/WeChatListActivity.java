/*
 * Shows a paged list of business records for one of four types passed in the start intent, with a
 * dropdown that switches between an all-time range and a past-week range. init builds the
 * BusinessPresenter, the adapter wrapped in a LoadMoreWrapper and the menu window; setUpView sets
 * the title and click handlers from the type; setUpData requests the first page. Each response
 * lands in onLoadListSuccess, which picks the empty, off or list layout, fills or appends to the
 * adapter and advances page, while onFailed shows an error. The page, allTime and isLoadMore
 * fields are shared by the menu handler, the load-more listener and these callbacks.
 */
package com.obvadex.ecloud.view.main.more_than_enough.wechat;

import android.content.Context;
import android.content.Intent;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.alert.Alerter;
import com.obvadex.ecloud.base.TitleActivity;
import com.obvadex.ecloud.model.MenuBean;
import com.obvadex.ecloud.model.result.BusinessResult;
import com.obvadex.ecloud.recyclerview.LoadMoreWrapper;
import com.obvadex.ecloud.util.BindView;
import com.obvadex.ecloud.util.MenuListUtils;
import com.obvadex.ecloud.view.main.more_than_enough.BusinessAdapter;
import com.obvadex.ecloud.view.main.more_than_enough.BusinessPresenter;
import com.obvadex.ecloud.view.main.more_than_enough.BusinessView;
import com.obvadex.ecloud.view.main.more_than_enough.ProActivity;
import com.obvadex.ecloud.view.main.more_than_enough.ProViewHolder;
import com.obvadex.ecloud.weight.LoadingDialog;
import com.obvadex.ecloud.weight.MenuWindow;

public class WeChatListActivity extends TitleActivity implements BusinessView {


    /**
     * Values accepted for the "type" extra; setUpView, onClick and onLoadListSuccess switch on
     * them. The extra must be present, because a switch on a null String throws
     * NullPointerException.
     */
    public static final String WE_CHAT = "wechat";
    public static final String STAR = "star";
    public static final String RED_PACKET = "red_packet";
    public static final String SUCCESS = "success";
    @BindView(R.id.total_money)
    TextView totalMoney;
    @BindView(R.id.sort_rule)
    TextView sortRule;
    @BindView(R.id.sort)
    TextView sort;
    @BindView(R.id.rlv)
    RecyclerView rlv;
    @BindView(R.id.device_list)
    TextView deviceList;
    @BindView(R.id.layout_off)
    LinearLayout layoutOff;
    @BindView(R.id.layout_list)
    LinearLayout layoutList;
    @BindView(R.id.layout_no_message)
    LinearLayout layoutNoMessage;
    @BindView(R.id.layout_wechat_off)
    LinearLayout layoutWechatOff;
    @BindView(R.id.layout_star_off)
    LinearLayout layoutStarOff;
    @BindView(R.id.layout_red_packet)
    LinearLayout layoutRedPacket;
    @BindView(R.id.layout_success)
    LinearLayout layoutSuccess;
    /**
     * Read once in init from the extra and passed unchanged to every loadList call.
     */
    private String type;
    private BusinessPresenter presenter;
    private BusinessAdapter adapter;
    private LoadMoreWrapper mLoadMoreWrapper;
    /**
     * Zero-based page index sent with the next loadList; it is reset to 0 on a range change and
     * incremented only after a non-empty page has been added.
     */
    private int page;
    /**
     * Blocks repeat load-more requests while one is pending. It is cleared in onLoadListSuccess
     * and onFailed.
     */
    private boolean isLoadMore;
    /**
     * True for the all-time range and false for the past-week range; it is sent with every request
     * and lets the menu handler ignore a repeat pick of the current range.
     */
    private boolean allTime = true;
    private MenuWindow window;
    private LoadingDialog dialog;

    /**
     * Builds the launch intent, storing type under the "type" key that init reads; type should be
     * one of the four constants above.
     */
    public static Intent getStartIntent(Context context, String type) {
        Intent intent = new Intent(context, WeChatListActivity.class);
        intent.putExtra("type", type);
        return intent;
    }

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_wechat_list;
    }

    @Override
    protected boolean isShowLoading() {
        return true;
    }

    /**
     * Must run before setUpView and setUpData, which rely on the presenter, wrapper, window and
     * type set here.
     */
    @Override
    protected void init() {
        dialog = new LoadingDialog(this);
        type = getIntent().getStringExtra("type");
        presenter = new BusinessPresenter();
        presenter.attachView(this);
        adapter = new BusinessAdapter();
        mLoadMoreWrapper = new LoadMoreWrapper(this, adapter);
        mLoadMoreWrapper.setOnLoadListener(onLoadListener);
        window = new MenuWindow(this);
        window.setMenuList(MenuListUtils.getBusiness());
        window.setSelect(true);
        window.setShowImage(false);
        window.setListener(new MenuWindow.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Clears every item's selection so that only the chosen entry ends up ticked.
                for (MenuBean bean : window.getMenuList()) {
                    bean.setSelect(false);
                }
                switch (position) {
                    case 0:
                        // Picking the range that is already in force returns early, so no
                        // duplicate request is sent.
                        if (allTime) {
                            return;
                        }
                        dialog.show();
                        window.getMenuList().get(0).setSelect(true);
                        window.notifyDataSetChanged();
                        sortRule.setText("全部时间");
                        allTime = true;
                        // Restarting at page 0 makes onLoadListSuccess replace the adapter list
                        // instead of appending to it. Re-showing load-more and re-attaching the
                        // listener undoes the showLoadComplete and null listener that were set
                        // after a last page.
                        page = 0;
                        mLoadMoreWrapper.showLoadMore();
                        mLoadMoreWrapper.setOnLoadListener(onLoadListener);
                        presenter.loadList(type, page, allTime);
                        break;
                    case 1:
                        if (!allTime) {
                            return;
                        }
                        dialog.show();
                        window.getMenuList().get(1).setSelect(true);
                        window.notifyDataSetChanged();
                        sortRule.setText("近一周");
                        allTime = false;
                        page = 0;
                        mLoadMoreWrapper.showLoadMore();
                        mLoadMoreWrapper.setOnLoadListener(onLoadListener);
                        presenter.loadList(type, page, allTime);
                        break;
                }
            }
        });
    }

    @Override
    protected void noNetWork() {

    }

    @Override
    protected void setUpView() {
        getRightIcon().setVisibility(View.VISIBLE);
        getRightIcon().setImageResource(R.drawable.business_right_icon);
        switch (type) {
            case WE_CHAT:
                getTitleView().setText("微信吸粉");
                break;
            case STAR:
                getTitleView().setText("繁星");
                break;
            case RED_PACKET:
                getTitleView().setText("红包上网");
                break;
            case SUCCESS:
                getTitleView().setText("落地页");
                break;
        }

        rlv.setLayoutManager(new LinearLayoutManager(this));
        rlv.setAdapter(mLoadMoreWrapper);

        // This activity is the click handler for these views, and onClick routes by view id.
        sort.setOnClickListener(this);
        deviceList.setOnClickListener(this);
        getRightIcon().setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.sort:
                window.showAsDropDown(sort);
                break;
            // Both the device-list text and the title bar's right icon open ProActivity with the
            // Pro value that matches type; for example RED_PACKET maps to Pro.HB.
            case R.id.device_list:
            case R.id.right_icon:
                switch (type) {
                    case WE_CHAT:
                        startActivity(ProActivity.getStartIntent(this, ProViewHolder.Pro.WECHAT));
                        break;
                    case STAR:
                        startActivity(ProActivity.getStartIntent(this, ProViewHolder.Pro.STAR));
                        break;
                    case RED_PACKET:
                        startActivity(ProActivity.getStartIntent(this, ProViewHolder.Pro.HB));
                        break;
                    case SUCCESS:
                        startActivity(ProActivity.getStartIntent(this, ProViewHolder.Pro.SUCCESS));
                        break;
                }
                break;

        }
    }

    @Override
    protected void setUpData() {
        // The first request uses page 0 and allTime true, taken from the field defaults.
        presenter.loadList(type, page, allTime);
    }


    /**
     * Wrapper callback fired on reaching the footer; the isLoadMore flag drops any call made while
     * a request is still pending. onRetry does nothing.
     */
    private LoadMoreWrapper.OnLoadListener onLoadListener = new LoadMoreWrapper.OnLoadListener() {
        @Override
        public void onLoadMore() {
            if (!isLoadMore) {
                isLoadMore = true;
                presenter.loadList(type, page, allTime);
            }
        }

        @Override
        public void onRetry() {

        }
    };

    @Override
    public void onLoadListSuccess(BusinessResult.Data result) {
        // A total of "0" while the label reads all time means this type has no records at all, so
        // the list is swapped for the off layout of the type. Because the check reads the label
        // text, it depends on the menu handler setting that label.
        if (result.getTotal().equals("0") && getText(sortRule).equals("全部时间")) {
            layoutList.setVisibility(View.GONE);
            layoutOff.setVisibility(View.VISIBLE);
            switch (type) {
                case WE_CHAT:
                    layoutWechatOff.setVisibility(View.VISIBLE);
                    break;
                case STAR:
                    layoutStarOff.setVisibility(View.VISIBLE);
                    break;
                case RED_PACKET:
                    layoutRedPacket.setVisibility(View.VISIBLE);
                    break;
                case SUCCESS:
                    layoutSuccess.setVisibility(View.VISIBLE);
                    break;
            }
        }
        totalMoney.setText(result.getTotal());
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        // Clearing the flag here lets the next footer scroll request the following page.
        isLoadMore = false;
        closeLoadingView();
        // An empty first page shows the no-message layout and leaves page at 0, so the next reload
        // starts from the beginning.
        if (page == 0 && (result.getDetail() == null || result.getDetail().size() == 0)) {
            rlv.setVisibility(View.GONE);
            layoutNoMessage.setVisibility(View.VISIBLE);
            return;
        }

        // Undoes the empty state if an earlier page-0 response hid the list.
        if (rlv.getVisibility() == View.GONE) {
            rlv.setVisibility(View.VISIBLE);
            layoutNoMessage.setVisibility(View.GONE);
        }

        // An empty later page, such as page 3 after three full pages, marks the end: the footer
        // shows complete and the listener is removed, so no further loads fire.
        if (result.getDetail() == null || result.getDetail().size() == 0) {
            mLoadMoreWrapper.showLoadComplete();
            mLoadMoreWrapper.setOnLoadListener(null);
            mLoadMoreWrapper.notifyDataSetChanged();
            return;
        }
        // Replacing the list on page 0 is what discards the old rows after a range switch; later
        // pages are appended.
        if (page == 0) {
            adapter.setList(result.getDetail());
        } else {
            adapter.addList(result.getDetail());
        }

        // a page shorter than 15 items is the last one
        if (result.getDetail().size() < 15) {
            mLoadMoreWrapper.showLoadComplete();
            mLoadMoreWrapper.setOnLoadListener(null);
        }
        mLoadMoreWrapper.notifyDataSetChanged();
        // Advances only after data was added: with full pages of 15, once pages 0 and 1 are shown,
        // page is 2 for the next request.
        page++;
    }

    /**
     * Leaves page unchanged, so the next load-more asks for the same page again.
     */
    @Override
    public void onFailed(String message) {
        Alerter.createError(this).setText(message).show();
        isLoadMore = false;
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // Detaches this activity from the presenter it was attached to in init.
        presenter.detachView();
        super.onDestroy();
    }
}
