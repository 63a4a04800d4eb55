/*
 * Binds a ForumItemEntity and a ForumListWrapper.TYPE onto the views of one forum list row. It
 * uses a bit mask of dirty flags so that only views whose inputs changed are rewritten. Setters
 * and the entity's field callbacks only set bits in mDirtyFlags and request a rebind.
 * executeBindings later snapshots and clears that mask, derives text, visibilities and the like
 * icon, and applies them to the views. Bits 0 to 10 persist between passes, while higher bits live
 * only in a local copy during one pass to record which branch each expression took.
 */
package com.obvadex.ecloud.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;

import com.obvadex.ecloud.R;

public class ItemForumBindingImpl extends ItemForumBinding  {

    /**
     * No included layouts, so the view-mapping step receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no binding expression, keyed by id with their slot in the
        // bindings array; slots 17 to 21 follow the slots of the views that carry expressions.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.message, 17);
        sViewsWithIds.put(R.id.image_third, 18);
        sViewsWithIds.put(R.id.like_layout, 19);
        sViewsWithIds.put(R.id.comment_layout, 20);
        sViewsWithIds.put(R.id.shared_layout, 21);
    }
    // views
    private final com.telrotec.ikui.widget.IKFrameLayout mboundView12;
    /**
     * Views with expressions but no id are held only here; the number in each name is the view's
     * slot in the bindings array.
     */
    private final android.widget.FrameLayout mboundView13;
    private final androidx.appcompat.widget.AppCompatTextView mboundView15;
    private final androidx.appcompat.widget.AppCompatTextView mboundView16;
    private final androidx.appcompat.widget.AppCompatTextView mboundView3;
    private final android.widget.LinearLayout mboundView5;
    private final androidx.appcompat.widget.AppCompatTextView mboundView6;
    private final androidx.appcompat.widget.AppCompatTextView mboundView7;
    private final com.telrotec.ikui.widget.textview.IKTextView mboundView8;

    public ItemForumBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Walks the root once to fill a 22-slot array; the indices used in the constructor below
        // are slots in that array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private ItemForumBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable slots; slot 0 holds forumInfo once setForumInfo
        // registers it.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (com.telrotec.ikui.widget.IKLinearLayout) bindings[20]
            , (com.telrotec.ikui.widget.imageview.IKImageView) bindings[10]
            , (com.telrotec.ikui.widget.IKLinearLayout) bindings[9]
            , (com.telrotec.ikui.widget.imageview.IKImageView) bindings[11]
            , (com.telrotec.ikui.widget.imageview.IKImageView) bindings[18]
            , (com.telrotec.ikui.widget.IKLinearLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[14]
            , (com.telrotec.ikui.widget.IKLinearLayout) bindings[19]
            , (com.obvadex.ecloud.widget.emoji.EmojiTextViews) bindings[17]
            , (com.telrotec.ikui.widget.IKLinearLayout) bindings[21]
            , (com.telrotec.ikui.widget.textview.IKTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            );
        // The lookup tags on the bound views are cleared once each view is held in a field.
        this.author.setTag(null);
        this.imageFirst.setTag(null);
        this.imageLayout.setTag(null);
        this.imageSecond.setTag(null);
        this.item.setTag(null);
        this.likeIcon.setTag(null);
        this.mboundView12 = (com.telrotec.ikui.widget.IKFrameLayout) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.FrameLayout) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView15 = (androidx.appcompat.widget.AppCompatTextView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (androidx.appcompat.widget.AppCompatTextView) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView3 = (androidx.appcompat.widget.AppCompatTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (android.widget.LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (androidx.appcompat.widget.AppCompatTextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (androidx.appcompat.widget.AppCompatTextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (com.telrotec.ikui.widget.textview.IKTextView) bindings[8];
        this.mboundView8.setTag(null);
        this.subject.setTag(null);
        this.time.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Schedules the first full pass so every view gets its initial value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing is enough, because every mask tested in
                // executeBindings includes 0x400, so that bit alone makes every block run.
                mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any stored bit, even one from a single field change, means a pass is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 28: forumInfo
        if (28 == variableId) {
            // A value of another type under id 28 fails this cast with ClassCastException.
            setForumInfo((com.obvadex.ecloud.entity.forum.ForumItemEntity) variable);
        }
        // 78: type
        else if (78 == variableId) {
            setType((com.obvadex.ecloud.view.forum.wrapper.ForumListWrapper.TYPE) variable);
        }
        else {
            // Any other id leaves state untouched and reports false.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setForumInfo(@Nullable com.obvadex.ecloud.entity.forum.ForumItemEntity ForumInfo) {
        // Moves the slot-0 change listener onto this entity, so its property notifications reach
        // onFieldChange with localFieldId 0.
        updateRegistration(0, ForumInfo);
        this.mForumInfo = ForumInfo;
        synchronized(this) {
            // Bit 0 is part of every entity mask in executeBindings, so replacing the entity
            // refreshes every entity-driven view.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding itself that forumInfo changed.
        notifyPropertyChanged(28);
        super.requestRebind();
    }
    @Override
    public void setType(@Nullable com.obvadex.ecloud.view.forum.wrapper.ForumListWrapper.TYPE Type) {
        // type is not registered as observable, so only this setter can refresh the type-driven
        // visibilities.
        this.mType = Type;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(78);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only observed slot, and it holds forumInfo.
                return onChangeForumInfo((com.obvadex.ecloud.entity.forum.ForumItemEntity) object, fieldId);
        }
        return false;
    }
    private boolean onChangeForumInfo(com.obvadex.ecloud.entity.forum.ForumItemEntity ForumInfo, int fieldId) {
        // Maps each notified property id of the entity to one stored bit, so the next pass
        // rewrites only the views that read it. For example, id 69 sets 0x200, which only the
        // 0x601 mask matches, so only the support text is rewritten. Id 0 means the whole object
        // changed and sets bit 0, and unknown ids set nothing and return false.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 75) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 17) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 58) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 63) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 66) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 59) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 10) {
            synchronized(this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 69) {
            synchronized(this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshot and clear under the lock, so notifications that arrive during the pass set
        // fresh bits and cause another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.obvadex.ecloud.entity.forum.ForumItemEntity ForumInfo = mForumInfo;
        com.obvadex.ecloud.view.forum.wrapper.ForumListWrapper.TYPE type = mType;
        // Defaults used for a null entity are images hidden and visibility 0, which is
        // View.VISIBLE.
        boolean imageHidden = true;
        Drawable likeIconDrawable = null;
        int imageVisibility = 0;
        java.lang.String stringFavorite;
        boolean ForumInfoIsNull;
        java.lang.String ForumInfoViews;

        // 0x7fd is every stored bit except type's 0x2; when none is set, no entity-derived value
        // needs recomputing.
        if ((dirtyFlags & 0x7fdL) != 0) {
            if ((dirtyFlags & 0x401L) != 0) {
                int ForumInfoFavorite;
                if (ForumInfo != null) {
                    // read ForumInfo.favorite
                    ForumInfoFavorite = ForumInfo.getFavorite();
                    // read ForumInfo.views
                    ForumInfoViews = ForumInfo.getViews();
                }
                else {
                    ForumInfoViews = null;
                    ForumInfoFavorite = 0;
                }
                // For a null entity favorite is 0, so the shown text is "0", not an empty string.
                stringFavorite = "" + ForumInfoFavorite;
            }
            else {
                stringFavorite = null;
                ForumInfoViews = null;
            }
            // Each block below records in the local mask which side of a null check an expression
            // takes, with one bit for null and one for non-null. The non-null bits later gate the
            // getter reads, so a getter runs only when its input is dirty and the entity exists.
            ForumInfoIsNull = ForumInfo == null;
            if ((dirtyFlags & 0x405L) != 0) {
                if (ForumInfoIsNull) {
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }
            }
            if ((dirtyFlags & 0x401L) != 0) {
                if (ForumInfoIsNull) {
                        // Bit 0 or invalidate-all touches all the entity text views at once, so
                        // five branch bits are set together.
                        dirtyFlags |= 0x40000L | 0x4000000L | 0x10000000L | 0x400000000L | 0x1000000000L;
                }
                else {
                        dirtyFlags |= 0x20000L | 0x2000000L | 0x8000000L | 0x200000000L | 0x800000000L;
                }
            }
            if ((dirtyFlags & 0x409L) != 0) {
                if (ForumInfoIsNull) {
                        dirtyFlags |= 0x100000L;
                }
                else {
                        dirtyFlags |= 0x80000L;
                }
            }
            // 0x601 is support (0x200) plus entity and invalidate-all; the masks below follow the
            // same pattern: 0x421 second image, 0x501 attitude, 0x481 image-more, 0x441 third
            // image, 0x411 first image.
            if ((dirtyFlags & 0x601L) != 0) {
                if (ForumInfoIsNull) {
                        dirtyFlags |= 0x40000000L;
                }
                else {
                        dirtyFlags |= 0x20000000L;
                }
            }
            if ((dirtyFlags & 0x421L) != 0) {
                if (ForumInfoIsNull) {
                        dirtyFlags |= 0x100000000L;
                }
                else {
                        dirtyFlags |= 0x80000000L;
                }
            }
            if ((dirtyFlags & 0x501L) != 0) {
                if (ForumInfoIsNull) {
                        dirtyFlags |= 0x40000000000L;
                }
                else {
                        dirtyFlags |= 0x20000000000L;
                }
            }
            if ((dirtyFlags & 0x481L) != 0) {
                if (ForumInfoIsNull) {
                        dirtyFlags |= 0x400000000000L;
                }
                else {
                        dirtyFlags |= 0x200000000000L;
                }
            }
            if ((dirtyFlags & 0x441L) != 0) {
                if (ForumInfoIsNull) {
                        dirtyFlags |= 0x1000000000000L;
                }
                else {
                        dirtyFlags |= 0x800000000000L;
                }
            }
            if ((dirtyFlags & 0x411L) != 0) {
                if (ForumInfoIsNull) {
                        dirtyFlags |= 0x10000000000000L;
                }
                else {
                        dirtyFlags |= 0x8000000000000L;
                }
            }
        }
        else {
            // Nothing entity-related is dirty; these values are never applied, because every apply
            // block that reads them needs one of the bits that are clear here.
            stringFavorite = null;
            ForumInfoViews = null;
            ForumInfoIsNull = false;
        }
        int typePOSTSViewGONEViewVISIBLE;
        int typePOSTSViewVISIBLEViewGONE;
        // POSTS hides the author and shows the forum-name view at slot 3 and the block at slot 5;
        // any other value, null included, does the reverse.
        if ((dirtyFlags & 0x402L) != 0) {
            // read type == POSTS
            boolean typePOSTS = type == com.obvadex.ecloud.view.forum.wrapper.ForumListWrapper.TYPE.POSTS;
            if((dirtyFlags & 0x402L) != 0) {
                if(typePOSTS){
                        dirtyFlags |= 0x4000L | 0x100000000000L;
                }
                else {
                        dirtyFlags |= 0x2000L | 0x80000000000L;
                }
            }
            typePOSTSViewGONEViewVISIBLE = typePOSTS ? View.GONE : View.VISIBLE;
            typePOSTSViewVISIBLEViewGONE = typePOSTS ? View.VISIBLE : View.GONE;
        }
        else {
            // Not applied, because the type visibilities are used only under the same 0x402 mask.
            typePOSTSViewGONEViewVISIBLE = 0;
            typePOSTSViewVISIBLEViewGONE = 0;
        }

        // read ForumInfo.tag
        java.lang.String ForumInfoTag = (dirtyFlags & 0x20000L) != 0 && ForumInfo != null ? ForumInfo.getTag() : null;
        // read ForumInfo.forum_name + "/"
        java.lang.String ForumInfoForumName = (dirtyFlags & 0x8000000L) != 0
                ? (ForumInfo != null ? ForumInfo.getForum_name() : null) + "/" : null;
        // read !ForumInfo.isShowImageMore()
        boolean notShowImageMore = (dirtyFlags & 0x200000000000L) != 0
                && !(ForumInfo != null && ForumInfo.isShowImageMore());
        // read ForumInfo.repliesCount
        java.lang.String ForumInfoRepliesCount = (dirtyFlags & 0x200000000L) != 0 && ForumInfo != null ? ForumInfo.getRepliesCount() : null;
        // read !ForumInfo.isShowImage()
        boolean notShowImage = (dirtyFlags & 0x8000000000000L) != 0
                && !(ForumInfo != null && ForumInfo.isShowImage());
        // read ForumInfo.support
        java.lang.String ForumInfoSupport = (dirtyFlags & 0x20000000L) != 0 && ForumInfo != null ? ForumInfo.getSupport() : null;
        // read !ForumInfo.isAttitude()
        boolean notAttitude = (dirtyFlags & 0x20000000000L) != 0
                && !(ForumInfo != null && ForumInfo.isAttitude());
        // read ForumInfo.author
        java.lang.String ForumInfoAuthor = (dirtyFlags & 0x2000000L) != 0 && ForumInfo != null ? ForumInfo.getAuthor() : null;
        // read ForumInfo.time
        java.lang.String ForumInfoTime = (dirtyFlags & 0x8000L) != 0 && ForumInfo != null ? ForumInfo.getTime() : null;
        // read !ForumInfo.isShowSecondImage()
        boolean notShowSecondImage = (dirtyFlags & 0x80000000L) != 0
                && !(ForumInfo != null && ForumInfo.isShowSecondImage());
        // read !ForumInfo.isShowThirdImage()
        boolean notShowThirdImage = (dirtyFlags & 0x800000000000L) != 0
                && !(ForumInfo != null && ForumInfo.isShowThirdImage());
        // read ForumInfo.subject
        java.lang.String ForumInfoSubject = (dirtyFlags & 0x800000000L) != 0 && ForumInfo != null ? ForumInfo.getSubject() : null;
        // read !ForumInfo.isContainTag()
        boolean notContainTag = (dirtyFlags & 0x80000L) != 0
                && !(ForumInfo != null && ForumInfo.isContainTag());

        // The reads above give null or false when their gating bit is clear; the blocks below
        // substitute fixed values for a null entity and turn flags into visibilities.
        java.lang.String timeText;
        if ((dirtyFlags & 0x405L) != 0) {
            // A null entity shows an empty time string instead of null.
            timeText = ForumInfoIsNull ? "" : ForumInfoTime;
        }
        else {
            timeText = null;
        }
        java.lang.String subjectText;
        if ((dirtyFlags & 0x401L) != 0) {
            if (ForumInfoIsNull) {
                // For a null entity all four strings become empty; otherwise the reads stand, so a
                // forum name Tech is shown as Tech/.
                ForumInfoTag = "";
                ForumInfoAuthor = "";
                ForumInfoForumName = "";
                ForumInfoRepliesCount = "";
            }
            subjectText = ForumInfoIsNull ? "" : ForumInfoSubject;
        }
        else {
            // Not applied, because these texts are used only under the same 0x401 mask.
            ForumInfoForumName = null;
            ForumInfoAuthor = null;
            ForumInfoTag = null;
            ForumInfoRepliesCount = null;
            subjectText = null;
        }
        int tagVisibility;
        if ((dirtyFlags & 0x409L) != 0) {
            if (ForumInfoIsNull) {
                // A null entity counts as having no tag, so the tag view is hidden.
                notContainTag = true;
            }
            if((dirtyFlags & 0x409L) != 0) {
                if(notContainTag){
                        dirtyFlags |= 0x4000000000L;
                }
                else {
                        dirtyFlags |= 0x2000000000L;
                }
            }
            // read !ForumInfo.isContainTag() ? View.GONE : View.VISIBLE
            tagVisibility = notContainTag ? View.GONE : View.VISIBLE;
        }
        else {
            tagVisibility = 0;
        }
        java.lang.String supportText;
        if ((dirtyFlags & 0x601L) != 0) {
            supportText = ForumInfoIsNull ? "" : ForumInfoSupport;
        }
        else {
            supportText = null;
        }
        int secondImageVisibility;
        if ((dirtyFlags & 0x421L) != 0) {
            if (ForumInfoIsNull) {
                // The second and third images use INVISIBLE, which keeps their space in the row,
                // while the first image, its layout and the more indicator use GONE.
                notShowSecondImage = true;
            }
            if((dirtyFlags & 0x421L) != 0) {
                if(notShowSecondImage){
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
            // read !ForumInfo.isShowSecondImage() ? View.INVISIBLE : View.VISIBLE
            secondImageVisibility = notShowSecondImage ? View.INVISIBLE : View.VISIBLE;
        }
        else {
            secondImageVisibility = 0;
        }
        if ((dirtyFlags & 0x501L) != 0) {
            if (ForumInfoIsNull) {
                // A null entity gets the unselected icon forum_like_nol; the drawable is resolved
                // with the like icon's own context.
                notAttitude = true;
            }
            if((dirtyFlags & 0x501L) != 0) {
                if(notAttitude){
                        dirtyFlags |= 0x4000000000000L;
                }
                else {
                        dirtyFlags |= 0x2000000000000L;
                }
            }
            // read !ForumInfo.isAttitude() ? @drawable/forum_like_nol : @drawable/forum_like_sel
            likeIconDrawable = AppCompatResources.getDrawable(this.likeIcon.getContext(),
                    notAttitude ? R.drawable.forum_like_nol : R.drawable.forum_like_sel);
        }
        int imageMoreVisibility;
        if ((dirtyFlags & 0x481L) != 0) {
            if (ForumInfoIsNull) {
                // A null entity hides the more indicator.
                notShowImageMore = true;
            }
            if((dirtyFlags & 0x481L) != 0) {
                if(notShowImageMore){
                        dirtyFlags |= 0x400000L;
                }
                else {
                        dirtyFlags |= 0x200000L;
                }
            }
            // read !ForumInfo.isShowImageMore() ? View.GONE : View.VISIBLE
            imageMoreVisibility = notShowImageMore ? View.GONE : View.VISIBLE;
        }
        else {
            imageMoreVisibility = 0;
        }
        int thirdImageVisibility;
        if ((dirtyFlags & 0x441L) != 0) {
            if (ForumInfoIsNull) {
                notShowThirdImage = true;
            }
            if((dirtyFlags & 0x441L) != 0) {
                if(notShowThirdImage){
                        dirtyFlags |= 0x1000000L;
                }
                else {
                        dirtyFlags |= 0x800000L;
                }
            }
            // read !ForumInfo.isShowThirdImage() ? View.INVISIBLE : View.VISIBLE
            thirdImageVisibility = notShowThirdImage ? View.INVISIBLE : View.VISIBLE;
        }
        else {
            thirdImageVisibility = 0;
        }
        // Unlike the other flags, imageHidden starts true and is overwritten only for a non-null
        // entity, so a null entity hides the first image and its layout.
        if ((dirtyFlags & 0x411L) != 0) {
            if (!ForumInfoIsNull) {
                imageHidden = notShowImage;
            }
            if((dirtyFlags & 0x411L) != 0) {
                if(imageHidden){
                        dirtyFlags |= 0x10000000000L;
                }
                else {
                        dirtyFlags |= 0x8000000000L;
                }
            }
            // read !ForumInfo.isShowImage() ? View.GONE : View.VISIBLE
            if (imageHidden) {
                // Otherwise imageVisibility keeps 0, which is View.VISIBLE.
                imageVisibility = View.GONE;
            }
        }
        // batch finished
        if ((dirtyFlags & 0x401L) != 0) {
            // These seven texts refresh only when bit 0 or 0x400 is set, that is when the entity
            // is replaced, it notifies id 0, or all bindings are invalidated.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.author, ForumInfoAuthor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView16, ForumInfoRepliesCount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, ForumInfoForumName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, ForumInfoViews);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, stringFavorite);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, ForumInfoTag);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subject, subjectText);
        }
        if ((dirtyFlags & 0x402L) != 0) {
            this.author.setVisibility(typePOSTSViewGONEViewVISIBLE);
            this.mboundView3.setVisibility(typePOSTSViewVISIBLEViewGONE);
            this.mboundView5.setVisibility(typePOSTSViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x411L) != 0) {
            // The first image and its container share one visibility.
            this.imageFirst.setVisibility(imageVisibility);
            this.imageLayout.setVisibility(imageVisibility);
        }
        if ((dirtyFlags & 0x421L) != 0) {
            this.imageSecond.setVisibility(secondImageVisibility);
        }
        if ((dirtyFlags & 0x501L) != 0) {
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.likeIcon, likeIconDrawable);
        }
        if ((dirtyFlags & 0x441L) != 0) {
            // The frame at slot 12 follows the third-image flag.
            this.mboundView12.setVisibility(thirdImageVisibility);
        }
        if ((dirtyFlags & 0x481L) != 0) {
            // The frame at slot 13 follows the image-more flag.
            this.mboundView13.setVisibility(imageMoreVisibility);
        }
        if ((dirtyFlags & 0x601L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView15, supportText);
        }
        if ((dirtyFlags & 0x409L) != 0) {
            // The tag view's text is set in the 0x401 block, and its visibility is set here from
            // containTag.
            this.mboundView8.setVisibility(tagVisibility);
        }
        if ((dirtyFlags & 0x405L) != 0) {
            // Time has its own bit, 0x4, so a time notification rewrites only this view.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.time, timeText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): forumInfo
        flag 1 (0x2L): type
        flag 2 (0x4L): forumInfo.time
        flag 3 (0x8L): forumInfo.containTag
        flag 4 (0x10L): forumInfo.showImage
        flag 5 (0x20L): forumInfo.showSecondImage
        flag 6 (0x40L): forumInfo.showThirdImage
        flag 7 (0x80L): forumInfo.showImageMore
        flag 8 (0x100L): forumInfo.attitude
        flag 9 (0x200L): forumInfo.support
        flag 10 (0x400L): invalidate all
    flag mapping end*/
}
