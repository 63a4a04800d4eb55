/*
 * RecyclerView adapter that draws each RouterBusinessBean as a card and reports taps through
 * OnItemClickListener. Each bind builds a rounded left-to-right gradient from the bean's color
 * strings, sets the title, description and icon URI, and shows the tip tag only when a tip is
 * present. The list and the listener are set from outside, and the adapter holds the list
 * reference as given.
 */
package com.obvadex.ecloud.view.network.route.details;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.base.BaseViewHolder;
import com.obvadex.ecloud.model.RouterBusinessBean;
import com.obvadex.ecloud.util.BindView;
import com.obvadex.ecloud.util.CommentUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class BusinessAdapter extends RecyclerView.Adapter<BusinessAdapter.BusinessViewHolder> {

    private List<RouterBusinessBean> list;
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * This stores the reference only. RecyclerView redraws after one of the adapter's notify
     * methods is called.
     */
    public void setList(List<RouterBusinessBean> list) {
        this.list = list;
    }


    public List<RouterBusinessBean> getList() {
        return list;
    }

    @Override
    public BusinessViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BusinessViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_route_business ,parent , false));
    }

    @Override
    public void onBindViewHolder(BusinessViewHolder holder, int position) {
        holder.bindView(list.get(position) , position);
    }

    @Override
    public int getItemCount() {
        // A list that was never set counts as empty, so the adapter can be attached before any
        // data arrives.
        return list == null ? 0 : list.size();
    }

    public class BusinessViewHolder extends BaseViewHolder {

        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.item)
        View item;
        @BindView(R.id.text)
        TextView text;
        @BindView(R.id.icon)
        SimpleDraweeView icon;
        @BindView(R.id.tag)
        TextView tag;

        public BusinessViewHolder(View view) {
            super(view);
        }

        public void bindView(RouterBusinessBean bean , int pos){

            // The listener is set again on every bind, so a recycled holder reports the bean it
            // shows now. A tap dereferences onItemClickListener, so setOnItemClickListener must be
            // called before the list is shown.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onItemClickListener.onItemClick(bean);
                }
            });

            // Each entry must be a string that Color.parseColor accepts, such as "#FF6A00", or
            // that call throws. Two entries give a fade from the first color on the left to the
            // second on the right.
            int[] colorsArray = new int[bean.color.size()];
            for(int i = 0 ; i < bean.color.size() ; i++){
                colorsArray[i] = Color.parseColor(bean.color.get(i));
            }

            GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT , colorsArray);
            // The 10 dp radius is converted to pixels for the current screen density.
            drawable.setCornerRadius(CommentUtils.dp2px(item.getContext() , 10));
            item.setBackground(drawable);
            title.setText(bean.name);
            text.setText(bean.desc);
            Uri uri = Uri.parse(bean.icon);
            icon.setImageURI(uri);
            // Both branches set the visibility because a recycled holder keeps the visibility from
            // its previous item.
            if(TextUtils.isEmpty(bean.tip)){
                tag.setVisibility(View.GONE);
            }else{
                tag.setText(bean.tip);
                tag.setVisibility(View.VISIBLE);
            }
        }
    }

    public interface OnItemClickListener{
        void onItemClick(RouterBusinessBean businessBean);
    }

}
