/*
 * Lists the saved ping or tracert records, chosen by the FROM argument, in a RecyclerView through
 * SearchAdapter, and lets the user open one record or select and delete several. setUpData reads
 * the records from DbManger, reverses the order the query returned, and builds a HistoryBean list
 * holding each record's address. That list and the record list share indices, and both the click
 * path and the delete path depend on this. HistoryActivity switches selection mode through
 * showDeleteLayout. A delete removes the chosen rows, deletes their records by id, reloads, and
 * calls back into the activity to leave the mode.
 */
package com.obvadex.ecloud.view.tool.ping_tracert.search;

import android.content.Intent;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.base.BaseFragment;
import com.obvadex.ecloud.db.DbManger;
import com.obvadex.ecloud.model.HistoryBean;
import com.obvadex.ecloud.model.PingBean;
import com.obvadex.ecloud.model.TracertBean;
import com.obvadex.ecloud.util.BindView;
import com.obvadex.ecloud.view.tool.ping_tracert.ping.PingActivity;
import com.obvadex.ecloud.view.tool.ping_tracert.tracert.TracertActivity;
import com.obvadex.ecloud.weight.CustomProgressDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PingHistoryFragment extends BaseFragment implements View.OnClickListener {

    public static final String PING="ping";
    public static final String TRACERT="tracert";
    public static final String FROM="from";
    @BindView(R.id.recyclerView)
    RecyclerView rlv;
    private SearchAdapter adapter;
    /**
     * Row models for the adapter, index-aligned with whichever of pingList or tracertList is
     * loaded.
     */
    private List<HistoryBean> list;
    private List<PingBean> pingList;
    private List<TracertBean> tracertList;
    private DbManger manger;
    private String from;
    @BindView(R.id.all_select)
    LinearLayout all_select;
    private Animation mShowAction;
    private Animation mHideAction;
    @BindView(R.id.checkbox)
    CheckBox box;
    @BindView(R.id.layout_no_message)
    RelativeLayout layout_no_message;
    /**
     * Mirrors the select-all checkbox; the box's own click and onAllSelect both update it when
     * rows are ticked.
     */
    private boolean isAllSelect;
    @BindView(R.id.delete)
    TextView delete;
    private AlertDialog dialog;

    @Override
    protected int setLayoutResourceID() {
        return R.layout.layout_recyclerview;
    }

    @Override
    protected void init() {
        dialog= CustomProgressDialog.createLoadingDialog(getMContext());
        // The arguments must carry FROM, as HistoryActivity sets it; the code below handles any
        // value other than PING as tracert.
        from=getArguments().getString(FROM);
        mShowAction = AnimationUtils.loadAnimation(getMContext(), R.anim.head_show);
        mHideAction = AnimationUtils.loadAnimation(getMContext(), R.anim.head_hidden);
        manger=DbManger.getInstance(getMContext());
        adapter = new SearchAdapter(getMContext());
        adapter.setShowTime(true);
        isAllSelect=box.isChecked();
        adapter.setL(new SearchAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                // position indexes both list and the record list, because setUpData builds list
                // from the reversed record list in the same order.
                if (from.equals(PING)){
                    Intent intent = PingActivity.getStartIntent(getMContext(),list.get(position).getAddress(),2);
                    intent.putExtra("bean", (Serializable) pingList.get(position));
                    startActivity(intent);
                }else {
                    Intent nwIntent = TracertActivity.getStartIntent(getMContext(),list.get(position).getAddress(),2);
                    nwIntent.putExtra("bean", (Serializable) tracertList.get(position));
                    startActivity(nwIntent);
                }

            }

            @Override
            public void onDelete(int position) {

            }

            @Override
            public void onAllSelect(int position) {
                // Example: with rows selected, selected, unselected, the loop stops at the third
                // row with false; with every row selected it ends true. On an empty list the loop
                // does not run and isAllSelect keeps its old value.
                for (HistoryBean historyBean : adapter.getHistoryList()){
                    if (!historyBean.isSelect()){
                        isAllSelect=false;
                        break;
                    }
                    isAllSelect=true;
                }
                // The box is set only when it differs, so a matching state is not written again.
                if (box.isChecked()!=isAllSelect)box.setChecked(isAllSelect);
            }
        });
    }

    @Override
    protected void setUpView() {
       rlv.setLayoutManager(new LinearLayoutManager(getMContext()));
        rlv.setAdapter(adapter);
        box.setOnClickListener(this);
        delete.setOnClickListener(this);

    }

    @Override
    protected void setUpData() {
        // A fresh list on each load; the adapter gets it only when the query returns records, and
        // otherwise keeps the list it already had.
        list=new ArrayList<>();
        if (from.equals(PING)){
            pingList = manger.queryPing();
            if (pingList==null||pingList.isEmpty()){
                layout_no_message.setVisibility(View.VISIBLE);
            }else {
                adapter.setPing(true);
                // Reverses the queried list in place, and the adapter is handed that same list, so
                // row times line up with the addresses in list.
                Collections.reverse(pingList);
                adapter.setPingList(pingList);
                for (int i = 0; i < pingList.size() ; i++) {
                    HistoryBean bean = new HistoryBean();
                    bean.setAddress(pingList.get(i).getToAddress());
                    list.add(bean);
                }
                adapter.setHistoryList(list);
            }
        }else {
            tracertList = manger.queryTracert();
            if (tracertList==null||tracertList.isEmpty()){
                layout_no_message.setVisibility(View.VISIBLE);
            }else {
                adapter.setPing(false);
                Collections.reverse(tracertList);
                adapter.setTracertList(tracertList);
                for (int i = 0; i < tracertList.size() ; i++) {
                    HistoryBean bean = new HistoryBean();
                    bean.setAddress(tracertList.get(i).getTo_address());
                    list.add(bean);
                }
                adapter.setHistoryList(list);
            }
        }

    }

    @Override
    protected void noNetWork() {
        // Reloads the records the same way as the first load.
        setUpData();
    }

    /**
     * Toggles selection mode and returns true. With no entries it returns false and changes
     * nothing, unless the mode is on (all entries were just deleted), which it then leaves.
     * Leaving the mode clears every selection and the select-all box.
     */
    public boolean showDeleteLayout() {
        if (adapter.getHistoryList().isEmpty()&&!adapter.isCheck())return false;
        adapter.setCheck(!adapter.isCheck());
        // Rebinds every row so the new isCheck value shows or hides their checkboxes.
        adapter.notifyDataSetChanged();
        if (adapter.isCheck()){
            all_select.startAnimation(mShowAction);
            all_select.setVisibility(View.VISIBLE);
        }else {
            all_select.startAnimation(mHideAction);
            all_select.setVisibility(View.GONE);
            box.setChecked(false);
            for (HistoryBean bean : adapter.getHistoryList()){
                bean.setSelect(false);
            }
        }
        return true;

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.checkbox:
                // The field, not the box's own state, decides the new value; every row then copies
                // it and all rows rebind.
                isAllSelect=!isAllSelect;
               box.setChecked(isAllSelect);
               for (HistoryBean bean : adapter.getHistoryList()){
                   bean.setSelect(box.isChecked());
               }
               adapter.notifyDataSetChanged();
                break;
            case R.id.delete:
                dialog.show();
                List<Integer> integers = new ArrayList<>();
                List<HistoryBean> historyList = adapter.getHistoryList();
                // Walk backwards so removing an entry keeps the remaining indices aligned with pingList/tracertList
                for (int i = historyList.size() - 1; i >= 0 ; i--) {
                    if (historyList.get(i).isSelect()){
                        if (from.equals(PING)){
                            // Ids are gathered before any database call, and pingList and
                            // tracertList are not shrunk here, so index i still finds the record
                            // for row i. Example: with rows 1 and 2 of three selected, the ids of
                            // records 2 then 1 are collected and only row 0 remains.
                            integers.add(pingList.get(i).getId());
                        }else {
                            integers.add(tracertList.get(i).get_id());
                        }
                        adapter.getHistoryList().remove(i);
                    }
                }
                // Each collected id is deleted from the matching table, one call per id.
                for (int i = 0; i < integers.size(); i++) {
                    if (from.equals(PING)){
                        manger.deletePing(integers.get(i));
                    }else {
                        manger.deleteTracert(integers.get(i));
                    }
                }
                // Reloads from the database so list and the record list line up again after the
                // removal; the activity is then told to leave selection mode.
                setUpData();
                ((HistoryActivity)getActivity()).deleteSuccess();
                dialog.dismiss();
                break;
            default: break;}
    }

    @Override
    public void onDestroy() {
        // Cancels the loading dialog so it does not outlive the fragment.
        if (dialog!=null)dialog.cancel();
        super.onDestroy();
    }
}
