/*
 * Lets the user type an address and start a ping or tracert screen for it, passing the address and
 * the number 4. Below the input it lists saved search history through SearchAdapter and shows
 * common addresses as chips in a flow layout; tapping either copies its address into the input.
 * init must run before setUpView and setUpData, because both use the DbManger and the adapter it
 * creates. Each launch records the address in history, which saveSearchHistory trims by one entry
 * once it holds five or more.
 */
package com.obvadex.ecloud.view.tool.ping_tracert;

import android.content.Intent;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.alert.Alerter;
import com.obvadex.ecloud.base.TitleActivity;
import com.obvadex.ecloud.db.DbManger;
import com.obvadex.ecloud.model.AddressGridBean;
import com.obvadex.ecloud.model.HistoryBean;
import com.obvadex.ecloud.util.BindView;
import com.obvadex.ecloud.util.CommentUtils;
import com.obvadex.ecloud.util.LogUtils;
import com.obvadex.ecloud.view.tool.ping_tracert.ping.PingActivity;
import com.obvadex.ecloud.view.tool.ping_tracert.search.HistoryActivity;
import com.obvadex.ecloud.view.tool.ping_tracert.search.SearchAdapter;
import com.obvadex.ecloud.view.tool.ping_tracert.tracert.TracertActivity;
import com.obvadex.ecloud.view.user.setting.CustomFlowLayoutAdapter;
import com.pritario.flowlayout.FlowLayoutScrollView;

import java.util.List;

/**
  * class description：工具ping和tracert
 */
public class PingAndTracertActivity extends TitleActivity implements View.OnClickListener {
    @BindView(R.id.search)
    EditText address;
    @BindView(R.id.flow_layout)
    FlowLayoutScrollView flowLayout;
    @BindView(R.id.ping)
    TextView ping;
    @BindView(R.id.tracert)
    TextView tracert;
    @BindView(R.id.recyclerView)
    RecyclerView rlv;
    @BindView(R.id.line)
    View line;
    private String url;                             //请求的地址
    private SearchAdapter adapter;

    private DbManger manger;
    private List<HistoryBean> historyList;
    private CustomFlowLayoutAdapter flowLayoutAdapter;


    @Override
    protected int getResLayoutId() {
        return R.layout.activity_ping_tracert;
    }

    @Override
    protected void setUpView() {
        // Copies the current layout params to keep width and height, then adds 20dp side margins.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(line.getLayoutParams());
        layoutParams.setMargins(CommentUtils.dp2px(this, 20), 0, CommentUtils.dp2px(this, 20), 0);
        line.setLayoutParams(layoutParams);
        getTitleView().setText(R.string.tool_ping_tracert);
        getRightIcon().setImageResource(R.drawable.history);
        getRightIcon().setVisibility(View.VISIBLE);
        rlv.setLayoutManager(new LinearLayoutManager(this));

        rlv.setAdapter(adapter);

        flowLayoutAdapter = new CustomFlowLayoutAdapter(this,
                PingAndTracertActivity.class.getName(),
                new CustomFlowLayoutAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(AddressGridBean addressBean) {
                        address.setText(addressBean.getValue());
                        address.setSelection(address.length());
                    }

                    @Override
                    public void onItemDelete(AddressGridBean bean) {

                    }
                });
        // Common addresses come from the database; their chips only fill the input, and their
        // delete callback does nothing.
        List<AddressGridBean> addressList = manger.queryCommonAddress();
        flowLayoutAdapter.addListBean(addressList);
        flowLayout.setAdapter(flowLayoutAdapter);
        getRightIcon().setOnClickListener(this);
        ping.setOnClickListener(this);
        tracert.setOnClickListener(this);
    }

    @Override
    protected void setUpData() {
        historyList = manger.querySearchHistory();
        // With no stored history, the adapter keeps its initial list.
        if (historyList == null || historyList.isEmpty()) {
            return;
        }
        adapter.setHistoryList(historyList);
    }

    @Override
    protected void init() {
        manger = DbManger.getInstance(this);
        adapter = new SearchAdapter(this);
        adapter.setDelete(true);
        adapter.setL(new SearchAdapter.OnItemClickListener() {
            @Override
            public void onClick(int p) {
                // Fills the input from the tapped history entry and moves the cursor to its end.
                address.setText(adapter.getHistoryList().get(p).getAddress());
                address.setSelection(address.length());
            }

            @Override
            public void onDelete(int p) {
                // Deletes the database row by id before removing the item, while index p still
                // points at it.
                manger.deleteSearchHistory(adapter.getHistoryList().get(p).getId());
                adapter.getHistoryList().remove(p);
                adapter.notifyItemRemoved(p);
                // Rebinds the rows that shifted up so that their stored positions stay correct;
                // for example, deleting p = 1 from five items leaves four and refreshes positions
                // 1 to 3.
                adapter.notifyItemRangeChanged(p, adapter.getHistoryList().size() - p);
                for (int i = 0; i < adapter.getHistoryList().size(); i++) {
                    LogUtils.i("0------" + adapter.getHistoryList().get(i).getAddress());
                }
            }

            @Override
            public void onAllSelect(int p) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ping:
                if (isNull()) {
                    // isNull fills url, so url is current before it is passed on and saved.
                    startActivity(PingActivity.getStartIntent(this, url, 4));
                    saveSearchHistory();
                }
                break;
            case R.id.tracert:
                if (isNull()) {
                    startActivity(TracertActivity.getStartIntent(this, url, 4));
                    saveSearchHistory();
                }
                break;
            case R.id.right_icon:
                // The history icon set in setUpView opens the full history screen.
                startActivity(new Intent(this, HistoryActivity.class));
                break;
        }
    }

    private void saveSearchHistory() {
        // With five entries, the last item (index 4) is deleted from the database and from the
        // list before the new address is inserted.
        if (adapter.getHistoryList().size() >= 5) {
            manger.deleteSearchHistory(adapter.getHistoryList().get(adapter.getItemCount() - 1).getId());
            adapter.getHistoryList().remove(4);
            adapter.notifyDataSetChanged();
        }
        // Only when the insert does not return -1 is the list reloaded from the database, so it
        // then includes the new row with its id.
        if (manger.insertSearchHistory(url) != -1) {
            historyList = manger.querySearchHistory();
            adapter.setHistoryList(historyList);
        }
    }

    /**
     * Returns true when an address was entered, and stores that text in url as a side effect.
     */
    private boolean isNull() {
        url = getText(address);
        if (url == null || url.isEmpty()) {
            Alerter.createTip(this).setText(R.string.please_enter_the_address).show();
            return false;
        }
        return true;
    }

    @Override
    protected void noNetWork() {

    }
}
