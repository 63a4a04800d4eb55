/*
 * Concrete popup type that closes the self-referencing generic of IKNormalPopup on IKPopup, so
 * that chained calls and both show overloads return IKPopup and not the base type.
 */
package com.telrotec.ikui.widget.popup;

import android.content.Context;
import android.view.View;

public class IKPopup extends IKNormalPopup<IKPopup> {

    public IKPopup(Context context, int width, int height) {
        // Popups built with this constructor close when the user touches outside them.
        this(context, width, height, true);
    }

    public IKPopup(Context context, int width, int height, boolean outsideTouchable) {
        super(context, width, height, outsideTouchable);
    }

    @Override
    public IKPopup show(View anchor) {
        return super.show(anchor);
    }

    @Override
    public IKPopup show(View anchor, int relativeX, int relativeY, int gravity , int margin) {
        return super.show(anchor, relativeX, relativeY, gravity, margin);
    }

}
