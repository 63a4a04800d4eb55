/*
 * Walks the inserted range code point by code point and only builds a copy once a code point
 * matched by isEmoji shows up.
 */
package com.telrotec.ikui.utils;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Input filter that drops emoji (and other pictographic symbols) from typed or pasted text.
 */
public class EmojiExcludeFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Stays null while nothing has been dropped; returning null tells the framework to keep
        // the source as typed, so ordinary text is neither copied nor stripped of its spans.
        StringBuilder kept = null;
        int i = start;
        while (i < end) {
            int codePoint = Character.codePointAt(source, i);
            int count = Character.charCount(codePoint);
            if (isEmoji(codePoint)) {
                if (kept == null) {
                    // Copies the text before the first dropped code point; later kept code points
                    // are appended after it, so "a", an emoji, "b" becomes "ab".
                    kept = new StringBuilder(source.subSequence(start, i));
                }
            } else if (kept != null) {
                kept.appendCodePoint(codePoint);
            }
            // Advances by two chars for a surrogate pair, so both halves are handled as one code
            // point.
            i += count;
        }
        return kept;
    }

    private static boolean isEmoji(int codePoint) {
        // Besides the pictograph blocks, also drops variation selectors, the zero-width joiner and
        // tag characters, which would otherwise remain from combined emoji sequences.
        return (codePoint >= 0x1F000 && codePoint <= 0x1FAFF)
                || (codePoint >= 0x2600 && codePoint <= 0x27BF)
                || (codePoint >= 0x2B00 && codePoint <= 0x2BFF)
                || (codePoint >= 0xFE00 && codePoint <= 0xFE0F)
                || codePoint == 0x200D
                || (codePoint >= 0xE0020 && codePoint <= 0xE007F);
    }
}
