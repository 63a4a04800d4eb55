/*
 * Shows BusinessBean records in a RecyclerView, one item_business row each with its creation time
 * and total amount. The adapter holds the very list passed to setList, and getItemCount reports
 * zero until one is set. Neither setList nor addList notifies the adapter, so refreshing is left
 * to the caller.
 */
package com.obvadex.ecloud.view.main.more_than_enough;

import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.base.BaseViewHolder;
import com.obvadex.ecloud.model.BusinessBean;
import com.obvadex.ecloud.util.BindView;

import java.util.List;

public class BusinessAdapter extends RecyclerView.Adapter<BusinessAdapter.BusinessViewHolder> {

    private List<BusinessBean> list;
    public void setList(List<BusinessBean> list) {
        this.list = list;
    }

    /**
     * Appends in place to the list given to setList, so that caller's list grows too; setList must
     * have been called first.
     */
    public void addList(List<BusinessBean> list) {
        this.list.addAll(list);
    }

    @Override
    public BusinessAdapter.BusinessViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BusinessAdapter.BusinessViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_business,parent,false));
    }

    @Override
    public void onBindViewHolder(BusinessAdapter.BusinessViewHolder holder, int position) {
        holder.bindView(list.get(position));
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public class BusinessViewHolder extends BaseViewHolder {

        @BindView(R.id.create_time)
        TextView createTime;
        @BindView(R.id.total_money)
        TextView totalMoney;

        public BusinessViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * Copies the bean's createtime and total_money into the row's two TextViews.
         */
        public void bindView(BusinessBean bean){
            createTime.setText(bean.getCreatetime());
            totalMoney.setText(bean.getTotal_money());
        }
    }
}
