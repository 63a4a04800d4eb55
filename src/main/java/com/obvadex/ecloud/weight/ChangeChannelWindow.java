/*
 * Shows a drop-down popup that lists channel names below an anchor view. The constructor takes the
 * already inflated content view, fills its @BindView fields, and attaches an adapter that reads
 * the list field at bind time. A tap passes only the row position to the listener. The popup is
 * 103 dp wide, wraps its height and is focusable, and show pulls it up 5 dp over the anchor's
 * bottom edge.
 */
package com.obvadex.ecloud.weight;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.base.BaseViewHolder;
import com.obvadex.ecloud.util.AnnotateUtils;
import com.obvadex.ecloud.util.BindView;
import com.obvadex.ecloud.util.CommentUtils;

import java.util.List;

public class ChangeChannelWindow extends PopupWindow {

    private Context context;

    @BindView(R.id.rlv)
    RecyclerView rlv;

    private OnItemClickListener onItemClickListener;
    private List<String> list;

    /**
     * The adapter is not notified, so the list should be in place before the popup first lays out
     * its rows.
     */
    public void setList(List<String> list) {
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public ChangeChannelWindow(Activity context, View view) {
        // The fixed width is converted from 103 dp to pixels; the height follows the content.
        super(view, CommentUtils.dp2px(context, 103), ViewGroup.LayoutParams.WRAP_CONTENT);
        this.context = context;
        // Must run before init, because init uses rlv, which this injection fills from the content
        // view.
        AnnotateUtils.injectViews(this, view);
        setAnimationStyle(R.style.channel_window_anim);
        setBackgroundDrawable(new BitmapDrawable());
        setFocusable(true);
        init();
    }

    private void init() {
        rlv.setLayoutManager(new LinearLayoutManager(context));
        rlv.setAdapter(new ChangeChannelAdapter());
    }

    public void show(View parent) {
        // The negative y offset shifts the popup 5 dp up so it slightly overlaps the anchor.
        showAsDropDown(parent, 0, -CommentUtils.dp2px(context, 5.0f));
    }

    public class ChangeChannelAdapter extends RecyclerView.Adapter<ViewHolder> {
        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_channel_window, parent, false));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, final int position) {
            holder.bindView(list.get(position));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onItemClick(position);
                }
            });
        }

        @Override
        public int getItemCount() {
            return list == null ? 0 : list.size();
        }
    }

    public class ViewHolder extends BaseViewHolder {
        @BindView(R.id.text)
        TextView text;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        public void bindView(String text) {
            this.text.setText(text);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
