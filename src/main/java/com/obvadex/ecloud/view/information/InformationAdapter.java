/*
 * Feeds a RecyclerView with information items, optionally preceded by one header row at position
 * 0. headerType picks the header: HEADER shows the recommended list through a RecommendViewHolder,
 * BANNER shows banners with the title array through a BannerViewHolder, and DEFAULT shows none.
 * When a header is present, the row count grows by one and each list index is the adapter position
 * minus one. The owner sets the lists and listeners and then notifies the adapter or its wrapper;
 * none of these setters triggers a redraw itself.
 */
package com.obvadex.ecloud.view.information;

import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.base.BaseViewHolder;
import com.obvadex.ecloud.model.InformationBean;
import com.obvadex.ecloud.net.ECloudClient;
import com.obvadex.ecloud.util.LogUtils;

import java.util.List;

/**
 * Information Adapter .
 */

public class InformationAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    /**
     * These view-type codes also serve as headerType values, and getItemViewType returns one of
     * them.
     */
    public static final int HEADER = 1;
    public static final int BANNER = 2;
    public static final int DEFAULT = 3;
    private OnItemClickListener listener;
    private RecommendAdapter.OnItemClickListener onCommendListener;
    private List<InformationBean> commendList;
    private List<InformationBean> list;
    private List<InformationBean> banners;
    private int headerType = DEFAULT;
    private String[] title;

    public void setTitle(String[] title) {
        this.title = title;
    }

    public List<InformationBean> getBanners() {
        return banners;
    }

    public void setOnCommendListener(RecommendAdapter.OnItemClickListener onCommendListener) {
        this.onCommendListener = onCommendListener;
    }

    public void setBanners(List<InformationBean> banners) {
        // A null argument keeps the previous banners instead of clearing them.
        if (banners == null) return;
        this.banners = banners;
    }

    public void setCommendList(List<InformationBean> commendList) {
        this.commendList = commendList;
    }

    public List<InformationBean> getCommendList() {
        return commendList;
    }

    /**
     * Keeps the caller's list object itself, so later addList and clear calls change that same
     * list.
     */
    public void setList(List<InformationBean> list) {
        this.list = list;
    }

    /**
     * Appends to the held list, so setList must already have supplied a non-null, modifiable list.
     */
    public void addList(List<InformationBean> list) {
        LogUtils.i("------" + this.list.size());
        this.list.addAll(list);
        LogUtils.i("++++++" + this.list.size());
    }

    public List<InformationBean> getList() {
        return list;
    }

    public void clear() {
        if (list != null) {
            // Empties the list in place; when no list was set, nothing happens.
            list.clear();
        }
    }

    public void setHeaderType(int mHeaderType) {
        headerType = mHeaderType;
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 can be a header, and only when headerType is HEADER or BANNER; with
        // HEADER, positions 0, 1 and 2 give HEADER, DEFAULT, DEFAULT.
        if (headerType == HEADER && position == 0) {
            return HEADER;
        } else if (headerType == BANNER && position == 0) {
            return BANNER;
        }
        return DEFAULT;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == HEADER) {
            return new RecommendViewHolder(
                    LayoutInflater.from(parent.getContext()).inflate(R.layout.item_information_header, parent, false), onCommendListener);
        } else if (viewType == BANNER) {
            return new BannerViewHolder(
                    LayoutInflater.from(parent.getContext()).inflate(R.layout.item_e_information_header, parent, false), parent.getContext(), title);
        }
        return new InformationViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.item_information, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, final int position) {
        if (holder instanceof RecommendViewHolder) {
            RecommendViewHolder viewHolder = (RecommendViewHolder) holder;
            viewHolder.bindView(commendList);
        } else if (holder instanceof BannerViewHolder) {
            BannerViewHolder viewHolder = (BannerViewHolder) holder;
            viewHolder.bindView(banners);
            // The banner row has no whole-row click handler.
            holder.itemView.setOnClickListener(null);
        } else {
            // The listener is set on each bind so that it captures the current position; clicks do
            // nothing until setListener has supplied a listener.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        LogUtils.i("点击 Item 资讯");
                        // Maps the adapter position to a list index: with a header, position 3
                        // reads list.get(2), and without one it reads list.get(3). The item title
                        // is recorded before the listener receives the item and that same list
                        // index.
                        ECloudClient.getInstance().recordCheckForum(list.get(headerType != DEFAULT ? position - 1 : position).getTitle());
                        listener.onItemClick(list.get(headerType != DEFAULT ? position - 1 : position), headerType != DEFAULT ? position - 1 : position);
                    }
                }
            });

            InformationViewHolder viewHolder = (InformationViewHolder) holder;
            viewHolder.bindView(list.get(headerType != DEFAULT ? position - 1 : position));
        }
    }

    @Override
    public int getItemCount() {
        if (list == null) {
            return 0;
        }
        // For example, 10 items with a header give 11 rows, and a null list gives 0 rows even when
        // a header type is set.
        return headerType != DEFAULT ? list.size() + 1 : list.size();
    }

    public interface OnItemClickListener {
        void onItemClick(InformationBean bean, int position);
    }

}
