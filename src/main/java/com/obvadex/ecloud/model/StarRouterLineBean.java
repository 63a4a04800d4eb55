/*
 * Plain public fields for one line entry, with a select flag for choosing it.
 */
package com.obvadex.ecloud.model;

public class StarRouterLineBean {

    public String ifname;
    public String ifname_info;
    public String ip;
    public int is_join;
    public boolean select;
}
