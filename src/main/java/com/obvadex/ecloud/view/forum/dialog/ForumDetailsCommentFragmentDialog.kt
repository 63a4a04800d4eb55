/*
 * Shows a bottom sheet with one forum post's reply thread: the tapped item at the top, then pages
 * of level-two replies, with a reply box and long-press actions. initView wires the list and
 * load-more, and initData starts the first load. loadComments fetches pages of 20 and marks each
 * item before it reaches the adapter. Posting goes through showCommentDialog into a
 * CustomKeyboardDialog, whose success path builds a local entity with addComment and reports it to
 * commentResultListener. A long press stores the target in longClickData and
 * longClickCommentLevel, and onSharedClick later dispatches on the menu label chosen.
 */
package com.obvadex.ecloud.view.forum.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import com.obvadex.ecloud.R
import com.obvadex.ecloud.databinding.DialogForumCommentsBinding
import com.obvadex.ecloud.entity.forum.ForumCommentResult
import com.obvadex.ecloud.entity.forum.ForumDetailsEntity
import com.obvadex.ecloud.entity.forum.ForumDetailsItemEntity
import com.obvadex.ecloud.entity.forum.ReplyInfoEntity
import com.obvadex.ecloud.keyboard.CustomKeyboardDialog
import com.obvadex.ecloud.manager.ForumAccountManager
import com.obvadex.ecloud.network.ForumHttpClient
import com.obvadex.ecloud.network.ForumObserver
import com.obvadex.ecloud.utils.CopyUtils
import com.obvadex.ecloud.utils.UserAuthenticationUtils
import com.obvadex.ecloud.view.CustomKeyboardActivity
import com.obvadex.ecloud.view.forum.adapter.ForumCommentsLevel2Adapter
import com.obvadex.ecloud.view.forum.adapter.ForumDetailsAdapter
import com.obvadex.ecloud.view.forum.admin.AdminAuthorityListDialog
import com.obvadex.ecloud.view.forum.admin.AdminOperateDialog
import com.obvadex.ecloud.view.forum.admin.bean.AdminOperateData
import com.obvadex.ecloud.view.forum.comment.bean.CommentLikeData
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.telrotec.common.IKBaseApplication
import com.telrotec.ikui.widget.IKToast
import com.telrotec.ikui.widget.bottomsheet.IKBottomSheetFragments
import com.telrotec.ikui.widget.dialog.IKDialog
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.Arrays

/**
 * tid and pid are sent with every new reply, apid picks one reply to highlight, authorid flags the
 * original poster's replies, and index is copied onto each new reply so the listener can find its
 * parent.
 */
class ForumDetailsCommentFragmentDialog(
    val mData: ForumDetailsItemEntity,
    private val forumInfo: ForumDetailsEntity?,
    private val tid: String,
    private val pid: String,
    private val apid: Long,
    private val authorid: String,
    val index: Int,
) :
    IKBottomSheetFragments<DialogForumCommentsBinding>(),
    AdminAuthorityListDialog.OnSharedClickListener, ForumDetailsAdapter.OnDeleteListener {
    /**
     * Zero-based page index: a refresh resets it to 0, each load-more adds one, and a failed
     * load-more takes the step back.
     */
    private var mPage: Int = 0
    var mAdapter: ForumCommentsLevel2Adapter? = null
    /**
     * Cached keyboard dialog that is kept only while its data's rpid matches the new reply target;
     * otherwise it is replaced.
     */
    private var mCommentDialogFragment: CustomKeyboardDialog? = null
    /**
     * Set on long press and read later by onSharedClick and the delete callback, because the menu
     * dialog only hands back AdminOperateData; level 2 changes the confirm text and hides just
     * that row.
     */
    private var longClickCommentLevel = 0
    private var longClickData: ForumDetailsItemEntity? = null
    /**
     * Called after each successful reply with the newly built entity and mData.
     */
    var commentResultListener: CommentResultListener? = null

    override fun getLayoutResId(): Int {
        return R.layout.dialog_forum_comments
    }

    /**
     * Pull-to-refresh is off, so only load-more fetches pages after initData; the input is
     * prefilled from string_回复2 with mData.author, and tapping cl opens a reply aimed at mData.
     */
    override fun initView() {
        val bottomSheet = dialog!!.findViewById<View>(R.id.design_bottom_sheet)
        bottomSheet?.setBackgroundResource(R.drawable.bottom_sheet_rounded)
        bindingView.rv.layoutManager = LinearLayoutManager(requireActivity())
        mAdapter = ForumCommentsLevel2Adapter(requireActivity()).apply {
            isHisa = true
        }
        bindingView.rv.adapter = mAdapter
        mAdapter?.onDeleteListener = this
        bindingView.srl.setEnableRefresh(false)
        bindingView.srl.setEnableLoadMore(true)
        bindingView.srl.setEnableNestedScroll(false)
        bindingView.keyboardEtInput.setText(
            IKBaseApplication.context.getString(R.string.string_回复2, mData.author)
        )
        bindingView.srl.setOnLoadMoreListener {
            loadComments(false)
        }
        bindingView.cl.setOnClickListener {
            showCommentDialog(mData)
        }
    }

    /**
     * Returns early if checkLogin fails. Otherwise it builds the reply payload: thread tid and
     * pid, the current uid or "" when there is no forum account, and the target's author with rpid
     * set to the target's pid.
     */
    private fun showCommentDialog(data: ForumDetailsItemEntity?) {
        if (!UserAuthenticationUtils.checkLogin(requireActivity())) {
            return
        }
        val datas = CommentLikeData().apply {
            tid = this@ForumDetailsCommentFragmentDialog.tid
            val uid = if (ForumAccountManager.getInstance()
                    .getForumInfo() != null
            ) ForumAccountManager.getInstance().getForumInfo().uid else ""
            pid = this@ForumDetailsCommentFragmentDialog.pid
            this.uid = uid
            data?.let {
                this.author = it.author
                this.rpid = it.pid.toString()
            }
            // Seconds since the epoch, e.g. 1234567 ms becomes "1234".
            timestamp = (System.currentTimeMillis() / 1000).toString()
        }

        // A new dialog is made when none exists or when the target rpid changed; for the same rpid
        // the old dialog keeps its earlier datas, timestamp included.
        if (mCommentDialogFragment == null) {
            mCommentDialogFragment = CustomKeyboardDialog.newInstance().apply {
                amount = 0.6f
            }
            mCommentDialogFragment?.setDatas(datas)
        } else {
            val dataSource = mCommentDialogFragment?.data
            if (dataSource?.rpid != datas.rpid) {
                mCommentDialogFragment = CustomKeyboardDialog.newInstance().apply {
                    amount = 0.6f
                }
                mCommentDialogFragment?.setDatas(datas)
            }
        }

        // Re-registered on every call so the callback captures the current target; a success
        // inserts at position 1, just under the header item that a refresh puts at 0.
        mCommentDialogFragment?.setCommentResultListener(object : CustomKeyboardDialog.CommentResultListener {
            override fun onCommentSuccess(comment: CommentLikeData) {
                // With a null target nothing is inserted and the listener is not told.
                data?.let {
                    val addComment = addComment(comment, data)
                    mAdapter?.addData(1, addComment)
                    addComment.index = index
                    commentResultListener?.onCommentSuccess(addComment, mData)
                }
            }

            override fun onCommentFailed(errorMessage: String) {
                IKToast.create(activity as Context?).show(errorMessage)
            }
        })

        // Shown on childFragmentManager, so the keyboard dialog belongs to this sheet.
        mCommentDialogFragment?.show(childFragmentManager, "DialogB")
    }

    /**
     * Builds a type 6 entity for a reply that has just been posted. With a target, the quoted text
     * is the target's message, or message2 when the target is itself a reply, plus one "<图片>" per
     * image; the quote goes into reply_info and the new text into message2. Without a target the
     * new text goes into message. Example: message "hi" with 2 images quotes "hi<图片><图片>" and sets
     * data.message to it.
     */
    fun addComment(
        comment: CommentLikeData, entity: ForumDetailsItemEntity?
    ): ForumDetailsItemEntity {
        val data = ForumDetailsItemEntity().apply {
            type = 6
        }
        entity?.let {
            val message = StringBuilder(if (it.reply_info == null) it.message else it.message2)
            it.images?.let { images ->
                if (images.size > 0) {
                    repeat(images.size) {
                        message.append("<图片>")
                    }
                    // data.message is set only when the target has at least one image.
                    data.message = message.toString()
                }
            }
            data.afid = it.afid
            data.fpid = it.pid
            data.reply_info = ReplyInfoEntity(
                author = it.author,
                dateline = it.dateline / 1000,
                message = message.toString()
            )
            data.message2 = comment.content
        } ?: run {
            data.message = comment.content
        }

        // Author name, avatar and id come from the signed-in account; if there is none they stay
        // unset.
        val forumInfo = ForumAccountManager.getInstance().forumInfo
        forumInfo?.let {
            data.author = it.username
            data.avatar = it.head_img
            data.authorid = it.uid
        }
        data.setTid(comment.tid)
        data.pid = comment.pid
        data.setDateline(comment.timestamp)

        // Only the paths of the attached photos are kept, and only when there is at least one.
        comment.photo?.let { photo ->
            if (photo.size > 0) {
                val images = arrayListOf<String>()
                photo.forEach { image ->
                    images.add(image.path)
                }
                data.images = images
            }
        }

        return data
    }

    /**
     * The first page is loaded as a refresh, which also places mData at the top.
     */
    override fun initData() {
        loadComments(true)
    }

    /**
     * Pages are counted by mPage. A refresh restarts it at 0, load-more advances it by one, and
     * each request asks for 20 replies under mData's pid.
     */
    private fun loadComments(isRefresh: Boolean): MutableLiveData<ForumCommentResult> {
        if (isRefresh) {
            mPage = 0
        } else {
            mPage++
        }
        val mldForumDetails = MutableLiveData<ForumCommentResult>()
        val uid = if (ForumAccountManager.getInstance()
                .getForumInfo() != null
        ) ForumAccountManager.getInstance().getForumInfo().uid else ""
        // The request runs on the IO scheduler and results arrive on the main thread, so srl and
        // the adapter are touched on the UI thread; the parent is mData's pid as a Long.
        ForumHttpClient.Builder.getApi()
            .loadForum2Comments("get_thread_replie_group", mData.getPidLong(), uid, mPage, 20)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ForumObserver<ForumCommentResult>() {
                override fun onSuccess(result: ForumCommentResult?) {
                    bindingView.srl.closeHeaderOrFooter()
                    // Every item becomes type 6, gets mData.pid as afid, and is marked landlord
                    // when its authorid equals authorid; an apid of 0 means no item is lit,
                    // otherwise the one whose pid equals apid is.
                    result?.data?.let {
                        for (item in it) {
                            item.type = 6
                            item.afid = mData.pid
                            item.isShowAll = true
                            item.isLandlord = authorid == item.authorid
                            if (apid != 0L) {
                                val ItemEntity = item.getPidLong()
                                if (ItemEntity == apid) {
                                    item.isLight = true
                                }
                            }
                        }

                        // On refresh mData becomes a type 4 header at index 0 and replaces the
                        // whole list, which is why new replies go in at index 1.
                        if (isRefresh) {
                            mData.type = 4
                            it.add(0, mData)
                            mAdapter?.setList(it)
                        } else {
                            // A short page ends load-more, e.g. 13 items means there are no more
                            // pages; this check runs only for load-more pages.
                            if (it.size < 20) {
                                bindingView.srl.finishLoadMoreWithNoMoreData()
                            }
                            mAdapter?.addData(it)
                        }
                    }
                }

                // Rolling back keeps pages in step: if page 2 fails mPage returns to 1, and the
                // next load-more asks for page 2 again.
                override fun onFailed(message: String) {
                    if (!isRefresh) {
                        mPage--
                    }
                    bindingView.srl.closeHeaderOrFooter()
                }
            })

        return mldForumDetails
    }

    override fun onSortLoad(isOnlyAuthor: Boolean, sort: String?) {

    }

    /**
     * Opens a reply aimed at the tapped entity; commentLevel is not used.
     */
    override fun onCommentClick(entity: ForumDetailsItemEntity?, commentLevel: Int) {
        showCommentDialog(entity)
    }

    /**
     * 事件监听
     */
    override fun onCommentLongClick(
        entity: ForumDetailsItemEntity,
        position: Int,
        commentLevel: Int
    ) {
        // Requires login. Admins get a type 101 menu with no custom list, while other users get a
        // type 102 menu with the string_回复1, string_复制评论 and string_取消 labels. The adapter
        // position travels in AdminOperateData so a later delete can refresh that row.
        if (!UserAuthenticationUtils.checkLogin(activity))
            return
        val forumInfo = ForumAccountManager.getInstance().forumInfo
        longClickData = entity
        longClickCommentLevel = commentLevel
        if (forumInfo?.isAdmin() == true) {
            val adminOperateData = AdminOperateData(forumInfo.uid, "", "", entity.pid, "", position)
            AdminAuthorityListDialog
                .newInstance()
                .setType(101)
                .setData(adminOperateData)
                .setSharedClickListener(this)
                .show(requireActivity().supportFragmentManager, "")
        } else {
            val adminOperateData =
                AdminOperateData(forumInfo?.uid ?: "", "", "", entity.pid, "", position)
            AdminAuthorityListDialog
                .newInstance()
                .setType(102)
                .setData(adminOperateData)
                .setCustomizeList(
                    Arrays.asList(
                        IKBaseApplication.context.getString(R.string.string_回复1),
                        IKBaseApplication.context.getString(R.string.string_复制评论),
                        IKBaseApplication.context.getString(R.string.string_取消)
                    )
                )
                .setSharedClickListener(this)
                .show(requireActivity().supportFragmentManager, "")
        }
    }

    /**
     * The chosen label text is the dispatch key and is compared with the resource strings;
     * string_取消 or any other label falls through and does nothing.
     */
    override fun onSharedClick(model: String?, data: AdminOperateData) {
        when (model) {
            IKBaseApplication.context.getString(R.string.string_删除) -> {
                var text: String =
                    IKBaseApplication.context.getString(R.string.string_删除评论后)
                // Level-2 replies get the string_确定要删除此条回复吗 prompt, and every other level gets
                // string_删除评论后.
                if (longClickCommentLevel == 2) {
                    text = IKBaseApplication.context
                        .getString(R.string.string_确定要删除此条回复吗)
                }
                IKDialog.Builder(activity as Activity?)
                    .setContentText(text)
                    .setConfirmText(IKBaseApplication.context.getString(R.string.string_确定))
                    .setOnConfirmListener { _, _ ->
                        showDeleteDialog(data)
                    }
                    .show()
            }

            IKBaseApplication.context.getString(R.string.string_回复1) -> {
                showCommentDialog(longClickData)
            }

            IKBaseApplication.context.getString(R.string.string_复制评论) -> {
                // Reads message2 for replies and message otherwise, matching where addComment puts
                // a reply's own text.
                val content = longClickData!!.run {
                    if (reply_info != null) {
                        message2
                    } else {
                        message
                    }
                }
                CopyUtils.copyText(content)
                IKToast.create(activity as Context?)
                    .show(IKBaseApplication.context.getString(R.string.string_已复制到粘贴板))
            }
        }
    }

    /**
     * AdminOperateDialog carries out the operation. On success a level-2 row at data.index gets
     * invisible = -5 and only that row is redrawn, while other levels redraw the whole list;
     * data.index must still be the row's position from the long press.
     */
    private fun showDeleteDialog(data: AdminOperateData) {
        AdminOperateDialog
            .newInstance().setData(data)
            .setCallback(object : AdminOperateDialog.OperationCallback {
                override fun onSuccess(data: AdminOperateData) {
                    if (longClickCommentLevel == 2) {
                        val currentList = mAdapter?.data
                        var targetItem: ForumDetailsItemEntity? = null
                        if (mAdapter != null && currentList != null) {
                            targetItem = currentList[data.index]
                        }
                        targetItem?.invisible = -5
                        mAdapter?.notifyItemChanged(data.index)
                    } else {
                        mAdapter?.notifyDataSetChanged()
                    }
                }

                // The failure message is shown in a toast and the list is left unchanged.
                override fun onFailure(message: String) {
                    IKToast.create(activity as Context?).show(message)
                }
            }).show(requireActivity().supportFragmentManager, "")
    }

    /**
     * Runs on every start and makes the window fill the screen, with its content pinned to the
     * bottom.
     */
    override fun onStart() {
        super.onStart()
        if (dialog != null) {
            val window = dialog?.window
            if (window != null) {
                val params = window.attributes
                params.width = ViewGroup.LayoutParams.MATCH_PARENT
                params.height = ViewGroup.LayoutParams.MATCH_PARENT
                window.setGravity(Gravity.BOTTOM)
                window.attributes = params
            }
        }
    }

    /**
     * Dims the content behind the sheet by 0.6, the same amount the keyboard dialog uses.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        val window = dialog.window
        window?.setDimAmount(0.6f)
        return dialog
    }

    /**
     * Opens the sheet expanded, and sets peekHeight to the full height from the system display
     * metrics so the collapsed state is also full height, e.g. 2400 px tall gives a peekHeight of
     * 2400; being hideable lets a swipe down close it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 确保dialog已经显示，这样才能找到R.id.design_bottom_sheet
        val bottomSheet = dialog!!.findViewById<View>(R.id.design_bottom_sheet)
        bottomSheet?.apply {
            setBackgroundResource(R.drawable.bottom_sheet_rounded)
            // 设置BottomSheetBehavior的相关属性
            BottomSheetBehavior.from(bottomSheet).state = BottomSheetBehavior.STATE_EXPANDED
        }

        // 调整BottomSheetBehavior的高度
        // 获取到BottomSheetBehavior实例
        val behavior = BottomSheetBehavior.from(view.parent as View)
        // 设置BottomSheet的高度为屏幕高度
        val displayMetrics = Resources.getSystem().displayMetrics
        val screenHeight = displayMetrics.heightPixels
        behavior.peekHeight = screenHeight

        // 设置为展开状态（可选）
        behavior.state = BottomSheetBehavior.STATE_EXPANDED

        // 设置BottomSheetBehavior为可隐藏的（如果需要隐藏状态）
        behavior.isHideable = true
    }

    companion object {
        @JvmStatic
        fun newInstance(): CustomKeyboardActivity {
            return CustomKeyboardActivity()
        }
    }

    /**
     * Receives the new reply entity, with index already set, together with mData as its parent.
     */
    interface CommentResultListener {
        fun onCommentSuccess(comment: ForumDetailsItemEntity, entity: ForumDetailsItemEntity)
    }

}
