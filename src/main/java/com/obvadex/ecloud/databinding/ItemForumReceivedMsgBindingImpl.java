/*
 * Binds a received-message list item: a ReceivedMessageEntity and a Boolean type drive the text,
 * visibility and like icon of the views in the item layout. setData and setType store a value, set
 * a dirty bit and request a rebind, and invalidateAll marks everything dirty. executeBindings
 * later takes the bits under the lock and uses them to choose which views to rewrite. The type
 * flag picks which message the hint shows and whether email1 and one frame are visible. The
 * entity's own fields are not observed, so changes inside an entity show only after setData is
 * called again or the binding is invalidated.
 */
package com.obvadex.ecloud.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.entity.forum.ReceivedMessageEntity;

public class ItemForumReceivedMsgBindingImpl extends ItemForumReceivedMsgBinding {

    /**
     * No other layouts are included, so mapBindings has no included bindings to create.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps views that have ids but no bound expression to array slots 9 through 15. Slots 0
     * through 8 hold the views that executeBindings writes to or that the constructor stores, so
     * the two ranges must not overlap.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.avatar, 9);
        sViewsWithIds.put(R.id.image, 10);
        sViewsWithIds.put(R.id.recycler_view, 11);
        sViewsWithIds.put(R.id.replied_layout, 12);
        sViewsWithIds.put(R.id.email2, 13);
        sViewsWithIds.put(R.id.comment_layout, 14);
        sViewsWithIds.put(R.id.like_layout, 15);
    }

    // views
    @NonNull
    private final com.telrotec.ikui.widget.imageview.IkAvatarView mboundView1;
    /**
     * This field, mboundView1 and mboundView8 are bound views that the base class does not expose,
     * so this class keeps its own references to them.
     */
    @NonNull
    private final com.telrotec.ikui.widget.IKFrameLayout mboundView6;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView8;

    /**
     * mapBindings walks the inflated tree once and fills a 16-slot array, one slot for each index
     * used in sViewsWithIds and in the private constructor's casts.
     */
    public ItemForumReceivedMsgBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    /**
     * The order of the casts must match the base constructor's parameter order. A slot cast to the
     * wrong view type fails here with a ClassCastException.
     */
    private ItemForumReceivedMsgBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (com.telrotec.ikui.widget.imageview.IkAvatarView) bindings[9]
            , (com.telrotec.ikui.widget.IKLinearLayout) bindings[14]
            , (com.obvadex.ecloud.widget.emoji.EmojiTextViews) bindings[5]
            , (com.obvadex.ecloud.widget.emoji.EmojiTextViews) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (com.telrotec.ikui.widget.imageview.IKImageView) bindings[10]
            , (com.telrotec.ikui.widget.IKLinearLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (com.telrotec.ikui.widget.IKLinearLayout) bindings[15]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (com.telrotec.ikui.widget.IKLinearLayout) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            );
        // Clears the tags that mapBindings used to find the bound views, so no layout tag is left
        // on them.
        this.author.setTag(null);
        this.email1.setTag(null);
        this.hint.setTag(null);
        this.item.setTag(null);
        this.likeIcon.setTag(null);
        this.mboundView1 = (com.telrotec.ikui.widget.imageview.IkAvatarView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView6 = (com.telrotec.ikui.widget.IKFrameLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView8 = (androidx.appcompat.widget.AppCompatTextView) bindings[8];
        this.mboundView8.setTag(null);
        this.time.setTag(null);
        // Ties the root view to this binding so that a later bind call on the same view can find
        // it.
        setRootTag(root);
        // Schedules the first full bind. Without it the views would keep their layout values until
        // a setter ran.
        invalidateAll();
    }

    /**
     * Setting only bit 0x4 is enough: it is part of every mask that executeBindings tests (0x5,
     * 0x6 and 0x7), so every view is rewritten on the next pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * True while any dirty bit, from a setter or from invalidateAll, is still waiting for
     * executeBindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Id 18 is the data variable and id 78 the type variable. Any other id leaves state alone and
     * returns false. A value of the wrong class throws ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (18 == variableId) {
            setData((com.obvadex.ecloud.entity.forum.ReceivedMessageEntity) variable);
        }
        else if (78 == variableId) {
            setType((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the entity without registering a listener on it, so only a call to this setter marks
     * bit 0x1. A null entity is allowed, and executeBindings then falls back to null text and
     * default choices.
     */
    @Override
    public void setData(@Nullable ReceivedMessageEntity Data) {
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    /**
     * Marks bit 0x2, which affects the email1 and mboundView6 visibility and the hint text.
     */
    @Override
    public void setType(@Nullable Boolean Type) {
        this.mType = Type;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(78);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * The bits are copied and cleared under the lock, so a setter called during this pass queues a
     * new pass instead of being lost. Bit 0x1 is data, 0x2 is type and 0x4 is everything. Higher
     * bits are added only to the local copy, to record which branch a Boolean took.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.obvadex.ecloud.entity.forum.ReceivedMessageEntity data = mData;
        java.lang.Boolean type = mType;
        java.lang.String dataTime = null;
        java.lang.String dataReplyMessage = null;
        java.lang.String dataHotreply = null;
        java.lang.String dataLikeMessage = null;
        boolean dataIsNews = false;
        int dataViewVISIBLEViewGONE = 0;
        boolean dataIsLike = false;
        int typeViewVISIBLEViewGONE = 0;
        android.graphics.drawable.Drawable dataIsLikeLikeIconAndroidDrawableForumLikeSelLikeIconAndroidDrawableForumLikeNol = null;
        java.lang.String typeDataReplyMessageDataLikeMessage = null;
        java.lang.String dataAuthor = null;
        boolean typeValue = false;

        // Runs when data or everything is dirty. With a null entity every string stays null and
        // both Booleans stay false, so mboundView1 is GONE and the unselected like drawable is
        // used.
        if ((dirtyFlags & 0x5L) != 0) {


                if (data != null) {
                    // read data.news
                    dataIsNews = data.isNews();
                    // read data.dateline
                    dataTime = data.getDateline();
                    // read data.hotreply
                    dataHotreply = data.getHotreply();
                    // read data.like
                    dataIsLike = data.isLike();
                    // read data.author
                    dataAuthor = data.getAuthor();
                }
            if((dirtyFlags & 0x5L) != 0) {
                if(dataIsNews) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }


                // read data.news ? View.VISIBLE : View.GONE
                dataViewVISIBLEViewGONE = ((dataIsNews) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            // isLike picks forum_like_sel or forum_like_nol. The drawable is loaded through
            // AppCompatResources with likeIcon's own context.
            if((dirtyFlags & 0x5L) != 0) {
                if(dataIsLike) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }


                // read data.like ? @androidx.annotation.Nullable AppCompatResources.getDrawable(likeIcon.getContext(), R.drawable.forum_like_sel) : @androidx.annotation.Nullable AppCompatResources.getDrawable(likeIcon.getContext(), R.drawable.forum_like_nol)
                dataIsLikeLikeIconAndroidDrawableForumLikeSelLikeIconAndroidDrawableForumLikeNol = ((dataIsLike) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(likeIcon.getContext(), R.drawable.forum_like_sel)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(likeIcon.getContext(), R.drawable.forum_like_nol)));
        }
        // safeUnbox turns a null type into false, so an unset type behaves like false.
        if ((dirtyFlags & 0x7L) != 0) {



                // read type.booleanValue()
                typeValue = ViewDataBinding.safeUnbox(type);

            // Records 0x10 for true or 0x8 for false. Only the message named by that bit is read
            // from the entity below.
            if((dirtyFlags & 0x7L) != 0) {
                if(typeValue) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            // The visibility value is recomputed only when type or everything is dirty, which
            // matches the 0x6 test that applies it.
            if((dirtyFlags & 0x6L) != 0) {
                if(typeValue) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                // read type.booleanValue() ? View.VISIBLE : View.GONE
                typeViewVISIBLEViewGONE = ((typeValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // Example: type is true and only data changed, so the bits are 0x1. The 0x7 test passes
        // and adds 0x10, so 0x18 matches, getReplyMessage is read, and the hint shows the reply
        // message. getLikeMessage is not called.
        if ((dirtyFlags & 0x18L) != 0) {
            if ((dirtyFlags & 0x10L) != 0 && data != null) {
                // read data.reply_message
                dataReplyMessage = data.getReplyMessage();
            }
            if ((dirtyFlags & 0x8L) != 0 && data != null) {
                // read data.likemessage
                dataLikeMessage = data.getLikeMessage();
            }
        }
        // When type is false the like message is used. If data is null, either message is null, so
        // the hint gets null text.
        if ((dirtyFlags & 0x7L) != 0) {
                // read type.booleanValue() ? data.reply_message : data.likemessage
                typeDataReplyMessageDataLikeMessage = ((typeValue) ? (dataReplyMessage) : (dataLikeMessage));
        }
        // Only the views that depend on data are rewritten here, so a type-only change leaves them
        // untouched.
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.author, dataAuthor);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.likeIcon, dataIsLikeLikeIconAndroidDrawableForumLikeSelLikeIconAndroidDrawableForumLikeNol);
            this.mboundView1.setVisibility(dataViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, dataHotreply);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.time, dataTime);
        }
        // email1 and mboundView6 share one visibility value, so they are always shown or hidden
        // together.
        if ((dirtyFlags & 0x6L) != 0) {

            this.email1.setVisibility(typeViewVISIBLEViewGONE);
            this.mboundView6.setVisibility(typeViewVISIBLEViewGONE);
        }
        // The hint depends on both variables, so it is rewritten whenever any bit is set.
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.hint, typeDataReplyMessageDataLikeMessage);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
