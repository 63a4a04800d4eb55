package com.telrotec.seekbar;

/**
 * Where the thumb of an {@link IndicatorSeekBar} is: its progress (1..max) and the zero-based tick it sits on.
 */
public class SeekParams {
    public final int progress;
    public final int thumbPosition;

    SeekParams(int progress, int thumbPosition) {
        this.progress = progress;
        this.thumbPosition = thumbPosition;
    }
}
