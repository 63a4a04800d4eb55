/*
 * Binds one second-level forum comment row. It sets the row's padding and background, adds an
 * "@author" reply prefix when the comment answers a different post, and shows either expandable
 * comment text or a centered deleted-comment notice. Images are laid out by count: one fitted
 * image, two cropped images side by side, or a three-column grid. Taps and long taps on the text
 * and row go to the OnDeleteListener with level 2. Long taps on images open a save dialog through
 * showSavePopWin.
 */
package com.obvadex.ecloud.view.forum.viewholder

import android.app.Activity
import android.graphics.Color
import android.text.TextUtils
import android.view.Gravity
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager

import com.obvadex.ecloud.R
import com.obvadex.ecloud.databinding.ItemGrade2ForumCommentBinding
import com.obvadex.ecloud.emoji.SaveEmojiDialogFragment
import com.obvadex.ecloud.entity.forum.ForumDetailsItemEntity
import com.obvadex.ecloud.view.forum.adapter.CommentImageAdapter
import com.obvadex.ecloud.view.forum.adapter.ForumDetailsAdapter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.chad.library.adapter.base.BaseQuickAdapter
import com.telrotec.common.adapter.BaseViewBindingHolder
import com.telrotec.common.utils.IKOnClickListener
import com.telrotec.ikui.viewpic.PicturesWrapper
import com.telrotec.ikui.widget.refresh.util.DensityUtil

class ForumCommentDetailsViewHolder(
        val bindingView: ItemGrade2ForumCommentBinding,
        val onDeleteListener: ForumDetailsAdapter.OnDeleteListener?,
        private val adapter: BaseQuickAdapter<*, *>
) : BaseViewBindingHolder<ItemGrade2ForumCommentBinding>(bindingView) {

  fun bind(item: ForumDetailsItemEntity, isTopComment: Boolean, activity: Activity) {
    if (isTopComment) {
      // Only top comments get this padding: 20dp left, 0 top, 6dp right and 4dp bottom.
      bindingView.item.setPadding(DensityUtil.dp2px(20f), 0, DensityUtil.dp2px(6f), DensityUtil.dp2px(4f))
    }
    bindingView.commentInfo = item

    // The highlighted gradient needs both isLight and a comment that is not deleted. Any other
    // case gets the white gradient.
    if (item.isLight && !item.isCommentDelete) {
      bindingView.content.setBackgroundResource(R.drawable.gradient_bg_item)
    } else {
      bindingView.content.setBackgroundResource(R.drawable.gradient_bg_item_white)
    }
    bindingView.comment.setTextIsSelectable(false)
    // Holders are reused, so the reply header starts hidden and is shown only when every reply
    // condition below holds.
    bindingView.replyLl.visibility = View.GONE
    // A reply prefix applies only when both ids are present and differ. For example, afid "7" with
    // fpid "9" gives true, while equal ids give false. When it is false, commentName is not
    // touched here.
    val canShowReply = !(TextUtils.isEmpty(item.afid) || TextUtils.isEmpty(item.fpid) || item.afid == item.fpid)
    if (canShowReply) {
      if (!(item.reply_info == null || item.isCommentDelete)) {
        bindingView.replyLl.visibility = View.VISIBLE
        bindingView.commentName.text = "@" + item.reply_info.author
      } else {
        bindingView.commentName.text = ""
      }
    }
    bindingView.item.setBackgroundResource(R.color.white)
    // The new instance is not stored, so any work it does must happen during construction.
    CommentGrade2ViewModel(
            bindingView,
            item,
            layoutPosition,
            adapter, activity
    )
    bindingView.isAuthor.visibility = if (item.isLandlord) View.VISIBLE else View.GONE
    // INVISIBLE rather than GONE keeps the like area's space, so deleted rows keep the same
    // layout.
    bindingView.likeLayout.visibility = if (item.isCommentDelete) View.INVISIBLE else View.VISIBLE

    //评论被删除
    if (!item.isCommentDelete) {
      bindingView.comment.gravity = Gravity.LEFT
      bindingView.comment.setMessage_links(item.message_links)
      bindingView.comment.setTextColor(Color.parseColor("#666666"))
      bindingView.comment.setShowCount(70)
      // The expand state is written back to the item, so the next bind passes it to setEmojiText
      // and restores the expanded or collapsed text.
      bindingView.comment.setOnExpandClickListener { isExpandClick -> item.isShowAll = isExpandClick }
      // A comment with reply_info shows message2 instead of message. Both are trimmed of
      // characters up to the space character, and the text view is hidden when nothing is left.
      if (item.reply_info != null) {
        bindingView.comment.setEmojiText(item.message2.trim { it <= ' ' },item.isShowAll)
        bindingView.comment.visibility = if (TextUtils.isEmpty(item.message2.trim { it <= ' ' })) View.GONE else View.VISIBLE
      } else {
        bindingView.comment.setEmojiText(item.message.trim { it <= ' ' },item.isShowAll)
        bindingView.comment.visibility = if (TextUtils.isEmpty(item.message.trim { it <= ' ' })) View.GONE else View.VISIBLE
      }
      bindingView.comment.setOnClickListener {
        // A click that hit the expand toggle only clears the flag and is consumed, so it does not
        // also fire onCommentClick.
        if (bindingView.comment.isExpandedClick) {
          bindingView.comment.isExpandedClick = false
          return@setOnClickListener
        }
        onDeleteListener?.onCommentClick(item, 2)
      }
      bindingView.comment.setOnLongClickListener {
        onDeleteListener?.onCommentLongClick(item, layoutPosition, 2)
        true
      }
      // All three image containers are hidden first, and then at most one is shown for the current
      // image count.
      bindingView.image.visibility = View.GONE
      bindingView.itemGradeLl.visibility = View.GONE
      bindingView.recyclerView.visibility = View.GONE
      val images = item.images
      if (images != null && images.size > 0) {
        // One image shows in image, two show in image2 and image3 inside itemGradeLl, and three or
        // more use the grid.
        if (images.size == 1) {
          bindingView.image.visibility = View.VISIBLE
          Glide.with(bindingView.image.context)
                  .load(images[0])
                  .transform(RoundedCorners(DensityUtil.dp2px(4f)))
                  .override(DensityUtil.dp2px(178f), DensityUtil.dp2px(100f))
                  .fitCenter()
                  .into(bindingView.image)
        } else if (images.size == 2) {
          bindingView.itemGradeLl.visibility = View.VISIBLE
          Glide.with(bindingView.image2.context)
                  .load(images[0])
                  .transform(CenterCrop(), RoundedCorners(DensityUtil.dp2px(4f)))
                  .into(bindingView.image2)
          Glide.with(bindingView.image3.context)
                  .load(images[1])
                  .transform(CenterCrop(), RoundedCorners(DensityUtil.dp2px(4f)))
                  .into(bindingView.image3)
        } else {
          bindingView.recyclerView.visibility = View.VISIBLE
          // With three columns, five images fill two rows of 3 and 2. A new adapter is built on
          // every bind.
          bindingView.recyclerView.layoutManager = GridLayoutManager(bindingView.recyclerView.context, 3)
          val adapter = CommentImageAdapter(images)
          bindingView.recyclerView.adapter = adapter
          // The viewer opens at the tapped grid position.
          adapter.setOnItemClickListener { _, _, position ->
            PicturesWrapper()
                    .setList(ArrayList(item.images))
                    .setPosition(position).start(activity)
          }
          adapter.setOnItemLongClickListener { _, _, position ->
            showSavePopWin(item.images[position])
            true
          }
        }
      }
      // These listeners are set whatever the image count. They can only fire on views made visible
      // above, which guards the images[0] and images[1] lookups.
      bindingView.image.setOnClickListener(object : IKOnClickListener() {
        override fun onPerfectClick(v: View) {
          PicturesWrapper()
                  .setList(ArrayList(item.images))
                  .start(activity)
        }
      })
      bindingView.image.setOnLongClickListener {
        showSavePopWin(item.images[0])
        true
      }
      // A tap on image2 opens the viewer at its default position, while image3 opens it at
      // position 1 to match the second image.
      bindingView.image2.setOnClickListener(object : IKOnClickListener() {
        override fun onPerfectClick(v: View) {
          PicturesWrapper()
                  .setList(ArrayList(item.images))
                  .start(activity)
        }
      })
      bindingView.image2.setOnLongClickListener {
        showSavePopWin(item.images[0])
        true
      }
      bindingView.image3.setOnClickListener(object : IKOnClickListener() {
        override fun onPerfectClick(v: View) {
          PicturesWrapper()
                  .setList(ArrayList(item.images))
                  .setPosition(1).start(bindingView.image.context as Activity)
        }
      })
      bindingView.image3.setOnLongClickListener {
        showSavePopWin(item.images[1])
        true
      }
      bindingView.item.setOnClickListener(object : IKOnClickListener() {
        override fun onPerfectClick(v: View) {
          // Returns early for deleted comments, so they send no click event.
          if (item.isCommentDelete) {
            return
          }
          onDeleteListener?.onCommentClick(item, 2)
        }
      })
      bindingView.item.setOnLongClickListener {
        if (!item.isCommentDelete) {
          onDeleteListener?.onCommentLongClick(item, layoutPosition, 2)
        }
        true
      }
    } else {
      // Deleted comments hide every image container and show centered placeholder text in a
      // lighter grey.
      bindingView.image.visibility = View.GONE
      bindingView.itemGradeLl.visibility = View.GONE
      bindingView.recyclerView.visibility = View.GONE
      bindingView.comment.visibility = View.VISIBLE
      bindingView.comment.gravity = Gravity.CENTER_HORIZONTAL
      bindingView.comment.text = "当前评论已被删除"
      bindingView.comment.setTextColor(Color.parseColor("#999999"))
    }
  }

  /**
   * Only commentInfo is rebound. Layout, images and listeners are left as they are, so a like
   * change does not redo the whole bind.
   */
  fun updateLikeStatus(item: ForumDetailsItemEntity, payload: Boolean) {
    bindingView.commentInfo = item
  }

  /**
   * The image view's context is cast to AppCompatActivity to get supportFragmentManager. The
   * dialog is shown under a fixed tag.
   */
  private fun showSavePopWin(url: String) {
    SaveEmojiDialogFragment.newInstance().setImageUrl(url)
            .show((bindingView.image.context as AppCompatActivity).supportFragmentManager, "SaveEmojiDialogFragment")
  }
}
