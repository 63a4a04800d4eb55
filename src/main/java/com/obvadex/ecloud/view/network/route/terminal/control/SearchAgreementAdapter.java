/*
 * Lists search results as checkable CheckBean rows, where row 0 selects or clears all the others.
 * A click toggles the bean and updates AgreementManager: row 0 adds or deletes the whole list, and
 * any other row adds or deletes itself and then recomputes row 0. The list is the same object the
 * fragment holds, and the fragment also changes its selection flags.
 */
package com.obvadex.ecloud.view.network.route.terminal.control;

import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.base.BaseViewHolder;
import com.obvadex.ecloud.model.CheckBean;
import com.obvadex.ecloud.util.BindView;

import java.util.List;

public class SearchAgreementAdapter extends RecyclerView.Adapter<SearchAgreementAdapter.SearchAgreementViewHolder> {
    /**
     * Null until setList, which getItemCount counts as zero rows.
     */
    public List<CheckBean> list;

    public void setList(List<CheckBean> list){
        this.list = list;
    }

    public List<CheckBean> getList() {
        return list;
    }

    @Override
    public SearchAgreementViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SearchAgreementViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_agreement,parent,false));
    }

    @Override
    public void onBindViewHolder(SearchAgreementViewHolder holder, int position) {
        holder.bindView(list.get(position),position);
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * Row 0 becomes selected only when every row from index 1 on is selected: [all, a✓, b✗] clears
     * it. A list holding only row 0 sets it. The list must be non-empty.
     */
    public void checkAllSelect(){
        boolean isAllSelect = true;
        for (int i = 1; i < list.size(); i++) {
            if (!list.get(i).isSelect()){
                isAllSelect = false;
                break;
            }
        }
        list.get(0).setSelect(isAllSelect);
        notifyDataSetChanged();
    }


    public class SearchAgreementViewHolder extends BaseViewHolder{

        @BindView(R.id.box)
        CheckBox box;
        @BindView(R.id.text)
        TextView text;


        public SearchAgreementViewHolder(View itemView) {
            super(itemView);
        }

        public void bindView(CheckBean checkBean, int position){
            box.setChecked(checkBean.isSelect());
            text.setText(checkBean.getText());
            // One listener serves both the checkbox and the whole row. Setting the box from the
            // bean keeps the two in step after the CheckBox toggles itself.
            View.OnClickListener onClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    checkBean.setSelect(!checkBean.isSelect());
                    box.setChecked(checkBean.isSelect());
                    // position is fixed at bind time. addAll and deleteAll receive the whole list,
                    // row 0 included.
                    if (position == 0){
                        for (CheckBean bean : list) {
                            bean.setSelect(checkBean.isSelect());
                        }
                        notifyDataSetChanged();

                        if (checkBean.isSelect()){
                            AgreementManager.getInstance().addAll(list);
                        }else {
                            AgreementManager.getInstance().deleteAll(list);
                        }
                    }else {
                        if (checkBean.isSelect()){
                            AgreementManager.getInstance().add(checkBean);
                        }else {
                            AgreementManager.getInstance().delete(checkBean);
                        }
                        checkAllSelect();
                    }
                }
            };
            box.setOnClickListener(onClickListener);
            itemView.setOnClickListener(onClickListener);
        }
    }
}
