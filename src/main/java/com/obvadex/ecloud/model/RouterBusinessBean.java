/*
 * Public mutable fields with no accessors or logic; callers read and write them directly, and
 * color holds a list of strings.
 */
package com.obvadex.ecloud.model;

import java.util.List;

public class RouterBusinessBean {

    public int dns_status;
    public String name;
    public List<String> color;
    public int status;
    public String icon;
    public String redirect_url;
    public long end_time;
    public String line_num;
    public int open_status;
    public String tip;
    public String desc;
}
