/*
 * Shared string keys plus distinct integer type codes for ping, tracert and roam.
 */
package com.telrotec.tool.constant;

public interface ToolConstant {
    String TOOL_TITLE = "title";
    String TOOL_TYPE = "type";
    String TOOL_DATA = "data";
    String TOOL_EDIT = "edit";
    int TYPE_PING = 1;
    int TYPE_TRACERT = 2;
    int TYPE_ROAM= 3;
}
