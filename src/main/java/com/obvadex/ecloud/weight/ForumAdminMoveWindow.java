/*
 * A bottom popup for moving a forum post: the user picks a target forum type from a three-column
 * grid and may type a message. show() dims the activity and shows the window, and dismissing it
 * clears the message and restores full brightness. The grid and the confirm button share
 * currentSel, which holds the fid of the highlighted type. Confirm hides the keyboard, passes that
 * fid and the message to OnMoveListener, then dismisses.
 */
package com.obvadex.ecloud.weight;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.base.BaseViewHolder;
import com.obvadex.ecloud.model.ForumTypeBean;
import com.obvadex.ecloud.util.AnnotateUtils;
import com.obvadex.ecloud.util.BindView;
import com.obvadex.ecloud.util.CommentUtils;

import java.util.List;

/**
 * 带有输入框的popupwindow
 *
 */
public class ForumAdminMoveWindow extends PopupWindow implements View.OnClickListener{

    private final Activity activity;
    private final OnMoveListener listener;
    private EditText  et;
    private Adapter adapter;
    /**
     * Holds a ForumTypeBean fid, not a list index. It starts at 0, so until setCurrentSel or a tap
     * changes it, confirm reports 0 and only a type whose fid is 0 is highlighted.
     */
    private int currentSel;
    /**
     * Kept as passed in; a null list gives an empty grid because getItemCount returns 0.
     */
    private List<ForumTypeBean> typeList;
    public ForumAdminMoveWindow(Activity activity, List<ForumTypeBean> typeList, OnMoveListener listener) {
        super(activity.getLayoutInflater().inflate(R.layout.window_forum_move,null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getContentView().findViewById(R.id.confirm).setOnClickListener(this);
        getContentView().findViewById(R.id.cancel).setOnClickListener(this);
        et = getContentView().findViewById(R.id.msg);
        AnnotateUtils.injectViews(this,getContentView());
        this.activity = activity;
        this.listener = listener;
        this.typeList = typeList;
        setBackgroundDrawable(new BitmapDrawable());
        setFocusable(true);
        setBackgroundDrawable(new BitmapDrawable());
        setAnimationStyle(R.style.mypopwindow_anim_style);

        // Clears the message so the next show starts empty, and undoes the 0.5 dimming applied in
        // show(), however the window gets dismissed.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                et.setText("");
                CommentUtils.setBackgroundAlpha(activity,1f);
            }
        });

        RecyclerView rlv = getContentView().findViewById(R.id.rlv);
        adapter = new Adapter();

        // Three items per row, so for example seven types lay out as rows of 3, 3 and 1.
        rlv.setLayoutManager(new GridLayoutManager(activity,3));
        rlv.setAdapter(adapter);

    }

    /**
     * Preselects a type by fid; the full refresh rebinds every row so each background is
     * recomputed. This works right after construction because the adapter is created in the
     * constructor.
     */
    public void setCurrentSel(int currentSel) {
        this.currentSel = currentSel;
        adapter.notifyDataSetChanged();
    }

    public void show(){
        CommentUtils.setBackgroundAlpha(activity,0.5f);
        showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM,0,0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel:
                InputMethodManager imm = (InputMethodManager) et.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(et.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
                dismiss();
                break;
            case R.id.confirm:
                InputMethodManager imm2 = (InputMethodManager) et.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm2 != null) {
                    imm2.hideSoftInputFromWindow(et.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
                // The message is read before dismiss(), because the dismiss listener empties the
                // EditText.
                listener.onMove(currentSel,et.getText().toString());
                dismiss();
                break;
        }
    }

    public interface OnMoveListener {
        void onMove(long position,String msg);
    }

    private class Adapter extends RecyclerView.Adapter<ViewHolder>{

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_window_forum_move,parent,false));
        }
        @Override
        public void onBindViewHolder(ViewHolder holder, final int position) {
            holder.bindView(typeList.get(position),position);
        }

        @Override
        public int getItemCount() {
            return typeList == null ? 0 : typeList.size();
        }
    }

    private class ViewHolder extends BaseViewHolder {
        @BindView(R.id.text) TextView text;

        public ViewHolder(View itemView) {
            super(itemView);
        }
        /**
         * The click listener is replaced on each bind with one that captures this row's bean. A
         * tap stores its fid and refreshes all rows, so the old highlight is cleared.
         */
        private void bindView(final ForumTypeBean bean, int position){
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    currentSel = bean.getFid();
                    adapter.notifyDataSetChanged();
                }
            });
            text.setText(bean.getName());
            // The highlight depends only on matching fid, so two types sharing a fid would both
            // show as selected.
            text.setBackgroundResource(bean.getFid() == currentSel ? R.drawable.forum_move_item_sel : R.drawable.forum_move_item_default);
        }
    }
}
