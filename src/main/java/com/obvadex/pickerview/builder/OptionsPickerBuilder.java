/*
 * Collects picker settings into one PickerOptions, with the select listener set at construction,
 * and passes that same object to a new OptionsPickerView on build(). Each setter returns the
 * builder for chaining, and unset values keep the PickerOptions defaults.
 */
package com.obvadex.pickerview.builder;

import android.content.Context;

import com.obvadex.pickerview.configure.PickerOptions;
import com.obvadex.pickerview.listener.OnOptionsSelectListener;
import com.obvadex.pickerview.view.OptionsPickerView;

public class OptionsPickerBuilder {
    private final PickerOptions options;

    /**
     * Each builder gets its own PickerOptions, so separate builders share no settings.
     */
    public OptionsPickerBuilder(Context context, OnOptionsSelectListener listener) {
        options = new PickerOptions(context);
        options.optionsSelectListener = listener;
    }

    public OptionsPickerBuilder setTitleText(String text) {
        options.titleText = text;
        return this;
    }

    public OptionsPickerBuilder setTitleColor(int color) {
        options.titleColor = color;
        return this;
    }

    public OptionsPickerBuilder setCancelColor(int color) {
        options.cancelColor = color;
        return this;
    }

    public OptionsPickerBuilder setSubmitColor(int color) {
        options.submitColor = color;
        return this;
    }

    public OptionsPickerBuilder setDividerColor(int color) {
        options.dividerColor = color;
        return this;
    }

    public OptionsPickerBuilder setTextColorCenter(int color) {
        options.textColorCenter = color;
        return this;
    }

    /**
     * Wheel text size in sp.
     */
    public OptionsPickerBuilder setContentTextSize(int size) {
        options.contentTextSize = size;
        return this;
    }

    /**
     * The caller chooses the item type T; calling build() again gives another view over the same
     * options object.
     */
    public <T> OptionsPickerView<T> build() {
        return new OptionsPickerView<>(options);
    }
}
