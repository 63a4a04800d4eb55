/*
 * Lets the user pick the speed-test server from a list held by the SpeedTestServerManager
 * singleton. Typing in the search box reloads the list for that keyword, and scrolling to the end
 * asks the manager for more. Results arrive asynchronously as LOAD_SERVER_SUCCESS EventBus events
 * on the main thread, which refresh the RecyclerView through a LoadMoreWrapper. Tapping a server
 * other than the current one makes it current in the manager and closes the screen. The activity
 * registers with EventBus in init and unregisters in onDestroy.
 */
package com.obvadex.ecloud.view.tool.test_speed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.base.BaseViewHolder;
import com.obvadex.ecloud.base.TitleActivity;
import com.obvadex.ecloud.event.EventBusConstant;
import com.obvadex.ecloud.event.EventBusMsgBean;
import com.telrotec.tool.tachometer.core.model.SpeedTestBean;
import com.obvadex.ecloud.recyclerview.LoadMoreWrapper;
import com.obvadex.ecloud.util.BindView;
import com.obvadex.ecloud.util.LogUtils;
import com.obvadex.ecloud.view.tool.test_speed.core.model.SpeedTestModel;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.List;

/**
 * 测试网速模块
 */

@SuppressWarnings("ALL")
public class SelectTestSpeedServerActivity extends TitleActivity {

    /**
     * Intent extra key under which getStartIntent stores the server the caller is using.
     */
    public static final String NOW = "now";
    public static final String DATA = "data";

    @BindView(R.id.rlv)
    RecyclerView rlv;

    @BindView(R.id.layout_no_message)
    RelativeLayout layout_no_message;


    /**
     * Fetched once from the manager in init and never reassigned here; Adapter reads its size and
     * items on every layout, so rows can only change as that same list's contents change.
     */
    private List<SpeedTestBean> list;

    @BindView(R.id.search)
    EditText search;

    private SpeedTestBean old;

    private LoadMoreWrapper mLoadMoreWrapper;

    private Adapter adapter;

    /**
     * Stops repeated scroll-end callbacks from sending more requests while one is pending; onEvent
     * clears it when a load succeeds with rows to show.
     */
    private boolean isLoadMore;


    private int updatePosition;

    private int page = 1;

    private LoadMoreWrapper.OnLoadListener onLoadListener = new LoadMoreWrapper.OnLoadListener() {
        @Override
        public void onLoadMore() {
            if (!isLoadMore) {
                isLoadMore = true;
                updatePosition = adapter.getItemCount();
                // Passes null instead of a keyword, unlike the search box; the reply is handled in
                // onEvent.
                SpeedTestServerManager.getInstance().loadSpeedTestServer(null);
            }
        }

        @Override
        public void onRetry() {

        }
    };

    /**
     * The bean goes in as a Serializable extra because init reads it back with
     * getSerializableExtra under the same key.
     */
    public static Intent getStartIntent(Context mContext , SpeedTestBean bean){
        Intent intent = new Intent(mContext , SelectTestSpeedServerActivity.class);
        intent.putExtra(NOW , bean);
        return intent;
    }

    @Override
    protected void init() {

        // Registration happens before any load is started, so no LOAD_SERVER_SUCCESS event can
        // arrive before this screen is listening.
        EventBus.getDefault().register(this);

        old = (SpeedTestBean) getIntent().getSerializableExtra(NOW);
        list = SpeedTestServerManager.getInstance().getAddressList();
        adapter = new Adapter();
    }

    @Override
    protected void setUpData() {

    }

    @Override
    protected void setUpView() {
        getTitleView().setText("选择服务器");
        rlv.setLayoutManager(new LinearLayoutManager(this));
        // The wrapper, not the inner adapter, is what the RecyclerView holds, and it draws the
        // load-more footer below the server rows.
        mLoadMoreWrapper = new LoadMoreWrapper(this , adapter , null);
        mLoadMoreWrapper.setOnLoadListener(onLoadListener);
        rlv.setAdapter(mLoadMoreWrapper);

        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // This runs after every edit, including the clearing done by doOnBackPressed, so
                // emptying the box also triggers a reload with the empty text.
                String search = getText(SelectTestSpeedServerActivity.this.search);
                LogUtils.i("-======" + search);
                SpeedTestServerManager.getInstance().loadSpeedTestServer(search);
            }
        });

    }

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_select_test_speed_server;
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(EventBusMsgBean msg){
        // With no rows the placeholder layout replaces the list. Otherwise the event body must be
        // an UpdateType, because it is cast without a check.
        if (msg.id == EventBusConstant.LOAD_SERVER_SUCCESS){
            if (adapter.getItemCount() == 0){
                layout_no_message.setVisibility(View.VISIBLE);
                rlv.setVisibility(View.GONE);
            }else {
                layout_no_message.setVisibility(View.GONE);
                rlv.setVisibility(View.VISIBLE);
                SpeedTestServerManager.UpdateType type = (SpeedTestServerManager.UpdateType)msg.body;
                // Notifies the wrapper because that is the adapter attached to the RecyclerView.
                mLoadMoreWrapper.notifyDataSetChanged();
                isLoadMore = false;
                // LOAD_MORE keeps the footer ready for the next page, NO_LOAD_MORE shows the end
                // state, and any other value leaves the footer as it is.
                switch (type){
                    case LOAD_MORE:
                        mLoadMoreWrapper.showLoadMore();
                        break;
                    case NO_LOAD_MORE:
                        mLoadMoreWrapper.showLoadComplete();
                        break;
                    default:
                        break;
                }

            }

        }
    }

    public class Adapter extends RecyclerView.Adapter<ViewHolder> {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(getLayoutInflater().inflate(R.layout.item_select_server , parent , false));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // Rows map straight to list indices; the wrapper handles the footer row itself.
            holder.bindView(list.get(position) , position);
        }

        @Override
        public int getItemCount() {
            return list.size();
        }
    }

    public class ViewHolder extends BaseViewHolder {


        public ViewHolder(View itemView) {
            super(itemView);
        }
        @BindView(R.id.sponsor)
        TextView sponsor;

        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.select)
        ImageView select;
        @BindView(R.id.distance)
        TextView distance;


        /**
         * Rows are matched to the manager's current server by id. A match shows the tick and takes
         * no taps; every other row gets a ripple background and a tap handler.
         */
        @SuppressLint("SetTextI18n")
        private void bindView(final SpeedTestBean bean , int position){
            sponsor.setText(bean.getSponsor());
            name.setText(bean.getName());
            distance.setText(bean.getDistance() + "公里");
            if (bean.getId() == SpeedTestServerManager.getInstance().getCurrentTestBean().getId()){
                select.setVisibility(View.VISIBLE);
                // recycled holders may still carry a listener for another server
                itemView.setOnClickListener(null);
            }else {
                select.setVisibility(View.GONE);
                itemView.setBackgroundResource(R.drawable.ripple_bg);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The choice is kept only in the manager singleton, and no result is set
                        // on the activity, so the calling screen must read it back from the
                        // manager.
                        SpeedTestServerManager.getInstance().setCurrentTestBean(bean);
                        List<SpeedTestModel> list = SpeedTestServerManager.getInstance().getServers();
                        // Logs the ids of the manager's servers, numbered from 1, before the
                        // screen closes.
                        for (int i = 0; i < list.size(); i++) {
                            LogUtils.i("测速服务器 " + (i + 1) +" id = " + list.get(i).getId());
                        }
                        finish();
                    }
                });
            }
        }
    }

    @Override
    protected void noNetWork() {

    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void doOnBackPressed() {
        // When a keyword is active, back clears the search box, which reloads the list through the
        // text watcher. Only an empty keyword lets back leave the screen.
        if (!SpeedTestServerManager.getInstance().getKeyword().isEmpty()){
            search.setText("");
        }else {
            super.doOnBackPressed();
        }
    }
}
