/*
 * Shows one forum comment and its replies in a list, loads the replies page by page, and lets the
 * user reply to entries, copy them or, as an admin, delete them. onCreate inflates the binding,
 * initView reads the intent extras and wires the list and footer, and initData requests the first
 * page. Replies go through showCommentDialog, which reuses one keyboard dialog per reply target
 * and, on success, turns the result into a row with addComment, appends it and posts it on the
 * EventBus. A long click stores the entry and its level in longClickData and
 * longClickCommentLevel, and the later option and delete callbacks read those fields.
 */
package com.obvadex.ecloud.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import com.obvadex.ecloud.R
import com.obvadex.ecloud.databinding.DialogCustomKeyboard3Binding
import com.obvadex.ecloud.entity.forum.ForumCommentResult
import com.obvadex.ecloud.entity.forum.ForumDetailsItemEntity
import com.obvadex.ecloud.entity.forum.ReplyInfoEntity
import com.obvadex.ecloud.keyboard.CustomKeyboardDialog
import com.obvadex.ecloud.manager.ForumAccountManager
import com.obvadex.ecloud.network.ForumHttpClient
import com.obvadex.ecloud.network.ForumObserver
import com.obvadex.ecloud.utils.CopyUtils
import com.obvadex.ecloud.utils.UserAuthenticationUtils
import com.obvadex.ecloud.view.forum.adapter.ForumCommentsLevel2Adapter
import com.obvadex.ecloud.view.forum.admin.AdminAuthorityListDialog
import com.obvadex.ecloud.view.forum.admin.AdminOperateDialog
import com.obvadex.ecloud.view.forum.admin.bean.AdminOperateData
import com.obvadex.ecloud.view.forum.comment.bean.CommentLikeData
import com.obvadex.ecloud.view.forum.adapter.ForumDetailsAdapter
import com.telrotec.common.IKBaseApplication
import com.telrotec.common.entity.EventBusEntity
import com.telrotec.ikui.widget.IKToast
import com.telrotec.ikui.widget.dialog.IKDialog
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.ArrayList
import java.util.Arrays
import org.greenrobot.eventbus.EventBus

/**
 * Implements the adapter's and the option dialog's listener interfaces, so list clicks and dialog
 * choices come back to this activity.
 */
class TransparentActivity : AppCompatActivity(), View.OnClickListener, ForumDetailsAdapter.OnDeleteListener, AdminAuthorityListDialog.OnSharedClickListener {
    var mData: ForumDetailsItemEntity? = null

    private lateinit var bindingView: DialogCustomKeyboard3Binding
    /**
     * Page index sent with each reply request. loadComments changes it, and onFailed rolls it
     * back.
     */
    private var mPage = 0
    var tid = ""
    var pid = ""
    var authorid = ""
    /**
     * Caller-supplied position, or -1 when the extra is missing. It is copied onto each new reply
     * row before that row is posted on the EventBus.
     */
    var index = -1
    /**
     * Set by onCommentLongClick and read later by onSharedClick and the delete callback, so it
     * refers to the most recent long click.
     */
    private var longClickData: ForumDetailsItemEntity? = null
    private var longClickCommentLevel = 0
    private var mAdapter: ForumCommentsLevel2Adapter? = null
    /**
     * Kept between calls so the same dialog can be shown again while the reply target stays the
     * same.
     */
    private var mCommentDialogFragment: CustomKeyboardDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated with no parent and then set as the content view, so the binding owns the whole
        // screen.
        bindingView = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.dialog_custom_keyboard3, null, false)
        setContentView(bindingView.root)
        initView()
        initData()
    }

    fun initView() {
        // loadComments dereferences mData with !!, and the string extras below are read with !!,
        // so the caller must supply "data", "tid", "pid" and "authorid".
        mData = intent.getSerializableExtra("data") as ForumDetailsItemEntity?
        tid = intent.getStringExtra("tid")!!
        pid = intent.getStringExtra("pid")!!
        authorid = intent.getStringExtra("authorid")!!
        index = intent.getIntExtra("index",-1)

        // Exposes the activity to the layout's data-binding expressions.
        bindingView.viewModel = this
        bindingView.rv.layoutManager = LinearLayoutManager(this)
        mAdapter = ForumCommentsLevel2Adapter(this).apply {
            isHisa = true
        }
        bindingView.rv.adapter = mAdapter
        mAdapter?.onDeleteListener = this

        // Pull-to-refresh is off. The first page comes from initData, and only load-more fetches
        // further pages.
        bindingView.srl.setEnableRefresh(false)
        bindingView.srl.setEnableLoadMore(true)
        bindingView.srl.setEnableNestedScroll(false)
        // Prefills the input with the reply prompt formatted with the author of mData.
        bindingView.keyboardEtInput.setText(
                IKBaseApplication.context.getString(
                        R.string.string_回复2, mData?.author))

        bindingView.srl.setOnLoadMoreListener {
            loadComments(false)
        }

        // Tapping this area replies to the top entry mData, not to a reply.
        bindingView.cl.setOnClickListener {
            showCommentDialog(mData)
        }

        bindingView.delete.setOnClickListener {
            finish()
        }

    }

    private fun showCommentDialog(data: ForumDetailsItemEntity?) {
        // Does nothing when the login check fails.
        if (!UserAuthenticationUtils.checkLogin(this)) {
            return
        }

        val commentLikeData = CommentLikeData()
        commentLikeData.tid = tid
        // Falls back to an empty uid when no forum account info is present.
        commentLikeData.uid = if (ForumAccountManager.getInstance().getForumInfo() != null) {
            ForumAccountManager.getInstance().getForumInfo().uid
        } else {
            ""
        }
        commentLikeData.pid = pid
        if (data != null) {
            commentLikeData.author = data.author
            // rpid is set only when there is a target, as the target's pid in string form.
            commentLikeData.rpid = data.pid.toString() + ""
        }
        // Timestamp in whole seconds, for example 1234567 ms gives "1234".
        commentLikeData.timestamp = (System.currentTimeMillis() / 1000).toString() + ""


        // A new dialog is created only on first use or when the reply target changes. Otherwise
        // the existing dialog keeps the data it was given earlier.
        if (mCommentDialogFragment == null) {
            mCommentDialogFragment = CustomKeyboardDialog.newInstance()
            mCommentDialogFragment!!.setDatas(commentLikeData)
        } else { //回复对象不同时重新创建弹窗
            if (mCommentDialogFragment!!.data.rpid != commentLikeData.rpid) {
                mCommentDialogFragment = CustomKeyboardDialog.newInstance()
                mCommentDialogFragment!!.setDatas(commentLikeData)
            }
        }
        // The listener is replaced on every call so that success uses the current target.
        mCommentDialogFragment!!.setCommentResultListener(object : CustomKeyboardDialog.CommentResultListener {
            override fun onCommentSuccess(comment: CommentLikeData) {
                // With a null target, a successful reply adds no row and posts no event.
                data?.let {
                    val addComment = addComment(comment, it)
                    mAdapter?.addData(addComment)
                    addComment.index = index
                    // The new row goes out with event code 1002 so that subscribers elsewhere can
                    // add it too.
                    EventBus.getDefault().post(EventBusEntity(1002, addComment))
                }
            }

            override fun onCommentFailed(errorMessage: String) {
                IKToast.create(this@TransparentActivity).show(errorMessage)

            }
        })
        mCommentDialogFragment?.show(supportFragmentManager, "")
    }

    /**
     * 把本地评论数据转换为列表条目
     *
     * @param comment 本地评论数据
     * @param entity 被回复的条目
     * @return 新的列表条目
     */
    fun addComment(comment: CommentLikeData, entity: ForumDetailsItemEntity?): ForumDetailsItemEntity {

        val detailsItemEntity = ForumDetailsItemEntity()
        // Type 6 is the same type loadComments gives to fetched replies, so the adapter renders
        // local and fetched replies alike.
        detailsItemEntity.type = 6
        if (entity != null) {
            // The quoted text is the target's message when the target has no reply_info, and its
            // message2 when it does.
            val stringBuilder = StringBuilder(if (entity.reply_info == null) entity.message else entity.message2)
            //有图片信息
            if (entity.images != null) {
                // Adds one placeholder per image. For example, "hi" with two images becomes
                // "hi<图片><图片>", and that text is also stored as the new row's message.
                if (entity.images.size > 0) {
                    for (s in entity.images) {
                        stringBuilder.append("<图片>")
                    }
                    detailsItemEntity.message = stringBuilder.toString()
                }
            }

            // The quote records the target's author, its dateline divided by 1000 (1500000 becomes
            // 1500), and the quoted text.
            detailsItemEntity.reply_info =
                    ReplyInfoEntity(
                            entity.author,
                            entity.dateline / 1000,
                            stringBuilder.toString()

                    )
            // Because this row has reply_info, the reply text goes into message2. The copy action
            // reads the same field for such rows.
            detailsItemEntity.message2 = comment.content
        } else {
            detailsItemEntity.message = comment.content
        }
        //评论人信息
        val forumInfo = ForumAccountManager.getInstance().forumInfo
        // Without account info, the author, avatar and author id stay unset.
        if (forumInfo != null) {
            detailsItemEntity.author = forumInfo.username
            detailsItemEntity.avatar = forumInfo.head_img
            detailsItemEntity.authorid = forumInfo.uid
        }
        detailsItemEntity.setTid(comment.tid)
        detailsItemEntity.pid = comment.pid
        detailsItemEntity.setDateline(comment.timestamp)

        // Copies each photo path into images. A null or empty photo list leaves images unset.
        if (comment.photo != null) {
            if (comment.photo!!.size > 0) {
                val imgSources = ArrayList<String>()
                for (photo in comment.photo!!) {
                    imgSources.add(photo.path)
                }
                detailsItemEntity.images = imgSources
            }
        }
        return detailsItemEntity
    }

    fun initData() {
        loadComments(true)
    }

    /**
     * mPage is the page index. A refresh resets it to 0, and load-more increments it before the
     * request is sent.
     */
    private fun loadComments(isRefresh: Boolean): MutableLiveData<ForumCommentResult> {
        if (isRefresh) {
            mPage = 0
        } else {
            mPage++
        }
        val data = MutableLiveData<ForumCommentResult>()
        val uid = if (ForumAccountManager.getInstance().getForumInfo() != null) {
            ForumAccountManager.getInstance().getForumInfo().uid
        } else {
            ""
        }
        // Requests 20 replies per page for the parent comment's pidLong, with an empty uid when
        // logged out.
        ForumHttpClient.Builder.getApi().loadForum2Comments("get_thread_replie_group", mData!!.pidLong, uid, mPage, 20)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : ForumObserver<ForumCommentResult>() {

                    override fun onSuccess(result: ForumCommentResult?) {
                        bindingView.srl.closeHeaderOrFooter()
                        result?.data?.let {
                            for (detailsItemEntity in it) {
                                // Each fetched row gets type 6, its parent pid in afid, and
                                // isLandlord when its author id equals authorid.
                                detailsItemEntity.type = 6
                                detailsItemEntity.afid = mData?.pid
                                detailsItemEntity.isLandlord = authorid == detailsItemEntity.authorid
                            }

                            // On refresh, mData is marked type 4, placed at position 0 as the
                            // header, and the whole list is replaced.
                            if (isRefresh) {
                                mData?.type = 4
                                it.add(0, mData)
                                mAdapter?.setList(it)
                            } else {
                                // A page shorter than 20 rows is taken as the last page. For
                                // example, 13 rows turn off further load-more.
                                if (it.size < 20) {
                                    bindingView.srl.finishLoadMoreWithNoMoreData()
                                }
                                mAdapter?.addData(it)
                            }
                        }
                    }

                    override fun onFailed(message: String) {
                        bindingView.srl.closeHeaderOrFooter()
                        // Undoes the increment made for load-more, so the next attempt asks for
                        // the same page again. For example, a failure on page 2 sets mPage back to
                        // 1, and the retry requests 2.
                        if (!isRefresh) {
                            mPage--
                        }
                    }
                })
        return data
    }

    override fun onClick(v: View?) {
    }

    override fun onSortLoad(isOnlyAuthor: Boolean, sort: String?) {

    }

    /**
     * Tapping a comment opens the reply dialog aimed at that entry.
     */
    override fun onCommentClick(entity: ForumDetailsItemEntity?, commentLevel: Int) {
        showCommentDialog(entity)

    }

    override fun onCommentLongClick(entity: ForumDetailsItemEntity, position: Int, commentLevel: Int) {
        val forumInfo = ForumAccountManager.getInstance().forumInfo
        // Stored before any dialog opens, because the option callbacks act on these fields rather
        // than on their arguments.
        longClickData = entity
        longClickCommentLevel = commentLevel
        // Admins get the type 101 option list. Everyone else gets type 102 with reply, copy and
        // cancel options.
        if (forumInfo != null && forumInfo.isAdmin) {
            val adminOperateData = AdminOperateData(
                    forumInfo.uid,
                    "",
                    "",
                    entity.pid,
                    "",
                    position)

            AdminAuthorityListDialog.newInstance()
                    .setType(101)
                    .setData(adminOperateData)
                    .setSharedClickListener(this)
                    .show(supportFragmentManager, "")
        } else {
            //处理普通用户的列表
            val operateData = AdminOperateData(
                    forumInfo?.uid ?: "",
                    "",
                    "",
                    entity.pid,
                    "",
                    position)
            AdminAuthorityListDialog.newInstance()
                    .setType(102)
                    .setData(operateData)
                    .setCustomizeList(
                            Arrays.asList<String>(IKBaseApplication.context.getString(R.string.string_回复1), IKBaseApplication.context.getString(R.string.string_复制评论), IKBaseApplication.context.getString(R.string.string_取消)))
                    .setSharedClickListener(this)
                    .show(supportFragmentManager, "")

        }

    }


    override fun onSharedClick(model: String?, data: AdminOperateData) {
        // The chosen option is matched by comparing its label with the localized strings, so
        // labels and branches must stay in step.
        if (IKBaseApplication.context
                        .getString(R.string.string_删除) == model) {

            // The confirmation text depends on the long-clicked level: level 2 gets the reply
            // text, other levels the comment text.
            val msg =
                    if (longClickCommentLevel == 2) {
                        IKBaseApplication.context
                                .getString(R.string.string_确定要删除此条回复吗)
                    } else {
                        IKBaseApplication.context
                                .getString(R.string.string_删除评论后)
                    }

            IKDialog.Builder(this)
                    .setContentText(msg)
                    .setConfirmText(
                            IKBaseApplication.context
                                    .getString(R.string.string_确定))
                    .setOnConfirmListener { _, _ ->
                        showDeleteDialog(data)
                    }
                    .show()
        } else if (IKBaseApplication.context
                        .getString(R.string.string_回复1) == model) {
            showCommentDialog(longClickData)
        } else if (IKBaseApplication.context
                        .getString(R.string.string_复制评论) == model) {
            // Relies on onCommentLongClick having set longClickData before this option was
            // offered.
            val data: ForumDetailsItemEntity = longClickData!!
            // Uses the same rule as addComment: rows that quote another entry hold their own text
            // in message2.
            val message = if (data.reply_info != null) data.message2 else data.message
            CopyUtils.copyText(message)
            IKToast.create(this)
                    .show(IKBaseApplication.context
                            .getString(R.string.string_已复制到粘贴板))
        }
    }

    private fun showDeleteDialog(data: AdminOperateData) {
        // AdminOperateDialog performs the operation itself. This method only updates the list
        // through the callback.
        AdminOperateDialog.newInstance()
                .setData(data)
                .setCallback(object : AdminOperateDialog.OperationCallback {
                    override fun onSuccess(data: AdminOperateData) {
                        // longClickData is read when the callback fires, so it acts on the most
                        // recent long click at that moment.
                        if (longClickCommentLevel == 2) {
                            val clickData = longClickData
                            // For a level 2 delete, the reply row is removed from the adapter
                            // list. Other levels only redraw.
                            mAdapter?.data?.remove(clickData)
                            mAdapter?.notifyDataSetChanged()
                        } else {
                            mAdapter?.notifyDataSetChanged()
                        }
                    }

                    override fun onFailure(message: String) {
                        IKToast.create(this@TransparentActivity).show(message)
                    }

                }).show(supportFragmentManager, "")
    }

    override fun finish() {
        // The transition is set after finishing so the screen slides out toward the bottom. Back
        // navigation uses the same pair.
        super.finish()
        // invoke the animation
        overridePendingTransition(R.anim.enter_from_bottom, R.anim.exit_to_bottom)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // invoke the animation
        overridePendingTransition(R.anim.enter_from_bottom, R.anim.exit_to_bottom)
    }

    companion object {
        @JvmStatic
        fun newInstance() = CustomKeyboardActivity()
    }
}
