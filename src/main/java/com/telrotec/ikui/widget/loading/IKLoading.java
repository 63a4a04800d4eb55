/*
 * A spinning progress indicator: the view creates a MaterialProgressDrawable and shows it as its
 * own image. The drawable gets a transparent background, the loading_color color scheme and full
 * opacity. The setters and start/stop pass straight through to that drawable.
 */
package com.telrotec.ikui.widget.loading;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import androidx.annotation.ColorInt;
import androidx.appcompat.widget.AppCompatImageView;

import com.telrotec.ikui.R;
import com.telrotec.ikui.helper.ResHelper;

public class IKLoading extends AppCompatImageView {
    /** 进度动画 */
    private MaterialProgressDrawable mProgress;

    public IKLoading(Context context) {
        super(context);
        init(context);
    }

    public IKLoading(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public IKLoading(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // The drawable is built with this view as its host, before any setter can use it.
        mProgress = new MaterialProgressDrawable(this);
        mProgress.setBackgroundColor(Color.TRANSPARENT);
        int color = ResHelper.getColor(context,R.color.loading_color);
        mProgress.setColorSchemeColors(color);
        // 255 is the maximum alpha, so the spinner starts fully opaque.
        mProgress.setAlpha(255);
        // Installing the drawable as the image is what makes the view display and size around it.
        setImageDrawable(mProgress);
    }

    public void setProgressColor(@ColorInt int color){
        // This replaces the single color set in init.
        mProgress.setColorSchemeColors(color);
    }

    public void setStrokeWidth(float strokeWidth){
        mProgress.setStrokeWidth(strokeWidth);
    }

    public void start(){
        if(mProgress != null){
            mProgress.start();
        }
    }

    public void stop() {
        if(mProgress != null){
            mProgress.stop();
        }
    }
}
