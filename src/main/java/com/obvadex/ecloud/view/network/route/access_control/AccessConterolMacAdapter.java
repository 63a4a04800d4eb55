/*
 * Keeps an in-memory list of MAC entries for a RecyclerView, where rows are added through addMac
 * and removed by each row's remove button, and turns the whole list into a JSON array with Gson on
 * request.
 */
package com.obvadex.ecloud.view.network.route.access_control;

import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.base.BaseViewHolder;
import com.obvadex.ecloud.model.MacBean;
import com.obvadex.ecloud.util.BindView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class AccessConterolMacAdapter extends RecyclerView.Adapter<AccessConterolMacAdapter.MacViewHolder> {
    /**
     * Owned by the adapter and starts empty; addMac and the row remove buttons are the only code
     * here that changes it.
     */
    private List<MacBean> macs;

    public AccessConterolMacAdapter() {
        macs = new ArrayList<>();
    }

    public void addMac(MacBean bean) {
        macs.add(bean);
        // A full rebind refreshes every row, so each remove listener sees up-to-date adapter
        // positions.
        this.notifyDataSetChanged();
    }

    public String getMacParams() {
        // Returns null instead of an empty JSON array, so callers can tell that no MACs were
        // entered.
        if (macs.isEmpty()) return null;
        return new Gson().toJson(macs);
    }

    @Override
    public MacViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MacViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_access_conl_mac, parent, false));
    }

    @Override
    public void onBindViewHolder(MacViewHolder holder, int position) {
        holder.bindView(position, macs.get(position));
    }

    @Override
    public int getItemCount() {
        return macs == null ? 0 : macs.size();
    }

    public class MacViewHolder extends BaseViewHolder {
        @BindView(R.id.remark)
        TextView remark;
        @BindView(R.id.mac)
        TextView mac;
        @BindView(R.id.remove)
        View remove;

        public MacViewHolder(View view) {
            super(view);
        }

        public void bindView(final int position, MacBean bean) {
            mac.setText(bean.mac);
            // TextUtils.isEmpty is true for both null and "", so a missing comment shows the fixed
            // placeholder text instead.
            remark.setText(TextUtils.isEmpty(bean.comment) ? "无备注" : bean.comment);
            remove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read at click time; it is NO_POSITION while a
                    // notifyDataSetChanged rebind is still pending.
                    int current = getAdapterPosition();
                    if (current == RecyclerView.NO_POSITION) return;
                    // Removes by the position looked up at click time, not the position captured
                    // when the row was bound.
                    macs.remove(current);
                    notifyDataSetChanged();
                }
            });
        }
    }

}
