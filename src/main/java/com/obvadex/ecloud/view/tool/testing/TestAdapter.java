/*
 * Lists saved test results as rows with network name, split time and a checkbox, and switches
 * between browsing and selection through isCheck. In browse mode a row tap hands its result to the
 * listener's onClick. In selection mode the tap flips the row's select flag, and each checkbox
 * change reports through onAllSelect so the host can update its select-all box. The list is held
 * by reference, so select flags written here are seen by the caller.
 */
package com.obvadex.ecloud.view.tool.testing;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.base.BaseViewHolder;
import com.obvadex.ecloud.util.BindView;
import com.obvadex.ecloud.view.tool.testing.util.WiFiTestResult;

import java.util.List;

public class TestAdapter extends RecyclerView.Adapter<TestAdapter.TestViewHolder> {
    private List<WiFiTestResult> list;
    private OnItemClickListener listener;
    /**
     * Selection mode; changing it needs notifyDataSetChanged so bound rows show or hide their
     * checkbox.
     */
    private boolean isCheck;
    private Context context;

    public void setL(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        /**
         * 点击跳转
         *
         * @param result
         */
        void onClick(WiFiTestResult result);

        /**
         * 判断全选
         *
         * @param position
         */
        void onAllSelect(int position);
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public List<WiFiTestResult> getList() {
        return list;
    }

    public void setList(List<WiFiTestResult> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public TestViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        this.context = parent.getContext();
        return new TestViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_test_history, parent, false));
    }

    @Override
    public void onBindViewHolder(final TestViewHolder holder, final int position) {

        holder.bindView(list.get(position));
        // The listener is replaced before setChecked so a recycled holder's old listener, bound to
        // its previous position, cannot write into this row. setChecked may then fire the new one
        // with the row's own state.
        holder.box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                list.get(position).setSelect(isChecked);
                listener.onAllSelect(position);
            }
        });
        holder.box.setChecked(list.get(position).isSelect());

        /**
         *  设置背景
         */
        if (position == 0) {
            // Row 0 gets a different background drawable from all later rows.
            holder.itemLayout.setBackgroundResource(R.drawable.ripple_top_dp10);
        } else {
            holder.itemLayout.setBackgroundResource(R.drawable.ripple_bg);
        }
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isCheck) {
                    // Toggling the box fires its change listener, which stores the new flag on the
                    // item.
                    holder.box.setChecked(!list.get(position).isSelect());
                    listener.onAllSelect(position);
                } else {
                    listener.onClick(list.get(position));
                }

            }
        });

    }

    @Override
    public int getItemCount() {
        // A list not yet set counts as empty.
        return list == null ? 0 : list.size();
    }

    public class TestViewHolder extends BaseViewHolder {
        @BindView(R.id.hour)
        TextView hour;
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.wifi_name)
        TextView wifi_name;
        @BindView(R.id.checkbox)
        CheckBox box;
        @BindView(R.id.itemLayout)
        LinearLayout itemLayout;


        public TestViewHolder(View itemView) {
            super(itemView);
        }

        public void bindView(WiFiTestResult result) {
            wifi_name.setText(result.getWifiName());
            // getTime() must contain a space. The part before the first space goes to time and the
            // rest to hour, so "A B C" shows "A" and "B C".
            int index = result.getTime().indexOf(" ");
            String month = result.getTime().substring(0, index);
            String hour = result.getTime().substring(index + 1, result.getTime().length());
            time.setText(month);
            TestViewHolder.this.hour.setText(hour);

            if (isCheck) {
                box.setVisibility(View.VISIBLE);
            } else {
                box.setVisibility(View.GONE);
            }

        }
    }
}
