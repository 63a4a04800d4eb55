/*
 * Lists TestingBean runs with a name, a date and a time, plus a CheckBox per row in check mode.
 * Selection is stored in each bean's select flag. The check listener writes that flag and reports
 * the row to onAllSelect. A row tap in check mode toggles the box, which goes through the same
 * listener. Outside check mode, a tap opens the run through onClick. setCheck only stores the
 * mode, so the caller must redraw afterwards.
 */
package com.obvadex.ecloud.view.tool.debugging;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.base.BaseViewHolder;
import com.obvadex.ecloud.model.TestingBean;
import com.obvadex.ecloud.util.BindView;

import java.util.List;

/**
 * Saved acceptance runs. In check mode a row tap toggles its selection instead of opening the run.
 */
public class DebuggingHistoryAdapter extends RecyclerView.Adapter<DebuggingHistoryAdapter.HistoryViewHolder> {

    private List<TestingBean> list;
    private final OnItemClickListener listener;
    private boolean isCheck;

    public interface OnItemClickListener {
        void onClick(TestingBean bean);

        void onAllSelect(int position);
    }

    /**
     * Holds the caller's list, and selection changes are written into its beans.
     */
    public DebuggingHistoryAdapter(List<TestingBean> list, OnItemClickListener listener) {
        this.list = list;
        this.listener = listener;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public List<TestingBean> getList() {
        return list;
    }

    public void setList(List<TestingBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public HistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HistoryViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_test_history, parent, false));
    }

    @Override
    public void onBindViewHolder(final HistoryViewHolder holder, final int position) {
        TestingBean bean = list.get(position);
        holder.name.setText(bean.getName());
        // "yyyy/MM/dd HH:mm:ss": the date and the time of day go to their own views.
        String time = bean.getTime() == null ? "" : bean.getTime();
        // The text before the first space goes to time and the rest to hour. For example, "A B"
        // puts "A" in time and "B" in hour. Text with no space goes wholly to time and leaves hour
        // empty. A null time leaves both views empty.
        int space = time.indexOf(' ');
        holder.time.setText(space < 0 ? time : time.substring(0, space));
        holder.hour.setText(space < 0 ? "" : time.substring(space + 1));
        holder.box.setVisibility(isCheck ? View.VISIBLE : View.GONE);
        // Clears the recycled holder's old listener before setChecked. Otherwise, restoring this
        // bean's state would fire that listener and write into the bean the holder last showed.
        holder.box.setOnCheckedChangeListener(null);
        holder.box.setChecked(bean.isSelect());
        holder.box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Uses the position bound here as the index into list.
                list.get(position).setSelect(isChecked);
                listener.onAllSelect(position);
            }
        });
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isCheck) {
                    // Toggles the box rather than the bean, so the check listener updates the bean
                    // and calls onAllSelect in one place.
                    holder.box.setChecked(!list.get(position).isSelect());
                } else {
                    listener.onClick(list.get(position));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public class HistoryViewHolder extends BaseViewHolder {
        @BindView(R.id.hour)
        TextView hour;
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.wifi_name)
        TextView name;
        @BindView(R.id.checkbox)
        CheckBox box;
        @BindView(R.id.itemLayout)
        LinearLayout itemLayout;

        public HistoryViewHolder(View itemView) {
            super(itemView);
        }
    }
}
