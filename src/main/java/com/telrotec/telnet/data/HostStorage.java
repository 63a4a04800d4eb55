package com.telrotec.telnet.data;

import com.telrotec.telnet.bean.HostBean;

import java.util.List;

/**
 * Saved console hosts.
 */
public interface HostStorage {

    /** All saved hosts, by nickname (sortColors: grouped by protocol first). The list may be changed by the caller. */
    List<HostBean> getHosts(boolean sortColors);

    HostBean saveHost(HostBean host);

    void deleteHost(HostBean host);
}
