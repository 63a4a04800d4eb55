/*
 * Builds an IPv4 input from five number boxes separated by labels. The fifth box, for the prefix
 * length, is hidden unless setShowEdit5(true) is called. One text watcher per box moves focus to
 * the next visible box when a box fills up, then rebuilds the address with getText(). It reports
 * the address to the listener whenever all visible parts are present and in range.
 */
package com.obvadex.ecloud.weight;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * An IPv4 address typed in four boxes ("a.b.c.d"), optionally with a fifth box for the prefix
 * length ("/n"). A full address moves the cursor on and is reported to the OnInputComplete.
 */
public class IPEditText extends LinearLayout {

    /**
     * Boxes 0 to 3 hold the address parts and box 4 the prefix length.
     */
    private final EditText[] edits = new EditText[5];
    private final TextView slash;
    private boolean showEdit5;
    private OnInputComplete complete;

    public IPEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        TextView last = null;
        for (int i = 0; i < edits.length; i++) {
            if (i > 0) {
                // The separator added before box 4 is "/", and that last separator is kept as
                // slash so it can be hidden with its box.
                last = separator(i == 4 ? "/" : ".");
                addView(last);
            }
            // Address boxes take 3 digits and the prefix box 2, matching the largest values 255
            // and 32.
            edits[i] = box(i == 4 ? 2 : 3);
            addView(edits[i], new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        slash = last;
        setShowEdit5(false);
    }

    private TextView separator(String text) {
        TextView view = new TextView(getContext());
        view.setText(text);
        return view;
    }

    private EditText box(int length) {
        final EditText edit = new EditText(getContext());
        edit.setInputType(InputType.TYPE_CLASS_NUMBER);
        edit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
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
                int index = indexOf(edit);
                // Moves focus only when a box is full and the next box is visible, so in four-part
                // mode a full fourth box stays focused.
                if (s.length() == (index == 4 ? 2 : 3) && index + 1 < parts()) {
                    edits[index + 1].requestFocus();
                }
                String text = getText();
                // Fires on every edit that leaves the address valid, not just once, so the
                // listener can receive the same address several times.
                if (complete != null && !text.isEmpty()) complete.onComplete(text);
            }
        });
        return edit;
    }

    private int indexOf(EditText edit) {
        for (int i = 0; i < edits.length; i++) {
            if (edits[i] == edit) return i;
        }
        return -1;
    }

    private int parts() {
        return showEdit5 ? 5 : 4;
    }

    /**
     * Shows or hides the prefix length box.
     */
    public void setShowEdit5(boolean showEdit5) {
        this.showEdit5 = showEdit5;
        edits[4].setVisibility(showEdit5 ? VISIBLE : GONE);
        slash.setVisibility(showEdit5 ? VISIBLE : GONE);
    }

    /**
     * Fills the boxes from the parts of an address (four, or five with the prefix length).
     */
    public void setIpText(String[] ip) {
        for (int i = 0; i < edits.length; i++) {
            // Missing parts clear their boxes, and parts beyond five are ignored. Each setText
            // runs the watcher, so filling the boxes can move focus and notify the listener.
            edits[i].setText(i < ip.length ? ip[i] : "");
        }
    }

    /**
     * The address typed, "" while a box is empty or a part is out of range.
     */
    public String getText() {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < parts(); i++) {
            String part = edits[i].getText().toString();
            if (part.isEmpty()) return "";
            // Parsing normalises the digits, so "010" is reported as 10.
            int value = Integer.parseInt(part);
            // Example: "192", "168", "1", "300" gives "" because 300 is above 255, and a prefix of
            // 33 is refused the same way.
            if (value > (i == 4 ? 32 : 255)) return "";
            if (i > 0) builder.append(i == 4 ? "/" : ".");
            builder.append(value);
        }
        return builder.toString();
    }

    public void setComplete(OnInputComplete complete) {
        this.complete = complete;
    }

    public interface OnInputComplete {
        void onComplete(String ip);
    }
}
