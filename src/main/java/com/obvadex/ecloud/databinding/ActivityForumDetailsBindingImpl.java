/*
 * Concrete binding for the forum details screen that shows one ForumDetailsEntity: comment and
 * like counts, a liked or not-liked icon, and a favorite icon with its label. setForumInfo stores
 * the entity and registers it as observable local field 0, so the binding hears both a new entity
 * and property changes inside it. Either path sets dirty bit 0x1 and asks for a rebind.
 * executeBindings then rewrites all five bound views from mForumInfo, falling back to non-liked,
 * non-favorite visuals when it is null.
 */
package com.obvadex.ecloud.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obvadex.ecloud.BR;
import com.obvadex.ecloud.R;

public class ActivityForumDetailsBindingImpl extends ActivityForumDetailsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.refresh_layout, 3);
        sViewsWithIds.put(R.id.rlv, 4);
        sViewsWithIds.put(R.id.comment_input_layout, 5);
        sViewsWithIds.put(R.id.comment_input, 6);
        sViewsWithIds.put(R.id.comment_options, 7);
        sViewsWithIds.put(R.id.comment_layout, 8);
        sViewsWithIds.put(R.id.comment_count, 9);
        sViewsWithIds.put(R.id.like_layout, 10);
        sViewsWithIds.put(R.id.like_icon, 11);
        sViewsWithIds.put(R.id.like_count, 12);
        // Slots 1 and 2 are absent here because those two views carry no id and are found by their
        // binding tags instead; with slot 0 for the root, the array needs 14 entries.
        sViewsWithIds.put(R.id.favorite_layout, 13);
    }

    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView1;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView2;

    public ActivityForumDetailsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private ActivityForumDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count, giving one observable slot for forumInfo.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (android.widget.TextView) bindings[6]
            , (com.telrotec.ikui.widget.IKFrameLayout) bindings[5]
            , (com.telrotec.ikui.widget.IKLinearLayout) bindings[8]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[7]
            , (com.telrotec.ikui.widget.IKLinearLayout) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (com.telrotec.ikui.widget.IKLinearLayout) bindings[10]
            , (com.telrotec.ikui.widget.refresh.SmartRefreshLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.AppCompatImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (androidx.appcompat.widget.AppCompatTextView) bindings[2];
        // Each of the three views has its tag cleared once mapping has found it.
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 stands for a rebind without a variable change, and assigning it drops any stale
            // bits.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.forumInfo == variableId) {
            setForumInfo((com.obvadex.ecloud.entity.forum.ForumDetailsEntity) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setForumInfo(@Nullable com.obvadex.ecloud.entity.forum.ForumDetailsEntity ForumInfo) {
        // Moves the observer from any previous entity to this one; passing null only removes the
        // old registration.
        updateRegistration(0, ForumInfo);
        this.mForumInfo = ForumInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.forumInfo);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Any property change on the entity is handled the same way, whatever fieldId it
                // reports.
                return onChangeForumInfo((com.obvadex.ecloud.entity.forum.ForumDetailsEntity) object, fieldId);
        }
        return false;
    }

    private boolean onChangeForumInfo(com.obvadex.ecloud.entity.forum.ForumDetailsEntity ForumInfo, int fieldId) {
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Returning true tells the base class the change matters, which leads it to request a
        // rebind.
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The dirty bits are read, but every view below is set on each pass, whichever bit caused
        // it.
        com.obvadex.ecloud.entity.forum.ForumDetailsEntity forumInfo = mForumInfo;
        boolean favorite = forumInfo != null && forumInfo.isFavorite();
        boolean like = forumInfo != null && forumInfo.isLike();
        // With no entity this shows a fixed string resource; otherwise getCommentCounts() is shown
        // as given.
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.commentCount,
                forumInfo == null ? commentCount.getResources().getString(R.string.xml_评论) : forumInfo.getCommentCounts());
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.likeCount, forumInfo == null ? "" : forumInfo.getLikeCounts());
        // For example, isLike() returning true selects forum_like_sel, while false or a null
        // entity selects forum_like_nol.
        androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.likeIcon,
                androidx.appcompat.content.res.AppCompatResources.getDrawable(likeIcon.getContext(), like ? R.drawable.forum_like_sel : R.drawable.forum_like_nol));
        androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView1,
                androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView1.getContext(), favorite ? R.drawable.forum_collect_sel : R.drawable.forum_collect_nol));
        // The label follows the same favorite flag as the icon above, so the two always agree.
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2,
                mboundView2.getResources().getString(favorite ? R.string.xml_已收藏 : R.string.xml_收藏));
    }

    /**
     * Starts with all bits set, which the constructor's invalidateAll replaces with 0x2 before any
     * rebind.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): forumInfo
        flag 1 (0x2L): null
    flag mapping end*/
}
