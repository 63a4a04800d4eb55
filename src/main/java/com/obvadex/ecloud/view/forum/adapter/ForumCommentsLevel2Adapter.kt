/*
 * Renders forum comment entities as footer rows or comment rows, picking a holder for each view
 * type and binding items into it. getViewBinding inflates the footer binding for type 5 and the
 * level-2 comment binding for every other type. Both convert methods cast the holder back to the
 * class chosen there for the same type. The payload overload sends Boolean payloads to a
 * like-status update instead of a full rebind. onDeleteListener is read when holders are created
 * and isHisa when rows are bound, so both should be set before the rows they affect appear.
 */
package com.obvadex.ecloud.view.forum.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.obvadex.ecloud.R
import com.obvadex.ecloud.databinding.ItemForumGradeCommentFooterBinding
import com.obvadex.ecloud.databinding.ItemGrade2ForumCommentBinding
import com.obvadex.ecloud.entity.forum.ForumDetailsItemEntity
import com.obvadex.ecloud.view.forum.viewholder.ForumCommentDetailsFooterViewHolder
import com.obvadex.ecloud.view.forum.viewholder.ForumCommentDetailsViewHolder
import com.telrotec.common.adapter.BaseMultiItemQuickViewBindingAdapter
import com.telrotec.common.adapter.BaseViewBindingHolder

class ForumCommentsLevel2Adapter(private val activity: Activity) : BaseMultiItemQuickViewBindingAdapter<ForumDetailsItemEntity, BaseViewBindingHolder<ViewBinding>>() {

    /**
     * Read only for type-6 rows, at bind time; types 4 and others always get false, so a change
     * shows only once rows are rebound.
     */
    var isHisa = false

    // Item types: 6 = level-2 comment, 5 = comment footer, 4 = level-1 comment
    init {
        addItemType(6, R.layout.item_grade2_forum_comment)
        addItemType(5, R.layout.item_forum_grade_comment_footer)
    }

    /**
     * Passed to each holder when it is built, so assigning it later does not reach holders that
     * already exist.
     */
    var onDeleteListener: ForumDetailsAdapter.OnDeleteListener? = null


    override fun getViewBinding(
        viewType: Int,
        inflate: LayoutInflater,
        parent: ViewGroup
    ): BaseViewBindingHolder<ViewBinding> {
        // Every type other than 5, including 4, gets the comment layout and
        // ForumCommentDetailsViewHolder, which keeps the casts in both convert methods valid.
        return when (viewType) {
            5 -> {
                val binding = ItemForumGradeCommentFooterBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                ForumCommentDetailsFooterViewHolder(binding, onDeleteListener)
            }
            6 -> {
                val binding = ItemGrade2ForumCommentBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                ForumCommentDetailsViewHolder(binding, onDeleteListener, this)
            }
            else -> {
                val binding = ItemGrade2ForumCommentBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                ForumCommentDetailsViewHolder(binding, onDeleteListener, this)
            }
        } as BaseViewBindingHolder<ViewBinding>
    }

    override fun convert(holder: BaseViewBindingHolder<ViewBinding>, item: ForumDetailsItemEntity) {
        // The casts mirror getViewBinding: 5 is the footer holder and all others are comment
        // holders; only type 6 passes isHisa through.
        when (holder.itemViewType) {
            5 -> {
                (holder as ForumCommentDetailsFooterViewHolder).bind(item)
            }
            6 -> {
                (holder as ForumCommentDetailsViewHolder).bind(item, isHisa, activity)
            }
            4 -> {
                (holder as ForumCommentDetailsViewHolder).bind(item, false, activity)
            }
            else -> {
                (holder as ForumCommentDetailsViewHolder).bind(item, false, activity)
            }
        }
    }

    override fun convert(
        holder: BaseViewBindingHolder<ViewBinding>,
        item: ForumDetailsItemEntity,
        payloads: List<Any>
    ) {

        // An empty payload list means a full rebind, so it falls back to the two-argument convert.
        if (payloads.isEmpty()) {
            convert(holder!!, item!!)
        } else {
            for (payload in payloads) {
                // A Boolean payload is taken as the new like state and only refreshes the like UI;
                // non-Boolean payloads are ignored and cause no rebind.
                if (payload is Boolean) {
                    when (holder?.itemViewType) {
                        6 -> {
                            (holder as ForumCommentDetailsViewHolder).updateLikeStatus(item, payload)
                        }
                        4 -> {
                            (holder as ForumCommentDetailsViewHolder).updateLikeStatus(item, payload)
                        }
                        // Footer rows have no like state, so like payloads are dropped for them.
                        5 -> {
                        }
                        else -> {
                            (holder as ForumCommentDetailsViewHolder).updateLikeStatus(item, payload)
                        }
                    }
                }
            }
        }
    }
}
