/*
 * Binds a list of SetMealManageBean items into item_account_manage rows and works in two modes
 * chosen by isCheck. In selection mode each row shows a checkbox, and a tap flips the bean's
 * select flag and reports onAllSelect. Otherwise a tap reports onItemClick with the bean. Checkbox
 * state is kept on the beans themselves, so it survives row recycling and can be read back through
 * getList.
 */
package com.obvadex.ecloud.view.network.route.local_authentication.set_meal_manage;

import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.model.SetMealManageBean;

import java.util.List;

public class SetMealManageAdapter extends RecyclerView.Adapter<SetMealManageViewHolder> {

    private List<SetMealManageBean> list;

    /**
     * Selection mode flag, read when a row binds and again when it is tapped, so visible rows only
     * show or hide their checkbox after they are bound again.
     */
    private boolean isCheck;

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(SetMealManageBean bean, int positon);
        void onAllSelect(int position);
    }

    public List<SetMealManageBean> getList() {
        return list;
    }

    public void setList(List<SetMealManageBean> list) {
        this.list = list;
    }

    /**
     * Appends to the current list in place, so setList must have been given a mutable, non-null
     * list first.
     */
    public void addList(List<SetMealManageBean> list) {
        this.list.addAll(list);
    }

    @Override
    public SetMealManageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SetMealManageViewHolder(LayoutInflater.from(parent.getContext()).
                inflate(R.layout.item_account_manage,parent,false));
    }

    @Override
    public void onBindViewHolder(SetMealManageViewHolder holder, int position) {
        // The first row gets its own top background drawable, and every other row shares
        // ripple_bg.
        if (position == 0) {
            holder.itemView.setBackgroundResource(R.drawable.ripple_white_top_bg);
        } else {
            holder.itemView.setBackgroundResource(R.drawable.ripple_bg);
        }
        holder.bindView(list.get(position),isCheck);

        // The new listener is attached before setChecked so that a recycled holder no longer
        // writes into the bean of the row it showed before. setChecked then fires this listener,
        // which only stores the same value back.
        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                list.get(position).setSelect(b);
            }
        });
        holder.checkBox.setChecked(list.get(position).isSelect());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // In selection mode a tap toggles the checkbox, which updates the bean through the
                // listener above, and only then notifies the owner.
                if(isCheck){
                    holder.checkBox.setChecked(!list.get(position).isSelect());
                    listener.onAllSelect(position);
                }else {
                    listener.onItemClick(list.get(position),position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list ==null?0:list.size();
    }
}
