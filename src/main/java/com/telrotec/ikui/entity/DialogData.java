package com.telrotec.ikui.entity;

import android.view.Gravity;

/**
 * One part (prompt, content, button or input) of a dialog a web page asks for; align is "left",
 * "center" or "right".
 */
public class DialogData {
    private String text;
    private boolean hidden;
    private String align;
    private String callback;
    private boolean auto_close = true;
    private String hint;
    private String value;

    public String getText() {
        return text;
    }

    public boolean isHidden() {
        return hidden;
    }

    public String getCallback() {
        return callback;
    }

    public boolean isAuto_close() {
        return auto_close;
    }

    public String getHint() {
        return hint;
    }

    public String getValue() {
        return value;
    }

    /**
     * Gravity for the prompt (title) text; left-aligned unless the page says otherwise.
     */
    public int getPromptGravity() {
        if ("center".equals(align)) {
            return Gravity.CENTER;
        }
        return "right".equals(align) ? Gravity.END : Gravity.START;
    }

    /**
     * Gravity for the content text; centred unless the page says otherwise.
     */
    public int getContentGravity() {
        if ("left".equals(align)) {
            return Gravity.START;
        }
        return "right".equals(align) ? Gravity.END : Gravity.CENTER;
    }
}
