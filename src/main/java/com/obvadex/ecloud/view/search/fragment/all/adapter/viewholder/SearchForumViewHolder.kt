/*
 * Binds a forum-post search hit. The subject goes through SearchViewMode.getSearchContent, and the
 * message goes through that and then SearchForumListAdapter.getSearchContent with an empty second
 * argument. Up to three post images are loaded. Two taps open ForumDetailsWrapper for the post's
 * tid and pid, and the comment tap also asks for the comment view.
 */
package com.obvadex.ecloud.view.search.fragment.all.adapter.viewholder

import android.app.Activity
import android.content.Context
import com.obvadex.ecloud.databinding.ItemSearchForumBinding
import com.obvadex.ecloud.view.forum.wrapper.ForumDetailsWrapper
import com.obvadex.ecloud.view.search.bean.SearchResultListBean
import com.obvadex.ecloud.view.search.fragment.post.adapter.SearchForumListAdapter
import com.obvadex.ecloud.view.search.model.SearchViewMode
import com.bumptech.glide.Glide
import com.telrotec.common.adapter.BaseViewBindingHolder

class SearchForumViewHolder(binding:ItemSearchForumBinding) : BaseViewBindingHolder<ItemSearchForumBinding>(binding){
    fun bind(item: SearchResultListBean.ResultList, context: Context){
        binding.item = item
        binding.itemSearchForumTitle.text = SearchViewMode.getSearchContent(item.subject)
        // Falling back to "" makes sure a non-null String is passed to the highlighters.
        binding.itemSearchForumContent.text =  SearchForumListAdapter.getSearchContent(SearchViewMode.getSearchContent(item.message ?: ""),"")
        // Only the first three images are loaded, one per slot in order; with fewer images, the
        // remaining slots are left as they are.
        if (item.images != null){
            if (item.images.size > 0){
                Glide.with(binding.imageFirst.context).load(item.images[0]).into(binding.imageFirst)
            }
            if (item.images.size > 1) {
                Glide.with(binding.imageSecond.context).load(item.images[1]).into(binding.imageSecond)
            }
            if (item.images.size > 2){
                Glide.with(binding.imageThird.context).load(item.images[2]).into(binding.imageThird)
            }
        }
        // Both taps start from the same tid and pid (pid converted to Long); the comment button
        // also calls toComment(true) before start.
        binding.itemSearchForumRoot.setOnClickListener {
            val wrapper = ForumDetailsWrapper().setTid(item.tid)
            wrapper.setPid(item.pid.toLong())
            wrapper.start(context as Activity?)
        }
        binding.itemSearchForumComment.setOnClickListener {
            val wrapper = ForumDetailsWrapper().setTid(item.tid)
            wrapper.setPid(item.pid.toLong())
            wrapper.toComment(true)
            wrapper.start(context as Activity?)
        }
    }
}
