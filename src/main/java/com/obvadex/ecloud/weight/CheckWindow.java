/*
 * Bottom popup listing text options, with a title, a cancel button and a mark on each row whose
 * CheckBean is selected. The caller supplies the list with setList and then calls show, which dims
 * the activity to half alpha; every dismissal restores full alpha. The list object is shared with
 * the caller and edited in place by taps and by setSelect. isSelection picks the mode: false gives
 * single choice that closes on a tap, and true lets rows toggle independently while the popup
 * stays open.
 */
package com.obvadex.ecloud.weight;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import androidx.recyclerview.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.base.BaseViewHolder;
import com.obvadex.ecloud.model.CheckBean;
import com.obvadex.ecloud.recyclerview.CustomLayoutManage;
import com.obvadex.ecloud.util.AnnotateUtils;
import com.obvadex.ecloud.util.BindView;
import com.obvadex.ecloud.util.CommentUtils;

import java.util.List;

public class CheckWindow extends PopupWindow {
    private Activity activity;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.cancel)
    TextView cancel;
    @BindView(R.id.rlv)
    RecyclerView rlv;
    private List<CheckBean> list;
    private OnItemClickListener listener;
    private CheckAdapter adapter;
    private boolean isSelection;

    public boolean isSelection() {
        return isSelection;
    }

    public void setSelection(boolean selection) {
        isSelection = selection;
    }

    public CheckWindow(Activity activity, OnItemClickListener listener) {
        super(activity.getLayoutInflater().inflate(R.layout.layout_check_window, null), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.activity = activity;
        this.listener = listener;
        // Views must be bound before init, which attaches the adapter and the cancel handler to
        // them.
        AnnotateUtils.injectViews(this, getContentView());
        init();
    }

    private void init() {
        setBackgroundDrawable(new BitmapDrawable());
        setFocusable(true);
        setAnimationStyle(R.style.mypopwindow_anim_style);

        rlv.setLayoutManager(new CustomLayoutManage(activity, 300));
        adapter = new CheckAdapter();
        rlv.setAdapter(adapter);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                CommentUtils.setBackgroundAlpha(activity, 1f);
            }
        });

    }

    /**
     * The list is kept by reference, so selection changes made here are visible to the caller; the
     * adapter shows zero rows while it is null.
     */
    public void setList(List<CheckBean> list) {
        this.list = list;
        adapter.notifyDataSetChanged();
    }
    public void notifyDataSetChanged(){
        adapter.notifyDataSetChanged();
    }

    /**
     * Marks one row without clearing the others and without refreshing, so call
     * notifyDataSetChanged afterwards. setList must have been called first.
     */
    public void setSelect(int position){
        list.get(position).setSelect(true);
    }
    /**
     * Selects every row whose text equals text and clears the rest, so duplicate texts are all
     * marked. text must not be null, and the rows refresh only after notifyDataSetChanged.
     */
    public void setSelect(String text){
        for (CheckBean bean:list){
            bean.setSelect(text.equals(bean.getText()));
        }
    }

    public void setTitle(String titleText) {
        title.setText(titleText);
    }

    public void show(){
        CommentUtils.setBackgroundAlpha(activity,0.5f);
        showAtLocation(activity.getWindow().getDecorView(),Gravity.BOTTOM,0,0);
    }

    private class CheckAdapter extends RecyclerView.Adapter<CheckViewHolder> {
        @Override
        public CheckViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new CheckViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_check, parent, false));
        }

        @Override
        public void onBindViewHolder(CheckViewHolder holder, final int position) {
            holder.text.setText(list.get(position).getText());
            if (list.get(position).isSelect()) {
                holder.select.setVisibility(View.VISIBLE);
            } else {
                holder.select.setVisibility(View.GONE);
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Single-choice mode clears every row first, so the toggle below always leaves
                    // exactly the tapped row selected.
                    if (!isSelection){
                        for(int i=0;i<list.size();i++){
                            list.get(i).setSelect(false);
                        }
                    }
                    list.get(position).setSelect(!list.get(position).isSelect());
                    notifyDataSetChanged();
                    // The listener gets the row text whether the tap selected or deselected it. In
                    // multi-choice mode it must read isSelect from the list to tell which.
                    listener.onItemClick(list.get(position).getText());
                    if (!isSelection){
                        dismiss();
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return list == null ? 0 : list.size();
        }
    }

    private class CheckViewHolder extends BaseViewHolder {

        @BindView(R.id.text)
        TextView text;
        @BindView(R.id.select)
        ImageView select;

        public CheckViewHolder(View itemView) {
            super(itemView);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(String value);
    }
}
