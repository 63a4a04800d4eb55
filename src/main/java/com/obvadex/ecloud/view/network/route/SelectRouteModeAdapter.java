/*
 * Lists route-mode choices, each shown as its text with its icon drawn above it, and passes the
 * tapped SelectRouteModeBean to an OnItemClickListener. setList replaces the data and refreshes
 * all rows.
 */
package com.obvadex.ecloud.view.network.route;

import android.graphics.drawable.Drawable;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obvadex.ecloud.ECloudApplication;
import com.obvadex.ecloud.R;
import com.obvadex.ecloud.base.BaseViewHolder;
import com.obvadex.ecloud.model.SelectRouteModeBean;
import com.obvadex.ecloud.util.BindView;

import java.util.List;

/**
 * 选择路由模式
 */
public class SelectRouteModeAdapter extends RecyclerView.Adapter<SelectRouteModeAdapter.ViewHolder>{

    private List<SelectRouteModeBean> list;

    private OnItemClickListener listener;

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setList(List<SelectRouteModeBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select_route_mode,parent,false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.bindView(list.get(position));
        // A click handler is attached at bind time only when a listener is set. setListener
        // therefore has to come before rows are bound, because rows bound earlier get no handler
        // until they are bound again.
        if(listener != null){
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onItemClick(list.get(position));
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before setList is called.
        return list == null?0:list.size();
    }

    public interface OnItemClickListener{

        void onItemClick(SelectRouteModeBean bean);
    }

    public class ViewHolder extends BaseViewHolder{

        @BindView(R.id.item_text)
        TextView itemText;

        public ViewHolder(View view) {
            super(view);
        }

        private void bindView(SelectRouteModeBean bean){
            itemText.setText(bean.getText());
            // The icon comes from the bean's drawable resource id and is loaded through the
            // application context.
            Drawable drawable = ECloudApplication.context.getResources().getDrawable(bean.getDrawable());
            // setCompoundDrawables uses the drawable's bounds as given. They are set here to its
            // minimum size, because empty default bounds would draw nothing.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());//第一0是距左边距离，第二0是距上边距离，后两个分别是长宽
            itemText.setCompoundDrawables(null,drawable,null,null);//只放上边
        }
    }
}
