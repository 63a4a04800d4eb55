/*
 * Shows one category's custom emoji in a five-column grid, or a standalone add button when the
 * category has none. The category's list is shared in place with the adapter: index 0 holds an
 * "add" placeholder whenever real emoji exist, so those sit at positions 1 and up. Tapping the
 * placeholder or the add button requests camera permission, picks one photo and uploads it through
 * EmojiManager. A long press opens a popup to move an emoji to the front or delete it. Every
 * server result is observed against the hosting FragmentActivity, then the list is edited and the
 * adapter refreshed.
 */
package com.obvadex.ecloud.keyboard.widget

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obvadex.ecloud.R
import com.obvadex.ecloud.entity.keybooard.EmojiClassBean
import com.obvadex.ecloud.keyboard.EmojiManager
import com.obvadex.ecloud.keyboard.adapter.CustomEmojiAdapter
import com.telrotec.tool.GridSpacingItemDecoration
import com.bumptech.glide.Glide
import com.huantansheng.easyphotos.callback.SelectCallback
import com.huantansheng.easyphotos.models.album.entity.Photo
import com.telrotec.common.IKBaseApplication
import com.telrotec.common.utils.PermissionUtils
import com.telrotec.ikui.album.IKAlbumManager
import com.telrotec.ikui.widget.IKToast
import com.telrotec.ikui.widget.dialog.LoadingDialog
import com.telrotec.ikui.widget.refresh.util.DensityUtil

/**
 * The context must be non-null and an Activity, and the permission, album and popup flows further
 * require a FragmentActivity.
 */
class CustomEmojiView(
    context: Context?,
    val item: EmojiClassBean,
    private val emojiClickListener: EmojiClickListener
) : FrameLayout(context!!) {

    private lateinit var recyclerView: RecyclerView
    private lateinit var adapter: CustomEmojiAdapter
    private lateinit var loadingDialog: LoadingDialog

    init {
        initView()
        // The loading dialog is needed only once an upload starts, so building it after initView
        // still comes before any use.
        loadingDialog = LoadingDialog(context as Activity)
    }

    private fun initView() {
        inflate(context, R.layout.item_emoji_custom, this)
        findViewById<LinearLayout>(R.id.ll_emoji_item_custom).setOnClickListener {
            openAlbum()
        }
        recyclerView = findViewById(R.id.rv_emoji_custom)
        recyclerView.layoutManager = GridLayoutManager(context, 5)
        recyclerView.isNestedScrollingEnabled = true
        recyclerView.addItemDecoration(
            GridSpacingItemDecoration(
                5,
                DensityUtil.dp2px(20f), true
            )
        )
        // The placeholder goes in only for a non-empty list, which is the caller's own list. An
        // empty category leaves the list empty, so showRv shows the separate add button instead of
        // the grid.
        if (item.list.size > 0) {
            item.list.add(0, EmojiClassBean.EmojiBean("add"))
        }
        // The adapter gets the same list object, so later in-place edits followed by
        // notifyDataSetChanged keep the view and the data in step.
        adapter = CustomEmojiAdapter(item.list)
        recyclerView.adapter = adapter
        adapter.setOnItemClickListener { _, _, i ->

            if (i == 0) {
                openAlbum()
            } else {
                emojiClickListener.onCustomLargeEmojiClick(item.list[i])
            }
        }
        //长按监听
        adapter.setOnItemLongClickListener { _, view, position ->
            if (position == 0) {
                // Returning false leaves the placeholder's long press unhandled, so it never gets
                // a menu.
                return@setOnItemLongClickListener false
            }
            val emojiBean = adapter.getItem(position)
            showPopupMenu(view, emojiBean, position)
            true
        }
        showRv()
    }

    /**
     * The item parameter shadows the class property, so this.item below means the category and
     * item means the pressed emoji. The position is captured when the menu opens.
     */
    private fun showPopupMenu(view: View, item: EmojiClassBean.EmojiBean, position: Int) {
        //显示删除或置顶菜单
        val popupView = LayoutInflater.from(view.context).inflate(R.layout.popup_emoji_menu, null)

        val popupWindow =
            PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        popupWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT)) // 设置背景透明
        popupWindow.isOutsideTouchable = true
        popupWindow.isFocusable = true

        val popupBackgroundView = popupView.findViewById<LinearLayout>(R.id.popup_emoji_menu)
        val emojiImageView = popupView.findViewById<ImageView>(R.id.emoji_iv)
        //设置表情图标
        Glide.with(view.context).load(item.url).into(emojiImageView)

        val btnMoveFront = popupView.findViewById<TextView>(R.id.btn_move_front)
        btnMoveFront.setOnClickListener {
            popupWindow.dismiss()
            //置顶
            EmojiManager.getInstance()
                ?.changeCustomEmojiOrder(position - 1, 0, item.url)
                ?.observe(context as FragmentActivity) {
                    if (it != null) {
                        // Locally the emoji is removed from its grid position and reinserted at 1,
                        // just after the placeholder, not at 0.
                        this.item.list.removeAt(position)
                        this.item.list.add(1, item)
                        adapter.notifyDataSetChanged()
                    }

                }
        }

        val btnDelete = popupView.findViewById<TextView>(R.id.btn_delete)
        val bllLayout = popupView.findViewById<LinearLayout>(R.id.bottom_ll)
        val btnQrDelete = popupView.findViewById<TextView>(R.id.btn_qr_delete)
        // Deletion takes two taps: the first hides the bottom row and shows the confirm button.
        btnDelete.setOnClickListener {
            bllLayout.visibility = GONE
            btnQrDelete.visibility = VISIBLE
        }
        btnQrDelete.setOnClickListener {
            popupWindow.dismiss()
            //删除表情
            EmojiManager.getInstance()?.removeCustomEmoji(item)
                ?.observe(context as FragmentActivity) {
                    if (it != null) {
                        this.item.list.removeAt(position)
                        // A size of 1 means only the placeholder is left, so the list is cleared
                        // and showRv falls back to the add button.
                        if (this.item.list.size == 1){
                            this.item.list.clear()
                        }
                        showRv()
                        adapter.notifyDataSetChanged()
                    }
                }
        }
        //根据postion所在列,计算背景
        val remainder = position % 5

        // The remainder gives the grid column, counting the placeholder as cell 0. For example,
        // position 7 gives column 2 and the middle background, while 5 and 9 get the left and
        // right edges.
        when (remainder) {
            0 -> { //左边那个
                popupBackgroundView.setBackgroundResource(R.drawable.bg_left)
            }
            4 -> { //右边那个
                popupBackgroundView.setBackgroundResource(R.drawable.bg_right)
            }
            else -> { //中间的
                popupBackgroundView.setBackgroundResource(R.drawable.bg_middle)
            }
        }

        // 获取点击的View相对于屏幕的位置
        val location = IntArray(2)
        view.getLocationOnScreen(location)

        val parentWidth = view.width
        // Both specs of 0 are UNSPECIFIED, which yields the popup's natural size before it is
        // shown.
        popupView.measure(0, 0)
        val popupWidth = popupView.measuredWidth
        val popupHeight = popupView.measuredHeight
        // This centres the popup over the cell. With the cell at x=100, width 80 and popup width
        // 120, popupX = 100 + (80-120)/2 = 80. The y value puts the popup's bottom edge at the
        // cell's top.
        val popupX = location[0] + (parentWidth - popupWidth) / 2
        popupWindow.isFocusable = true
        popupWindow.showAtLocation(view, Gravity.NO_GRAVITY, popupX, location[1] - popupHeight)
    }

    /**
     * The size check includes the placeholder, so any real emoji makes the list non-empty.
     */
    private fun showRv() {
        //判断自定义表情是否为空
        val size = item.list.size
        if (size > 0) {
            //隐藏添加按钮
            recyclerView.visibility = VISIBLE
            val addBtn = findViewById<LinearLayout>(R.id.ll_emoji_item_custom)

            addBtn.visibility = GONE

        } else {
            recyclerView.visibility = GONE
            val addBtn = findViewById<LinearLayout>(R.id.ll_emoji_item_custom)
            //显示添加按钮
            addBtn.visibility = VISIBLE
        }
    }

    private fun openAlbum() {
        val requestCamera = PermissionUtils.requestCamera(
            context as FragmentActivity, IKBaseApplication.context.getString(R.string.string_相机权限使用说明_),
            IKBaseApplication.context.getString(R.string.string_用于发帖添加图片操作), IKBaseApplication.context.getString(R.string.string_上传)
        )
        requestCamera.observe(context as FragmentActivity, Observer { aBoolean ->
            if (!aBoolean) {
                IKToast.create(context).show(IKBaseApplication.context.getString(R.string.string_请先授予权限以用于打开相册))
                return@Observer
            }
            // This is always true here, because a false result returned above.
            val multiple = aBoolean
            val maxCount = 1
            val selectCallback: SelectCallback = object : SelectCallback() {
                override fun onResult(photos: ArrayList<Photo>, isOriginal: Boolean) {
                    if (photos.isEmpty()) {
                        return
                    }
                    // The dialog is shown only after a photo was actually picked, and it is
                    // dismissed whatever the upload returns.
                    loadingDialog.show()
                    val path = photos[0].path
                    EmojiManager.getInstance()?.addCustomEmoji(EmojiClassBean.EmojiBean(path))
                        ?.observe(context as FragmentActivity) {
                            loadingDialog.dismiss()
                            if (it != null) {
                                // If the list was empty, the placeholder is added back first so
                                // that the new emoji, the first element of the result, lands at
                                // index 1 behind it.
                                if (item.list.size == 0) {
                                    item.list.add(0, EmojiClassBean.EmojiBean("add"))
                                }
                                item.list.add(1, it[0])
                                showRv()
                                adapter.notifyDataSetChanged()
                            } else {
                                IKToast.create(context).show(IKBaseApplication.context.getString(R.string.string_上传失败))
                            }
                        }
                }

                override fun onCancel() {
                }
            }
            IKAlbumManager.selectPhotos(
                multiple,
                context as Activity,
                maxCount,
                selectCallback
            )
        })
    }
}
