/*
 * Lets the user search a paged list of NVRs, select one, and continue to `CameraAuthActivity`.
 * `search` resets the page, passes the keyword to the presenter and loads. Results arrive in
 * `onLoadCameraListSuccess`, which replaces or extends the `NvrAdapter` data through the
 * `LoadMoreWrapper`. The selection itself lives in `NvrAdapter` and is read when the next button
 * is pressed.
 */
package com.obvadex.ecloud.view.network.route.camera;

import android.app.Activity;
import android.content.Intent;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.alert.Alerter;
import com.obvadex.ecloud.base.TitleActivity;
import com.obvadex.ecloud.model.CameraBean;
import com.obvadex.ecloud.recyclerview.LoadMoreWrapper;
import com.obvadex.ecloud.util.BindView;
import com.obvadex.ecloud.util.LogUtils;
import com.obvadex.ecloud.weight.LoadingDialog;

import java.util.List;

public class SelectNvrActivity extends TitleActivity implements CameraListView {

    @BindView(R.id.search_btn)
    TextView searchBtn;

    @BindView(R.id.search_etetett)
    EditText search_etetett;

    @BindView(R.id.next)
    View next;

    @BindView(R.id.rlv)
    RecyclerView rlv;

    private NvrAdapter nvrAdapter;

    private String gwid;

    private CameraListPresenter presenter;

    private LoadingDialog loadingDialog;

    private int page = 1;

    private boolean isLoadMore;

    private LoadMoreWrapper mLoadMoreWrapper;

    @BindView(R.id.layout_loading)
    LinearLayout layoutLoading;

    @BindView(R.id.layout_no_message)
    RelativeLayout layoutNoMessage;

    /**
     * Guarded by isLoadMore so scrolling cannot start overlapping page requests; the flag is
     * cleared in both onLoadCameraListSuccess and onFailed.
     */
    private final LoadMoreWrapper.OnLoadListener onLoadListener = new LoadMoreWrapper.OnLoadListener() {

        @Override
        public void onLoadMore() {
            if(!isLoadMore){
                isLoadMore = true;
                setUpData();
            }
        }

        @Override
        public void onRetry() {

        }
    };

    public static void start(Activity activity,String gwid){
        Intent intent = new Intent(activity, SelectNvrActivity.class);
        intent.putExtra("gwid",gwid);
        activity.startActivity(intent);
    }

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_select_nvr;
    }

    @Override
    protected void init() {
        gwid = getIntent().getStringExtra("gwid");
        presenter = new CameraListPresenter(gwid,2);
        presenter.setPasswd_flag(2);
        presenter.attachView(this);

        loadingDialog = new LoadingDialog(this);
    }

    @Override
    protected void setUpView() {
        getTitleView().setText("选择NVR");

        nvrAdapter = new NvrAdapter();
        // The adapter gets the wrapper back so its selection clicks redraw the list the
        // RecyclerView actually shows.
        mLoadMoreWrapper = new LoadMoreWrapper(this,nvrAdapter);
        mLoadMoreWrapper.setOnLoadListener(onLoadListener);
        nvrAdapter.setmLoadMoreWrapper(mLoadMoreWrapper);
        rlv.setLayoutManager(new LinearLayoutManager(this));
        rlv.setAdapter(mLoadMoreWrapper);

        next.setOnClickListener(this);
        searchBtn.setOnClickListener(this);

        search_etetett.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Only logs the text; searching happens on the keyboard action or the button.
            @Override
            public void afterTextChanged(Editable s) {
                LogUtils.i("s = " + s.toString());
            }
        });

        search_etetett.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard's search action runs the search and consumes the event; other
                // actions return false and are left to the system.
                if (actionId == EditorInfo.IME_ACTION_SEARCH){
                    search();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Resetting page to 1 makes the result replace the current list through setNvrList instead of
     * being appended.
     */
    private void search() {
        hideSoftInput(search_etetett.getWindowToken());
        loadingDialog.show();
        page = 1;

        LogUtils.i("搜索内容 = " + getText(search_etetett));
        presenter.setKeyword(getText(search_etetett));
        setUpData();
    }

    @Override
    protected void setUpData() {
        // Loads the current page; page is advanced only after a non-empty result.
        presenter.loadData(page);
    }

    @Override
    protected void noNetWork() {

    }

    @Override
    public void onClick(View v) {

        int id = v.getId();
        if (id == R.id.next){
            // Without a selection an error alert is shown and the screen stays open. With one, the
            // screen moves to authentication and finishes, so back does not return here.
            CameraBean bean = nvrAdapter.getSelectNvr();
            if (bean == null){
                Alerter.createError(this).setText("请选择 NVR").show();
                return;
            }
            CameraAuthActivity.start(this, (int) bean.camera_id, gwid, bean.serialno, 2, bean.hasBelong == 1);
            finish();
        }else if (id == R.id.search_btn){
            search();
        }
    }

    @Override
    public void onLoadCameraListSuccess(List<CameraBean> list) {
        // Dismissed here because both search and paging results end in this method.
        loadingDialog.dismiss();
        layoutLoading.setVisibility(View.GONE);

        if (isLoadMore){
            isLoadMore = false;
        }

        // An empty first page shows the empty layout; an empty later page only ends paging.
        if (page == 1 && (list == null || list.isEmpty())){
            layoutNoMessage.setVisibility(View.VISIBLE);
            rlv.setVisibility(View.GONE);
        }else {
            layoutNoMessage.setVisibility(View.GONE);
            rlv.setVisibility(View.VISIBLE);

            if (list != null && !list.isEmpty()){
                if (page == 1){
                    nvrAdapter.setNvrList(list);
                }else {
                    nvrAdapter.addNvrList(list);
                }
                // 15 is the full page size: a page of 15 re-attaches the listener so a new search
                // re-enables paging after an earlier short page, while 9 items mark the end and
                // detach it.
                if (list.size() < 15){
                    mLoadMoreWrapper.showLoadComplete();
                    mLoadMoreWrapper.setOnLoadListener(null);
                }else {
                    mLoadMoreWrapper.setOnLoadListener(onLoadListener);
                }
                mLoadMoreWrapper.notifyDataSetChanged();
                page++;
            }else {
                mLoadMoreWrapper.showLoadComplete();
                mLoadMoreWrapper.setOnLoadListener(null);
                mLoadMoreWrapper.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onFailed(String error) {
        // Clearing the flag on failure lets the next scroll to the end try the same page again.
        loadingDialog.dismiss();
        isLoadMore = false;

    }

    @Override
    public void onLoadAvailability(int availability) {

    }

    @Override
    protected void onDestroy() {
        // Detaches the view from the presenter when the activity is destroyed.
        presenter.detachView();
        super.onDestroy();
    }
}
