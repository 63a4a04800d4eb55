/*
 * Plain View with no drawing or measuring of its own; its size and look come from its layout.
 */
package com.obvadex.ecloud.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class StatusBarView extends View {

    public StatusBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StatusBarView(Context context) {
        super(context);
    }

}
