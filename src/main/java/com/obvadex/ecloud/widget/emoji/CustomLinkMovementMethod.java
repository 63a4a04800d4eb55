/*
 * Extends the link movement method so that a touch the base class leaves unhandled still reaches
 * the view's own click handling: on an up action (value 1) that the base reports as unhandled, it
 * calls performClick on the widget.
 */
package com.obvadex.ecloud.widget.emoji;

import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.view.MotionEvent;
import android.widget.TextView;

public class CustomLinkMovementMethod extends LinkMovementMethod
{
    @Override
    public boolean onTouchEvent( TextView widget, Spannable buffer, MotionEvent event )
    {
        boolean handled = super.onTouchEvent( widget, buffer, event );
        if ( !handled && event.getAction() == 1 )
        {
            widget.performClick();
        }

        return handled;
    }
}
