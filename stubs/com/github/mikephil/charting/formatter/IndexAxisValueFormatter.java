// Stand-in for MPAndroidChart 3.1's IndexAxisValueFormatter (unserved library): callers give each axis index its
// label by overriding getFormattedValue.
package com.github.mikephil.charting.formatter;

public class IndexAxisValueFormatter extends ValueFormatter {
}
