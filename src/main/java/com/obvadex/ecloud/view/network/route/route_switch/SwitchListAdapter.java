/*
 * Binds the port rows of one switch in a RecyclerView. Callers supply the ports with setList and
 * the owning switch with setSwitchInfo. bindView reads the switch's permissions to decide whether
 * the PoE status, the arrow and the row click are available. Clicks reach an optional
 * OnItemClickListener together with the port and its position.
 */
package com.obvadex.ecloud.view.network.route.route_switch;

import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.base.BaseViewHolder;
import com.obvadex.ecloud.model.PortBean;
import com.obvadex.ecloud.model.SwitchBean;
import com.obvadex.ecloud.util.BindView;
import com.obvadex.ecloud.util.CommentUtils;
import com.obvadex.ecloud.util.LogUtils;

import java.text.MessageFormat;
import java.util.List;

public class SwitchListAdapter extends RecyclerView.Adapter<SwitchListAdapter.SwitchViewHolder> {

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    private List<PortBean> list;

    private SwitchBean switchInfo;

    /**
     * This must be set before the first bind, because bindView dereferences switchInfo on every
     * row.
     */
    public void setSwitchInfo(SwitchBean switchInfo) {
        this.switchInfo = switchInfo;
    }

    @Override
    public SwitchViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SwitchViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_switch, parent, false));
    }

    @Override
    public void onBindViewHolder(SwitchViewHolder holder, int position) {
        holder.bindView(list.get(position), position);

        if (position == 0){
            LogUtils.i("========== "+list.get(position).getIf_dev_type());
        }
    }

    /**
     * Only the reference is replaced; the caller has to notify the adapter so that rows are
     * redrawn.
     */
    public void setList(List<PortBean> list) {
        this.list = list;
    }

    @Override
    public int getItemCount() {
        // A list that was never set counts as empty, so the RecyclerView can be attached before
        // the data arrives.
        return list == null ? 0 : list.size();
    }

    public List<PortBean> getList() {
        return list;
    }

    public class SwitchViewHolder extends BaseViewHolder {

        @BindView(R.id.port)
        TextView port;

        @BindView(R.id.duplex)
        TextView duplex;

        @BindView(R.id.status)
        TextView status;

        @BindView(R.id.poe_status)
        TextView poe_status;

        @BindView(R.id.item_upstream)
        TextView itemUpstream;

        @BindView(R.id.item_downstream)
        TextView itemDownstream;

        @BindView(R.id.arrow)
        ImageView arrow;

        public SwitchViewHolder(View itemView) {
            super(itemView);
        }

        public void bindView(PortBean bean, int position) {

            // The PoE status text appears only with the "show_poe_power" permission. Its text is
            // still set below either way.
            poe_status.setVisibility(
                    switchInfo.isWithPermission("show_poe_power") ?
                            View.VISIBLE : View.GONE);

            port.setText(bean.getIfnameShorthand());
            duplex.setText(bean.getDuplexString());
            status.setText(bean.getStatusString());
            poe_status.setText(bean.getPoe_statusStr());

            // getPrintSizeStr returns the traffic split into parts, and elements 0 and 1 are
            // joined into the shown size text.
            String[] upStr = CommentUtils.getPrintSizeStr(bean.getUpload());
            itemUpstream.setText(MessageFormat.format("{0}{1}", upStr[0], upStr[1]));

            String[] downStr = CommentUtils.getPrintSizeStr(bean.getDownload());
            itemDownstream.setText(MessageFormat.format("{0}{1}", downStr[0], downStr[1]));

            // INVISIBLE rather than GONE keeps the arrow's space, so rows with and without it stay
            // aligned.
            arrow.setVisibility(switchInfo.isWithPermission("port") ? View.VISIBLE : View.INVISIBLE);
            // A click handler is attached only when the switch grants "port" and a listener is
            // set. It reports the position captured at bind time.
            if (switchInfo.isWithPermission("port") && onItemClickListener != null) {
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onItemClickListener.onItemClick(bean, position);
                    }
                });
            }
        }
    }

    /**
     * 品牌
     */
    private String brand;

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public interface OnItemClickListener {
        void onItemClick(PortBean bean, int position);
    }
}
