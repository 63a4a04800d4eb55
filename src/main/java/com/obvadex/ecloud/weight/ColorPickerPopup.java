/*
 * Builds a colour dialog on demand. The Builder collects the options and the starting colour, and
 * build() hands them to a popup whose show() creates fresh sliders seeded from the current colour.
 * All four sliders share one listener, which recombines hue, saturation, brightness and, when
 * enabled, alpha into the color field, then refreshes the swatch and the hex text. OK passes the
 * last recombined colour to the observer; Cancel only closes the dialog.
 */
package com.obvadex.ecloud.weight;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.obvadex.ecloud.util.CommentUtils;

import java.util.Locale;

/**
 * A dialog to pick a colour with hue, saturation, brightness (and, if enabled, alpha) sliders,
 * a preview swatch and the #AARRGGBB value. The observer gets the colour on OK.
 */
public class ColorPickerPopup {

    private final Builder builder;
    /**
     * Working colour: it starts as the builder's initial colour and is rewritten by every update
     * run. It stays on the popup after the dialog closes, so a second show() on the same popup
     * starts from the last edited colour.
     */
    private int color;

    private ColorPickerPopup(Builder builder) {
        this.builder = builder;
        this.color = builder.initialColor;
    }

    public void show(final ColorPickerObserver observer) {
        Context context = builder.context;
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        int padding = CommentUtils.dp2px(context, 20);
        content.setPadding(padding, padding, padding, 0);
        final View indicator = new View(context);
        final TextView value = new TextView(context);
        float[] hsv = new float[3];
        // Splits the colour into hue (0 to 360) and saturation and brightness (0 to 1). The
        // sliders hold whole numbers, so the casts below truncate: saturation 0.555 becomes 55 and
        // is read back as 0.55.
        Color.colorToHSV(color, hsv);
        final SeekBar hue = slider(context, 360, (int) hsv[0]);
        final SeekBar saturation = slider(context, 100, (int) (hsv[1] * 100));
        final SeekBar brightness = slider(context, 100, (int) (hsv[2] * 100));
        // The alpha slider is always built and wired, but it is only added to the layout when
        // alpha is enabled.
        final SeekBar alpha = slider(context, 255, Color.alpha(color));
        if (builder.showIndicator) {
            content.addView(indicator, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, CommentUtils.dp2px(context, 40)));
        }
        if (builder.showValue) content.addView(value);
        content.addView(hue);
        content.addView(saturation);
        content.addView(brightness);
        if (builder.enableAlpha) content.addView(alpha);
        // Without alpha, HSVToColor returns an opaque colour; with alpha, its top byte is replaced
        // by the alpha slider. Example: hue 0, saturation 100, brightness 100 and alpha 128 give
        // 0xFFFF0000, which is masked to 0x00FF0000 and or'd with 0x80000000 to make 0x80FF0000,
        // shown as #80FF0000.
        final Runnable update = () -> {
            int rgb = Color.HSVToColor(new float[]{hue.getProgress(), saturation.getProgress() / 100f, brightness.getProgress() / 100f});
            color = builder.enableAlpha ? (rgb & 0x00FFFFFF) | (alpha.getProgress() << 24) : rgb;
            indicator.setBackgroundColor(color);
            value.setText(String.format(Locale.ROOT, "#%08X", color));
        };
        SeekBar.OnSeekBarChangeListener listener = new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Fires for dragged and for programmatic changes alike. With
                // onlyUpdateOnTouchEventUp set, the colour waits for the stop-tracking call
                // instead.
                if (!builder.onlyUpdateOnTouchEventUp) update.run();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Recomputes on every release, so the colour is current even when updates during
                // the drag are suppressed.
                update.run();
            }
        };
        // Listeners are attached only after the initial setProgress calls, so building the sliders
        // triggers no updates.
        hue.setOnSeekBarChangeListener(listener);
        saturation.setOnSeekBarChangeListener(listener);
        brightness.setOnSeekBarChangeListener(listener);
        alpha.setOnSeekBarChangeListener(listener);
        // This first run fills the swatch and the hex text before the dialog appears.
        update.run();
        // The positive button reads color at tap time, which is the value from the most recent
        // update run. The negative button has no handler and only dismisses the dialog.
        new AlertDialog.Builder(context)
                .setView(content)
                .setPositiveButton(builder.okTitle, (dialog, which) -> observer.onColorPicked(color))
                .setNegativeButton(builder.cancelTitle, null)
                .show();
    }

    /**
     * setMax runs before setProgress so that the starting value is not clamped to the default
     * range of 100; a hue of 200, for example, would otherwise become 100.
     */
    private static SeekBar slider(Context context, int max, int progress) {
        SeekBar seekBar = new SeekBar(context);
        seekBar.setMax(max);
        seekBar.setProgress(progress);
        return seekBar;
    }

    public static class Builder {
        private final Context context;
        /**
         * Defaults: opaque white, alpha off, English button titles, swatch and hex text hidden,
         * and live updates while dragging.
         */
        private int initialColor = Color.WHITE;
        private boolean enableAlpha;
        private String okTitle = "OK";
        private String cancelTitle = "Cancel";
        private boolean showIndicator;
        private boolean showValue;
        private boolean onlyUpdateOnTouchEventUp;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder initialColor(int color) {
            initialColor = color;
            return this;
        }

        public Builder enableAlpha(boolean enable) {
            enableAlpha = enable;
            return this;
        }

        public Builder okTitle(String title) {
            okTitle = title;
            return this;
        }

        public Builder cancelTitle(String title) {
            cancelTitle = title;
            return this;
        }

        public Builder showIndicator(boolean show) {
            showIndicator = show;
            return this;
        }

        public Builder showValue(boolean show) {
            showValue = show;
            return this;
        }

        /**
         * Update the preview only when a slider is let go.
         */
        public Builder onlyUpdateOnTouchEventUp(boolean only) {
            onlyUpdateOnTouchEventUp = only;
            return this;
        }

        public ColorPickerPopup build() {
            return new ColorPickerPopup(this);
        }
    }

    public interface ColorPickerObserver {
        void onColorPicked(int color);
    }
}
