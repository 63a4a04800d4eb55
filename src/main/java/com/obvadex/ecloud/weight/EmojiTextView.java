/*
 * A plain View that draws nothing of its own. The two-argument constructor passes
 * R.attr.EmojiStyle as the default style attribute, so inflated instances take that theme style.
 */
package com.obvadex.ecloud.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.obvadex.ecloud.R;

public class EmojiTextView extends View {


    public EmojiTextView(Context context) {
        this(context, null);
    }

    public EmojiTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, R.attr.EmojiStyle);
    }

    public EmojiTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }
}
