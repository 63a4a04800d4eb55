/*
 * Runs a forum search screen that switches between a stored keyword history list and a paged
 * result list. A search starts from the keyboard's search action, the search button or a tapped
 * history row, and always asks the presenter for page 0. The presenter answers through
 * onSearchSuccess or onFailed on the main thread. The fields keyWord, page, isLoadMore and
 * isSearch are shared by the text watcher, the load-more footer, the click handlers and those
 * callbacks. setUpView depends on the dialog, presenter, database handle and history list that
 * init creates.
 */
package com.obvadex.ecloud.view.information.search;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.alert.Alerter;
import com.obvadex.ecloud.base.TitleActivity;
import com.obvadex.ecloud.db.DbManger;
import com.obvadex.ecloud.event.EventBusMsgBean;
import com.obvadex.ecloud.model.ForumItemBean;
import com.obvadex.ecloud.model.HistoryBean;
import com.obvadex.ecloud.recyclerview.LoadMoreWrapper;
import com.obvadex.ecloud.util.BindView;
import com.obvadex.ecloud.view.information.InformationList;
import com.obvadex.ecloud.view.information.forum.ForumListAdapter;
import com.obvadex.ecloud.view.information.forum.details.ForumDetailsActivity;
import com.obvadex.ecloud.weight.LoadingDialog;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.List;

public class ForumSearchActivity extends TitleActivity implements ForumSearchView {
    @BindView(R.id.clear_history)
    ImageView clearHistory;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.image_delete)
    ImageView imageDelete;
    @BindView(R.id.search)
    TextView search;
    @BindView(R.id.rlv)
    RecyclerView rlv;
       @BindView(R.id.backView)
       ImageView backView;

    @BindView(R.id.layout_search_history)
       LinearLayout layoutSearchHistory;
       @BindView(R.id.historyRlv)
       RecyclerView historyRlv;
       @BindView(R.id.layout_no_message)
       RelativeLayout layoutNoMessage;


    private LoadingDialog dialog;
    private ForumSearchPresenter presenter;
    private ForumSearchAdapter adapter;
    private DbManger manger;
    private String keyWord;
    private List<HistoryBean> history;
    private ForumListAdapter informationAdapter;
    private LoadMoreWrapper mLoadMoreWrapper;
    private boolean isLoadMore;
    /**
     * Set by every new search and read by doOnBackPressed, so the first back press after a search
     * clears the field instead of leaving the screen.
     */
    private boolean isSearch;
    /**
     * Index of the next page to request: search() resets it to 0, and onSearchSuccess advances it
     * only after a non-empty page has been shown.
     */
    private int page;
    /**
     * Position of the last result opened, recorded before the details screen starts; the same
     * position is passed to that screen.
     */
    private int updatePosition;
    /**
     * Footer callback of the result list. isLoadMore blocks a second request for the same page
     * until onSearchSuccess or onFailed clears it. The listener is detached once the last page has
     * arrived.
     */
    private LoadMoreWrapper.OnLoadListener onLoadListener = new LoadMoreWrapper.OnLoadListener() {
        @Override
        public void onLoadMore() {
            if (!isLoadMore) {
                isLoadMore = true;
                presenter.search(page, keyWord);
            }
        }

        @Override
        public void onRetry() {

        }
    };


    @Override
    protected int getResLayoutId() {
        return R.layout.activity_forum_search;
    }

    @Override
    protected void setUpData() {

    }

    @Override
    protected void init() {
        // Paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this);
        dialog = new LoadingDialog(this);
        dialog.setContent("搜索中...");
        presenter = new ForumSearchPresenter();
        presenter.attachView(this);
        manger = DbManger.getInstance(this);
        // Loaded once here so that initHistory can decide whether the history section starts
        // visible.
        history = manger.queryForumHistory();
    }

    @Override
    protected void setUpView() {
        initHistory();
        initRlv();
        search.setOnClickListener(this);
          backView.setOnClickListener(this);
        imageDelete.setOnClickListener(this);
        clearHistory.setOnClickListener(this);
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // keyWord is refreshed on every edit, so search(), addSearchHistory and the
                // load-more footer always read the current text.
                keyWord = getText(etSearch);
                if (hasText(keyWord)) {
                    search.setEnabled(true);
                    imageDelete.setVisibility(View.VISIBLE);
                } else {
                    search.setEnabled(false);
                    history = manger.queryForumHistory();
                    adapter.setHistory(history);
                    adapter.notifyDataSetChanged();
                    imageDelete.setVisibility(View.GONE);
                    // With no stored history the method returns before changeLayout(false), so the
                    // result list and its footer stay as they are.
                    if (history == null || history.isEmpty()) {
                        return;
                    }
                    changeLayout(false);
                }
            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Only the search action with non-empty text is consumed; returning false for any
                // other action leaves it to the default handling.
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    if (hasText(keyWord)) {
                        addSearchHistory();
                        changeLayout(true);
                        search();
                        hideSoftInput(search.getWindowToken());
                        return true;
                    }

                }
                return false;
            }
        });

    }

    private void initHistory() {
        adapter = new ForumSearchAdapter();
        historyRlv.setLayoutManager(new LinearLayoutManager(this));
        // An empty history hides the whole history section from the start, but the adapter is
        // still attached so rows can appear later.
        if (history != null && !history.isEmpty()) {
            adapter.setHistory(history);
        } else {
            layoutSearchHistory.setVisibility(View.GONE);
        }
        historyRlv.setAdapter(adapter);
        adapter.setListener(new ForumSearchAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(String address) {
                // setText fires the TextWatcher, which updates keyWord before search() reads it; a
                // tapped history row is not added to history again.
                etSearch.setText(address);
                etSearch.setSelection(address.length());
                changeLayout(true);
                search();
            }

            @Override
            public void onDelete(int id) {
                // The list is reloaded from the database after the row is removed, and the section
                // is hidden once nothing is left.
                manger.deleteForumHistory(id);
                history = manger.queryForumHistory();
                if (history == null || history.isEmpty()) {
                    layoutSearchHistory.setVisibility(View.GONE);
                } else {
                    adapter.setHistory(history);
                }
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Page 0 tells onSearchSuccess to replace the shown results rather than append to them.
     */
    private void search() {
        isSearch = true;
        page = 0;
        presenter.search(page, keyWord);
    }

    @Override
    protected void noNetWork() {

    }

    private void initRlv() {
        informationAdapter = new ForumListAdapter();
        informationAdapter.setOnItemClickListener(new ForumListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ForumItemBean bean, int position) {
                updatePosition = position;
                ForumDetailsActivity.start(ForumSearchActivity.this, bean.getTid(), bean.getPidLong(), position);
            }

            @Override
            public void onItemLongClick(ForumItemBean bean, int position) {

            }

        });
        // The wrapper adds the load-more footer below the forum rows and calls onLoadListener when
        // it is reached.
        mLoadMoreWrapper = new LoadMoreWrapper(this, informationAdapter);
        mLoadMoreWrapper.setOnLoadListener(onLoadListener);
        rlv.setLayoutManager(new LinearLayoutManager(this));
        rlv.setAdapter(mLoadMoreWrapper);
    }

    /**
     * eventbus回调函数
     *
     * @param bean
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(EventBusMsgBean bean) {
        int flag = bean.id;
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
                    // The on-screen back arrow follows the same clear-first rule as the hardware
                    // back key.
                    case R.id.backView:
                       doOnBackPressed();
                       break;
            case R.id.clear_history:
                // Each history row is deleted from the database by id, and then the adapter's
                // in-memory list is emptied.
                for (int i = 0; i < adapter.getHistory().size(); i++) {
                    manger.deleteForumHistory(adapter.getHistory().get(i).getId());

                }
                adapter.getHistory().clear();
                adapter.notifyDataSetChanged();


                break;

            case R.id.image_delete:
                // Emptying the field triggers the TextWatcher's empty branch, which brings back
                // the history view.
                etSearch.setText("");
                break;
            case R.id.search:
                addSearchHistory();
                changeLayout(true);
                search();
                break;
        }
    }

    /**
     * Keeps at most ten stored entries: with 10 in the list, the last one is deleted from the
     * database and from memory before the new keyword is inserted, giving 10 again. The list is
     * then re-read from the database.
     */
    private void addSearchHistory() {
        if (history.size() >= 10) {
            manger.deleteForumHistory(history.get(history.size() - 1).getId());
            history.remove(history.get(history.size() - 1));
        }
        manger.insertForumSearchHistory(keyWord);
        history = manger.queryForumHistory();
    }

    /**
     * true shows the loading dialog and result list for a new search; false clears the results and
     * returns to the history section.
     */
    private void changeLayout(boolean state) {
        if (state) {
            dialog.show();
            rlv.setVisibility(View.VISIBLE);
            mLoadMoreWrapper.showLoadComplete();
            // An earlier search may have detached the listener after its last page, so it is
            // attached again for the new query.
            mLoadMoreWrapper.setOnLoadListener(onLoadListener);
            mLoadMoreWrapper.notifyDataSetChanged();
            layoutSearchHistory.setVisibility(View.GONE);
        } else {
            if (layoutNoMessage.getVisibility() == View.VISIBLE) {
                layoutNoMessage.setVisibility(View.GONE);
            }
            informationAdapter.clear();
            mLoadMoreWrapper.showLoadMore();
            mLoadMoreWrapper.notifyDataSetChanged();
            rlv.setVisibility(View.GONE);
            layoutSearchHistory.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Both the first page and later footer loads arrive here; page tells them apart.
     */
    @Override
    public void onSearchSuccess(List<ForumItemBean> list) {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        if (isLoadMore) {
            isLoadMore = false;
        }
        // An empty first page shows the no-message layout and leaves page at 0.
        if (page == 0 && (list == null || list.isEmpty())) {
            layoutNoMessage.setVisibility(View.VISIBLE);
            rlv.setVisibility(View.GONE);
            return;
        } else {
            layoutNoMessage.setVisibility(View.GONE);
            rlv.setVisibility(View.VISIBLE);
        }
        // An empty later page marks the end of the results: the footer shows complete, its
        // listener is detached and page is not advanced.
        if (list == null || list.isEmpty()) {
            mLoadMoreWrapper.showLoadComplete();
            mLoadMoreWrapper.setOnLoadListener(null);
            mLoadMoreWrapper.notifyDataSetChanged();
            return;
        }
        // The shown list is mirrored into InformationList, replaced on page 0 and appended after
        // that.
        if (page == 0) {
            informationAdapter.setForumList(list);
            InformationList.getInstance().setList(list);
        } else {
            informationAdapter.addForumList(list);
            InformationList.getInstance().addList(list);
        }
        // A short page is treated as the last one. Example: page 0 returns 10 items, so page
        // becomes 1 and the listener stays; page 1 returns 4, which are appended, the listener is
        // detached and page becomes 2.
        if (list.size() < 10) {
            mLoadMoreWrapper.showLoadComplete();
            mLoadMoreWrapper.setOnLoadListener(null);
        }
        mLoadMoreWrapper.notifyDataSetChanged();
        page++;
    }

    @Override
    public void onFailed(String message) {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        // page is left unchanged, so the next footer load asks for the same page again.
        isLoadMore = false;
        Alerter.createError(this).setText(message).show();
    }

    @Override
    protected void onDestroy() {
        // Unregisters from EventBus and detaches the view from the presenter before the activity
        // goes away.
        EventBus.getDefault().unregister(this);
        presenter.detachView();
        super.onDestroy();
    }

    @Override
    protected boolean showTitleBar() {
        return false;
    }

    @Override
       protected void doOnBackPressed() {
           // The first back press after a search flips isSearch and empties the field, which shows
           // the history; the next press leaves the screen.
           if (isSearch) {
               isSearch=!isSearch;
               etSearch.setText("");

           } else {
               super.doOnBackPressed();
           }
       }
   }
