/*
 * Binds phrase beans to rows that show a title and content, with either an arrow or a check box
 * depending on the adapter's selection mode. The owning screen sets the list, the listener and the
 * mode. Rows report selection changes back through the listener so the screen can keep its
 * select-all box in step. A row tap opens the item in normal mode and toggles its box in selection
 * mode.
 */
package com.obvadex.ecloud.view.user.setting;

import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.base.BaseViewHolder;
import com.obvadex.ecloud.model.CommonlyUsedBean;
import com.obvadex.ecloud.util.BindView;

import java.util.List;

public class CommonlyUsedAdapter extends RecyclerView.Adapter<CommonlyUsedAdapter.CommonlyUsedViewHolder>{

    /**
     * Shared with the caller: selection changes are written into these same bean objects, and the
     * screen reads them when deleting.
     */
    public List<CommonlyUsedBean> list;
    private OnItemClickListener listener;
    /**
     * Selection mode; when true, each row shows a check box instead of an arrow.
     */
    private boolean isCheck;

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }
    public void setList(List<CommonlyUsedBean> list) {
        this.list = list;
    }

    @Override
    public CommonlyUsedViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CommonlyUsedViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_commonly_used, parent, false));
    }

    @Override
    public void onBindViewHolder(final CommonlyUsedViewHolder holder, final int position) {
        holder.bindView(list.get(position));
        // Backgrounds follow the row's place so the list forms one rounded group: a lone row gets
        // a single background, the first row a top-rounded one, the last a bottom-rounded one and
        // the rest a plain ripple. With three rows, position 0 is top, 1 is middle and 2 is
        // bottom. The divider is hidden under the last or only row.
        if (list.size() == 1) {
            holder.itemView.setBackgroundResource(R.drawable.aaaaaaaaa);
            holder.line.setVisibility(View.GONE);
        } else if (position == 0) {
            holder.itemView.setBackgroundResource(R.drawable.ripple_top_dp10);
            holder.line.setVisibility(View.VISIBLE);
        } else if (position == list.size()-1){
            holder.itemView.setBackgroundResource(R.drawable.ripple_bottom_dp10);
            holder.line.setVisibility(View.GONE);
        } else {
            holder.itemView.setBackgroundResource(R.drawable.ripple_bg);
            holder.line.setVisibility(View.VISIBLE);
        }
        // The listener is replaced before setChecked, so a recycled view's old listener cannot
        // write this item's state into the bean of the row it showed before.
        holder.box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                list.get(position).setSelect(isChecked);
                listener.onAllSelect(position);
            }
        });
        holder.box.setChecked(list.get(position).isSelect());
        if (listener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (isCheck) {
                        // Toggling the box fires its change listener, which stores the new state
                        // in the bean and calls onAllSelect.
                        holder.box.setChecked(!list.get(position).isSelect());
                        listener.onAllSelect(position);
                    } else {
                        listener.onItemClick(list.get(position));
                    }
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        // Returns 0 until setList has been called.
        return list == null? 0 : list.size();
    }

    public class CommonlyUsedViewHolder extends BaseViewHolder {
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.content)
        TextView content;
        @BindView(R.id.arrow)
        ImageView arrow;
        @BindView(R.id.checkbox)
        CheckBox box;
        @BindView(R.id.line)
        View line;

        public CommonlyUsedViewHolder(View itemView) {
            super(itemView);
        }

        public void bindView(CommonlyUsedBean bean) {
            title.setText(bean.getTitle());
            content.setText(bean.getContent());
            // As an inner class the holder reads the adapter's isCheck, so a notifyDataSetChanged
            // after setCheck swaps arrow and box on every visible row.
            if (isCheck) {
                box.setVisibility(View.VISIBLE);
                arrow.setVisibility(View.GONE);
            } else {
                arrow.setVisibility(View.VISIBLE);
                box.setVisibility(View.GONE);
            }

        }
    }

    public interface OnItemClickListener {
        void onItemClick(CommonlyUsedBean bean);
        void onAllSelect(int position);
    }
}
