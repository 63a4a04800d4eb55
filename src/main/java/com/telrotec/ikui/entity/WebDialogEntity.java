/*
 * Carries the parts of a dialog, namely prompt, content, cancel and confirm entries and an
 * optional single input, each as DialogData, plus a cancelable flag that defaults to true. show()
 * decides from these parts whether the dialog is worth displaying.
 */
package com.telrotec.ikui.entity;

import android.text.TextUtils;

public class WebDialogEntity {
    private DialogData prompt;
    private DialogData content;
    private DialogData cancel;
    private DialogData confirm;
    private DialogData single_input;
    private boolean cancelable = true;

    /**
     * The dialog counts as showable when the content has non-empty text or an input is present; a
     * prompt, cancel or confirm entry alone is not enough.
     */
    public boolean show() {
        return (content != null && !TextUtils.isEmpty(content.getText())) || (single_input != null);
    }

    public boolean isCancelable() {
        return cancelable;
    }

    public DialogData getPrompt() {
        return prompt;
    }

    public DialogData getContent() {
        return content;
    }

    public DialogData getCancel() {
        return cancel;
    }

    public DialogData getConfirm() {
        return confirm;
    }

    public DialogData getSingle_input() {
        return single_input;
    }
}
