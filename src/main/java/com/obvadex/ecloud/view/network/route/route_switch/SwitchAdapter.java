/*
 * Shows one item_route row per switch, with its image, name, IP address and online state. Rows
 * whose status is 1 or 2 count as online: they get an arrow and pass taps to the
 * OnItemClickListener. Other rows read offline and get a click handler that does nothing. The list
 * and the listener are both supplied from outside, and the listener must be set before rows bind.
 */
package com.obvadex.ecloud.view.network.route.route_switch;

import android.net.Uri;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obvadex.ecloud.ECloudApplication;
import com.obvadex.ecloud.R;
import com.obvadex.ecloud.base.BaseViewHolder;
import com.obvadex.ecloud.model.SwitchBean;
import com.obvadex.ecloud.util.BindView;
import com.obvadex.ecloud.util.CommentUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class SwitchAdapter extends RecyclerView.Adapter<SwitchAdapter.ViewHolder> {
    /**
     * Null until setList, and getItemCount returns 0 until then.
     */
    private List<SwitchBean> list;
    private OnItemClickListener onItemClickListener;

    /**
     * Only rows bound after this call get a click handler.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(SwitchBean bean);
    }

    public SwitchAdapter() {

    }

    /**
     * Keeps the reference only; the caller must notify, as SwitchActivity does right after calling
     * it.
     */
    public void setList(List<SwitchBean> list) {
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_route, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bindView(list.get(position));
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public class ViewHolder extends BaseViewHolder {

        @BindView(R.id.box)
        CheckBox box;
        @BindView(R.id.route_image)
        SimpleDraweeView route_image;
        @BindView(R.id.route_name)
        TextView route_name;
        @BindView(R.id.route_firmware)
        TextView route_firmware;
        @BindView(R.id.content)
        LinearLayout content;
        @BindView(R.id.arrow)
        ImageView arrow;
        @BindView(R.id.line)
        View line;
        @BindView(R.id.itemLayout)
        LinearLayout itemLayout;
        @BindView(R.id.status)
        TextView status;
        @BindView(R.id.runtime)
        TextView runtime;

        public ViewHolder(View itemView) {
            super(itemView);

        }

        /**
         * Margins are reapplied on every bind, converted with dp2px: 15dp top and bottom and 5dp
         * right for content, and 10dp left for the line.
         */
        public void bindView(final SwitchBean bean) {
            RelativeLayout.LayoutParams contentParams = (RelativeLayout.LayoutParams) content.getLayoutParams();
            contentParams.setMargins(0, CommentUtils.dp2px(ECloudApplication.context, 15),
                    CommentUtils.dp2px(ECloudApplication.context, 5), CommentUtils.dp2px(ECloudApplication.context, 15));
            content.setLayoutParams(contentParams);
            // A null image path clears the image instead of parsing a URI.
            route_image.setImageURI(bean.getImg_path() == null ? null : Uri.parse(bean.getImg_path()));
            // Only status 1 or 2 counts as online; any other value, such as 0, shows offline.
            if (bean.getStatus() == 1 || bean.getStatus() == 2) {
                status.setSelected(true);
                runtime.setVisibility(View.VISIBLE);
                status.setText(CommentUtils.getString(R.string.online));
                arrow.setVisibility(View.VISIBLE);
                if (onItemClickListener != null)
                    itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onItemClickListener.onItemClick(bean);
                        }
                    });
            } else {
                status.setSelected(false);
                status.setText(CommentUtils.getString(R.string.offline));
                runtime.setVisibility(View.GONE);
                // The empty handler replaces one set while the row was online, so a recycled row
                // stops forwarding taps.
                if (onItemClickListener != null)
                    itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });
                arrow.setVisibility(View.INVISIBLE);
            }
            // A null or empty name shows the unnamed string.
            if (null == bean.getName() || bean.getName().isEmpty()) {
                route_name.setText(CommentUtils.getString(R.string.unnamed));
            } else {
                route_name.setText(bean.getName());
            }
            // The IP address goes into the view named route_firmware.
            route_firmware.setText(bean.getIp_addr());
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) line.getLayoutParams();
            params.setMargins(CommentUtils.dp2px(ECloudApplication.context, 10), 0, 0, 0);
            line.setLayoutParams(params);
        }
    }
}
