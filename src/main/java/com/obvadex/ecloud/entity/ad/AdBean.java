/*
 * Advertisement record. The nested ad field lets one ad wrap another of the same shape, and params
 * stays untyped.
 */
package com.obvadex.ecloud.entity.ad;

import com.telrotec.common.entity.IKEntity;

public class AdBean extends IKEntity {

    public String id;
    public String title;
    public String name;
    public String url;
    /**
     * The title stays hidden unless the data sets it.
     */
    public boolean show_title = false;
    public String link;
    public String type;
    public String image;
    public Object params;
    public String a_link;
    public String link_type;
    public String repeat_rate;
    public String ad_id;
    public String stage;
    public AdBean ad;

}
