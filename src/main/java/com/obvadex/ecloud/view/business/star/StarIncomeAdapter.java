/*
 * RecyclerView adapter that lists routers with their online state and three amounts (money,
 * predict_money, adjust_money), each shown with a leading "+". It holds the list it is given:
 * setRouteList stores it, addRouteList appends to it, and openStar and openAllStar change item
 * status in place without notifying, so the caller must refresh the view. Row clicks go to a
 * listener typed as StarRouterAdapter.OnStarClickListener.
 */
package com.obvadex.ecloud.view.business.star;

import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.base.BaseViewHolder;
import com.obvadex.ecloud.model.StarBusinessModel;
import com.obvadex.ecloud.util.BindView;
import com.obvadex.ecloud.util.CommentUtils;

import java.util.List;

public class StarIncomeAdapter extends RecyclerView.Adapter<StarIncomeAdapter.StarIncomeViewHolder> {

    private List<StarBusinessModel> routeList;
    private StarRouterAdapter.OnStarClickListener onStarClickListener;

    public void setRouteList(List<StarBusinessModel> routeList) {
        this.routeList = routeList;
    }

    /**
     * setRouteList must be called first with a list that accepts additions; appending while the
     * list is null throws NullPointerException.
     */
    public void addRouteList(List<StarBusinessModel> routeList) {
        this.routeList.addAll(routeList);
    }

    public List<StarBusinessModel> getRouteList() {
        return routeList;
    }

    public void setOnStarClickListener(StarRouterAdapter.OnStarClickListener onStarClickListener) {
        this.onStarClickListener = onStarClickListener;
    }

    /**
     * Marks the row at position as status 1 in the shared list; the position must be within the
     * list's size.
     */
    public void openStar(int position) {
        routeList.get(position).status = 1;
    }

    public void openAllStar() {
        for (StarBusinessModel model : routeList) {
            model.status = 1;
        }
    }

    @Override
    public StarIncomeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new StarIncomeViewHolder(inflater.inflate(R.layout.item_star_income, parent, false));
    }

    @Override
    public void onBindViewHolder(StarIncomeViewHolder holder, int position) {
        holder.bindView(routeList.get(position), position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the adapter can be attached before any data arrives.
        return routeList == null ? 0 : routeList.size();
    }

    public interface OnStarClickListener {
        void onItemClick(StarBusinessModel model, int position);

        void openStar(StarBusinessModel model, int position);
    }

    public class StarIncomeViewHolder extends BaseViewHolder {
        @BindView(R.id.route_name)
        TextView route_name;
        @BindView(R.id.status)
        TextView status;
        @BindView(R.id.arrow)
        View arrow;

        @BindView(R.id.money)
        TextView money;
        @BindView(R.id.predict_money)
        TextView predictMoney;
        @BindView(R.id.adjust_money)
        TextView adjustMoney;

        public StarIncomeViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * The click listener is set only when one is registered, and it passes the position
         * captured at bind time.
         */
        public void bindView(final StarBusinessModel bean, final int position) {

            if (onStarClickListener != null) {
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onStarClickListener.onItemClick(bean, position);
                    }
                });
            }
            route_name.setText(bean.getRemark());
            // online_status 0 means offline and any other value means online; the selected state
            // lets the status view's styling follow it.
            if (bean.online_status == 0) {
                status.setSelected(false);
                status.setText(CommentUtils.getString(R.string.offline));
            } else {
                status.setSelected(true);
                status.setText(CommentUtils.getString(R.string.online));
            }

            // The arrow is hidden only for rows whose status is 2.
            arrow.setVisibility(bean.status == 2 ? View.GONE : View.VISIBLE);
            money.setVisibility(View.VISIBLE);
            money.setText("+" + bean.money);
            predictMoney.setText("+" + bean.predict_money);
            adjustMoney.setText("+" + bean.adjust_money);
        }
    }

}
