/*
 * Shows a paged, searchable list of access-control rules for one gateway, whose id arrives in the
 * start intent, and lets the user switch between blacklist and whitelist mode and enable, disable
 * or delete rules. Each user action goes to AccessControlPresenter, which reports back through the
 * AccessControlView callbacks such as onLoadListSuccess, onControlMode, onDeleteSuccess and
 * onFailed. Paging uses the shared fields page, isLoadMore and keyword, and every full reload sets
 * page to 0 before calling setUpData. A batch mode, toggled by showDeleteLayout, swaps the title
 * bar for cancel and select-all buttons and shows the enable, disable and delete bar. An EventBus
 * UPDATE_CONTROL message also reloads the list from the first page.
 */
package com.obvadex.ecloud.view.network.route.access_control;

import android.content.Context;
import android.content.Intent;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.alert.Alerter;
import com.obvadex.ecloud.base.TitleActivity;
import com.obvadex.ecloud.event.EventBusConstant;
import com.obvadex.ecloud.event.EventBusMsgBean;
import com.obvadex.ecloud.model.AccessControlBean;
import com.obvadex.ecloud.model.CheckBean;
import com.obvadex.ecloud.recyclerview.LoadMoreWrapper;
import com.obvadex.ecloud.util.BindView;
import com.obvadex.ecloud.util.LogUtils;
import com.obvadex.ecloud.weight.CheckWindow;
import com.obvadex.ecloud.weight.LoadingDialog;
import com.obvadex.ecloud.weight.MineDialog;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

public class AccessControlActivity extends TitleActivity implements View.OnClickListener, AccessControlView {

    @BindView(R.id.layout_rlv)
    RelativeLayout layoutRlv;

    @BindView(R.id.layout_black_list)
    RelativeLayout layoutBlackList;

    @BindView(R.id.layout_white_list)
    RelativeLayout layoutWhiteList;

    @BindView(R.id.add)
    TextView add;

    @BindView(R.id.mode)
    TextView mode;

    @BindView(R.id.ll_control_mode)
    LinearLayout llControlMode;

    @BindView(R.id.enable)
    TextView enable;
    @BindView(R.id.disable)
    TextView disable;
    @BindView(R.id.delete)
    TextView delete;

    @BindView(R.id.all_select)
    LinearLayout allSelect;

    @BindView(R.id.rlv)
    RecyclerView rlv;

    @BindView(R.id.layout_no_message)
    RelativeLayout layout_no_message;

    @BindView(R.id.introduce_line)
    View introduceLine;

    /**
     * Index of the next page to request. At 0 the result replaces the list, and it is incremented
     * only after a non-empty page arrives.
     */
    private int page;
    private String gwid;
    private AccessControlPresenter presenter;

    /**
     * The rule last tapped in the list; the enable/disable branch of the shared window reads its
     * id and enabled flag.
     */
    private AccessControlBean backupBean;

    //用来记录操作哪一个item
    private int position;

    /**
     * One CheckWindow serves both the mode list and the enable/disable list; the type field
     * decides which branch its click listener takes.
     */
    private CheckWindow window;

    private WindowType type;
    private List<CheckBean> modeList;
    private List<CheckBean> settingList;

    public enum WindowType {
        MODE,//模式弹窗
        SETTING//设置弹窗
    }
    
    //处理时间段
    private boolean isTimeRange;
    /**
     * Mode name last reported by onControlMode; it is passed on to the details screen when
     * time-range rules are in use.
     */
    private String currentMode;

    public static Intent getStartIntent(Context context, String gwid) {
        // The "gwid" extra key must match the one init reads back.
        Intent intent = new Intent(context, AccessControlActivity.class);
        intent.putExtra("gwid", gwid);
        return intent;
    }

    private AccessControlAdapter adapter;
    private boolean isAllSelect;

    private LoadMoreWrapper mLoadMoreWrapper;
    /**
     * Guard against overlapping page requests; it is set in onLoadMore and cleared in
     * onLoadListSuccess and onFailed.
     */
    private boolean isLoadMore;

    private Animation mShowAction;
    private Animation mHideAction;
    private LoadingDialog loadingDialog;

    @Override
    protected void init() {
        // Registration is paired with the unregister in onDestroy; without it the UPDATE_CONTROL
        // reload never arrives.
        EventBus.getDefault().register(this);
        loadingDialog = new LoadingDialog(this);
        gwid = getIntent().getStringExtra("gwid");
        presenter = new AccessControlPresenter();
        presenter.attachView(this);
        adapter = new AccessControlAdapter();
        // The RecyclerView is given this wrapper, not the adapter, so data-change notifications in
        // this class go through mLoadMoreWrapper.
        mLoadMoreWrapper = new LoadMoreWrapper(this, adapter, null);
        //设置加载更多监听
        mLoadMoreWrapper.setOnLoadListener(onLoadListener);
        mShowAction = AnimationUtils.loadAnimation(this, R.anim.head_show);
        mHideAction = AnimationUtils.loadAnimation(this, R.anim.head_hidden);

        adapter.setL(new AccessControlAdapter.OnItemClickListener() {
            @Override
            public void onAllSelect(int position) {
                // Counts the selected rows to update the title bar. For example, 3 of 5 selected
                // shows a count of 3 and keeps the select-all label, while 5 of 5 sets isAllSelect
                // and switches the right button to the deselect label.
                List<AccessControlBean> list = adapter.getList();
                int num = 0;
                for (AccessControlBean bean : list)
                    if (bean.isSelect()) {
                        num++;
                    }
                isAllSelect = num == list.size();
                if (isAllSelect) {
                    getRightView().setText("取消全选");
                    getTitleView().setText(MessageFormat.format("已选{0}项", list.size()));
                } else {
                    getRightView().setText("全选");
                    getTitleView().setText(num == 0 ? "选择项目" : "已选" + num + "项");
                }
            }

            @Override
            public void onClick(AccessControlBean bean, int position) {
                // Remembered so the setting window and later screens know which rule was tapped.
                AccessControlActivity.this.backupBean = bean;
                AccessControlActivity.this.position = position;
                // Time-range rules open the details screen. Otherwise AddControlActivity receives
                // the whole current list along with the tapped rule.
                if (isTimeRange) {
                    AccessControlDetailsActivity.start(AccessControlActivity.this, gwid, currentMode, bean);
                } else {
                    startActivity(AddControlActivity.getStartIntent(AccessControlActivity.this, gwid, (ArrayList<AccessControlBean>) adapter.getList(), bean));
                }
            }

            @Override
            public void onChange(int id, String action) {
                loadingDialog.show();
                // Single-row toggle. The last argument is false here and true for the batch
                // actions in onClick.
                presenter.setEnabled(gwid, action, id + "", false);
            }
        });
        type = WindowType.MODE;
        modeList = new ArrayList<>();
        settingList = new ArrayList<>();
        // Index 0 is the blacklist entry and index 1 the whitelist entry; onControlMode relies on
        // this order when it marks the checked item.
        modeList.add(new CheckBean(getString(R.string.blacklist_mode)));
        modeList.add(new CheckBean(getString(R.string.whitelist_mode)));
        settingList.add(new CheckBean(getString(R.string.enable)));
        settingList.add(new CheckBean(getString(R.string.disable)));
        window = new CheckWindow(this, new CheckWindow.OnItemClickListener() {
            @Override
            public void onItemClick(String item) {
                if (type == WindowType.MODE) {
                    // Choosing the mode already shown sends no request. Otherwise blacklist maps
                    // to 0 and any other item to 1, and the label is updated before the server
                    // answers.
                    if (item.equals(getText(mode))) return;
                    loadingDialog.show();
                    mode.setText(item);
                    if (item.equals(getString(R.string.blacklist_mode))) {
                        presenter.setting(gwid, 0);
                    } else {
                        presenter.setting(gwid, 1);
                    }
                } else {
                    // Skips the request when the chosen state already matches the rule's "yes" or
                    // "no" enabled value.
                    if ((item.equals(getString(R.string.enable)) && backupBean.getEnabled().equals("yes")) || ((item.equals(getString(R.string.disable)) && backupBean.getEnabled().equals("no")))) {
                        return;
                    }
                    loadingDialog.show();
                    if (item.equals(getString(R.string.enable))) {
                        // "up" enables and "down" disables, the same action strings the batch
                        // buttons send.
                        presenter.setEnabled(gwid, "up", backupBean.getId() + "", false);
                    } else {
                        presenter.setEnabled(gwid, "down", backupBean.getId() + "", false);
                    }
                }
            }
        });
        // The window starts on the mode list, matching the initial type of MODE.
        window.setList(modeList);
        window.setTitle(getString(R.string.control_mode));
    }

    @Override
    protected void setUpView() {
        getTitleView().setText(getString(R.string.access_control));
        rlv.setLayoutManager(new LinearLayoutManager(this));
        rlv.setAdapter(mLoadMoreWrapper);
        getRightIcon().setOnClickListener(this);
        getRightView().setOnClickListener(this);
        getLeftText().setOnClickListener(this);
        delete.setOnClickListener(this);
        add.setOnClickListener(this);
        enable.setOnClickListener(this);
        disable.setOnClickListener(this);
        layoutBlackList.setOnClickListener(this);
        layoutWhiteList.setOnClickListener(this);
        llControlMode.setOnClickListener(this);

        // Only the keyboard's search action is consumed; returning false for other actions leaves
        // them to the default handling.
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    return true;
                }
                return false;
            }
        });

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear button is shown only while the search box has text.
                search_delete.setVisibility(TextUtils.isEmpty(s.toString()) ? View.GONE : View.VISIBLE);
            }
        });

        searchBtn.setOnClickListener(this);
        search_delete.setOnClickListener(this);
    }

    @BindView(R.id.search_et)
    EditText etSearch;

    @BindView(R.id.search_delete)
    View search_delete;

    @BindView(R.id.search_btn)
    TextView searchBtn;

    private String keyword = "";

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_access_control;
    }

    private void search() {
        // Trimmed so that surrounding spaces do not change the query. Setting page to 0 makes the
        // result replace the current list instead of being appended.
        keyword = etSearch.getText().toString().trim();
        hideSoftInput(etSearch.getWindowToken());
        loadingDialog.show();
        page = 0;
        LogUtils.i("keyword = " + keyword);
        setUpData();
    }

    @Override
    protected void doOnBackPressed() {
        // A hidden back view means batch mode is on, so Back leaves batch mode through the
        // toggling showDeleteLayout instead of closing the screen.
        if (getBackView().getVisibility() == View.GONE) {
            getTitleView().setText(getString(R.string.access_control));
            getRightIcon().setVisibility(View.VISIBLE);
            getBackView().setVisibility(View.VISIBLE);
            getRightView().setVisibility(View.GONE);
            getLeftText().setVisibility(View.GONE);
            showDeleteLayout();
        } else {
            super.doOnBackPressed();
        }
    }

    private LoadMoreWrapper.OnLoadListener onLoadListener = new LoadMoreWrapper.OnLoadListener() {

        @Override
        public void onRetry() {

        }

        @Override
        public void onLoadMore() {
            // This guard stops repeated scroll callbacks from sending overlapping requests. It is
            // cleared when a list result arrives or a request fails.
            if (!isLoadMore) {
                isLoadMore = true;
                //设置加载更多数据
                presenter.loadList(gwid, page, keyword);
            }
        }
    };

    @Override
    protected void setUpData() {
        // Re-attaches the listener because onLoadListSuccess removes it once the last page
        // arrives; without this a reload could not page past its first result.
        mLoadMoreWrapper.setOnLoadListener(onLoadListener);
        presenter.loadList(gwid, page, keyword);
    }

    /**
     * Delivered on the main thread, so the reload can touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(EventBusMsgBean mag) {
        if (mag.id == EventBusConstant.UPDATE_CONTROL) {
            page = 0;
            setUpData();
        }
    }

    @Override
    public void onAddSuccess() {
    }

    MineDialog messageDialog;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.right_text:
                // Flips select-all for every loaded row and updates the title to the row count, or
                // to the neutral prompt when clearing.
                isAllSelect = !isAllSelect;
                List<AccessControlBean> list = adapter.getList();
                for (AccessControlBean bean : list) {
                    bean.setSelect(isAllSelect);
                }
                if (isAllSelect) {
                    getRightView().setText("取消全选");
                    getTitleView().setText("已选" + list.size() + "项");
                } else {
                    getRightView().setText("全选");
                    getTitleView().setText("选择项目");
                }
                mLoadMoreWrapper.notifyDataSetChanged();
                break;
            case R.id.right_icon:
                // Batch mode is entered only when there is at least one row to select.
                if (adapter.getList() == null || adapter.getList().isEmpty())
                    break;
                getTitleView().setText("选择项目");
                getRightIcon().setVisibility(View.GONE);
                getBackView().setVisibility(View.GONE);
                getRightView().setVisibility(View.VISIBLE);
                getLeftText().setVisibility(View.VISIBLE);
                getRightView().setText("全选");
                getLeftText().setText("取消");
                showDeleteLayout();
                break;
            case R.id.left_text:
                getTitleView().setText(getString(R.string.access_control));
                getRightIcon().setVisibility(View.VISIBLE);
                getBackView().setVisibility(View.VISIBLE);
                getRightView().setVisibility(View.GONE);
                getLeftText().setVisibility(View.GONE);
                // showDeleteLayout toggles the check flag, so calling it here turns batch mode off
                // and clears the selections.
                showDeleteLayout();
                break;
            case R.id.delete:
                // getList returns the selected ids joined by commas; an empty string means nothing
                // is selected, so an error is shown and no request is sent.
                String delete = getList();
                if (TextUtils.isEmpty(delete)) {
                    Alerter.createError(this)
                            .setText("请选择要操作的数据")
                            .show();
                    return;
                }

                // Kept in a field so the button listeners can dismiss it; each confirmation dialog
                // here reuses the same field.
                messageDialog = new MineDialog.Builder(this).setTitle("提示").setMessage("确认删除选中MAC？")
                        .setFoce(true)
                        .setNegativeButton(getString(R.string.cancel), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                messageDialog.dismiss();
                            }
                        }).setPositiveButton(getString(R.string.confirm), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        messageDialog.dismiss();
                        loadingDialog.show();
                        // Batch delete with the comma-separated ids; onDeleteSuccess then leaves
                        // batch mode and reloads.
                        presenter.setEnabled(gwid, "del", delete, true);
                    }
                }).createTwoButtonDialog();

                messageDialog.show();
                break;
            case R.id.enable:
                String enable = getList();
                if (TextUtils.isEmpty(enable)) {
                    Alerter.createError(this)
                            .setText("请选择要操作的数据")
                            .show();
                    return;
                }
                loadingDialog.show();
                presenter.setEnabled(gwid, "up", enable, true);
                break;
            case R.id.disable:
                String disable = getList();
                if (TextUtils.isEmpty(disable)) {
                    Alerter.createError(this)
                            .setText("请选择要操作的数据")
                            .show();
                    return;
                }
                loadingDialog.show();
                presenter.setEnabled(gwid, "down", disable, true);
                break;
            case R.id.add:
                // Uses the same branching as a row tap, but without a rule, so the target screen
                // creates a new entry.
                if (isTimeRange) {
                    AccessControlDetailsActivity.start(AccessControlActivity.this, gwid, currentMode);
                } else {
                    startActivity(AddControlActivity.getStartIntent(this, gwid, (ArrayList<AccessControlBean>) adapter.getList()));
                }
                break;
            case R.id.layout_black_list:
                // Tapping the mode already in effect does nothing; onControlMode sets these
                // selected flags from the server's answer.
                if (layoutBlackList.isSelected()) {
                    return;
                }

                messageDialog = new MineDialog.Builder(this).setTitle("提示").setMessage("确认要切换到黑名单吗？")
                        .setFoce(true)
                        .setNegativeButton(getString(R.string.cancel), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                messageDialog.dismiss();
                            }
                        }).setPositiveButton(getString(R.string.confirm), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        messageDialog.dismiss();
                        loadingDialog.show();
                        //切换到黑名单模式
                        mode.setText("黑名单模式");
                        // The label is set before the server confirms; onControlMode replaces it
                        // with the reported mode.
                        presenter.setting(gwid, 0);
                    }
                }).createTwoButtonDialog();

                messageDialog.show();
                break;
            case R.id.layout_white_list:
                if (layoutWhiteList.isSelected()) {
                    return;
                }

                messageDialog = new MineDialog.Builder(this).setTitle("提示").setMessage("确认要切换到白名单吗？")
                        .setFoce(true)
                        .setNegativeButton(getString(R.string.cancel), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                messageDialog.dismiss();
                            }
                        }).setPositiveButton(getString(R.string.confirm), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        messageDialog.dismiss();
                        loadingDialog.show();
                        //切换到白名单模式
                        mode.setText("白名单模式");
                        presenter.setting(gwid, 1);
                    }
                }).createTwoButtonDialog();

                messageDialog.show();

                break;
            case R.id.ll_control_mode:
                // The window is shared with the setting list, so the type, list and title are
                // reset before each show.
                if (type != WindowType.MODE) {
                    type = WindowType.MODE;
                }
                window.setList(modeList);
                window.setTitle(getString(R.string.control_mode));
                window.show();
                break;
            case R.id.search_btn:
                search();
                break;
            case R.id.search_delete:
                // Clearing the box and searching reloads the list without a filter.
                etSearch.setText("");
                search();
                break;
        }
    }

    /**
     * 获取选中数据
     */
    private String getList() {
        // For example, selected rows with ids 4, 9 and 12 give "4,9,12", and no selection gives
        // "".
        List<Integer> list = new ArrayList<>();
        List<AccessControlBean> mList = adapter.getList();
        for (int i = 0; i < mList.size(); i++) {
            if (mList.get(i).isSelect()) {
                list.add(mList.get(i).getId());
            }
        }
        String str = "";
        for (int i = 0; i < list.size(); i++) {
            if (i != 0) {
                str += ",";
            }
            str += list.get(i);
        }
        return str;
    }

    public void showDeleteLayout() {
        // Toggles batch mode and redraws the rows through the wrapper so each row can show or hide
        // its selection control.
        adapter.setCheck(!adapter.isCheck());
        mLoadMoreWrapper.notifyDataSetChanged();
        //处理选择负责布局
        if (adapter.isCheck()) {
            // Entering batch mode slides in the action bar and hides the add button and the mode
            // controls, so mode changes cannot start mid-selection.
            allSelect.startAnimation(mShowAction);
            allSelect.setVisibility(View.VISIBLE);
            add.startAnimation(mHideAction);
            add.setVisibility(View.GONE);
            mode.setVisibility(View.GONE);
            llControlMode.setVisibility(View.GONE);
        } else {
            allSelect.startAnimation(mHideAction);
            allSelect.setVisibility(View.GONE);
            add.startAnimation(mShowAction);
            add.setVisibility(View.VISIBLE);
            mode.setVisibility(View.VISIBLE);
            llControlMode.setVisibility(View.VISIBLE);
            // Leaving batch mode clears every selection, so the next batch starts with nothing
            // selected.
            List<AccessControlBean> mList = adapter.getList();
            for (AccessControlBean bean : mList) {
                bean.setSelect(false);
            }
        }
    }

    private void changeEdit(int visibility) {
        // Ignored during batch mode, where the edit icon is already hidden in favour of the
        // select-all and cancel buttons.
        if (adapter.isCheck()) return;
        getRightIcon().setVisibility(visibility);
    }

    @Override
    public void onLoadListSuccess(List<AccessControlBean> list) {
        // Clears the guard so the next scroll to the end can request another page.
        if (isLoadMore) isLoadMore = false;

        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }

        closeLoadingView();
        // An empty first page means there are no rules at all, so the empty-state view replaces
        // the list and the edit icon is hidden.
        if (page == 0 && (list == null || list.size() == 0)) {
            layout_no_message.setVisibility(View.VISIBLE);
            rlv.setVisibility(View.GONE);
            changeEdit(View.GONE);
        } else {
            changeEdit(View.VISIBLE);
            layout_no_message.setVisibility(View.GONE);
            rlv.setVisibility(View.VISIBLE);
            if (list == null || list.size() == 0) {
                // An empty later page marks the end of the data; loading stops and page is not
                // incremented.
                mLoadMoreWrapper.disableLoadMore();
                mLoadMoreWrapper.setOnLoadListener(null);
                mLoadMoreWrapper.notifyDataSetChanged();
                return;
            }
            if (page == 0) {
                // The first page replaces the rows and later pages are appended.
                adapter.setList(list);
            } else {
                adapter.addList(list);
            }
            //判断某一页所有数据是否小于最大条数 小于则加载数据完成
            if (list.size() < 15) {
                // A full page of 15 keeps paging enabled, while a page of, say, 12 rows ends it;
                // the listener is re-attached only by setUpData.
                mLoadMoreWrapper.disableLoadMore();
                mLoadMoreWrapper.setOnLoadListener(null);
            }
            mLoadMoreWrapper.notifyDataSetChanged();
            // page advances only after rows were added, so the next request asks for the following
            // page.
            page++;
        }
    }

    @Override
    public void onEnableSuccess() {
        // Only the loading dialog is closed here; the rows are not reloaded.
        loadingDialog.dismiss();
    }

    @Override
    public void onControlMode(String mode, boolean isTimeRange) {
        // Stored for the add and row-tap navigation, which pick the details screen when
        // isTimeRange is true.
        this.currentMode = mode;
        this.isTimeRange = isTimeRange;
        this.mode.setText(mode);
        // Any mode other than the blacklist string selects the whitelist layout; these flags are
        // what the layout click handlers check.
        if (mode.equals(getString(R.string.blacklist_mode))) {
            layoutBlackList.setSelected(true);
            layoutWhiteList.setSelected(false);
        } else {
            layoutBlackList.setSelected(false);
            layoutWhiteList.setSelected(true);
        }
        // Marks the checked entry in the shared mode window, using the index order set up in init.
        modeList.get(0).setSelect(mode.equals(getString(R.string.blacklist_mode)));
        modeList.get(1).setSelect(mode.equals(getString(R.string.whitelist_mode)));
    }

    //终止使用
    @Override
    public void onDiscontinueUseSuccess() {
        // Reloads from the first page so the changed rule state is shown.
        page = 0;
        setUpData();
    }

    //删除成功
    @Override
    public void onDeleteSuccess() {
        // Called after a batch delete, while batch mode is on, so this toggle turns it off before
        // the title bar is restored and the list reloaded.
        showDeleteLayout();
        getTitleView().setText(getString(R.string.access_control));
        getRightIcon().setVisibility(View.VISIBLE);
        getBackView().setVisibility(View.VISIBLE);
        getRightView().setVisibility(View.GONE);
        getLeftText().setVisibility(View.GONE);
        loadingDialog.dismiss();
        page = 0;
        setUpData();
    }

    @Override
    public void onFailed(String msg) {
        // Clears the paging guard so a failed page request can be retried by scrolling again.
        isLoadMore = false;
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        Alerter.createError(AccessControlActivity.this)
                .setText(msg)
                .show();
    }

    @Override
    protected void noNetWork() {

    }

    @Override
    protected boolean isShowLoading() {
        return true;
    }

    @Override
    protected void onDestroy() {
        // Detaching the presenter and unregistering from EventBus before super.onDestroy stops
        // later callbacks from reaching this finished activity.
        presenter.detachView();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
