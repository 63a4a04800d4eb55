/*
 * RecyclerView adapter that binds points records to rows of a single item layout, with the field
 * mapping chosen by type. Type 0 shows a points history line with a signed amount; any other type
 * shows a name, a sign value and a time. setList replaces the backing list and addList appends to
 * it, and neither notifies, so the caller must refresh the adapter or its wrapper afterwards.
 */
package com.obvadex.ecloud.view.user.sign_in;

import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.base.BaseViewHolder;
import com.obvadex.ecloud.model.IntegralBean;
import com.obvadex.ecloud.util.BindView;

import java.util.List;

public class IntegralAdapter extends RecyclerView.Adapter<IntegralAdapter.IntegralViewHolder> {
    private List<IntegralBean> list;
    private int type;

    public void setList(List<IntegralBean> list) {
        this.list = list;
    }

    /**
     * Appends to the list given by setList, so setList must be called first; the caller's list
     * object itself is extended.
     */
    public void addList(List<IntegralBean> list) {
        this.list.addAll(list);
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public IntegralViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new IntegralViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_integral_exchange, parent, false));
    }

    @Override
    public void onBindViewHolder(IntegralViewHolder holder, int position) {
        holder.bindView(list.get(position));
    }

    @Override
    public int getItemCount() {
        // Reports no rows until a list is set.
        return list == null ? 0 : list.size();
    }

    /**
     * Not static, so bindView can read the adapter's type field.
     */
    public class IntegralViewHolder extends BaseViewHolder {
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.integral)
        TextView integral;

        public IntegralViewHolder(View itemView) {
            super(itemView);
        }

        public void bindView(IntegralBean bean) {
            // For type 0 the sign comes from the bean's own type: 0 gives "+" and any other value
            // gives "-". So opera_point 30 shows as "+30" or "-30".
            if (type == 0) {
                name.setText(bean.getWay());
                time.setText(bean.getCreated_at());
                // 积分操作类型，0.收入，1.支出
                integral.setText((bean.getType() == 0 ? "+" : "-") + bean.getOpera_point());
            } else {
                name.setText(bean.getName());
                integral.setText("" + bean.getSign());
                time.setText(bean.getCreated_at());
            }
        }
    }
}
