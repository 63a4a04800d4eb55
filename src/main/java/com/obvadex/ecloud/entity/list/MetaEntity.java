/*
 * Plain holder for list-page metadata: three tab lists, filter options and sort options, all as
 * FilterEntity lists.
 */
package com.obvadex.ecloud.entity.list;

import java.util.List;

public class MetaEntity {

    /**
     * Only tabs has a setter; the other four lists have getters only.
     */
    private List<FilterEntity> tabs;
    private List<FilterEntity> tabs2;
    private List<FilterEntity> tabs3;
    private List<FilterEntity> filters;
    private List<FilterEntity> sorters;

    public List<FilterEntity> getTabs() {
        return tabs;
    }

    public void setTabs(List<FilterEntity> tabs) {
        this.tabs = tabs;
    }

    public List<FilterEntity> getTabs2() {
        return tabs2;
    }

    public List<FilterEntity> getTabs3() {
        return tabs3;
    }

    public List<FilterEntity> getFilters() {
        return filters;
    }

    public List<FilterEntity> getSorters() {
        return sorters;
    }
}
