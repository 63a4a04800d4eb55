package com.obvadex.ecloud.view.network.route;

/**
 * 终端搜索排序
 */
public enum TerminalOrder {
    /**
     * Holds both the sort fields (the first four) and the directions (ASC, DESC).
     */
    IP_ADDR_INT,    //IP
    SIGNAL,         //信号
    DOWNLOAD,       //下载
    TOP,            //优先
    ASC,            //正序
    DESC            //逆序
}
