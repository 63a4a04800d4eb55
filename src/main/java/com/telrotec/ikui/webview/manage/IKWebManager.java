/*
 * Declares an empty public class with no fields, methods or behavior.
 */
package com.telrotec.ikui.webview.manage;

public class IKWebManager {
}
