/*
 * Binds a list of MacBean items to rows of MAC text, each with a checkbox that shows only while
 * check mode is on. Clicking a row in check mode toggles that row's selection and reports it
 * through onAllSelect. Outside check mode it reports the row's text and position through
 * onItemClick. Selection state lives in each MacBean, not in the views. The list is held by
 * reference, so callers change it through getList() and then call a notify method.
 */
package com.obvadex.ecloud.view.network.route.local_authentication.account_manager;

import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.base.BaseViewHolder;
import com.obvadex.ecloud.util.BindView;

import java.io.Serializable;
import java.util.List;

public class MacAddressAdapter extends RecyclerView.Adapter<MacAddressAdapter.MacAddressViewHolder> {
    private List<MacBean> list;
    private OnItemClickListener onItemClickListener;

    private boolean isCheck;

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public List<MacBean> getList() {
        return list;
    }

    public void setList(List<MacBean> list) {
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public MacAddressViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MacAddressViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mac_address, parent, false));
    }

    @Override
    public void onBindViewHolder(MacAddressViewHolder holder, int position) {
        // getItemCount guards against a null list, so binding only happens when the list exists.
        holder.mac.setText(list.get(position).getText());
        if (isCheck) {
            holder.checkBox.setVisibility(View.VISIBLE);
        } else {
            holder.checkBox.setVisibility(View.GONE);
        }
        // Only the first row gets the top background drawable. Every other row gets the plain
        // ripple.
        if (position == 0){
            holder.itemView.setBackgroundResource(R.drawable.ripple_white_top_bg);
        }else {
            holder.itemView.setBackgroundResource(R.drawable.ripple_bg);
        }

        // The listener is replaced before setChecked below, so a listener left from this holder's
        // previous bind cannot write into another row's bean. setChecked then fires this listener
        // and writes the same value back.
        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Uses the position captured when the row was bound.
                list.get(position).setSelect(isChecked);
            }
        });
        holder.checkBox.setChecked(list.get(position).isSelect());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isCheck){
                    // Toggling the checkbox updates the bean through the listener above before
                    // onAllSelect runs. The listener must be set before rows are clicked, since it
                    // is called without a null check.
                    holder.checkBox.setChecked(!list.get(position).isSelect());
                    onItemClickListener.onAllSelect(position);
                }else {
                    onItemClickListener.onItemClick(list.get(position).getText(),position);
                }

            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public class MacAddressViewHolder extends BaseViewHolder {
        @BindView(R.id.mac)
        TextView mac;
        @BindView(R.id.checkbox)
        CheckBox checkBox;

        public MacAddressViewHolder(View itemView) {
            super(itemView);

        }
    }

    public interface OnItemClickListener {
        void onItemClick(String mac, int position);

        void onAllSelect(int position);
    }

    /**
     * Serializable so the whole list can be passed as an intent extra. isSelect starts false.
     */
    public static class MacBean implements Serializable {
        private String text;
        private boolean isSelect;

        public MacBean(String text) {
            this.text = text;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }
    }
}
