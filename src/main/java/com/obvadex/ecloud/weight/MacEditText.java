package com.obvadex.ecloud.weight;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Locale;

/**
 * A MAC address typed in six two-digit boxes; the full address ("aa:bb:cc:dd:ee:ff") is reported
 * to the OnInputComplete.
 */
public class MacEditText extends LinearLayout {

    private final EditText[] edits = new EditText[6];
    private OnInputComplete complete;

    public MacEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        for (int i = 0; i < edits.length; i++) {
            if (i > 0) {
                TextView colon = new TextView(context);
                colon.setText(":");
                addView(colon);
            }
            edits[i] = box(i);
            addView(edits[i], new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }

    private EditText box(final int index) {
        EditText edit = new EditText(getContext());
        edit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(2), (source, start, end, dest, dstart, dend) ->
                source.toString().replaceAll("[^0-9A-Fa-f]", "")});
        edit.setGravity(Gravity.CENTER);
        edit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        edit.setSingleLine(true);
        edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == 2 && index + 1 < edits.length) {
                    edits[index + 1].requestFocus();
                }
                String mac = getText();
                if (complete != null && !mac.isEmpty()) complete.onComplete(mac);
            }
        });
        return edit;
    }

    public void setMacText(String[] mac) {
        for (int i = 0; i < edits.length; i++) {
            edits[i].setText(i < mac.length ? mac[i] : "");
        }
    }

    private String getText() {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < edits.length; i++) {
            String part = edits[i].getText().toString();
            if (part.length() != 2) return "";
            if (i > 0) builder.append(':');
            builder.append(part.toLowerCase(Locale.ROOT));
        }
        return builder.toString();
    }

    public void setComplete(OnInputComplete complete) {
        this.complete = complete;
    }

    public interface OnInputComplete {
        void onComplete(String mac);
    }
}
