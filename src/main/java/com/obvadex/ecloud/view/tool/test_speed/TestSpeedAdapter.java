/*
 * Shows saved speed-test records in a RecyclerView, one row per TestSpeedBean with its date, time,
 * download and upload speed, unit and Wi-Fi name. In check mode each row shows a checkbox and
 * tapping a row toggles its selection; otherwise a tap reports the record through onItemClick.
 * Selection is stored on the beans themselves, and onAllSelect tells the owner when a row's
 * selection changes.
 */
package com.obvadex.ecloud.view.tool.test_speed;

import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.base.BaseViewHolder;
import com.obvadex.ecloud.model.TestSpeedBean;
import com.obvadex.ecloud.util.BindView;

import java.util.List;

public class TestSpeedAdapter extends RecyclerView.Adapter<TestSpeedAdapter.ViewHolder> {

    private List<TestSpeedBean> list;

    private boolean isCheck;//是否选择模式

    public boolean isCheck() {
        return isCheck;
    }

    /**
     * Does not refresh the list, so visible rows keep their checkbox visibility until they are
     * bound again.
     */
    public void setCheck(boolean check) {
        isCheck = check;
    }

    TestSpeedAdapter(){

    }

    /**
     * Keeps the given list itself and redraws all rows.
     */
    public void setList(List<TestSpeedBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public List<TestSpeedBean> getList() {
        return list;
    }

    public interface OnItemClickListener{
        void onAllSelect(int pos);
        void onItemClick(TestSpeedBean bean);
    }

    private OnItemClickListener listener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public TestSpeedAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_speed_test,viewGroup,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TestSpeedAdapter.ViewHolder holder, int position) {
        // Only the first row gets the top background; every other row gets the plain one.
        int last = position == 0? 0 : position;
        if (last == 0){
            holder.itemView.setBackgroundResource(R.drawable.ripple_tool_top_bg);
        }else{
            holder.itemView.setBackgroundResource(R.drawable.ripple_tool_bg);
        }
        String time = list.get(position).getTime();
        // getTime must contain a space: the text before the first space goes to the date view and
        // the rest to the time view. Without a space, indexOf returns -1 and substring throws.
        String day = time.substring(0,time.indexOf(" "));
        String clock = time.substring(time.indexOf(" ")+1,time.length());
        holder.time.setText(day);
        holder.hour.setText(clock);
        holder.download.setText(list.get(position).getDownLoadSpeed());
        holder.upload.setText(list.get(position).getUploadSpeed());
        holder.wifi_name.setText(list.get(position).getWifiName());
        holder.down_unit.setText(list.get(position).getUnit());
        // Both speeds share the record's single unit.
        holder.upload_unit.setText(list.get(position).getUnit());


        // The listener is replaced before setChecked below, so when a recycled checkbox changes
        // state the new listener writes to this row's bean. The OnItemClickListener must be set
        // before binding, since it is called without a check.
        holder.box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                list.get(position).setSelect(b);
                listener.onAllSelect(position);
            }
        });
        holder.box.setChecked(list.get(position).isSelect());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isCheck){
                    // Toggling the box fires the checked listener, which already updates the bean
                    // and calls onAllSelect, so the owner is notified twice for one tap.
                    holder.box.setChecked(!list.get(position).isSelect());
                    listener.onAllSelect(position);
                }else{
                    listener.onItemClick(list.get(position));
                }
            }
        });

        if (isCheck){
            holder.box.setVisibility(View.VISIBLE);
        }else{
            holder.box.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // Zero rows until setList has been called.
        return list==null?0:list.size();
    }

    public class ViewHolder extends BaseViewHolder {

        public ViewHolder(View itemView) {
            super(itemView);
        }
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.hour)
        TextView hour;
        @BindView(R.id.download)
        TextView download;
        @BindView(R.id.upload)
        TextView upload;
        @BindView(R.id.wifi_name)
        TextView wifi_name;
        @BindView(R.id.checkbox)
        CheckBox box;
        @BindView(R.id.upload_unit)
        TextView upload_unit;
        @BindView(R.id.down_unit)
        TextView down_unit;
    }
}
