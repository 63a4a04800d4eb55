/*
 * Shows route-mode options as checkbox rows and writes each checkbox change straight back into its
 * SelectRouteModeBean, so the caller can read the edited states from getList(). Row taps toggle a
 * checkbox only while setSelect(true) is in effect. setSelect re-binds every row so the enabled
 * state takes hold. setList does not refresh, so it must be called before the adapter is attached
 * or be followed by a notify.
 */
package com.obvadex.ecloud.view.network.route;

import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.base.BaseViewHolder;
import com.obvadex.ecloud.model.SelectRouteModeBean;
import com.obvadex.ecloud.util.BindView;

import java.util.List;

public class SelectModeAdapter extends RecyclerView.Adapter<SelectModeAdapter.ViewHolder>{

    /**
     * Whether rows accept taps; it is applied to each row's enabled state when the row is bound.
     */
    private boolean isSelect = false;
    private List<SelectRouteModeBean> list;

    public void setList(List<SelectRouteModeBean> list) {
        this.list = list;
    }

    public List<SelectRouteModeBean> getList() {
        return list;
    }

    public void setSelect(boolean select) {
        isSelect = select;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select_mode,parent,false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.bindView(list.get(position));
        //判断是否添加点击
        holder.itemView.setEnabled(isSelect);
        // The tap sets the checkbox to the opposite of the bean's current value, and the checkbox
        // listener then stores the new value in the bean.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                holder.box.setChecked(!SelectModeAdapter.this.list.get(position).isOpen());
            }
        });
        // Rounded corners follow position: the first row gets the top ripple, the last row the
        // bottom one, and all others the plain one. A one-row list takes the top one.
        if (position == 0)
            holder.itemView.setBackgroundResource(R.drawable.ripple_top_dp10);
        else if (position == (list.size() - 1))
            holder.itemView.setBackgroundResource(R.drawable.ripple_bottom_dp10);
        else
            holder.itemView.setBackgroundResource(R.drawable.ripple_bg);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends BaseViewHolder{

        @BindView(R.id.checkbox)
        CheckBox box;

        @BindView(R.id.text)
        TextView text;

        public ViewHolder(View view) {
            super(view);
        }

        private void bindView(final SelectRouteModeBean bean){
            // The listener is replaced before setChecked, so on a recycled holder restoring this
            // bean's state does not write into the bean the row showed before.
            box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton b, boolean checked) {
                    bean.setOpen(checked);
                }
            });
            text.setText(bean.getText());
            box.setChecked(bean.isOpen());
        }
    }
}
