/*
 * Lays out children as a RelativeLayout whose height is measured under the same constraint as its
 * width.
 */
package com.obvadex.ecloud.weight;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class SquareRelativeLayout extends RelativeLayout {
	
	public SquareRelativeLayout(Context context) {
		super(context);
	}
	
	public SquareRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public SquareRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}
	
	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public SquareRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Passing the width spec as the height spec makes the height follow the width rule, so an
		// exact width gives a square.
		super.onMeasure(widthMeasureSpec, widthMeasureSpec);
	}
}
