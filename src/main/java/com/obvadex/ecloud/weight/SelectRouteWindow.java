/*
 * Shows a drop-down list of SelectRouteBean remarks under an anchor view and hands the tapped bean
 * to OnItemClickListener. The caller supplies the content view, the anchor and an arrow image.
 * show() turns the arrow to 180 degrees and dismiss() turns it back, so the arrow tracks whether
 * the list is open. The adapter reads the list field directly, so setList only needs to swap the
 * reference and refresh.
 */
package com.obvadex.ecloud.weight;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.base.BaseViewHolder;
import com.obvadex.ecloud.model.SelectRouteBean;
import com.obvadex.ecloud.util.AnnotateUtils;
import com.obvadex.ecloud.util.BindView;

import java.util.List;

/**
 * @Package: com.obvadex.ecloud.weight
 * @ClassName: SelectRouteWindow
 * @Description: 路由器选择
 */

public class SelectRouteWindow extends PopupWindow {
    private final Context context;
    private final View view;
    private final View atView;
    private final ImageView arrow;
    private SelectAdapter adapter;
    @BindView(R.id.recyclerView)
    RecyclerView rlv;
    private List<SelectRouteBean> list;
    private OnItemClickListener l;

    public List<SelectRouteBean> getList() {
        return list;
    }

    public void setList(List<SelectRouteBean> list) {
        this.list = list;
        adapter.notifyDataSetChanged();
    }

    /**
     * All arguments are stored before init(), because init binds views from view and builds the
     * adapter that later reads list.
     */
    public SelectRouteWindow(Context context, View view, View atView, ImageView arrow, List<SelectRouteBean> list, OnItemClickListener l) {
        super(view, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        this.context = context;
        this.view = view;
        this.atView = atView;
        this.list = list;
        this.l = l;
        this.arrow = arrow;
        init();
    }

    /**
     * injectViews fills rlv from the caller's view, so it must come before any rlv call below.
     */
    private void init() {
        AnnotateUtils.injectViews(this, view);
        setFocusable(true);
        setBackgroundDrawable(new BitmapDrawable());
        rlv.setLayoutManager(new LinearLayoutManager(context) {
            @Override
            public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
            }
        });
        adapter = new SelectAdapter();
        rlv.setAdapter(adapter);
        setAnimationStyle(R.style.speed_window_anim_style);
    }

    public void show() {
        // The rotation is animated and runs alongside the popup's own enter animation.
        arrow.animate().rotation(180);
        // Opens directly below atView with no offset.
        showAsDropDown(atView, 0, 0);
    }

    /**
     * Overridden so that every dismiss() call also resets the arrow before the window closes.
     */
    @Override
    public void dismiss() {
        arrow.animate().rotation(0);
        super.dismiss();
    }

    class SelectAdapter extends RecyclerView.Adapter<SelectViewHolder> {
        @Override
        public SelectViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select_route, parent, false);
            return new SelectViewHolder(view);
        }

        @Override
        public void onBindViewHolder(SelectViewHolder holder, final int position) {
            // Each row shows only the bean's remark text.
            holder.item_textview.setText(list.get(position).getRemark());
            // Only the text view is clickable, not the whole row. The window stays open after a
            // tap unless the listener dismisses it.
            holder.item_textview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    l.onItemClick(list.get(position));
                }
            });

        }

        @Override
        public int getItemCount() {
            // A null list shows an empty drop-down instead of failing.
            return list == null ? 0 : list.size();
        }
    }

    class SelectViewHolder extends BaseViewHolder {
        @BindView(R.id.item_textview)
        TextView item_textview;

        public SelectViewHolder(View itemView) {
            super(itemView);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(SelectRouteBean bean);
    }
}
