/*
 * Drives up to three wheels as a dependent chain: a settled pick on the first wheel rebuilds the
 * second, which in turn rebuilds the third, and a settled pick on the second rebuilds only the
 * third. The lists given to setPicker are kept as shared state. Each lower wheel's items are
 * looked up by the current indices of the wheels above it. A hidden level reports 0 on submit.
 */
package com.obvadex.pickerview.view;

import android.view.View;

import com.obvadex.pickerview.adapter.ArrayWheelAdapter;
import com.obvadex.pickerview.configure.PickerOptions;
import com.obvadex.wheelview.view.WheelView;

import java.util.List;

/**
 * One to three linked wheels: the second level lists options2.get(first choice) and the third
 * options3.get(first).get(second). Changing a level keeps the lower choices where they fit.
 */
public class OptionsPickerView<T> extends BasePickerView {
    private final WheelView wheel1;
    private final WheelView wheel2;
    private final WheelView wheel3;
    private List<T> options1;
    private List<List<T>> options2;
    private List<List<List<T>>> options3;

    public OptionsPickerView(PickerOptions options) {
        super(options);
        wheel1 = addWheel(null);
        wheel2 = addWheel(null);
        wheel3 = addWheel(null);
        // The wheels fire these callbacks only after a user scroll settles, so code that moves a
        // wheel must call the refresh methods itself.
        wheel1.setOnItemSelectedListener(index -> refreshLevel2());
        wheel2.setOnItemSelectedListener(index -> refreshLevel3());
    }

    public void setPicker(List<T> options1) {
        setPicker(options1, null, null);
    }

    public void setPicker(List<T> options1, List<List<T>> options2) {
        setPicker(options1, options2, null);
    }

    public void setPicker(List<T> options1, List<List<T>> options2, List<List<List<T>>> options3) {
        this.options1 = options1;
        this.options2 = options2;
        this.options3 = options3;
        wheel1.setAdapter(new ArrayWheelAdapter<>(options1));
        wheel1.setCurrentItem(0);
        wheel2.setVisibility(options2 == null ? View.GONE : View.VISIBLE);
        wheel3.setVisibility(options3 == null ? View.GONE : View.VISIBLE);
        refreshLevel2();
    }

    public void setSelectOptions(int option1, int option2) {
        setSelectOptions(option1, option2, 0);
    }

    public void setSelectOptions(int option1, int option2, int option3) {
        wheel1.setCurrentItem(option1);
        // Each refresh runs before the next setCurrentItem, so the lower wheel already holds the
        // list for the new upper choice and the requested index is clamped against that list.
        refreshLevel2();
        wheel2.setCurrentItem(option2);
        refreshLevel3();
        wheel3.setCurrentItem(option3);
    }

    @Override
    protected void onSubmit(View submitView) {
        if (options.optionsSelectListener != null) {
            options.optionsSelectListener.onOptionsSelect(wheel1.getCurrentItem(),
                    options2 == null ? 0 : wheel2.getCurrentItem(),
                    options3 == null ? 0 : wheel3.getCurrentItem(), submitView);
        }
    }

    private void refreshLevel2() {
        if (options2 != null) {
            // Read before setAdapter, because a cyclic wheel with a new item count would map the
            // same position to another index. setCurrentItem then clamps it, so a kept 5 becomes 2
            // when the new list has three items.
            int kept = wheel2.getCurrentItem();
            wheel2.setAdapter(new ArrayWheelAdapter<>(item(options2, wheel1.getCurrentItem())));
            wheel2.setCurrentItem(kept);
        }
        refreshLevel3();
    }

    private void refreshLevel3() {
        if (options3 == null) return;
        int kept = wheel3.getCurrentItem();
        wheel3.setAdapter(new ArrayWheelAdapter<>(item(item(options3, wheel1.getCurrentItem()), wheel2.getCurrentItem())));
        wheel3.setCurrentItem(kept);
    }

    /**
     * Returns null for a null list or an out-of-range index instead of throwing, for example when
     * a level list is shorter than the level above it.
     */
    private static <E> E item(List<E> list, int index) {
        return list != null && index >= 0 && index < list.size() ? list.get(index) : null;
    }
}
