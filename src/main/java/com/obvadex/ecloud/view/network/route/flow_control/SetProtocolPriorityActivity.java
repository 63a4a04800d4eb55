/*
 * Edits the priority of each protocol entry and returns the list to the caller. The list arrives
 * under the "list" extra, and each row shows an entry's key and value. Tapping a row stores its
 * index in position, marks the matching level in an eight-item CheckWindow and opens it. Picking a
 * level writes a digit from 0 to 7 into that entry and refreshes the rows. Save returns the list
 * under "list" with result code 400.
 */
package com.obvadex.ecloud.view.network.route.flow_control;

import android.content.Context;
import android.content.Intent;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.base.BaseViewHolder;
import com.obvadex.ecloud.base.TitleActivity;
import com.obvadex.ecloud.model.CheckBean;
import com.obvadex.ecloud.model.ProtocolProrityBean;
import com.obvadex.ecloud.util.BindView;
import com.obvadex.ecloud.weight.CheckWindow;

import java.util.ArrayList;
import java.util.List;

public class SetProtocolPriorityActivity extends TitleActivity {
    @BindView(R.id.rlv)
    RecyclerView rlv;
    private ArrayList<ProtocolProrityBean> ppList;
    private SetProtocolPriorityAdapter adapter;
    private CheckWindow window;
    /**
     * Eight choices whose index equals the priority digit, so a row's stored value can be used
     * directly as an index into this list.
     */
    private List<CheckBean> list;
    /**
     * Index of the row whose window is open; the row click sets it before show, and onItemClick
     * reads it, so the pick lands on that row.
     */
    private int position;

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_set_protocol_priorty;
    }

    public static Intent getStartIntent(Context context, ArrayList<ProtocolProrityBean> list) {
        Intent intent = new Intent(context, SetProtocolPriorityActivity.class);
        intent.putExtra("list", list);
        return intent;
    }

    @Override
    protected void init() {
        // The cast expects an ArrayList of ProtocolProrityBean under "list", which is what
        // getStartIntent puts there.
        ppList = (ArrayList<ProtocolProrityBean>) getIntent().getSerializableExtra("list");
        adapter = new SetProtocolPriorityAdapter();
        initWindow();
    }

    private void initWindow() {
        list = new ArrayList<>();
        // Only the first and last labels carry extra text; onItemClick maps them back to the bare
        // digits "0" and "7".
        list.add(new CheckBean("0(最高)"));
        list.add(new CheckBean("1"));
        list.add(new CheckBean("2"));
        list.add(new CheckBean("3"));
        list.add(new CheckBean("4"));
        list.add(new CheckBean("5"));
        list.add(new CheckBean("6"));
        list.add(new CheckBean("7(最低)"));
        window = new CheckWindow(this, new CheckWindow.OnItemClickListener() {
            @Override
            public void onItemClick(String str) {
                // Each label maps to the digit stored in the entry; an unmatched label leaves the
                // value unchanged but still refreshes the rows.
                switch (str) {
                    case "0(最高)":
                        ppList.get(position).setValue("0");
                        break;
                    case "1":
                        ppList.get(position).setValue("1");
                        break;
                    case "2":
                        ppList.get(position).setValue("2");
                        break;
                    case "3":
                        ppList.get(position).setValue("3");
                        break;
                    case "4":
                        ppList.get(position).setValue("4");
                        break;
                    case "5":
                        ppList.get(position).setValue("5");
                        break;
                    case "6":
                        ppList.get(position).setValue("6");
                        break;
                    case "7(最低)":
                        ppList.get(position).setValue("7");
                        break;
                }
                adapter.notifyDataSetChanged();
            }
        });
        window.setTitle("选择优先级");
        window.setList(list);
    }

    @Override
    protected void setUpView() {
        getTitleView().setText("协议优先级");
        getRightView().setText(R.string.save);
        getRightView().setVisibility(View.VISIBLE);
        getRightView().setOnClickListener(this);
        rlv.setLayoutManager(new LinearLayoutManager(this));
        rlv.setAdapter(adapter);
    }

    @Override
    protected void setUpData() {

    }

    @Override
    protected void noNetWork() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Only the title bar's Save text is handled; every pick has already been applied to
            // ppList in place, so it is returned as is.
            case R.id.right_text:
                Intent intent = new Intent();
                intent.putExtra("list", ppList);
                setResult(400, intent);
                finish();
                break;
        }
    }

    private class SetProtocolPriorityAdapter extends RecyclerView.Adapter<SetProtocolPriorityViewHolder> {

        @NonNull
        @Override
        public SetProtocolPriorityViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            return new SetProtocolPriorityViewHolder(LayoutInflater.
                    from(viewGroup.getContext()).
                    inflate(R.layout.item_set_protocol_priority, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(@NonNull final SetProtocolPriorityViewHolder viewHolder, final int i) {
            viewHolder.bindView(ppList.get(i));
            // The first row gets the top-rounded background, the last row the bottom-rounded one
            // with its divider hidden, and middle rows the plain ripple. With a single row, i == 0
            // matches first, so that row gets the top background and keeps its line.
            if (i == 0) {
                viewHolder.itemView.setBackgroundResource(R.drawable.ripple_top_dp10);
                viewHolder.line.setVisibility(View.VISIBLE);
            } else if (i == getItemCount() - 1) {
                viewHolder.line.setVisibility(View.GONE);
                viewHolder.itemView.setBackgroundResource(R.drawable.ripple_bottom_dp10);
            } else {
                viewHolder.itemView.setBackgroundResource(R.drawable.ripple_bg);
                viewHolder.line.setVisibility(View.VISIBLE);
            }
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    position = i;
                    // Every choice is cleared before one is marked, so only the row's current
                    // level shows as checked.
                    for (int j = 0; j < list.size(); j++) {
                        list.get(j).setSelect(false);
                    }
                    // The stored value must parse to 0 through 7, or parseInt or the list lookup
                    // throws; for example, "3" marks the fourth choice, labelled "3".
                    list.get(Integer.parseInt(ppList.get(i).getValue())).setSelect(true);
                    // The window is told about the new marks before it is shown.
                    window.notifyDataSetChanged();
                    window.show();
                }
            });
        }

        @Override
        public int getItemCount() {
            return ppList == null ? 0 : ppList.size();
        }
    }

    private class SetProtocolPriorityViewHolder extends BaseViewHolder {
        @BindView(R.id.key)
        TextView key;
        @BindView(R.id.value)
        TextView value;
        @BindView(R.id.line)
        View line;

        public SetProtocolPriorityViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * Shows the key and the stored value, which is the bare digit rather than the window
         * label.
         */
        void bindView(ProtocolProrityBean bean) {
            key.setText(bean.getKey());
            value.setText(bean.getValue());
        }
    }
}
