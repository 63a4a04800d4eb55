/*
 * Binds a list of CheckBean protocol entries to checkbox rows, where the last row is a special
 * entry that opens a custom selection instead of toggling. The allow flag switches every label
 * between allow and forbid wording. Checkbox changes are written back into the adapter's list, and
 * the last row's count comes from the AgreementManager singleton. The text getters join entries
 * into a comma-separated string.
 */
package com.obvadex.ecloud.view.network.route.terminal.control;

import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.base.BaseViewHolder;
import com.obvadex.ecloud.model.CheckBean;
import com.obvadex.ecloud.util.BindView;

import java.text.MessageFormat;
import java.util.List;

public class AgreementAdapter extends RecyclerView.Adapter<AgreementAdapter.ViewHolder> {
    private List<CheckBean> list;
    public boolean allow;//用于区分是禁止，还是允许
    private OnCustomListener onCustomListener;

    public void setAllow(boolean allow) {
        this.allow = allow;
    }

    public void setOnCustomListener(OnCustomListener onCustomListener) {
        this.onCustomListener = onCustomListener;
    }

    public void setList(List<CheckBean> list) {
        this.list = list;
    }

    /**
     * Joins the text of every row except the last with commas, whatever its selection; for entries
     * A, B and a custom last row it returns "A,B". Requires setList to have been called.
     */
    public String getAllSelAgreementText() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.size() - 1; i++) {
            sb.append(TextUtils.isEmpty(sb.toString()) ? "" : ",").append(list.get(i).getText());
        }
        return sb.toString();
    }

    /**
     * Same join, but only for rows whose select flag is set; the last row is again left out
     * because it stands for the custom choice.
     */
    public String getAgreementText() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.size() - 1; i++) {
            if (list.get(i).isSelect())
                sb.append(TextUtils.isEmpty(sb.toString()) ? "" : ",").append(list.get(i).getText());
        }
        return sb.toString();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_agreement, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        viewHolder.bindView(list.get(i), i);
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public class ViewHolder extends BaseViewHolder {
        @BindView(R.id.hint)
        TextView hint;
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.checkbox)
        CheckBox box;
        @BindView(R.id.arrow)
        View arrow;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        public void bindView(final CheckBean bean, final int position) {
            title.setText(bean.getText());
            // The listener is replaced before setChecked so that restoring this row's state on a
            // recycled holder writes to this position and not to the row the holder showed before.
            box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    list.get(position).setSelect(isChecked);
                }
            });
            box.setChecked(bean.isSelect());
            if (position == list.size() - 1) {
                arrow.setVisibility(View.VISIBLE);
                box.setVisibility(View.GONE);
                // Shows the manager's total entry count, for example 允许3项 when allow is true and
                // three entries are stored, or 99+ above 99.
                hint.setText(MessageFormat.format("{0}{1}项", allow ? "允许" : "禁止", AgreementManager.getInstance().getSelectNum()));
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Assumes setOnCustomListener was called before this row can be clicked.
                        onCustomListener.onCustomClick();
                    }
                });
            } else {
                hint.setText(allow ? "允许所有" : "禁止所有");
                arrow.setVisibility(View.GONE);
                box.setVisibility(View.VISIBLE);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Toggling the box fires the listener above, which stores the new state in
                        // the list.
                        box.setChecked(!bean.isSelect());
                    }
                });
            }
        }
    }

    public interface OnCustomListener {
        void onCustomClick();
    }
}
