/*
 * Binds StopRouter items to rows that show the gwid, the remark and a checkbox. isCheck switches
 * selection mode. When it is on, the checkbox is visible and tapping the row toggles it. When it
 * is off, the checkbox is gone and the row ignores taps. Every checkbox change writes the router's
 * select flag and calls the listener's onAllSelect, so the owner can keep its select-all box in
 * step. The listener must be set before rows are bound, because it is called without a null check.
 */
package com.obvadex.ecloud.view.main.url_cloud;

import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.base.BaseViewHolder;
import com.obvadex.ecloud.model.UrlCloudBean;
import com.obvadex.ecloud.util.BindView;

import java.util.List;

public class RouteListAdapter extends RecyclerView.Adapter<RouteListAdapter.RouteListViewHolder> {

    private List<UrlCloudBean.StopRouter> routers;

    private boolean isCheck;

    /**
     * Called from both the checkbox listener and the row tap, so it must be non-null whenever rows
     * exist.
     */
    private UrlWhiteListAdapter.OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(UrlWhiteListAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public List<UrlCloudBean.StopRouter> getRouters() {
        return routers;
    }

    public void setRouters(List<UrlCloudBean.StopRouter> routers) {
        this.routers = routers;
    }

    @Override
    public RouteListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RouteListViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_route_list, parent, false));
    }

    @Override
    public void onBindViewHolder(final RouteListViewHolder holder, final int position) {
        // The values 8 and 0 are View.GONE and View.VISIBLE, so the checkbox shows only in
        // selection mode.
        int wd = 8;
        if (isCheck){
            wd = 0;
        }
        if (position == 0){
            holder.itemView.setBackgroundResource(R.drawable.ripple_white_top_bg);
        }else {
            holder.itemView.setBackgroundResource(R.drawable.ripple_bg);
        }

        holder.gwid.setText(routers.get(position).getGwid());
        holder.name.setText(routers.get(position).getRemark());
        holder.box.setVisibility(wd);
        // The listener is replaced before setChecked. Otherwise a recycled holder's old listener
        // would write the new checked value into the router at its previous position.
        holder.box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Writes back to the shared router object, so the activity sees the change without
                // any copying.
                routers.get(position).setSelect(isChecked);
                onItemClickListener.onAllSelect(position);

            }
        });
        // If this changes the box state, the listener just installed fires and writes the same
        // value back for this position.
        holder.box.setChecked(routers.get(position).isSelect());

        if (isCheck){
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Toggling the box makes its listener update the flag and call onAllSelect.
                    // The call that follows runs onAllSelect a second time with the same state.
                    holder.box.setChecked(!routers.get(position).isSelect());
                    onItemClickListener.onAllSelect(position);
                }
            });
        }else {
            // Outside selection mode the row's tap listener is cleared, so a recycled row does not
            // keep toggling.
            holder.itemView.setOnClickListener(null);
        }

    }

    @Override
    public int getItemCount() {
        return routers == null ? 0 : routers.size();
    }

    public class RouteListViewHolder extends BaseViewHolder{

        @BindView(R.id.gwid)
        TextView gwid;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.box)
        CheckBox box;

        public RouteListViewHolder(View itemView) {
            super(itemView);
        }
    }

}
