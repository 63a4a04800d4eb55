package com.telrotec.ikui.widget.dialog;

/**
 * 自定义 Dialog 类型
 */
public enum IKDialogType {

    /**
     * 提示型 默认 不做任何处理
     */
    PROMPT,

    /**
     * 单一输入型 含有文本输入框
     */
    SINGLE_INPUT,

}
