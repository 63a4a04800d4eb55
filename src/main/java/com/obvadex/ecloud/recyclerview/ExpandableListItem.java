package com.obvadex.ecloud.recyclerview;

import java.util.List;

/**
 * A group row of a BaseExpandableAdapter; its children are listed below it while it is expanded.
 */
public interface ExpandableListItem {

    List<?> getChildItemList();

    boolean isExpanded();

    void setExpanded(boolean expanded);
}
