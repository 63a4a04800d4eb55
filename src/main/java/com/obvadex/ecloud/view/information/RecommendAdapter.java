/*
 * Adapter for the horizontal recommended strip. setList swaps in a new list and redraws
 * everything, and each row binds an InformationBean into an item_recommend card. Taps are passed
 * to the OnItemClickListener with the item and its index.
 */
package com.obvadex.ecloud.view.information;

import android.net.Uri;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obvadex.ecloud.ECloudApplication;
import com.obvadex.ecloud.R;
import com.obvadex.ecloud.base.BaseViewHolder;
import com.obvadex.ecloud.model.InformationBean;
import com.obvadex.ecloud.util.BindView;
import com.obvadex.ecloud.util.CommentUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class RecommendAdapter extends RecyclerView.Adapter<RecommendAdapter.RecommendViewHolder> {

    /**
     * May be null until setList is called; getItemCount then reports 0.
     */
    private List<InformationBean> list;

    private OnItemClickListener listener;

    public RecommendAdapter(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setList(List<InformationBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        void onItemClick(InformationBean bean, int position);
    }

    @Override
    public RecommendViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row to itself.
        return new RecommendViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_recommend, parent, false));
    }

    @Override
    public void onBindViewHolder(RecommendViewHolder holder, final int position) {
        holder.bindView(list.get(position));
        // A new click listener is set on every bind. It calls list.get(position) at tap time,
        // using the position captured at bind, and a null listener makes taps do nothing.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(list.get(position), position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public class RecommendViewHolder extends BaseViewHolder {
        @BindView(R.id.image)
        SimpleDraweeView image;
        @BindView(R.id.content)
        TextView content;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.praise)
        TextView praise;
        @BindView(R.id.comment)
        TextView comment;
        @BindView(R.id.cardView)
        CardView cardView;

        public RecommendViewHolder(View view) {
            super(view);
        }

        public void bindView(InformationBean bean) {
            // Unlike InformationViewHolder, the image string is parsed into a Uri before loading.
            image.setImageURI(Uri.parse(bean.getImages()));
            content.setText(bean.getTitle());
            name.setText(bean.getAuthor());
            cardView.setCardElevation(0);
            cardView.setRadius(CommentUtils.dp2px(ECloudApplication.context,2));
            // Counts of "0" are shown as empty labels, the same as in InformationViewHolder.
            praise.setText(bean.getRecommend_add().equals("0") ? "" : bean.getRecommend_add());
            comment.setText(bean.getReplies().equals("0") ? "" : bean.getReplies());
        }
    }
}
