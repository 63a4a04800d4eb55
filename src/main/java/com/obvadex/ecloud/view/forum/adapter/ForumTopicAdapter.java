/*
 * Feeds forum topics to a banner, one page per topic, showing each topic's name and blurb. The
 * banner library calls onCreateHolder to inflate item_forum_banner and onBindView to fill it,
 * while the caller sets tap handling through the base adapter.
 */
package com.obvadex.ecloud.view.forum.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.entity.forum.ForumClassEntity;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class ForumTopicAdapter extends BannerAdapter<ForumClassEntity.ThreadclassBean, ForumTopicAdapter.BannerViewHolder> {

    public ForumTopicAdapter(List<ForumClassEntity.ThreadclassBean> mDatas) {
        super(mDatas);
    }

    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        return new BannerViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_forum_banner, parent, false));
    }

    @Override
    public void onBindView(BannerViewHolder holder, ForumClassEntity.ThreadclassBean data, int position, int size) {
        // The text is replaced on every bind, so a recycled page never keeps an earlier topic's
        // name.
        holder.tvTitle.setText(data.name);
        holder.tvContent.setText(data.blurb);
    }

    class BannerViewHolder extends RecyclerView.ViewHolder {
        private TextView tvTitle;
        private TextView tvContent;

        public BannerViewHolder(@NonNull View itemView) {
            super(itemView);
            // Both text views are looked up once per holder and reused on later binds.
            tvTitle = itemView.findViewById(R.id.tv_topic_name);
            tvContent = itemView.findViewById(R.id.tv_topic_desc);
        }
    }
}
