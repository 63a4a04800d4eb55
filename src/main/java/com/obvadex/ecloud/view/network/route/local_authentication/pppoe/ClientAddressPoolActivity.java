/*
 * Shows the client address pool entries (an IP range plus a LAN) that arrive through the launching
 * intent, and edits that list in place from messages posted on the event bus. Tapping a row or the
 * add button records a target position and opens AddAddressPoolActivity. That call passes the
 * gateway id, the id, that position, the row and the whole list. Replies come back as
 * EventBusMsgBean messages: id 0x40 replaces or appends an entry and 0x41 removes the recorded
 * one. The activity is registered on the bus from init until onDestroy, so it receives those
 * messages only while it exists.
 */
package com.obvadex.ecloud.view.network.route.local_authentication.pppoe;

import android.content.Context;
import android.content.Intent;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.base.TitleActivity;
import com.obvadex.ecloud.event.EventBusMsgBean;
import com.obvadex.ecloud.model.ClientAddressPoolBean;
import com.obvadex.ecloud.util.BindView;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.List;

public class ClientAddressPoolActivity extends TitleActivity {

    @BindView(R.id.rlv)
    RecyclerView rlv;
    @BindView(R.id.add)
    TextView add;
    @BindView(R.id.hint)
    TextView hint;
    @BindView(R.id.layout_no_message)
    LinearLayout layoutNoMessage;

    /**
     * The adapter holds this same reference, so changes made here appear after
     * notifyDataSetChanged without calling setList again.
     */
    private List<ClientAddressPoolBean> list;
    private ClientAddressPoolAdapter adapter;

    /**
     * Index of the row being edited, or -1 after the add button. onEvent relies on it still
     * holding the value set before the editor was opened.
     */
    private int position;
    private int id;
    private String gwid;

    /**
     * The entries are passed as a Serializable extra and read back with getSerializableExtra,
     * which is why an ArrayList is required here.
     */
    public static Intent getStartIntent(Context context,String gwid,int id, ArrayList<ClientAddressPoolBean> list) {
        Intent intent = new Intent(context, ClientAddressPoolActivity.class);
        intent.putExtra("list",list);
        intent.putExtra("id",id);
        intent.putExtra("gwid",gwid);
        return intent;
    }

    @Override
    protected void noNetWork() {

    }

    @Override
    protected void init() {
        // Registered first so that edits posted back from the editor reach onEvent; onDestroy
        // unregisters.
        EventBus.getDefault().register(this);
        adapter = new ClientAddressPoolAdapter();
        id = getIntent().getIntExtra("id",0);
        gwid = getIntent().getStringExtra("gwid");
        // This can be null when no list extra was supplied; setUpView treats null the same as an
        // empty list.
        list = (List<ClientAddressPoolBean>) getIntent().getSerializableExtra("list");
        adapter.setList(list);
        adapter.setListener(new ClientAddressPoolAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ClientAddressPoolBean bean, int position) {
                ClientAddressPoolActivity.this.position = position;
                startActivity(AddAddressPoolActivity.getStartIntent(ClientAddressPoolActivity.this,gwid,id,position,bean, (ArrayList<ClientAddressPoolBean>) list));
            }
        });
    }

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_client_address_pool;
    }

    @Override
    protected void setUpData() {

    }

    @Override
    protected void setUpView() {
        // Empty state hides the list and shows the placeholder; the 0x40 branch of onEvent turns
        // this back.
        if (list == null || list.isEmpty()){
            rlv.setVisibility(View.GONE);
            layoutNoMessage.setVisibility(View.VISIBLE);
        }
        getTitleView().setText(getString(R.string.client_address_pool));
        hint.setText(getString(R.string.note)+"\n允许跨网段 (如：192.168.1.2-192.168.5.254)\n");
        rlv.setLayoutManager(new LinearLayoutManager(this));
        rlv.setAdapter(adapter);
        add.setOnClickListener(this);
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(EventBusMsgBean bean){
        switch (bean.id){
            case 0x40:
                ClientAddressPoolBean ipPoolBean = (ClientAddressPoolBean) bean.body;
                // position is -1 only when the add button opened the editor, so the result is
                // appended; otherwise it replaces the tapped row.
                if (position != -1){
                    list.set(position,ipPoolBean);
                }else {
                    list.add(ipPoolBean);
                }
                rlv.setVisibility(View.VISIBLE);
                layoutNoMessage.setVisibility(View.GONE);
                adapter.notifyDataSetChanged();
                break;
            case 0x41:
                // Removes the row last tapped, at the index stored by the item click listener.
                list.remove(position);
                adapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.add:
                // -1 marks a new entry, both for the editor and for the 0x40 branch of onEvent.
                position = -1;
                startActivity(AddAddressPoolActivity.getStartIntent(this,gwid,id,position,null, (ArrayList<ClientAddressPoolBean>) list));
                break;
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
