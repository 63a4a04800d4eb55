/*
 * Shows a small action popup beside a tapped anchor view for one point, with move, rename and
 * delete actions. Each action closes the window and passes the point to the listener. show() fills
 * in the name, places the popup on whichever side of the anchor has room and schedules a handler
 * that reveals the three action views one after another. The dismiss listener shares index and
 * views with that handler. It cancels any pending reveal and hides the views again, so the next
 * show starts from the same state.
 */
package com.obvadex.ecloud.weight;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.model.PointBean;
import com.obvadex.ecloud.util.AnnotateUtils;
import com.obvadex.ecloud.util.BindView;
import com.obvadex.ecloud.util.CommentUtils;

public class PointWindow extends PopupWindow implements View.OnClickListener {
    @BindView(R.id.move_point) TextView move_point;//移动点位
    @BindView(R.id.reset_name) TextView reset_name;//重命名
    @BindView(R.id.delete_point) TextView delete_point;//删除点位
    @BindView(R.id.point_name) TextView point_name;//点位名称

    private WindowListener listener;
    private View contentView;
    private Context context;
    private Activity activity;
    private PointBean bean;

    private Animation mShowAction; //显示动画
    private Animation mHideAction; //隐藏动画

    public PointWindow(View view, Activity activity, WindowListener listener) {
        super(view,WindowManager.LayoutParams.WRAP_CONTENT ,WindowManager.LayoutParams.WRAP_CONTENT);
        AnnotateUtils.injectViews(this,view);
        this.activity = activity;
        contentView = view;
        context = activity;
        this.listener = listener;
        init();
    }

    /**
     * Index into views of the next action to reveal. The reveal counts down from 2 to 0, so delete
     * appears first and move appears last.
     */
    private int index = 2;

    private void init() {

        mShowAction = AnimationUtils.loadAnimation(context, R.anim.out_to_left);
        mHideAction = AnimationUtils.loadAnimation(context, R.anim.point_hide_anim);
        setBackgroundDrawable(new BitmapDrawable());
        setFocusable(true);
        setAnimationStyle(R.style.menu_window_right_top_anim);
        delete_point.setOnClickListener(this);
        move_point.setOnClickListener(this);
        reset_name.setOnClickListener(this);
        // Order matters, because the reveal walks this array from the last element to the first.
        views = new View[3];
        views[0] = move_point;
        views[1] = reset_name;
        views[2] = delete_point;
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                // Pending reveal steps are removed before the reset message, so none can run after
                // the views are hidden.
                handler.removeMessages(0);
                handler.sendEmptyMessage(1);
            }
        });
    }

    public void show(View view, PointBean bean) {
        this.bean = bean;
        // A null or empty name falls back to the unfilled-name string resource.
        if(bean.getPointName()!= null && !bean.getPointName().isEmpty()) {
            point_name.setText(bean.getPointName());
        }else{
            point_name.setText(CommentUtils.getString(R.string.unfilled_name));
        }

        // The position must be computed before showAtLocation, because that calculation also picks
        // the animation style.
        int[] windowPos = calculatePopWindowPos(view, contentView);
        showAtLocation(view, Gravity.START | Gravity.TOP, windowPos[0], windowPos[1]);
        handler.sendEmptyMessageDelayed(0, 100);
    }

    private View[] views;

    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 0:
                    // Stops once all three views are shown; index stays at -1 until the dismiss
                    // reset.
                    if(index < 0) return;
                    // Each step slides one view down from 100 px above over 60 ms, makes it
                    // visible, and schedules the next step 8 ms later.
                    ObjectAnimator translationX = ObjectAnimator.ofFloat(views[index], "translationY", -100f, 0f);
                    translationX.setDuration(60);
                    translationX.start();
                    views[index].setVisibility(View.VISIBLE);
                    index--;
                    sendEmptyMessageDelayed(0,8);
                    break;
                case 1:
                    // Restores the state that show() expects: index 2 and all views invisible.
                    index = 2;
                    for (int i = 0; i < views.length; i++) {
                        views[i].setVisibility(View.INVISIBLE);
                    }
                    break;
            }
        }
    };

    @Override
    public void onClick(View v) {
        // Dismissing first also triggers the hide reset before the listener callback runs.
        dismiss();
        switch (v.getId()){
            case R.id.move_point:
                listener.onMovePoint(bean);
                break;
            case R.id.reset_name:
                listener.onResetName(bean);
                break;
            case R.id.delete_point:
                listener.onDeletePoint(bean);
                break;
        }
    }

    /**
     * Returns screen x and y for the popup's top-left corner and sets an entrance animation that
     * matches the chosen side.
     */
    private int[] calculatePopWindowPos(final View anchorView, final View windowContentView) {
        final int[] windowPos = new int[2];
        // 创建变量来保存anchorView在屏幕的位置
        final int[] anchorLoc = new int[2];
        // 获取anchorView在屏幕的位置
        anchorView.getLocationOnScreen(anchorLoc);
        final int anchorViewH = anchorView.getHeight();
        final int anchorViewW = anchorView.getWidth();

        // 获取屏幕的高宽
        final int screenHeight = context.getResources().getDisplayMetrics().heightPixels;
        final int screenWidth = context.getResources().getDisplayMetrics().widthPixels;

        // 测量windowContentView的尺寸
        windowContentView.measure(0, 0);
        final int windowH = windowContentView.getMeasuredHeight();
        final int windowW = windowContentView.getMeasuredWidth();
        // 下方空间不足时向上显示，右侧空间不足时向左显示
        final boolean isNeedShowUp = (screenHeight - anchorLoc[1] - anchorViewH < windowH);
        final boolean isNeedShowLeft = (screenWidth - anchorLoc[0] - anchorViewW < windowW);
        if (isNeedShowUp) {
            if(isNeedShowLeft){
                // Left placement ends the window 70% of the anchor's width before the anchor. An
                // anchor at x 900 that is 100 px wide, with a 300 px window, gives 900 - 300 - 70
                // = 530.
                windowPos[0] = anchorLoc[0] - windowW - (int) (anchorViewW * 0.7);
                setAnimationStyle(R.style.menu_window_right_bottom_anim);
            }else {
                windowPos[0] = anchorLoc[0] + anchorViewW + (int) (anchorViewW * 0.7);
                setAnimationStyle(R.style.menu_window_left_bottom_anim);
            }
            // Upward placement puts the window's bottom at the anchor's bottom, shifted down by
            // 10% of the content view's laid-out height.
            windowPos[1] = anchorLoc[1] - windowH + (int)(windowContentView.getHeight()* 0.1) +anchorView.getHeight() ;
        } else {
            if(isNeedShowLeft){
                windowPos[0] = anchorLoc[0] - windowW - (int) (anchorViewW * 0.7);
                setAnimationStyle(R.style.menu_window_right_top_anim);
            }else {
                windowPos[0] = anchorLoc[0] + anchorViewW + (int) (anchorViewW * 0.7);
                setAnimationStyle(R.style.menu_window_left_top_anim);
            }
            // Downward placement starts slightly above the anchor's top, offset by 20% of the
            // content view's laid-out height.
            windowPos[1] = anchorLoc[1] - (int)(windowContentView.getHeight()* 0.2);
        }
        return windowPos;
    }

    public interface WindowListener{
        void onMovePoint(PointBean pointBean); //移动点位
        void onResetName(PointBean pointBean); //重命名
        void onDeletePoint(PointBean pointBean); //删除点位
    }
}
