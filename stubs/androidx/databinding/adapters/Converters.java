// Stand-in for androidx.databinding:databinding-adapters (Converters), not served: turns a colour bound to a
// drawable attribute into a drawable.
package androidx.databinding.adapters;

import android.graphics.drawable.ColorDrawable;

public class Converters {

    public static ColorDrawable convertColorToDrawable(int color) {
        return new ColorDrawable(color);
    }
}
