package com.dorbetra.album.model;

import android.content.Context;
import android.os.Bundle;

import com.dorbetra.album.R;
import com.dorbetra.album.entity.AlbumMedia;
import com.dorbetra.album.entity.SelectionSpec;
import com.dorbetra.album.utils.IncapableCause;

import java.util.ArrayList;
import java.util.LinkedHashSet;

/**
 * The images picked so far, in the order they were picked.
 */
public class SelectedItemCollection {
    private static final String STATE_SELECTION = "state_selection";

    private final Context mContext;
    private final LinkedHashSet<AlbumMedia> mItems = new LinkedHashSet<>();

    public SelectedItemCollection(Context context) {
        mContext = context;
    }

    public void onCreate(Bundle bundle) {
        ArrayList<AlbumMedia> saved = bundle == null ? null : bundle.getParcelableArrayList(STATE_SELECTION);
        if (saved != null) {
            mItems.addAll(saved);
        }
    }

    public void onSaveInstanceState(Bundle outState) {
        outState.putParcelableArrayList(STATE_SELECTION, new ArrayList<>(mItems));
    }

    public boolean isSelected(AlbumMedia item) {
        return mItems.contains(item);
    }

    /**
     * @return the 1-based pick order of the item, or -1 when it is not picked
     */
    public int checkPositionOf(AlbumMedia item) {
        int index = new ArrayList<>(mItems).indexOf(item);
        return index == -1 ? -1 : index + 1;
    }

    public boolean maxSelectableReached() {
        return mItems.size() >= SelectionSpec.getInstance().maxSelectable;
    }

    /**
     * @return null when the item may be picked, else the reason why not
     */
    public IncapableCause isAcceptable(AlbumMedia item) {
        if (!isSelected(item) && maxSelectableReached()) {
            return new IncapableCause(mContext, mContext.getString(R.string.string_最多只能选择9张照片)
                    .replace("9", String.valueOf(SelectionSpec.getInstance().maxSelectable)));
        }
        return null;
    }
}
