/*
 * Lets the user pick which WAN interfaces have QoS switched on, then returns the edited list to
 * the caller. init reads the Ifaces list from the Intent and sets each item's select flag from its
 * qos_switch. Checking a row's box, directly or by tapping the row, writes both select and
 * qos_switch back into that same list. Save puts the list back under LIST and finishes with result
 * code 200.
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
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.base.BaseViewHolder;
import com.obvadex.ecloud.base.TitleActivity;
import com.obvadex.ecloud.model.Ifaces;
import com.obvadex.ecloud.util.BindView;

import java.util.ArrayList;

public class SelectWanLineActivity extends TitleActivity implements View.OnClickListener {
    /**
     * Extra key used both for the incoming list and for the returned result.
     */
    public static final String LIST = "list";
    @BindView(R.id.rlv)
    RecyclerView rlv;
    private Adapter adapter;
    /**
     * Shared by init, the adapter and onClick; the rows edit these objects in place, and this list
     * is what Save returns.
     */
    private ArrayList<Ifaces> list;


    public static Intent getStartIntent(Context context, ArrayList<Ifaces> list) {
        Intent intent = new Intent(context, SelectWanLineActivity.class);
        intent.putExtra(LIST, list);
        return intent;
    }

    @Override
    protected void init() {
        adapter = new Adapter();
        list = (ArrayList<Ifaces>) getIntent().getSerializableExtra(LIST);
        // Only qos_switch 0 leaves a row unchecked; any other value counts as selected. The loop
        // expects the LIST extra to be present.
        for(int i = 0 ; i < list.size(); i ++) {
            if(list.get(i).getQos_switch() == 0) {
                list.get(i).setSelect(false);
            } else {
                list.get(i).setSelect(true);
            }
        }
        adapter = new Adapter();
    }

    @Override
    protected void setUpView() {
        getRightView().setText(getString(R.string.save));
        getRightView().setVisibility(View.VISIBLE);
        getTitleView().setText(getString(R.string.select_line));
        rlv.setLayoutManager(new LinearLayoutManager(this));
        rlv.setAdapter(adapter);
        getRightView().setOnClickListener(this);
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
            // Only the title bar's Save text is handled; the caller receives code 200 with the
            // list as it stands, edited or not.
            case R.id.right_text:
                Intent intent = new Intent();
                intent.putExtra(LIST, this.list);
                setResult(200,intent);
                finish();
                break;
        }
    }

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_select_line;
    }

    class ViewHolder extends BaseViewHolder {

        @BindView(R.id.line_name)
        TextView line_name;
        @BindView(R.id.box)
        CheckBox box;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    class Adapter extends RecyclerView.Adapter<ViewHolder> {

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_select_line, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
            // The listener is attached before setChecked, so a recycled holder's old listener
            // cannot write this row's state into its previous row. When setChecked changes the
            // box, it fires the new listener with the value already stored.
            holder.box.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    list.get(position).setSelect(b);
                    if(b) {
                        // qos_switch is kept in step with select, 1 for checked and 0 for
                        // unchecked, so the returned list carries the choice in both fields.
                        list.get(position).setQos_switch(1);
                    }else {
                        list.get(position).setQos_switch(0);
                    }
                }
            });
            holder.box.setChecked(list.get(position).isSelect());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Row taps go through setChecked, so the checkbox listener above performs the
                    // actual update.
                    holder.box.setChecked(!list.get(position).isSelect());
                }
            });


            holder.line_name.setText(list.get(position).getInterfaces());

        }

        @Override
        public int getItemCount() {
            return list == null ? 0 : list.size();
        }
    }

}
