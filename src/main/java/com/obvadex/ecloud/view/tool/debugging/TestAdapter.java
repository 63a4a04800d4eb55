/*
 * Lists PointBean test points, each drawn by TestViewHolder together with its index, and keeps a
 * single point chosen on tap. setList swaps in the caller's list and redraws. The listener set
 * through setL receives the tapped index after the statuses have changed.
 */
package com.obvadex.ecloud.view.tool.debugging;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.model.PointBean;

import java.util.List;

/**
 * The test points of an acceptance run. Tapping a point makes it the one to test next (status 2);
 * the point chosen before goes back to untested (3).
 */
public class TestAdapter extends RecyclerView.Adapter<TestViewHolder> {

    private final Context context;
    private List<PointBean> list;
    private OnItemClickListener l;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public TestAdapter(Context context) {
        this.context = context;
    }

    public void setL(OnItemClickListener l) {
        this.l = l;
    }

    public List<PointBean> getList() {
        return list;
    }

    public void setList(List<PointBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public TestViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TestViewHolder(LayoutInflater.from(context).inflate(R.layout.item_test_point, parent, false));
    }

    @Override
    public void onBindViewHolder(TestViewHolder holder, int position) {
        holder.bindView(list.get(position), position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the position at tap time rather than capturing it at bind, so it still
                // matches the row after items move. NO_POSITION comes back while the row is being
                // removed or is waiting for layout.
                int at = holder.getAdapterPosition();
                if (at == RecyclerView.NO_POSITION) return;
                // Every point at status 2 drops to 3 before the tapped one is set to 2, so exactly
                // one point ends at 2 and other statuses are left alone. For example, statuses [1,
                // 2, 3] with the third point tapped become [1, 3, 2].
                for (PointBean bean : list) {
                    if (bean.getTestStatus() == 2) bean.setTestStatus(3);
                }
                list.get(at).setTestStatus(2);
                // Up to two rows change, so the whole list is redrawn.
                notifyDataSetChanged();
                if (l != null) l.onItemClick(at);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }
}
