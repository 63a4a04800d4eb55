/*
 * Shows a bottom popup with a checkbox list over CheckBean items and dims the activity to half
 * alpha while it is open. Checkbox changes are written straight into the items. The selects array
 * keeps the committed state, taken in setList and again when done is tapped. On every dismiss, the
 * listener copies selects back into the items, so cancel or an outside tap undoes the edits, while
 * done first commits them and passes the list to OnSelectListener.
 */
package com.obvadex.ecloud.weight;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.base.BaseViewHolder;
import com.obvadex.ecloud.model.CheckBean;
import com.obvadex.ecloud.util.AnnotateUtils;
import com.obvadex.ecloud.util.BindView;
import com.obvadex.ecloud.util.CommentUtils;

import java.util.List;

public class MultipleSelectionWindow extends PopupWindow implements View.OnClickListener {
    @BindView(R.id.rlv)
    RecyclerView rlv;
    @BindView(R.id.title)
    TextView title;
    private Activity activity;
    private List<CheckBean> list;
    private Adapter adapter;
    /**
     * Committed check states, indexed in step with list.
     */
    private boolean[] selects;

    public boolean[] getSelects() {
        return selects;
    }

    /**
     * injectViews must run before initList, since initList uses rlv. setList must be called before
     * the window is used, because done and the dismiss listener read list and selects.
     */
    public MultipleSelectionWindow(final Activity activity, OnSelectListener listener) {
        super(activity.getLayoutInflater().inflate(R.layout.layout_select_line, null), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getContentView().findViewById(R.id.cancel).setOnClickListener(this);
        getContentView().findViewById(R.id.done).setOnClickListener(this);
        AnnotateUtils.injectViews(this, getContentView());
        this.activity = activity;
        this.listener = listener;
        setBackgroundDrawable(new BitmapDrawable());//响应点击事件
        setFocusable(true);//获取焦点
        setAnimationStyle(R.style.mypopwindow_anim_style);
        initList();
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                CommentUtils.setBackgroundAlpha(activity, 1f);
                // Restores each item to its committed state, then redraws the rows; after done
                // this writes back the values just copied.
                for (int i = 0; i < selects.length; i++) {
                    list.get(i).setSelect(selects[i]);
                }
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Takes the committed state from the items, so items flagged [true, false, true] give selects
     * [true, false, true].
     */
    public void setList(List<CheckBean> list) {
        selects = new boolean[list.size()];
        this.list = list;
        for (int i = 0; i < list.size(); i++) {
            selects[i] = list.get(i).isSelect();
        }
        adapter.notifyDataSetChanged();
    }

    private void initList() {
        adapter = new Adapter();
        rlv.setLayoutManager(new LinearLayoutManager(activity));
        rlv.setAdapter(adapter);
    }


    public void setTitle(String titleStr) {
        this.title.setText(titleStr);
    }

    public void show() {
        CommentUtils.setBackgroundAlpha(activity, .5f);
        showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel:
                dismiss();
                break;
            case R.id.done:
                // Commits the current checkbox states before the dismiss listener runs, so the
                // restore step keeps them.
                for (int i = 0; i < list.size(); i++) {
                    selects[i] = list.get(i).isSelect();
                }
                listener.onSelect(list);
                dismiss();
                break;
        }
    }

    class Adapter extends RecyclerView.Adapter<ViewHolder> {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select_line, parent, false));
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {
            // The listener is replaced before setChecked, so that on a recycled holder the old
            // row's listener is not fired with this row's state.
            holder.box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    list.get(position).setSelect(isChecked);
                }
            });
            holder.box.setChecked(list.get(position).isSelect());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Flips the box; its change listener then writes the new state into the item.
                    holder.box.setChecked(list.get(position).isSelect() ? false : true);
                }
            });
            holder.line_name.setText(list.get(position).getText());
        }

        @Override
        public int getItemCount() {
            return list == null ? 0 : list.size();
        }
    }

    class ViewHolder extends BaseViewHolder {
        @BindView(R.id.box)
        CheckBox box;
        @BindView(R.id.line_name)
        TextView line_name;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    public interface OnSelectListener {
        void onSelect(List<CheckBean> list);
    }

    /**
     * Receives the whole list, with its current flags, when done is tapped.
     */
    private OnSelectListener listener;
}
