/*
 * Numeric edit text that reformats digits as a phone number "xxx xxxx xxxx" while the user types,
 * putting spaces after the third and seventh digits and keeping the cursor where the edit
 * happened. onTextChanged rebuilds the text, calls setText when it differs, and that call runs
 * onTextChanged again until the text is stable. getPhone strips the spaces back out, and setPhone
 * inserts them into a bare number.
 */
package com.telrotec.ikui.widget.textview;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.Gravity;

public class IKPhoneEditText extends IKEditText {
    public static final char CUT = ' ';
    /**
     * Caps input at 13 characters: 11 digits plus the two spaces of "xxx xxxx xxxx".
     */
    public static final int MAX_LINES = 13;

    public IKPhoneEditText(Context context) {
        super(context);
        init();
    }

    public IKPhoneEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public IKPhoneEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX_LINES)});
        setBackground(null);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    /**
     * Formats the input as "xxx xxxx xxxx" and keeps the cursor position.
     */
    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        if (text == null || text.length() == 0) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            // Positions 3 and 8 are copied even when they hold a space, so existing separators
            // survive.
            if (i == 3 || i == 8) {
                sb.append(text.charAt(i));
            } else {
                if (text.charAt(i) != CUT) {
                    sb.append(text.charAt(i));
                }
            }
            // When the builder reaches 4 or 9 characters without a space in front of the last one,
            // a space goes before it. Example: "1381" becomes "138 1".
            if (sb.length() == 4 || sb.length() == 9) {
                if (sb.charAt(sb.length() - 1) != CUT) {
                    sb.insert(sb.length() - 1, CUT);
                }
            }
        }
        if (!sb.toString().equals(text.toString())) {
            // A space at the edit position moves the cursor past it on insert or back before it on
            // delete. Example: typing "1" after "138" gives start 3, a space at 3 and lengthBefore
            // 0, so the cursor lands at 5, after "138 1".
            int index = start + 1;
            if (sb.charAt(start) == CUT) {
                if (lengthBefore == 0) {
                    index++;
                } else {
                    index--;
                }
            } else {
                if (lengthBefore == 1) {
                    index--;
                }
            }
            setText(sb.toString());
            setSelection(index);
        } else {
            String cut = String.valueOf(CUT);
            // A trailing space is dropped. Example: deleting the "1" from "138 1" leaves "138 ",
            // which becomes "138" with the cursor at 3.
            if (text.subSequence(text.length() - 1, text.length()).toString().equals(cut)) {
                sb.deleteCharAt((text.subSequence(0, text.length() - 1)).length());
                setText(sb.toString());
                setSelection(sb.length());
            }
        }
    }

    /**
     * 返回手机号
     */
    public static String getPhone(String nameNum) {
        if (nameNum.isEmpty()) {
            return "";
        }
        String cut = String.valueOf(CUT);
        // Removes every space: "138 1234 5678" gives "13812345678".
        String phoneNum = nameNum.replace(cut, "");
        return phoneNum;
    }

    /**
     * 设置手机号码
     */
    public void setPhone(String phone) {
        StringBuilder sb = new StringBuilder(phone);
        // The second insert counts the first space, so "13812345678" becomes "138 1234 5678". The
        // input needs at least seven characters, or StringBuilder.insert throws for position 8.
        sb.insert(3, CUT);
        sb.insert(8, CUT);
        setText(sb.toString());
    }

}
