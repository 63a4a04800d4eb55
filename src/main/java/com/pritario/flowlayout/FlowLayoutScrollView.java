/*
 * A ScrollView holding a single FlowLayout that it builds itself, with item spacing read from the
 * FlowLayout styled attributes; adapters and access to the layout pass straight through to that
 * child.
 */
package com.pritario.flowlayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.telrotec.ikui.widget.flowlayout.FlowLayout;
import com.telrotec.ikui.widget.flowlayout.FlowLayoutAdapter;

public class FlowLayoutScrollView extends ScrollView {

    private Context context;
    private FlowLayout flowLayout;

    public FlowLayoutScrollView(Context context) {
        this(context, null);
    }

    public FlowLayoutScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        //设置过渡滚动的模式
        setOverScrollMode(OVER_SCROLL_NEVER);
        //设置滚动条样式
        setScrollBarStyle(SCROLLBARS_OUTSIDE_OVERLAY);
        //获取属性值
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.FlowLayout);
        // Both spacings fall back to 0 when the attribute is absent, and the TypedArray is
        // recycled as soon as they are read.
        float itemWdithSpace = ta.getDimension(R.styleable.FlowLayout_width_space, 0);
        float itemHeightSpace = ta.getDimension(R.styleable.FlowLayout_height_space, 0);
        ta.recycle();
        //创建内容控件
        flowLayout = new FlowLayout(context, itemWdithSpace, itemHeightSpace);
        //添加控件
        addView(flowLayout);
    }

    //设置适配器
    public void setAdapter(FlowLayoutAdapter adapter) {
        // flowLayout is created in the constructor, so it is never null here.
        flowLayout.setAdapter(adapter);
    }

    //获取内容控件
    public FlowLayout getFlowLayout() {
        return flowLayout;
    }
}
