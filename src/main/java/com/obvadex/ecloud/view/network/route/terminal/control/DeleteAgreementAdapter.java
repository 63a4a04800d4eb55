/*
 * Lists agreement entries, each with a delete button that removes the entry through the
 * AgreementManager singleton and redraws the list.
 */
package com.obvadex.ecloud.view.network.route.terminal.control;

import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.base.BaseViewHolder;
import com.obvadex.ecloud.model.CheckBean;
import com.obvadex.ecloud.util.BindView;

import java.util.List;

public class DeleteAgreementAdapter extends RecyclerView.Adapter<DeleteAgreementAdapter.DeleteAgreementViewHolder> {
    /**
     * setList stores the given reference as is; when it is the manager's own agreements list,
     * deletions made by the manager show up on the next redraw.
     */
    public List<CheckBean> list;

    public void setList(List<CheckBean> list) {
        this.list = list;
    }

    public List<CheckBean> getList() {
        return list;
    }

    @Override
    public DeleteAgreementViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new DeleteAgreementViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_delete_agreement, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(DeleteAgreementViewHolder viewHolder, int i) {
        viewHolder.bindView(list.get(i), i);
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public class DeleteAgreementViewHolder extends BaseViewHolder {
        @BindView(R.id.text)
        TextView text;
        @BindView(R.id.delete)
        View delete;

        public DeleteAgreementViewHolder(View itemView) {
            super(itemView);
        }

        public void bindView(final CheckBean bean, int position) {
            text.setText(bean.getText());
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // deleteEd removes the entry from the manager's list and map and posts an
                    // event carrying the bean; this adapter's list is not edited here, so the row
                    // only disappears if list is the manager's list.
                    AgreementManager.getInstance().deleteEd(bean);
                    notifyDataSetChanged();
                }
            });

        }
    }
}
