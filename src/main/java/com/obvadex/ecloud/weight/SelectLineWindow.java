/*
 * Shows a bottom popup with a checkable list of Ifaces lines and reports the chosen ones through
 * OnSelectListener. Ticking a row writes straight into the shared Ifaces objects (select flag,
 * plus qos_switch 1 or 0), while the selects array keeps a snapshot of the last committed state.
 * setList takes the snapshot, the done button refreshes it from the edited list and notifies the
 * listener, and every dismissal copies the snapshot back into the list. So closing by cancel, back
 * or an outside tap undoes ticks that were not committed. setList must run before the window is
 * dismissed, because the dismiss handler reads selects.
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
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.base.BaseViewHolder;
import com.obvadex.ecloud.model.Ifaces;
import com.obvadex.ecloud.util.AnnotateUtils;
import com.obvadex.ecloud.util.BindView;
import com.obvadex.ecloud.util.CommentUtils;

import java.util.List;

/**
 * @Package: com.obvadex.ecloud.weight
 * @ClassName: SelectLineWindow
 * @Description: 选择线路
 */

public class SelectLineWindow extends PopupWindow implements View.OnClickListener {
    private OnSelectListener listener;
    @BindView(R.id.title)
    TextView title;
    private Activity activity;
    private List<Ifaces> list;
    @BindView(R.id.rlv)
    RecyclerView rlv;
    private Adapter adapter;
    /**
     * Committed state per list index: true where qos_switch was nonzero at the last setList or
     * done press. It has the same length as list.
     */
    private boolean[] selects;

    public boolean[] getSelects() {
        return selects;
    }

    /**
     * Inflates layout_select_line at full width and content height and wires cancel and done to
     * onClick. It then binds the annotated views; title can only be used after injectViews has
     * filled it.
     */
    public SelectLineWindow(final Activity activity, String info, OnSelectListener listener) {
        super(activity.getLayoutInflater().inflate(R.layout.layout_select_line, null), LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        getContentView().findViewById(R.id.cancel).setOnClickListener(this);
        getContentView().findViewById(R.id.done).setOnClickListener(this);
        AnnotateUtils.injectViews(this, getContentView());
        title.setText(info);
        this.activity = activity;
        this.listener = listener;
        setBackgroundDrawable(new BitmapDrawable());
        setFocusable(true);
        setAnimationStyle(R.style.mypopwindow_anim_style);
        initList();
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                // Undoes the 0.5 dimming applied in show().
                CommentUtils.setBackgroundAlpha(activity, 1.0f);

                // Restores each row from the snapshot. For example, a row committed as on but
                // unticked before cancel goes back to select true and qos_switch 1.
                for (int i = 0; i < selects.length; i++) {
                    if (selects[i]) {
                        list.get(i).setSelect(true);
                        list.get(i).setQos_switch(1);
                    } else {
                        list.get(i).setSelect(false);
                        list.get(i).setQos_switch(0);
                    }
                }
                // Redraws the rows so the checkboxes match the restored values if the window is
                // shown again.
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cancel:
                dismiss();
                break;
            case R.id.done:
                // Commits the current ticks: a qos_switch of 0 makes the entry false and any other
                // value makes it true, the same rule setList uses.
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getQos_switch() == 0) {
                        list.get(i).setSelect(false);
                        selects[i] = false;
                    } else {
                        list.get(i).setSelect(true);
                        selects[i] = true;
                    }
                }

                // The listener receives the same list instance, already edited. The dismiss that
                // follows reapplies the fresh snapshot, which changes nothing.
                listener.onSelect(list);
                dismiss();
                break;
        }
    }

    /**
     * 初始化被选择的线路
     */
    private void initList() {
        adapter = new Adapter();
        rlv.setLayoutManager(new LinearLayoutManager(activity));
        rlv.setAdapter(adapter);
    }

    /**
     * Keeps the caller's list by reference, so row edits show up in the caller's objects. The
     * snapshot array is rebuilt to the new size.
     */
    public void setList(List<Ifaces> list) {
        selects = new boolean[list.size()];
        this.list = list;

        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getQos_switch() == 0) {
                list.get(i).setSelect(false);
                selects[i] = false;
            } else {
                list.get(i).setSelect(true);
                selects[i] = true;
            }
        }

        adapter.notifyDataSetChanged();
    }

    public List<Ifaces> getList() {
        return list;
    }

    /**
     * Dims the activity to half alpha and anchors the popup to the bottom of the decor view.
     */
    public void show() {
        CommentUtils.setBackgroundAlpha(activity, 0.5f);
        showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    class Adapter extends RecyclerView.Adapter<ViewHolder> {
        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select_line, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {
            holder.box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    list.get(position).setSelect(b);
                    if (b) {
                        list.get(position).setQos_switch(1);
                    } else {
                        list.get(position).setQos_switch(0);
                    }
                }
            });
            // The change listener is attached before setChecked. So when a recycled holder is
            // rebound, the check update is written to this position and not to the row the holder
            // showed before.
            holder.box.setChecked(list.get(position).isSelect());
            // Tapping anywhere on the row flips the checkbox, which in turn runs the change
            // listener above.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    holder.box.setChecked(!list.get(position).isSelect());
                }
            });
            holder.line_name.setText(list.get(position).getInterfaces());
        }

        @Override
        public int getItemCount() {
            // Gives zero rows until setList supplies data.
            return list == null ? 0 : list.size();
        }
    }

    class ViewHolder extends BaseViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }

        @BindView(R.id.box)
        CheckBox box;
        @BindView(R.id.line_name)
        TextView line_name;
    }

    public interface OnSelectListener {
        void onSelect(List<Ifaces> selects);
    }
}
