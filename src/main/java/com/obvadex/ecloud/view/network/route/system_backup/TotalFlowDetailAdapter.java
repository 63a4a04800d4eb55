/*
 * Renders the protocol entries prepared by TotalFlowDetailActivity, one row each with its
 * percentage, app name and traffic size, all drawn in the entry's chart color. The same title as
 * the activity decides whether the size comes from upload or download totals. The list stays null
 * until setList is called, and getItemCount reports 0 until then.
 */
package com.obvadex.ecloud.view.network.route.system_backup;

import android.annotation.SuppressLint;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.base.BaseViewHolder;
import com.obvadex.ecloud.model.ProtocolControlBean;
import com.obvadex.ecloud.util.BindView;
import com.obvadex.ecloud.util.CommentUtils;

import java.util.List;

public class TotalFlowDetailAdapter extends RecyclerView.Adapter<TotalFlowDetailAdapter.TotalFlowDetailViewHolder> {

    private List<ProtocolControlBean> list;// 数据源
    private String title;

    /**
     * The caller's list is kept as the same object rather than copied, and notifyDataSetChanged
     * rebinds every row.
     */
    public void setList(List<ProtocolControlBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public TotalFlowDetailAdapter(String title) {
        this.title = title;
    }

    @Override
    public TotalFlowDetailViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TotalFlowDetailViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_total_flow_detail, parent, false));
    }

    @Override
    public void onBindViewHolder(TotalFlowDetailViewHolder holder, int position) {
        holder.bindView(list.get(position));
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public class TotalFlowDetailViewHolder extends BaseViewHolder {

        @BindView(R.id.proportion)
        TextView proportion;
        @BindView(R.id.tag)
        TextView tag;
        @BindView(R.id.size)
        TextView size;

        TotalFlowDetailViewHolder(View itemView) {
            super(itemView);
        }

        @SuppressLint("SetTextI18n")
        public void bindView(ProtocolControlBean bean) {
            // Color and proportion are the values the activity wrote into the bean before setList,
            // so rows and chart slices share colors.
            proportion.setTextColor(bean.getColor());
            tag.setTextColor(bean.getColor());
            size.setTextColor(bean.getColor());
            proportion.setText(bean.getProportion());
            tag.setText(bean.getApp_name());
            String[] sizes;
            if (title.equals("累计上行")){
                sizes = CommentUtils.getRouteSpeed(bean.getTotal_up());
            }else {
                sizes = CommentUtils.getRouteSpeed(bean.getTotal_down());
            }
            String flag;
            // Both branches keep the unit text before its first '/'. A number "2" with unit "KB/s"
            // displays as "（2KB）" in full-width parentheses.
            if (sizes[1].contains("K")||sizes[1].contains("M")||sizes[1].contains("G")){
                flag = sizes[1].substring(0,sizes[1].indexOf("/"));
            }else {
                flag = sizes[1].substring(0,sizes[1].indexOf("/"));
            }
            size.setText("（"+sizes[0]+flag+"）");
        }
    }
}
