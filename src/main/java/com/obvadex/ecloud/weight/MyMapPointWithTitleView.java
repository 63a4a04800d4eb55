/*
 * Map overlay marker that inflates an icon TextView and a title TextView into this LinearLayout,
 * styles them from the point state, and measures itself to find where the icon sits inside the
 * view. setFirstXShow and setFirstYShow subtract those offsets, so the given coordinate refers to
 * the icon rather than the view corner. The bound PointBean supplies the icon text and the title,
 * and clicks or long clicks pass it to the LongClickListener while isMove is true.
 */
package com.obvadex.ecloud.weight;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.model.PointBean;

/**
 * @description: 运行地图的覆盖物
 */

public class MyMapPointWithTitleView extends LinearLayout implements View.OnClickListener,View.OnLongClickListener{
    public static final int BLUE_POINT = 0;  //蓝色点
    public static final int GRAY_POINT = 1;  //灰色点
    public static final int GREEN_POINT = 2; //绿色点
    private TextView pointIcon;
    private TextView pointTitle;
    /**
     * Kept only for getFirstX and getFirstY to return; positioning uses the floats passed to
     * setFirstXShow and setFirstYShow.
     */
    private double firstX;    //第一次的X坐标
    private double firstY;    //第一次的Y坐标
    private int state;      //这个点的状态
    /**
     * Icon offsets inside this view, filled by measureBorder; both stay 0 until it runs.
     */
    private double borderLeft, borderTop;
    private boolean isTitleShow; //点的标题是否显示
    private boolean isMove;        //点是否可点击
    private Context context;
    private LongClickListener longClickListener;
    private PointBean bean; //这个覆盖物对应的bean

    public PointBean getBean() {
        return bean;
    }



    public interface LongClickListener {
        void onLongClickListener(PointBean bean);
    }

    /**
     * Leaves state at 0 (BLUE_POINT), isTitleShow false and bean null, so init styles a blue point
     * and returns before setting any text.
     */
    public MyMapPointWithTitleView(Context context) {
        super(context);
        init();
    }

    public MyMapPointWithTitleView(Context context, double firstX, double firstY, int state, boolean isTitleShow, PointBean bean, LongClickListener longClickListener) {
        super(context);
        this.context = context;
        this.firstX = firstX;
        this.firstY = firstY;
        this.state = state;
        this.bean = bean;
        this.isTitleShow = isTitleShow;
        this.longClickListener = longClickListener;
        init();
    }

    /**
     * Example: with borderLeft 40, x 100 gives setX(60), which puts the horizontally centred
     * icon's left edge at 100.
     */
    public void setFirstXShow(float x) {
        setX((float) (x - borderLeft));
    }

    public void setFirstYShow(float y) {
        setY((float) (y - borderTop));
    }

    public boolean isMove() {
        return isMove;
    }

    public void setMove(boolean move) {
        isMove = move;
    }

    /**
     * Order matters: setPointIcon and measureBorder run before the bean's title is applied, so
     * measureBorder runs again once a non-empty title is set.
     */
    public void init() {
        // The layout is attached with this view as root, so the returned view is this layout and
        // both children are looked up in it.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_mymap_point, this);
        pointIcon = (TextView) view.findViewById(R.id.pointIcon);
        pointTitle = (TextView) view.findViewById(R.id.pointTitle);
        isMove = true;
        // Styling reads state, which the constructors set before calling init.
        setPointIcon();
        measureBorder();
        setOnClickListener(this);
        // Without a bean the title keeps the visibility that measureBorder chose from isTitleShow.
        if(bean==null) return;
        // getPointNumber must be a valid index into PointListWindow.POINT_ICON, or the array
        // access throws.
        pointIcon.setText(PointListWindow.POINT_ICON[bean.getPointNumber()]);
        if(bean.getPointName()!=null&&!bean.getPointName().isEmpty()){
            pointTitle.setText(bean.getPointName());
            // The title text changes the measured width and height, so both offsets are
            // recomputed.
            measureBorder();
        }else{
            // GONE is applied after measuring, so the offsets still include the title's earlier
            // measured height.
            pointTitle.setVisibility(View.GONE);
        }
    }

    private void measureBorder() {
        // UNSPECIFIED lets each view take its natural size without limits from a parent.
        int w = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int h = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        pointIcon.measure(w, h);
        pointTitle.measure(w, h);
        measure(w, h);
        if (!isTitleShow) {
            pointTitle.setVisibility(View.INVISIBLE);
        } else {
            pointTitle.setVisibility(View.VISIBLE);
        }
        // Measured sizes are ints, so the halving truncates; for example, width 121 and icon width
        // 40 give 40.
        borderLeft = (getMeasuredWidth() - pointIcon.getMeasuredWidth()) / 2;
        // Example: a total height of 80, icon height 40 and title height 30 give 10.
        borderTop = getMeasuredHeight() - pointIcon.getMeasuredHeight() - pointTitle.getMeasuredHeight();
        Log.i("testss", borderLeft + "fffffff=========" + borderTop);
    }

    /**
     * 根据点的状态改变点的显示
     */
    public void setPointIcon() {
        // Any other state value falls to default and leaves the current backgrounds and colour
        // unchanged.
        switch (state) {
            case BLUE_POINT:
                pointIcon.setBackgroundResource(R.drawable.point_blue_icon_bg);
                pointTitle.setTextColor(Color.parseColor("#666666"));
                pointTitle.setBackgroundResource(R.drawable.point_text_bg);
                break;
            case GRAY_POINT:
                pointIcon.setBackgroundResource(R.drawable.point_gary_icon_bg);
                pointTitle.setTextColor(Color.parseColor("#666666"));
                pointTitle.setBackgroundResource(R.drawable.point_text_bg);
                break;
            case GREEN_POINT:
                pointIcon.setBackgroundResource(R.drawable.point_green_icon_bg);
                pointTitle.setTextColor(Color.parseColor("#ffffff"));
                pointTitle.setBackgroundResource(R.drawable.point_green_text_bg);
                break;
            default:
                break;
        }
    }

    /**
     * Shows a GONE title again but does not call measureBorder, so the offsets keep their earlier
     * values.
     */
    public void setText(String text) {
        if (pointTitle.getVisibility() == GONE) pointTitle.setVisibility(View.VISIBLE);
        pointTitle.setText(text);
    }

    public double getFirstX() {
        return firstX;
    }

    public double getFirstY() {
        return firstY;
    }

    public float getState() {
        return state;
    }

    /**
     * Only stores the value; call setPointIcon afterwards to restyle.
     */
    public void setState(int state) {
        this.state = state;
    }

    @Override
    public void onClick(View v) {
        if(!isMove) return;
        longClickListener.onLongClickListener(bean);
    }

    @Override
    public boolean onLongClick(View v) {
        // When not movable, false leaves the long press unconsumed; otherwise the same bean goes
        // to the same listener as a click.
        if(!isMove) return false;
        longClickListener.onLongClickListener(bean);
        return true;
    }
}
