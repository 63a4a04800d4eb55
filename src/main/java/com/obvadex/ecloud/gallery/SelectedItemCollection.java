package com.obvadex.ecloud.gallery;

import android.content.Context;
import android.os.Bundle;

import com.obvadex.ecloud.gallery.model.Item;
import com.obvadex.ecloud.gallery.utils.IncapableCause;
import com.obvadex.ecloud.gallery.utils.SelectionSpec;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * The pictures picked so far, in picking order. The list object stays the same for the whole
 * life of the collection, so an adapter may show getList() directly.
 */
public class SelectedItemCollection {

    private static final String STATE_SELECTION = "state_selection";
    private static final String STATE_COLLECTION_TYPE = "state_collection_type";

    private final Context mContext;
    private final List<Item> mItems = new ArrayList<>();
    private int mCollectionType;

    public SelectedItemCollection(Context context) {
        mContext = context;
    }

    /**
     * Restores a selection saved by onSaveInstanceState or getDataWithBundle; a null bundle starts
     * empty.
     */
    public void onCreate(Bundle bundle) {
        if (bundle == null) {
            return;
        }
        List<Item> saved = bundle.getParcelableArrayList(STATE_SELECTION);
        overwrite(saved == null ? null : new ArrayList<>(saved), bundle.getInt(STATE_COLLECTION_TYPE, 0));
    }

    public void onSaveInstanceState(Bundle outState) {
        outState.putParcelableArrayList(STATE_SELECTION, new ArrayList<>(mItems));
        outState.putInt(STATE_COLLECTION_TYPE, mCollectionType);
    }

    public Bundle getDataWithBundle() {
        Bundle bundle = new Bundle();
        onSaveInstanceState(bundle);
        return bundle;
    }

    public void overwrite(ArrayList<Item> items, int collectionType) {
        mItems.clear();
        if (items != null) {
            mItems.addAll(items);
        }
        mCollectionType = collectionType;
    }

    public boolean add(Item item) {
        if (mItems.contains(item)) {
            return false;
        }
        return mItems.add(item);
    }

    public boolean remove(Item item) {
        return mItems.remove(item);
    }

    /**
     * A copy, as an ArrayList.
     */
    public List<Item> asList() {
        return new ArrayList<>(mItems);
    }

    public List<Item> getList() {
        return mItems;
    }

    public boolean isSelected(Item item) {
        return mItems.contains(item);
    }

    public int count() {
        return mItems.size();
    }

    /**
     * The 1-based place of the item in the picking order, or Integer.MIN_VALUE when it is not
     * picked.
     */
    public int checkedNumOf(Item item) {
        int index = mItems.indexOf(item);
        return index == -1 ? Integer.MIN_VALUE : index + 1;
    }

    public boolean maxSelectableReached() {
        return mItems.size() >= SelectionSpec.getInstance().maxSelectable;
    }

    /**
     * Null when the item may be picked, else why not.
     */
    public IncapableCause isAcceptable(Item item) {
        if (maxSelectableReached()) {
            return new IncapableCause(mContext,
                    MessageFormat.format("最多只能选择{0}张照片", SelectionSpec.getInstance().maxSelectable));
        }
        return null;
    }

    /**
     * Moves the picture at fromPosition to toPosition, renumbering the ones between.
     */
    public void onItemMove(int fromPosition, int toPosition) {
        mItems.add(toPosition, mItems.remove(fromPosition));
    }
}
