/*
 * Names the three kinds of control entry, each carrying a short text code that getText returns.
 */
package com.obvadex.ecloud.view.network.route.terminal.control;

public enum InternetControlType {
    ALL("all"),TIME("acl"),APP("pro");
    private String text;

    InternetControlType(String text){
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
