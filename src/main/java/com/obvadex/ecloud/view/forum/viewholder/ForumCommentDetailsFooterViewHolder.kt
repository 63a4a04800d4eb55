/*
 * Binds the footer row shown under a forum comment. It shows the reply count and passes taps to
 * the adapter's listener so more replies can be viewed.
 */
package com.obvadex.ecloud.view.forum.viewholder

import com.obvadex.ecloud.R
import com.obvadex.ecloud.databinding.ItemForumGradeCommentFooterBinding
import com.obvadex.ecloud.entity.forum.ForumDetailsItemEntity
import com.obvadex.ecloud.view.forum.adapter.ForumDetailsAdapter
import com.telrotec.common.IKBaseApplication
import com.telrotec.common.adapter.BaseViewBindingHolder

class ForumCommentDetailsFooterViewHolder(
    binding: ItemForumGradeCommentFooterBinding,
    private val onDeleteListener: ForumDetailsAdapter.OnDeleteListener?,
) :
    BaseViewBindingHolder<ItemForumGradeCommentFooterBinding>(binding) {
    fun bind(item: ForumDetailsItemEntity) {
        // reply_group_count is inserted into the string resource's format argument.
        binding.gradeAddString.text = IKBaseApplication.context.getString(R.string.string_查看回复, item.reply_group_count)
        binding.gradeAddCl.setOnClickListener {
            // With a null listener the tap does nothing. The second argument is always null from
            // this footer.
            onDeleteListener?.onViewMoreComments(item, null)
        }
    }
}
