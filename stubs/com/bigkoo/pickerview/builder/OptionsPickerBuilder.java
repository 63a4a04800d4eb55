// Stand-in for Android-PickerView's OptionsPickerBuilder (unserved library).
package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

public class OptionsPickerBuilder {

    private final Context context;
    private final OnOptionsSelectListener listener;
    private String titleText;
    private String cancelText;
    private String submitText;
    private int option1;
    private int textSize;
    private boolean outSideCancelable = true;
    private boolean cyclic;

    public OptionsPickerBuilder(Context context, OnOptionsSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public OptionsPickerBuilder setTitleText(String text) {
        titleText = text;
        return this;
    }

    public OptionsPickerBuilder setCancelText(String text) {
        cancelText = text;
        return this;
    }

    public OptionsPickerBuilder setSubmitText(String text) {
        submitText = text;
        return this;
    }

    /** Only the first wheel exists here, so the second and third positions are not used. */
    public OptionsPickerBuilder setSelectOptions(int option1, int option2, int option3) {
        this.option1 = option1;
        return this;
    }

    /**
     * The size reaches the wheel only on Android 10 and later, where NumberPicker can set text
     * size; earlier ones keep the platform size.
     */
    public OptionsPickerBuilder setContentTextSize(int sizeSp) {
        textSize = sizeSp;
        return this;
    }

    public OptionsPickerBuilder setOutSideCancelable(boolean cancelable) {
        outSideCancelable = cancelable;
        return this;
    }

    /** The NumberPicker wheel keeps its own row spacing. */
    public OptionsPickerBuilder setLineSpacingMultiplier(float multiplier) {
        return this;
    }

    /** The NumberPicker wheel always shows three rows. */
    public OptionsPickerBuilder setItemVisibleCount(int count) {
        return this;
    }

    /**
     * Only the first flag is kept; the library applies each flag to its own wheel.
     */
    public OptionsPickerBuilder setCyclic(boolean cyclic1, boolean cyclic2, boolean cyclic3) {
        cyclic = cyclic1;
        return this;
    }

    public <T> OptionsPickerView<T> build() {
        return new OptionsPickerView<>(context, listener, titleText, cancelText, submitText, outSideCancelable, option1, textSize, cyclic);
    }
}
