/*
 * Contract for a span that reacts to taps and shows a pressed state.
 */
package com.obvadex.ecloud.widget.emoji;

import android.view.View;

public interface ITouchableSpan
{
    void onClick( View view );

    void setPressed( boolean value );
}
