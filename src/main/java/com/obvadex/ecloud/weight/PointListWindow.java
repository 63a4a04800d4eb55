/*
 * Manages a bottom popup list of up to 26 lettered points, each keyed by a pointNumber that
 * indexes POINT_ICON. Adding a point picks the smallest unused number and appends an unsaved row.
 * That row's save button names the point, marks it edited, posts an EventBus message and closes
 * the window. The click handlers, the adapter, the view holder and the dismiss listener all share
 * list, iconIndex, isCheck and editPosition. isCheck blocks a second add until the window closes,
 * and closing drops a trailing unsaved row.
 */
package com.obvadex.ecloud.weight;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.base.BaseViewHolder;
import com.obvadex.ecloud.event.EventBusConstant;
import com.obvadex.ecloud.event.EventBusMsgBean;
import com.obvadex.ecloud.model.PointBean;
import com.obvadex.ecloud.util.AnnotateUtils;
import com.obvadex.ecloud.util.BindView;
import com.obvadex.ecloud.util.ToastManager;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加点标记窗口
 */
public class PointListWindow extends PopupWindow implements View.OnClickListener {

    /**
     * These are the letters shown for each point; pointNumber 0 maps to "A", and the array length
     * sets the 26-point limit used when adding.
     */
    public static final String[] POINT_ICON = new String[]{"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};
    private Context context;
    private Activity activity;
    private PointAdapter adapter;
    @BindView(R.id.add_location)   TextView add_location;
    @BindView(R.id.recyclerView)  RecyclerView rlv;
    @BindView(R.id.location_count) TextView location_count;
    @BindView(R.id.save_location) TextView save_location;
    /**
     * Returns the live backing list, so changes the caller makes appear in the adapter on the next
     * refresh.
     */
    public List<PointBean> getList() {
        return list;
    }

    private List<PointBean> list;

    /**
     * Set only by updatePointName. bindView forces the row at this index into edit mode, -1
     * matches no row, and dismissal resets it.
     */
    private int editPosition = -1;//当前编辑位置

    public PointListWindow(Activity context, View contentView) {
        super(contentView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        this.context = context;
        activity = context;
        // Injection must precede init(), which uses rlv and the button fields.
        AnnotateUtils.injectViews(this, contentView);
        init();
    }


    private void init() {

        setFocusable(true);
        setAnimationStyle(R.style.mypopwindow_anim_style);
        setBackgroundDrawable(new BitmapDrawable());
        list = new ArrayList<>();
        adapter = new PointAdapter();
        rlv.setLayoutManager(new LinearLayoutManager(context));
        rlv.setAdapter(adapter);
        add_location.setOnClickListener(this);
        save_location.setOnClickListener(this);
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                editPosition = -1;
                // Only the last row is checked. An unsaved point appended by add or checkList is
                // dropped when the window closes without saving, and iconIndex steps back to
                // match.
                if (!list.isEmpty() && !list.get(list.size() - 1).isEdit()) {
                    list.remove(list.size() - 1);
                    iconIndex--;
                }
                // Clearing isCheck lets add_location create a new row the next time the window is
                // shown.
                isCheck = false;
            }
        });
    }

    /**
     * 更新位置个数
     */
    private void updateLocationCount() {

        // Counts every row, saved or not; for example, three rows give "(3/26)".
        location_count.setText("(" + list.size() + "/" + "26)");

    }

    public void show() {

        adapter.notifyDataSetChanged();
        // Ensures an empty list gets a placeholder row before the window appears.
        checkList();
        showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    /**
     * Seeds an empty list with one unsaved point numbered 0 ("A") at position 0 and sets isCheck.
     * A non-empty list is left untouched.
     */
    public void checkList() {
        if(list.size() > 0){
            return;
        }
        iconIndex = 0;
        PointBean pointBean = new PointBean();
        pointBean.setPointNumber(iconIndex);
        pointBean.setPosition(list.size());
        pointBean.setTestStatus(3);
        list.add(pointBean);
        adapter.notifyDataSetChanged();
        iconIndex++;
        isCheck = true;
    }

    private int iconIndex;
    private boolean isCheck; //检查添加，编辑状态

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.add_location:
                // Only one unsaved row may exist at a time; isCheck stays set until the window is
                // dismissed.
                if (isCheck) {
                    ToastManager.getInstance().setMode(2).show("请先编辑当前点位");
                    return;
                }
                // 查找尚未使用的最小编号
                iconIndex = POINT_ICON.length;
                // Scans numbers 0 to 25 for the first one that no point uses. With numbers {0, 1,
                // 3} in the list, the loop stops at 2, giving "C". If every number is taken,
                // iconIndex keeps the value 26 and the limit toast follows.
                for (int i1 = 0; i1 < POINT_ICON.length; i1++) {
                    boolean check = true;
                    for (int j = 0; j < list.size(); j++) {
                        PointBean pointBean = list.get(j);
                        if (i1 == pointBean.getPointNumber()) {
                            check = false;
                            break;
                        }
                    }
                    if (check) {
                        iconIndex = i1;
                        break;
                    }
                }
                if (iconIndex >= POINT_ICON.length) {
                    ToastManager.getInstance().setMode(2).show("点位已达上限");
                    return;
                }
                PointBean pointBean = new PointBean();
                pointBean.setPointNumber(iconIndex);
                // The new point's position equals its index at the end of the list.
                pointBean.setPosition(list.size());
                pointBean.setTestStatus(3);
                list.add(pointBean);
                adapter.notifyDataSetChanged();
                iconIndex++;
                isCheck = true;
                break;
        }
    }



    /**
     * The adapter reads the outer list directly, so every list change must be followed by
     * notifyDataSetChanged.
     */
    class PointAdapter extends RecyclerView.Adapter<PointViewHolder> {
        @Override
        public PointViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_point, parent, false);
            return new PointViewHolder(v);
        }

        @Override
        public void onBindViewHolder(PointViewHolder holder, int position) {
            PointBean pointBean = list.get(position);
            holder.bindView(pointBean, position);
        }

        @Override
        public int getItemCount() {
            return list.size();
        }
    }


    /**
     * 删除点标记
     *
     * @param pointBean
     */
    public void deletePoint(PointBean pointBean) {
        // Matches by pointNumber rather than by reference, so a different bean object with the
        // same number removes the stored one. Only the first match is removed.
        int position = -1;
        for (int i = 0; i < list.size(); i++) {
            PointBean pointBean1 = list.get(i);
            if (pointBean1.getPointNumber() == pointBean.getPointNumber()) {
                position = i;
                break;
            }
        }
        if (position != -1) {
            list.remove(position);
            updateLocationCount();
            adapter.notifyDataSetChanged();
        }
        // If the removal emptied the list, checkList adds a fresh placeholder.
        checkList();
        // Renumbers positions 0 to n-1 so they equal list indexes again; for example, deleting the
        // middle of three points leaves positions 0 and 1.
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setPosition(i);
        }
    }

    /**
     * 更新编辑名称
     * @param pointBean
     */
    public void updatePointName(PointBean pointBean) {
        // Marks the row with the same pointNumber for editing; if no row matches, editPosition
        // keeps its previous value. The refresh then makes bindView show the name input with the
        // old name as a hint.
        for (int i = 0; i < list.size(); i++) {
            if(list.get(i).getPointNumber() == pointBean.getPointNumber()){
                editPosition = i;
                break;
            }
        }
        adapter.notifyDataSetChanged();
    }


    class PointViewHolder extends BaseViewHolder {
        @BindView(R.id.pointIcon)
        TextView pointIcon;
        @BindView(R.id.delete)
        ImageView delete;
        @BindView(R.id.edit)
        ImageView edit;
        @BindView(R.id.save)
        ImageView save;
        @BindView(R.id.editTitle)
        EditText editTitle;
        @BindView(R.id.pointTitle)
        TextView pointTitle;

        public PointViewHolder(View itemView) {
            super(itemView);
        }

        public void bindView(PointBean bean, final int position) {
            // Holders are recycled, so the input is cleared on every bind.
            editTitle.setText("");
            pointIcon.setText(POINT_ICON[bean.getPointNumber()]);
            // An unsaved point shows the name input and the save button; a saved one shows its
            // name and the delete button.
            if (!bean.isEdit()) {
                editTitle.setVisibility(View.VISIBLE);
                pointTitle.setVisibility(View.GONE);
                save.setVisibility(View.VISIBLE);
                delete.setVisibility(View.GONE);
            } else {
                editTitle.setVisibility(View.GONE);
                pointTitle.setVisibility(View.VISIBLE);
                pointTitle.setText(bean.getPointName());
                save.setVisibility(View.GONE);
                delete.setVisibility(View.VISIBLE);
            }
            save.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String pointName = editTitle.getText().toString().trim();
                    // isNew must be read before setEdit(true) overwrites the flag.
                    boolean isNew = !bean.isEdit();
                    bean.setPointName(pointName);
                    bean.setEdit(true);
                    updateLocationCount();
                    // isNew separates a new point (event 22) from a rename (event 24).
                    if(isNew){
                        EventBus.getDefault().post(new EventBusMsgBean(EventBusConstant.NEW_INSERT_POINT,bean));//添加点位
                    }else{
                        EventBus.getDefault().post(new EventBusMsgBean(EventBusConstant.UPDATE_POINT,bean));//编辑点位
                    }
                    // Dismissal runs after the bean is marked edited, so the dismiss listener
                    // keeps this row and clears isCheck.
                    dismiss();
                }
            });
            // This runs after the default layout is applied, so it overrides that layout for the
            // row chosen by updatePointName.
            if (position == editPosition) {
                save.setVisibility(View.VISIBLE);
                delete.setVisibility(View.GONE);
                editTitle.setVisibility(View.VISIBLE);
                pointTitle.setVisibility(View.GONE);
                editTitle.setHint(bean.getPointName());
            }
            // Only toggles this row's views and leaves editPosition unchanged, so the next rebind
            // restores the default layout.
            edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    save.setVisibility(View.VISIBLE);
                    delete.setVisibility(View.GONE);
                    editTitle.setVisibility(View.VISIBLE);
                    pointTitle.setVisibility(View.GONE);
                    editTitle.setHint(bean.getPointName());
                }
            });

            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removes the row at the position captured at bind time, posts the removed
                    // bean, and then lets checkList refill the list if it is now empty.
                    list.remove(position);
                    updateLocationCount();

                    adapter.notifyDataSetChanged();
                    EventBus.getDefault().post(new EventBusMsgBean(EventBusConstant.DELETE_POINT,bean));//移除添加点
                    checkList();
                }
            });
        }
    }

}
