// Stand-in for MPAndroidChart 3.1's PieEntry (unserved library): one slice's value.
package com.github.mikephil.charting.data;

public class PieEntry extends Entry {

    public PieEntry(float value) {
        super(0f, value);
    }
}
