/*
 * Passes every row to the wrapped adapter except a TextView footer placed at the position equal to
 * the inner item count. Changes in the inner adapter are forwarded through an observer, inserts
 * and removes as full refreshes because they can make the footer appear or vanish. The state field
 * picks the footer: STATE_LOAD_MORE shows loading text and asks for the next page each time the
 * footer is bound, STATE_COMPLETE shows noMoreMessage, STATE_DISABLED drops the footer.
 * showLoadMore sends no refresh itself, so it takes effect at the next change notification.
 */
package com.obvadex.ecloud.recyclerview;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obvadex.ecloud.R;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Wraps a list adapter and adds a footer row for paging. While more can be loaded the footer says
 * so and asks the listener for the next page when it comes into view; once complete it shows the
 * no-more message; disabled, it is gone. An empty list gets no footer.
 */
public class LoadMoreWrapper extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * getItemViewType returns this for the position just past the inner rows, so the wrapped
     * adapter's own types must not use it.
     */
    private static final int TYPE_FOOTER = Integer.MAX_VALUE - 1;

    private static final int STATE_LOAD_MORE = 0;
    private static final int STATE_COMPLETE = 1;
    private static final int STATE_DISABLED = 2;

    private final Context context;
    private final RecyclerView.Adapter adapter;
    private OnLoadListener listener;
    private int state = STATE_LOAD_MORE;
    private String noMoreMessage;

    public LoadMoreWrapper(Context context, RecyclerView.Adapter adapter) {
        this(context, adapter, null);
    }

    /**
     * refreshLayout, when given, keeps its pull-down refresh but leaves paging to this footer.
     */
    public LoadMoreWrapper(Context context, RecyclerView.Adapter adapter, SmartRefreshLayout refreshLayout) {
        this.context = context;
        this.adapter = adapter;
        if (refreshLayout != null) {
            // Turns off the layout's own load-more so only this footer triggers paging.
            refreshLayout.setEnableLoadMore(false);
        }
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                // Forwarded unchanged, since the footer sits after all inner rows and their
                // positions are the same in both adapters.
                notifyItemRangeChanged(positionStart, itemCount);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                // A first page into an empty list goes from 0 rows to n inner rows plus the
                // footer, so a plain range insert would miss the footer.
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }
        });
        // Sets the no-more text from resources.
        initNoMoreMessage();
    }

    public void setOnLoadListener(OnLoadListener listener) {
        this.listener = listener;
    }

    public void showLoadMore() {
        state = STATE_LOAD_MORE;
    }

    public void showLoadComplete() {
        state = STATE_COMPLETE;
        notifyDataSetChanged();
    }

    public void disableLoadMore() {
        state = STATE_DISABLED;
        notifyDataSetChanged();
    }

    public void setNoMoreMessage(String message) {
        noMoreMessage = message;
    }

    public void initNoMoreMessage() {
        noMoreMessage = context.getString(R.string.no_more_data);
    }

    private boolean hasFooter() {
        // With 10 inner rows and state not disabled the count is 11 and the footer is at position
        // 10; with 0 inner rows the count is 0.
        return state != STATE_DISABLED && adapter.getItemCount() > 0;
    }

    @Override
    public int getItemCount() {
        return adapter.getItemCount() + (hasFooter() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        // This position exists only while hasFooter is true.
        if (position == adapter.getItemCount()) {
            return TYPE_FOOTER;
        }
        return adapter.getItemViewType(position);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // In a grid the footer spans the whole row and every other row takes one span; this
        // replaces any lookup already set on the manager.
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) manager;
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return getItemViewType(position) == TYPE_FOOTER ? grid.getSpanCount() : 1;
                }
            });
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            TextView footer = new TextView(parent.getContext());
            footer.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            footer.setGravity(Gravity.CENTER);
            footer.setMinHeight(QMUIDisplayHelper.dp2px(parent.getContext(), 40));
            footer.setTextSize(14);
            footer.setTextColor(Color.parseColor("#999999"));
            return new FooterViewHolder(footer);
        }
        return adapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Inner holders keep the same position, since the footer is always last.
        if (!(holder instanceof FooterViewHolder)) {
            adapter.onBindViewHolder(holder, position);
            return;
        }
        TextView footer = (TextView) holder.itemView;
        if (state == STATE_COMPLETE) {
            footer.setText(noMoreMessage);
            // Removes the retry click a reused footer view may still carry from an earlier
            // load-more bind.
            footer.setOnClickListener(null);
            return;
        }
        footer.setText("正在加载中...");
        // A tap asks again, for when the last page request got no answer.
        footer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onRetry();
                }
            }
        });
        // Posted so that the screen's reaction never changes the list while it is being laid out.
        footer.post(new Runnable() {
            @Override
            public void run() {
                // State is checked again because it may change before the post runs; each bind in
                // STATE_LOAD_MORE can post one more request.
                if (state == STATE_LOAD_MORE && listener != null) {
                    listener.onLoadMore();
                }
            }
        });
    }

    private static class FooterViewHolder extends RecyclerView.ViewHolder {
        FooterViewHolder(View itemView) {
            super(itemView);
        }
    }

    public interface OnLoadListener {
        /**
         * Called after the footer is bound while more can be loaded.
         */
        void onLoadMore();

        /**
         * Called when the user taps the footer outside STATE_COMPLETE.
         */
        void onRetry();
    }
}
