package com.obvadex.ecloud.recyclerview;

/**
 * Row of a group (an ExpandableListItem); doExpandOrUnexpand shows or hides the group's children.
 */
public abstract class AbstractExpandableAdapterItem extends AbstractAdapterItem<Object> {

    BaseExpandableAdapter mAdapter;

    private ExpandableListItem mItem;

    public abstract void onExpansionToggled(boolean expanded);

    @Override
    public void onUpdateViews(Object model, int position) {
        mItem = (ExpandableListItem) model;
    }

    public void doExpandOrUnexpand() {
        mAdapter.toggle(mItem);
        onExpansionToggled(mItem.isExpanded());
    }
}
