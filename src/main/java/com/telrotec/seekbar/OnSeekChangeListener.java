package com.telrotec.seekbar;

public interface OnSeekChangeListener {
    /**
     * The user moved the thumb to another tick.
     */
    void onSeeking(SeekParams seekParams);

    void onStartTrackingTouch(IndicatorSeekBar seekBar);

    void onStopTrackingTouch(IndicatorSeekBar seekBar);
}
