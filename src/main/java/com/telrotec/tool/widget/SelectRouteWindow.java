/*
 * Shows a full-width dropdown popup that lists the remark text of SelectRouteBean items and
 * reports which one the user taps. The constructor stores the views, the list and the listener,
 * then init finds the RecyclerView inside the supplied content view and attaches an adapter. That
 * adapter reads the window's list field directly, so setList replaces the data and refreshes the
 * rows. Calling show rotates the given arrow image to 180 degrees and anchors the popup below
 * atView. Calling dismiss rotates the arrow back to 0 before closing.
 */
package com.telrotec.tool.widget;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telrotec.tool.R;
import com.telrotec.tool.data.SelectRouteBean;

import java.util.List;

public class SelectRouteWindow extends PopupWindow {

    private final View view;
    private final View atView;
    private final Context context;
    private List<SelectRouteBean> list;
    private final ImageView arrow;
    private SelectAdapter adapter;
    private OnItemClickListener l;

    public List<SelectRouteBean> getList() {
        return list;
    }

    /**
     * Because the adapter reads this field on every bind, the replacement list takes effect once
     * notifyDataSetChanged triggers a rebind.
     */
    public void setList(List<SelectRouteBean> list) {
        this.list = list;
        adapter.notifyDataSetChanged();
    }

    public SelectRouteWindow(Context context, View contentView, View atView, ImageView arrow, List<SelectRouteBean> list, OnItemClickListener l) {
        // The popup matches its parent's width, and its height wraps the content.
        super(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.context = context;
        this.view = contentView;
        this.atView = atView;
        this.list = list;
        this.l = l;
        this.arrow = arrow;
        // init must run here because setList and the adapter depend on the RecyclerView and
        // adapter it creates.
        init();
    }

    RecyclerView rlv;

    private void init() {
        rlv = view.findViewById(R.id.recyclerView);
        // Focusability, together with the non-null background set next, lets the popup take
        // touches and key events, such as back, while it is open.
        setFocusable(true);
        setBackgroundDrawable(new BitmapDrawable());
        rlv.setLayoutManager(new LinearLayoutManager(context) {
            @Override
            public void onMeasure(@NonNull RecyclerView.Recycler recycler, @NonNull RecyclerView.State state, int widthSpec, int heightSpec) {
            }
        });

        adapter = new SelectAdapter();
        rlv.setAdapter(adapter);
    }

    class SelectAdapter extends RecyclerView.Adapter<SelectViewHolder> {

        @NonNull
        @Override
        public SelectViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select_route, parent, false);
            return new SelectViewHolder(inflate);
        }

        @Override
        public void onBindViewHolder(@NonNull SelectViewHolder holder, int position) {
            // The row's text is the bean's remark.
            holder.item_textview.setText(list.get(position).getRemark());
            holder.item_textview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // This looks up the current list at click time, so the listener receives the
                    // bean now at that position.
                    l.onItemClick(list.get(position));
                }
            });
        }

        @Override
        public int getItemCount() {
            // A null list produces zero rows instead of failing.
            return list == null ? 0 : list.size();
        }
    }

    class SelectViewHolder extends RecyclerView.ViewHolder {

        TextView item_textview;

        public SelectViewHolder(@NonNull View itemView) {
            super(itemView);
            item_textview = itemView.findViewById(R.id.item_textview);
        }
    }

    public void show() {
        arrow.animate().rotation(180);
        // With zero offsets, the popup's top-left sits directly under atView's bottom-left.
        showAsDropDown(atView, 0, 0);
    }

    @Override
    public void dismiss() {
        // Resetting the arrow here covers every close that goes through dismiss(), not only
        // explicit calls from outside.
        arrow.animate().rotation(0);
        super.dismiss();
    }

    public interface OnItemClickListener {
        void onItemClick(SelectRouteBean selectRouteBean);
    }
}
