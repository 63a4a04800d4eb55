/*
 * Shows one forum post's second-level replies in a full-screen screen with a transparent
 * background, a reply bar and paged loading. initView reads the parent post and ids from the
 * intent and sets up the adapter and refresh layout. initData then calls loadComments, which on a
 * refresh puts the parent entity at the top of the fetched replies. Replies go through
 * showCommentDialog, which reuses or recreates a CustomKeyboardDialog. On success, addComment
 * builds a local entity that is appended and posted on EventBus. A long-press stores the pressed
 * item and its level, and onSharedClick and showDeleteDialog later read them, so a long-press must
 * come before either.
 */
package com.obvadex.ecloud.view

import android.graphics.Color
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import com.obvadex.ecloud.R
import com.obvadex.ecloud.databinding.DialogCustomKeyboard2Binding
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
import com.obvadex.ecloud.view.forum.adapter.ForumDetailsAdapter
import com.obvadex.ecloud.view.forum.admin.AdminAuthorityListDialog
import com.obvadex.ecloud.view.forum.admin.AdminOperateDialog
import com.obvadex.ecloud.view.forum.admin.bean.AdminOperateData
import com.obvadex.ecloud.view.forum.comment.bean.CommentLikeData
import com.telrotec.common.IKBaseApplication
import com.telrotec.common.entity.EventBusEntity
import com.telrotec.ikui.activity.IKUIActivity
import com.telrotec.ikui.theme.IKUIThemeOptions
import com.telrotec.ikui.viewmodel.IKViewModel
import com.telrotec.ikui.widget.IKToast
import com.telrotec.ikui.widget.dialog.IKDialog
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus

/**
 * Acts as the click, adapter comment/delete and option-dialog listener, so the adapter and dialogs
 * call back into this activity.
 */
class CustomKeyboardActivity : IKUIActivity<IKViewModel, DialogCustomKeyboard2Binding>(),
        View.OnClickListener, ForumDetailsAdapter.OnDeleteListener, AdminAuthorityListDialog.OnSharedClickListener {

    /**
     * The parent post from the "data" extra. loadComments dereferences it with !!, so it must be
     * present before initData runs.
     */
    var mData: ForumDetailsItemEntity? = null

    /**
     * Zero-based page index sent with each request. A refresh resets it, a load-more advances it,
     * and a failed load-more rolls it back.
     */
    private var mPage = 0
    internal var mAdapter: ForumCommentsLevel2Adapter? = null
    /**
     * Cached reply dialog, kept across calls while the reply target's rpid stays the same.
     */
    private var mCommentDialogFragment: CustomKeyboardDialog? = null

    var tid: String = ""
    var pid: String = ""
    /**
     * Thread author id, compared with each loaded reply's authorid to set isLandlord.
     */
    var authorid: String = ""
    /**
     * Copied onto each locally created reply before it is posted on EventBus. It stays -1 when the
     * extra is missing.
     */
    var index: Int = -1

    override fun getLayoutResId(): Int {
        return R.layout.dialog_custom_keyboard2
    }

    override fun initTheme(): IKUIThemeOptions {
        return IKUIThemeOptions.Builder()
                .showActionBar(false)
                .fullScreen()
                .build()
    }

    override fun isFullWrapLayout(): Boolean {
        return true
    }

    override fun initView() {
        // The "tid", "pid" and "authorid" extras are required: the !! on the next lines throws a
        // NullPointerException if any is absent.
        mData = intent.getSerializableExtra("data") as ForumDetailsItemEntity?
        tid = intent.getStringExtra("tid")!!
        pid = intent.getStringExtra("pid")!!
        authorid = intent.getStringExtra("authorid")!!
        index = intent.getIntExtra("index", -1)


        bindingView.viewModel = this
        bindingView.rv.layoutManager = LinearLayoutManager(this)
        mAdapter = ForumCommentsLevel2Adapter(this)
        mAdapter!!.isHisa = true
        bindingView.rv.adapter = mAdapter
        mAdapter?.onDeleteListener = this
        // Pull-to-refresh is off, so the first page comes only from initData and later pages only
        // from load-more.
        bindingView.srl.setEnableRefresh(false)
        bindingView.srl.setEnableLoadMore(true)
        bindingView.srl.setEnableNestedScroll(false)


        bindingView.keyboardEtInput.setText(IKBaseApplication.context.getString(R.string.string_回复2, mData?.author))

        bindingView.srl.setOnLoadMoreListener { loadComments(false) }

        // Tapping the input bar replies to the parent post itself.
        bindingView.cl.setOnClickListener { v -> showCommentDialog(mData) }

        bindingView.delete.setOnClickListener { v -> finish() }

        getWrapLayout().setBackgroundColor(Color.TRANSPARENT)
    }


    private fun showCommentDialog(data: ForumDetailsItemEntity?) {
        // Stops here when checkLogin returns false, so no dialog is built for a signed-out user.
        if (!UserAuthenticationUtils.checkLogin(this@CustomKeyboardActivity)) {
            return
        }

        val commentData = CommentLikeData()
        commentData.tid = tid
        // Falls back to an empty uid when no forum account is loaded.
        val uid = if (ForumAccountManager.getInstance().forumInfo != null)
            ForumAccountManager.getInstance().forumInfo.uid else ""
        commentData.pid = pid
        commentData.uid = uid

        // rpid, the id being replied to, is set only when a target is given. It is what decides
        // whether the cached dialog is reused.
        if (data != null) {
            commentData.author = data.author
            commentData.rpid = data.pid.toString()
        }

        // Unix time in whole seconds, for example 1700000000123 ms becomes "1700000000".
        commentData.timestamp = (System.currentTimeMillis() / 1000).toString()
        if (null == mCommentDialogFragment) {
            mCommentDialogFragment = CustomKeyboardDialog.newInstance()
            mCommentDialogFragment!!.setDatas(commentData)
        } else {
            // When the rpid matches, the existing dialog keeps its earlier data, including its
            // older timestamp. The commentData built above is then dropped.
            if (mCommentDialogFragment!!.data.rpid != commentData.rpid) {
                mCommentDialogFragment = CustomKeyboardDialog.newInstance()
                mCommentDialogFragment!!.setDatas(commentData)
            }
        }
        // Re-attached on every call so the callback refers to this call's data, even when the
        // dialog instance is reused.
        mCommentDialogFragment!!.setCommentResultListener(object : CustomKeyboardDialog.CommentResultListener {
            override fun onCommentSuccess(comment: CommentLikeData) {

                // A successful reply with no target adds nothing to the list.
                if (data != null) {
                    val entity = addComment(comment, data)
                    mAdapter?.addData(entity)
                    // Set after addData, but on the same object, so the adapter's item carries the
                    // index too.
                    entity.index = index

                    EventBus.getDefault().post(EventBusEntity(1002, entity))
                }
            }

            override fun onCommentFailed(errorMessage: String) {
                IKToast.create(this@CustomKeyboardActivity).show(errorMessage)
            }
        })
        // Always non-null at this point, because both branches above create or keep an instance.
        if (mCommentDialogFragment != null)
            mCommentDialogFragment!!.show(supportFragmentManager, "")
    }

    /**
     * Builds the local row (type 6) for a just-posted reply. The quoted text is the target's
     * message2 when it is itself a reply, otherwise its message. One "<图片>" marker is added per
     * image, for example "hi" with 2 images becomes "hi<图片><图片>". The quoted text goes into
     * reply_info and the new content into message2. With no target, the content goes into message
     * instead.
     */
    fun addComment(comment: CommentLikeData, data: ForumDetailsItemEntity?): ForumDetailsItemEntity {
        val entity = ForumDetailsItemEntity()
        entity.type = 6
        if (data != null) {
            val message = StringBuilder(if (data.reply_info != null) data.message2 else data.message)
            val list = data.images
            if (list != null) {
                val listize = list.size
                if (listize > 0) {
                    for (i in 0 until listize)
                        message.append("<图片>")
                    entity.message = message.toString()
                }
            }
            // The dateline is divided by 1000, for example 1700000000000 becomes 1700000000.
            entity.reply_info = ReplyInfoEntity(data.author, data.dateline / 1000, message.toString())
            entity.message2 = comment.content
        } else
            entity.message = comment.content

        // Author fields are left unset when no forum account is loaded.
        val userInfo = ForumAccountManager.getInstance().forumInfo
        if (userInfo != null) {
            entity.author = userInfo.username
            entity.avatar = userInfo.head_img
            entity.authorid = userInfo.uid
        }
        entity.setTid(comment.tid)
        entity.pid = comment.pid
        entity.setDateline(comment.timestamp)
        // Only photo paths are kept. images is left untouched when the list is null or empty.
        val photos = comment.photo
        if (photos != null) {
            val size = photos.size
            if (size > 0) {
                val path = ArrayList<String>()
                for (photo in photos) {
                    path.add(photo.path)
                }
                entity.images = path
            }
        }
        return entity
    }

    /**
     * Sort requests are ignored on this screen.
     */
    override fun onSortLoad(isOnlyAuthor: Boolean, sort: String) {

    }

    override fun initData() {
        loadComments(true)
    }

    private fun loadComments(isRefresh: Boolean): MutableLiveData<ForumCommentResult> {
        if (isRefresh)
            mPage = 0
        else
            mPage++
        val data = MutableLiveData<ForumCommentResult>()
        // An empty uid is sent when no account is loaded.
        val uid = if (ForumAccountManager.getInstance().forumInfo != null)
            ForumAccountManager.getInstance().forumInfo.uid else ""
        val api = ForumHttpClient.Builder.getApi()
        // Pages are requested 20 at a time by page index mPage, which a refresh resets to 0 and
        // each load-more increments. For example, the second load-more asks for page 2. The
        // returned LiveData is created here and handed back to the caller.
        api.loadForum2Comments("get_thread_replie_group",
                mData!!.pidLong, uid, mPage, 20)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : ForumObserver<ForumCommentResult>() {
                    override fun onSuccess(result: ForumCommentResult?) {
                        // The footer is closed before the null check, so the loading indicator
                        // stops even when no list comes back.
                        bindingView.srl.closeHeaderOrFooter()
                        val list = result?.data
                        if (list != null) {
                            // Each reply is shown as type 6, linked to the parent through afid,
                            // and flagged isLandlord when written by the thread author.
                            list.forEach { item ->
                                item.type = 6
                                item.afid = mData?.pid
                                item.isLandlord = authorid == item.authorid
                            }
                            if (isRefresh) {
                                mData?.type = 4
                                // On refresh, the parent is inserted at position 0 as type 4, and
                                // setList replaces the whole adapter content.
                                list.add(0, mData!!)

                                mAdapter?.setList(list)
                            } else {
                                // 评论
                                if (list.size < 20) {
                                    // A page shorter than the page size ends paging, for example
                                    // 13 items on page 3 stops further load-more. Refresh pages
                                    // skip this check.
                                    bindingView.srl.finishLoadMoreWithNoMoreData()
                                }
                                mAdapter?.addData(list)
                            }
                        }
                    }

                    override fun onFailed(message: String) {
                        bindingView.srl.closeHeaderOrFooter()
                        if (!isRefresh)
                            // A failed load-more rolls back the index, so retrying after page 2
                            // fails asks for page 2 again.
                            mPage--
                    }
                })
        return data
    }

    override fun onCommentClick(entity: ForumDetailsItemEntity?, commentLevel: Int) {
        // The commentLevel argument is not used; the tapped entity becomes the reply target.
        showCommentDialog(entity)
    }

    /**
     * Long-press state, set in onCommentLongClick and read later by onSharedClick and
     * showDeleteDialog.
     */
    private var longClickData: ForumDetailsItemEntity? = null
    private var longClickCommentLevel = 0

    /**
     * 处理评论长按事件
     */
    override fun onCommentLongClick(entity: ForumDetailsItemEntity, position: Int, commentLevel: Int) {

        val userInfo = ForumAccountManager.getInstance().forumInfo
        longClickData = entity

        longClickCommentLevel = commentLevel

        // Admins get the type 101 dialog. Everyone else gets type 102 with a custom list of reply,
        // copy and cancel.
        if (userInfo != null && userInfo.isAdmin) {
            val data = AdminOperateData(userInfo.uid, "", "", entity.pid, "", position)

            AdminAuthorityListDialog.newInstance()//
                    .setType(101)//
                    .setData(data)//
                    .setSharedClickListener(this)//
                    .show(supportFragmentManager, "")
        } else {
            // This branch also runs when no forum account is signed in, with an empty uid.
            val data = AdminOperateData(userInfo?.uid ?: "", "", "", entity.pid, "", position)

            // onSharedClick matches these labels by string equality against the same resources, so
            // the texts must stay identical.
            val listArr = ArrayList<String>()
            listArr.add(IKBaseApplication.context.getString(R.string.string_回复1))
            listArr.add(IKBaseApplication.context.getString(R.string.string_复制评论))
            listArr.add(IKBaseApplication.context.getString(R.string.string_取消))

            AdminAuthorityListDialog.newInstance()//
                    .setType(102)//
                    .setData(data)//
                    .setCustomizeList(listArr)
                    .setSharedClickListener(this)//
                    .show(supportFragmentManager, "")
        }
    }

    /**
     * Dispatches on the chosen label text. Cancel, or any label not matched below, does nothing.
     */
    override fun onSharedClick(model: String?, data: AdminOperateData) {
        if (IKBaseApplication.context.getString(R.string.string_删除) == model) {
            var message: String = IKBaseApplication.context.getString(R.string.string_删除评论后)
            // Level-2 items get a different confirmation text.
            if (longClickCommentLevel == 2) {
                message = IKBaseApplication.context.getString(R.string.string_确定要删除此条回复吗)
            }

            // The delete runs only after the user confirms, through showDeleteDialog.
            IKDialog.Builder(this//
            ).setContentText(message//
            ).setConfirmText(IKBaseApplication.context.getString(R.string.string_确定)//
            ).setOnConfirmListener { v, options -> showDeleteDialog(data) }//
                    .show()
        } else if (IKBaseApplication.context.getString(R.string.string_回复1) == model) {

            showCommentDialog(longClickData)
        } else if (IKBaseApplication.context.getString(R.string.string_复制评论) == model) {
            val message: String?
            message = if (longClickData!!.reply_info != null) {
                longClickData!!.message2
            } else {
                longClickData!!.message
            }
            CopyUtils.copyText(message)
            IKToast.create(this).show(IKBaseApplication.context.getString(R.string.string_已复制到粘贴板))
        }
    }

    private fun showDeleteDialog(data: AdminOperateData) {
        AdminOperateDialog.newInstance()//
                .setData(data)//
                .setCallback(object : AdminOperateDialog.OperationCallback {
                    // The callback's data argument is not read; removal uses longClickData saved
                    // at long-press time.
                    override fun onSuccess(data: AdminOperateData) {
                        if (longClickCommentLevel == 2) {
                            // Every row of this list reports level 2, so the deleted row is
                            // removed from the adapter list itself.
                            mAdapter?.data?.remove(longClickData)
                            mAdapter?.notifyDataSetChanged()
                        } else {
                            // Other levels only redraw, without changing the adapter list.
                            mAdapter?.notifyDataSetChanged()
                        }
                    }

                    override fun onFailure(message: String) {
                        IKToast.create(this@CustomKeyboardActivity).show(message)
                    }
                }).show(supportFragmentManager, "")
    }

    companion object {
        @JvmStatic
        fun newInstance(): CustomKeyboardActivity {
            return CustomKeyboardActivity()
        }
    }
}
