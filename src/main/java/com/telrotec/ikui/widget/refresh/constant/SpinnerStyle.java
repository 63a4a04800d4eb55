package com.telrotec.ikui.widget.refresh.constant;

/**
 * How a header or footer moves while the content is pulled.
 */
public enum SpinnerStyle {
    /**
     * Moves together with the content.
     */
    Translate
}
