/*
 * Builds the release forum binding from an inflated tree by mapping thirteen views with ids and
 * the root in one pass, then runs the usual dirty-flag cycle. With no variables or observed
 * fields, executeBindings changes no view. It only clears the flags that invalidateAll set in the
 * constructor.
 */
package com.obvadex.ecloud.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.widget.history.HistoryScrollView;
import com.telrotec.ikui.widget.IKFrameLayout;
import com.telrotec.ikui.widget.IKLinearLayout;
import com.telrotec.ikui.widget.recyclerview.IKRecyclerView;

public class ActivityReleaseForumBindingImpl extends ActivityReleaseForumBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.release_forum_line, 1);
        sViewsWithIds.put(R.id.rlv, 2);
        sViewsWithIds.put(R.id.select_topic_cl, 3);
        sViewsWithIds.put(R.id.select_topic_tv, 4);
        sViewsWithIds.put(R.id.select_topic_hsv, 5);
        sViewsWithIds.put(R.id.forum_ll, 6);
        sViewsWithIds.put(R.id.emoji_button, 7);
        sViewsWithIds.put(R.id.release_image, 8);
        sViewsWithIds.put(R.id.gallery_button, 9);
        sViewsWithIds.put(R.id.release_photos, 10);
        sViewsWithIds.put(R.id.photos_button, 11);
        sViewsWithIds.put(R.id.emoji_layout, 12);
        sViewsWithIds.put(R.id.emoji_delete, 13);
    }
    @NonNull
    private final LinearLayoutCompat mboundView0;
    private long mDirtyFlags = -1L;

    public ActivityReleaseForumBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Fourteen slots: the root in slot 0 plus the thirteen ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityReleaseForumBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[7]
            , (ImageView) bindings[13]
            , (IKFrameLayout) bindings[12]
            , (IKLinearLayout) bindings[6]
            , (ImageView) bindings[9]
            , (ImageView) bindings[11]
            , (View) bindings[1]
            , (FrameLayout) bindings[8]
            , (FrameLayout) bindings[10]
            , (IKRecyclerView) bindings[2]
            , (ConstraintLayout) bindings[3]
            , (HistoryScrollView) bindings[5]
            , (TextView) bindings[4]
            );
        // The cast assumes the layout's top element is a LinearLayoutCompat.
        this.mboundView0 = (LinearLayoutCompat) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and requests a rebind, so the first frame runs executeBindings
        // once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                // Any nonzero word, including the initial all-ones value, counts as pending.
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // No variables exist, so every id is accepted and the value is dropped.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no observable field is registered, so no change can request a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
