/*
 * Stacks ten WiFiTestBg ovals under one WiFiTestView inside a RelativeLayout, every child filling
 * the parent. Text sizes and margins for the test view come from XML attributes with dp defaults.
 * A click on the test view marks the test as started, sets every oval spinning, then forwards the
 * click to the listener given through setListener. stop clears that flag and halts the test view
 * and each oval. The other public methods pass text, check state and the start call straight to
 * the test view.
 */
package com.obvadex.ecloud.weight;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.util.MiscUtil;

/**
 * WIFI测试的布局
 */
public class WiFiTestLayout extends RelativeLayout {

    private WiFiTestView testView;

    private WiFiTestBg[] bg;

    //分数的大小
    private int  scoreTextSize;
    //状态文字的大小
    private int  textSize;
    //测试View和圆形背景的间隔
    private int  rectMargin;
    //遮罩和圆形背景的间隔
    private int  maskRectMargin;
    //是否开始了测试
    private boolean isStart;
    private OnClickListener  listener;

    public WiFiTestLayout(Context context) {
        this(context, null);
    }

    public WiFiTestLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WiFiTestLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.WiFiTestLayout);

        // Each size falls back to a dp default converted to pixels when the attribute is absent;
        // the TypedArray is read fully before recycle.
        scoreTextSize = a.getDimensionPixelSize(R.styleable.WiFiTestLayout_score_text_size, MiscUtil.dp2px(30));
        textSize = a.getDimensionPixelSize(R.styleable.WiFiTestLayout_text_size, MiscUtil.dp2px(30));
        rectMargin = a.getDimensionPixelSize(R.styleable.WiFiTestLayout_rect_margin, MiscUtil.dp2px(30));
        maskRectMargin = a.getDimensionPixelSize(R.styleable.WiFiTestLayout_mask_rect_margin, MiscUtil.dp2px(65));
        a.recycle();

        init();
    }

    private void init() {
        // One LayoutParams instance is shared by every child; being MATCH_PARENT both ways, each
        // child covers the whole layout.
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

        // The ovals are added before the test view, so the test view is drawn on top of them.
        initTestBg(params);

        testView = new WiFiTestView(getContext(), rectMargin, maskRectMargin);
        testView.setTextSize(textSize);
        testView.setScoreTextSize(scoreTextSize);
        testView.setLayoutParams(params);
        addView(testView);

        testView.setListener(new OnClickListener() {
            @Override public void onClick(View view) {
                // isStart is set here on a tap, not in startValueAnim, and stays true until stop
                // is called.
                isStart = true;
                for (WiFiTestBg wiFiTestBg : bg) {
                    wiFiTestBg.Rotate();
                }
                if (listener != null) listener.onClick(view);
            }
        });
    }

    public void setCheck(boolean open) {
        testView.setCheck(open);
    }


    private void initTestBg(LayoutParams params){
        bg = new WiFiTestBg[10];

        // Offsets are dp converted to pixels and differ for each oval; e.g. bg[4] moves its left
        // edge 30dp right and its right edge 80dp left, so that oval is 110dp narrower and its
        // centre sits 25dp left.
        bg[0] = new WiFiTestBg(getContext(), MiscUtil.dp2px(60F), MiscUtil.dp2px(25F), -MiscUtil.dp2px(20F), 0);
        bg[0].setLayoutParams(params);

        bg[1] = new WiFiTestBg(getContext(), MiscUtil.dp2px(20F), 0, -MiscUtil.dp2px(40F), -MiscUtil.dp2px(25F));
        bg[1].setLayoutParams(params);

        bg[2] = new WiFiTestBg(getContext(), MiscUtil.dp2px(25F), MiscUtil.dp2px(20F), 0, -MiscUtil.dp2px(40F));
        bg[2].setLayoutParams(params);

        bg[3] = new WiFiTestBg(getContext(), 0, MiscUtil.dp2px(40F), -MiscUtil.dp2px(25F), -MiscUtil.dp2px(10F));
        bg[3].setLayoutParams(params);

        bg[4] = new WiFiTestBg(getContext(), MiscUtil.dp2px(30F), 0, -MiscUtil.dp2px(80F), 0);
        bg[4].setLayoutParams(params);

        bg[5] = new WiFiTestBg(getContext(), MiscUtil.dp2px(10F), MiscUtil.dp2px(50F), 0, -MiscUtil.dp2px(50F));
        bg[5].setLayoutParams(params);

        bg[6] = new WiFiTestBg(getContext(), 0, MiscUtil.dp2px(50F), -MiscUtil.dp2px(5F), -MiscUtil.dp2px(50F));
        bg[6].setLayoutParams(params);

        bg[7] = new WiFiTestBg(getContext(), MiscUtil.dp2px(50F), 0, -MiscUtil.dp2px(50F), -MiscUtil.dp2px(10F));
        bg[7].setLayoutParams(params);

        bg[8] = new WiFiTestBg(getContext(), MiscUtil.dp2px(25F), 0, -MiscUtil.dp2px(50F), 0);
        bg[8].setLayoutParams(params);

        bg[9] = new WiFiTestBg(getContext(), 0, MiscUtil.dp2px(100F), 0, -MiscUtil.dp2px(60F));
        bg[9].setLayoutParams(params);

        for (WiFiTestBg testBg : bg){
            addView(testBg);
        }
    }

    public void stop() {
        isStart = false;
        testView.stop();
        for (WiFiTestBg testBg :bg){
            testBg.stop();
        }
    }

    public void startValueAnim(){
        // Only starts the test view; the ovals spin and isStart turns true only through the test
        // view's click.
        testView.startTest();
    }

    public void updateScore(int score,long Frequently) {
        // Sets the fixed status text meaning "checking" on the test view.
        testView.setText("检测中");
    }

    public void setText(String text){
        testView.setText(text);
    }

    public boolean isStart() {
        return isStart;
    }

    /**
     * Invoked after the ovals start on each test-view click, and skipped while null.
     */
    public void setListener(View.OnClickListener listener) {
        this.listener = listener;
    }
}
