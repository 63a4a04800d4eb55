// Stand-in for Android-PickerView's OptionsPickerView (unserved library): one wheel of options; submit reports the chosen index.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {

    private final NumberPicker wheel;
    private final OnOptionsSelectListener listener;
    private final int selected;

    public OptionsPickerView(Context context, OnOptionsSelectListener listener, String titleText, String cancelText,
                             String submitText, boolean outSideCancelable, int selected, int textSizeSp, boolean cyclic) {
        super(context);
        this.listener = listener;
        this.selected = selected;
        setTexts(titleText, cancelText, submitText, outSideCancelable);
        wheel = new NumberPicker(context);
        wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        wheel.setWrapSelectorWheel(cyclic);
        if (textSizeSp > 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            wheel.setTextSize(textSizeSp * context.getResources().getDisplayMetrics().scaledDensity);
        }
        wheels.addView(wheel);
    }

    public void setPicker(List<T> options) {
        String[] labels = new String[Math.max(1, options.size())];
        labels[0] = "";
        for (int i = 0; i < options.size(); i++) {
            // Labels come from String.valueOf, so an item's toString is shown; the library would
            // use getPickerViewText for items implementing its IPickerViewData, which is not
            // checked here.
            labels[i] = String.valueOf(options.get(i));
        }
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(labels.length - 1);
        wheel.setDisplayedValues(labels);
        wheel.setValue(Math.max(0, Math.min(selected, labels.length - 1)));
        wheel.setEnabled(!options.isEmpty());
    }

    @Override
    void onSubmit(View v) {
        if (listener != null && wheel.isEnabled()) {
            listener.onOptionsSelect(wheel.getValue(), 0, 0, v);
        }
    }
}
