/*
 * Builds a five-column emoji grid from one EmojiClassBean's list, passing taps to the supplied
 * EmojiClickListener and showing a preview popup on long press. The constructor wires the
 * RecyclerView and adapter once. The long-press handler passes the pressed view, its emoji and its
 * position to showPopupMenu, which chooses a background by column and places the popup just above
 * the item.
 */
package com.obvadex.ecloud.keyboard.widget

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.obvadex.ecloud.R
import com.obvadex.ecloud.entity.keybooard.EmojiClassBean
import com.telrotec.tool.GridSpacingItemDecoration
import com.obvadex.ecloud.keyboard.adapter.LargeEmojiAdapter
import com.bumptech.glide.Glide
import com.telrotec.ikui.widget.refresh.util.DensityUtil

class LargeEmojiView(context: Context, private val item: EmojiClassBean, private val emojiClickListener: EmojiClickListener) : FrameLayout(context) {

    private lateinit var adapter: LargeEmojiAdapter

    init {
        initView()
    }

    private fun initView() {
        inflate(context, R.layout.item_emoji_large, this)
        val rv = findViewById<RecyclerView>(R.id.rv_emoji_large)

        // The column count 5 must match the 5 in the spacing decoration and the position % 5 in
        // showPopupMenu, or the popup backgrounds will not line up with the edge columns.
        rv.layoutManager = GridLayoutManager(context, 5)
        rv.isNestedScrollingEnabled = true
        rv.addItemDecoration(GridSpacingItemDecoration(5, DensityUtil.dp2px(20f),true))

        adapter = LargeEmojiAdapter(item.list)
        rv.adapter = adapter
        // pos indexes item.list directly, which works because the adapter was built from that same
        // list.
        adapter.setOnItemClickListener { _, _, pos ->
            emojiClickListener.onSystemLargeEmojiClick(item.list[pos])
        }
        // 添加长按监听
        adapter.setOnItemLongClickListener { _, view, position ->
            // 获取长按的表情对象
            val emoji = adapter.getItem(position)
            // Both the view and the emoji are asserted non-null here, and returning true marks the
            // long press as handled.
            showPopupMenu(view!!, emoji!!,position)
            true
        }
    }

    private fun showPopupMenu(anchorView: View, emoji: EmojiClassBean.EmojiBean,position: Int) {
        val popupView = LayoutInflater.from(anchorView.context).inflate(R.layout.popup_emoji_menu, null)
        val popupWindow = PopupWindow(
            popupView,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        val popup_menu = popupView.findViewById<LinearLayout>(R.id.popup_emoji_menu)
        val emoji_iv = popupView.findViewById<ImageView>(R.id.emoji_iv)
        Glide.with(anchorView.context).load(emoji.url).into(emoji_iv)
        popupView.findViewById<LinearLayout>(R.id.bottom_ll).visibility = View.GONE
        popupView.findViewById<View>(R.id.divider).visibility = View.GONE

        // The column is position % 5, so 0 is the leftmost column and 4 the rightmost. For
        // example, position 7 gives column 2, which gets the middle background.
        when (position % 5){
            0 -> popup_menu.setBackgroundResource(R.drawable.bg_left)
            4 -> popup_menu.setBackgroundResource(R.drawable.bg_right)
            else -> popup_menu.setBackgroundResource(R.drawable.bg_middle)
        }

        // 显示在按钮上方
        val location = IntArray(2)
        anchorView.getLocationOnScreen(location)
        val buttonWidth = anchorView.width
        // The popup is not shown yet, so measuring it unconstrained is the only way to get its
        // natural WRAP_CONTENT size for placement.
        popupView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        val popupWidth = popupView.measuredWidth
        val popupHeight = popupView.measuredHeight

        // This centres the popup over the item. For an item at x=100 with width 80 and a popup 120
        // wide, x = 100 + (80 - 120) / 2 = 80.
        val x = location[0] + (buttonWidth - popupWidth) / 2

        popupWindow.isFocusable = true
        // The y value is the item's top minus the popup height, so the popup's bottom edge sits on
        // the item's top edge.
        popupWindow.showAtLocation(
            anchorView,
            0,
            x,
            location[1]-popupHeight
        )
    }
}
