/*
 * Shows access points as rows with a display name, MAC address and checkbox. Each row's ticked
 * state is stored in its ApTwoBean through setSelect. The adapter holds the caller's list by
 * reference, so the caller reads the selections back from getList. Tapping a row toggles the
 * checkbox, and the checkbox listener then writes the new state into the bean.
 */
package com.obvadex.ecloud.view.network.ap.group;

import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.base.BaseViewHolder;
import com.obvadex.ecloud.model.ApTwoBean;
import com.obvadex.ecloud.util.BindView;
import com.obvadex.ecloud.util.CommentUtils;

import java.util.List;

/**
 * AccessPoint select ap
 */
public class SelectApAdapter extends RecyclerView.Adapter<SelectApAdapter.SelectApViewHolder> {

    private List<ApTwoBean> list;

    public List<ApTwoBean> getList() {
        return list;
    }

    public void setList(List<ApTwoBean> list) {
        this.list = list;
    }

    /**
     * Needs setList to have been called first, or this throws NullPointerException. It appends to
     * the list object passed to setList and does not notify, so the caller must refresh the views.
     */
    public void addList(List<ApTwoBean> list){
        this.list.addAll(list);
    }

    @Override
    public SelectApViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SelectApViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_select_ap, parent,false));
    }

    @Override
    public int getItemCount() {
        // Before setList is called, the list is null and the adapter reports zero rows.
        return list == null ? 0 : list.size();
    }

    @Override
    public void onBindViewHolder(SelectApViewHolder holder, int position) {
        holder.bindView(list.get(position));
    }

    public class SelectApViewHolder extends BaseViewHolder {

        @BindView(R.id.ap_name)
        TextView ap_name;

        @BindView(R.id.mac)
        TextView mac;

        @BindView(R.id.checkbox)
        CheckBox checkbox;

        public SelectApViewHolder(View view) {
            super(view);
        }

        public void bindView(final ApTwoBean bean){
            //设置名称,如果没有名字,设置成unnamed
            if (bean.getComment() == null || bean.getComment().isEmpty()){
                ap_name.setText(CommentUtils.getString(R.string.unnamed));
            }else {
                ap_name.setText(bean.getComment());
            }
            //设置mac 显示地址
            mac.setText(bean.getMac());
            // The listener is attached before setChecked so that, on a recycled holder, the change
            // writes to this bean and not the previously bound one; here setChecked only writes
            // back the bean's own value.
            checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    bean.setSelect(isChecked);
                }
            });
            checkbox.setChecked(bean.isSelect());
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This goes through the checkbox rather than the bean, so the listener above
                    // updates the bean and the view together.
                    checkbox.setChecked(!bean.isSelect());
                }
            });
        }
    }

}
