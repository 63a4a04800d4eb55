/*
 * Shows a dropdown popup that lists strings in a RecyclerView and reports the position of the
 * tapped row to a listener. The content view passed in must contain a RecyclerView with id rlv.
 * setList only stores the reference. The adapter reads the list field whenever it counts or binds
 * rows, so the list should be set before the popup is shown.
 */
package com.telrotec.tool.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telrotec.ikui.widget.refresh.util.DensityUtil;
import com.telrotec.tool.R;

import java.util.List;

public class ChangeChannelWindow extends PopupWindow {
    private Context context;
    RecyclerView rlv;
    private List<String> list;
    private OnItemClickListener onItemClickListener;

    public void setList(List<String> list) {
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public ChangeChannelWindow(Activity context, View content) {
        // Width is fixed at 103dp and height wraps the list.
        super(content, DensityUtil.dp2px(103), ViewGroup.LayoutParams.WRAP_CONTENT);
        this.context = context;
        // A non-null background together with focusable lets the PopupWindow close on an outside
        // touch or a back press.
        setBackgroundDrawable(new BitmapDrawable());
        setFocusable(true);
        rlv = (RecyclerView) content.findViewById(R.id.rlv);
        init();
    }


    private void init() {
        rlv.setLayoutManager(new LinearLayoutManager(context));
        rlv.setAdapter(new ChangeChannelAdapter());
    }


    public void show(View anchor) {
        // The popup drops below the anchor, moved up 5dp so it overlaps the anchor slightly.
        showAsDropDown(anchor, 0, -DensityUtil.dp2px(5));
    }


    public class ChangeChannelAdapter extends RecyclerView.Adapter<ViewHolder> {
        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_channel_window, parent, false));
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {
            // The position captured here is the one from bind time, and the listener receives it
            // as an index into list.
            holder.bindView(list.get(position));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(position);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // A null list shows an empty popup instead of failing.
            return list == null ? 0 : list.size();
        }

    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView text;

        public ViewHolder(View itemView) {
            super(itemView);
            text = (TextView) itemView.findViewById(R.id.text);
        }

        public void bindView(String s) {
            text.setText(s);
        }
    }

    public interface OnItemClickListener {
        public void onItemClick(int position);
    }
}
