/*
 * Hosts a bottom-sheet comment composer that can swap the soft keyboard for an emoji panel and
 * lets the user attach album photos or large emoji, up to countPhoto items, before posting.
 * initView connects the input field, the recommended-emoji strip, the tabbed emoji pager and the
 * attachment list. setRecord then restores a draft from RecordManager, keyed by rpid or by tid
 * when rpid is null or empty. The isEmoji and isCloseKeyboard flags, with the visibility of
 * keyboardRlv against keyboardTlLayout, decide which panel shows and whether a keyboard hide
 * closes the sheet. Sending goes through CommentDialogViewModel to CommentResultListener, and
 * dismiss writes text and attachments back as a draft.
 */
package com.obvadex.ecloud.keyboard

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableField
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obvadex.ecloud.R
import com.obvadex.ecloud.databinding.CustomTabItemBinding
import com.obvadex.ecloud.databinding.DialogCustomKeyboardBinding
import com.obvadex.ecloud.entity.keybooard.EmojiClassBean
import com.obvadex.ecloud.keyboard.adapter.CustomKeyboardAdapter
import com.obvadex.ecloud.keyboard.adapter.CustomPhoneAdapter
import com.obvadex.ecloud.keyboard.adapter.RecommendKeyboardAdapter
import com.obvadex.ecloud.keyboard.widget.BasicEmojiView
import com.obvadex.ecloud.keyboard.widget.CustomEmojiView
import com.obvadex.ecloud.keyboard.widget.EmojiClickListener
import com.obvadex.ecloud.keyboard.widget.LargeEmojiView
import com.obvadex.ecloud.view.RecordManager
import com.obvadex.ecloud.view.forum.comment.CommentDialogViewModel
import com.obvadex.ecloud.view.forum.comment.bean.CommentLikeData
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.huantansheng.easyphotos.callback.SelectCallback
import com.huantansheng.easyphotos.models.album.entity.Photo
import com.telrotec.common.IKBaseApplication
import com.telrotec.common.utils.PermissionUtils
import com.telrotec.ikui.album.IKAlbumManager
import com.telrotec.ikui.helper.DisplayHelper
import com.telrotec.ikui.helper.ResHelper
import com.telrotec.ikui.utils.EmojiExcludeFilter
import com.telrotec.ikui.utils.KeyboardUtils
import com.telrotec.ikui.viewpic.PicturesWrapper
import com.telrotec.ikui.widget.IKTabLayout
import com.telrotec.ikui.widget.IKToast
import com.telrotec.ikui.widget.bottomsheet.IKBottomSheetFragment
import com.telrotec.ikui.widget.dialog.LoadingDialog
import com.telrotec.ikui.widget.refresh.util.DensityUtil
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent
import net.yslibrary.android.keyboardvisibilityevent.Unregistrar

/**
 * 自定义软键盘
 */
open class CustomKeyboardDialog : IKBottomSheetFragment<DialogCustomKeyboardBinding>(), EmojiClickListener,
    View.OnClickListener {

    /**
     * Dim level handed to the window's setDimAmount in initDialog. The default 0 leaves the screen
     * behind the sheet undimmed, and a change only takes effect if it is made before initDialog
     * runs.
     */
    var amount = 0f

    private lateinit var commentDialogViewModel: CommentDialogViewModel
    private var commentResultListener: CommentResultListener? = null

    var editText: ImageEditText? = null
    /**
     * Set just before the code hides the soft keyboard itself (emoji panel, album, sending) so the
     * visibility listener does not treat that hide as the user closing the sheet. It is reset to
     * false each time the keyboard opens again.
     */
    private var isCloseKeyboard = false
    /**
     * Handle for the keyboard-visibility listener. It is replaced in initView and released in
     * onDestroyView, so at most one registration made here is active.
     */
    private var keyboardUnregistrar: Unregistrar? = null
    private lateinit var loadingDialog: LoadingDialog

    /**
     * 评论数据
     */
    var data: CommentLikeData = CommentLikeData()

    /**
     * Shared attachment budget: it is passed to the album picker and checked before a large emoji
     * is added, so photos and large emoji together are capped at 6.
     */
    private var countPhoto = 6
    /**
     * Bound into the layout through bindingView.viewModel. setEditTexts turns it off when an
     * external ImageEditText takes over the input.
     */
    val isShowInput = ObservableField(true)

    /**
     * Holds the attached Photo items, both album picks and large emoji. Its size drives the
     * stacked input layout, and its list is what gets posted and saved in the draft.
     */
    var phoneAdapter: CustomPhoneAdapter = CustomPhoneAdapter(null)

    //是否是表情
    val isEmoji = ObservableField(true)

    /**
     * Feeds the horizontal strip that initData fills with the recommended emoji. Tapping an item
     * appends that emoji's code to the current edit text.
     */
    private var recommendKeyboardAdapter = RecommendKeyboardAdapter()

    /**
     * Placeholder bound in the layout. setDatas overwrites it with either the generic comment hint
     * or a reply-to-author hint.
     */
    val hint = ObservableField("")

    /**
     * Clears the window and sheet container backgrounds, applies amount as the dim level and, when
     * isScroll is false, adds the base class's bottom-sheet callback to the sheet's behavior. It
     * returns early when there is no dialog yet or the design_bottom_sheet view cannot be found.
     */
    override fun initDialog() {
        val dialog = dialog as BottomSheetDialog?
        if (dialog == null) {
            return
        }
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT));
        dialog.window?.setDimAmount(amount)
        dialog.window!!.findViewById<View>(R.id.design_bottom_sheet)
            .setBackground(ColorDrawable(Color.TRANSPARENT))

        val bottomSheet =
            dialog.delegate.findViewById<FrameLayout>(com.obvadex.ecloud.R.id.design_bottom_sheet)
                ?: return
        val bottomSheetBehavior =
            BottomSheetBehavior.from(bottomSheet)
        // isScroll is overridden to false below, so this class always installs the callback; a
        // subclass returning true skips it.
        if (!isScroll()) {
            bottomSheetBehavior.addBottomSheetCallback(onBottomSheetCallback(bottomSheetBehavior))
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.dialog_custom_keyboard
    }

    override fun isScroll(): Boolean {
        return false
    }

    /**
     * Builds every view-dependent part, so setRecord and the click handlers assume it has run. It
     * also sizes the panels to the last known keyboard height, so the emoji panel takes the same
     * space as the keyboard.
     */
    override fun initView() {
        loadingDialog = LoadingDialog(requireActivity())
        commentDialogViewModel = CommentDialogViewModel(context!!)
        bindingView.viewModel = this

        editText = bindingView.keyboardEtInput
        onKeyboardHeightChanged(KeyboardUtils.getKeyboardHeight(activity))

        bindingView.keyboardRlv.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        bindingView.keyboardRlv.adapter = recommendKeyboardAdapter
        recommendKeyboardAdapter.setOnItemClickListener { adapter, view, position ->

            val emojiBean = adapter.getItem(position) as EmojiClassBean.EmojiBean
            editText?.append(emojiBean.code)
        }

        /*** 设置表情键盘 */
        val adapter: CustomKeyboardAdapter = CustomKeyboardAdapter()
        // Tab order follows getBasicEmojis. Index 0 becomes a BasicEmojiView, index 1 a
        // CustomEmojiView, and every later group a LargeEmojiView. Each view reports taps back to
        // this class as its EmojiClickListener. A null manager or list leaves the pager empty.
        EmojiManager.getInstance()?.getBasicEmojis()?.forEachIndexed { index, emojiClassBean ->
            when (index) {
                0 -> {
                    adapter.addView(
                        BasicEmojiView(
                            context,
                            emojiClassBean,
                            this
                        ), emojiClassBean.type
                    )
                }

                1 -> {
                    adapter.addView(
                        CustomEmojiView(
                            context,
                            emojiClassBean,
                            this
                        ), emojiClassBean.type
                    )
                }

                else -> {
                    adapter.addView(
                        LargeEmojiView(
                            requireContext(),
                            emojiClassBean,
                            this
                        ), emojiClassBean.type
                    )
                }
            }

        }

        bindingView.keyboardVp.adapter = adapter
        bindingView.keyboardTl.setupWithViewPager(bindingView.keyboardVp)
        // This must follow setupWithViewPager, because initTabs reads tabCount and decorates the
        // tabs that call created, pairing tab i with emoji group i.
        initTabs(bindingView.keyboardTl)
        // Starts in text mode: the recommended strip is visible, the emoji panel hidden and
        // isEmoji true.
        bindingView.keyboardRlv.visibility = View.VISIBLE
        bindingView.keyboardTlLayout.visibility = View.GONE
        isEmoji.set(true)

        // Focus and the keyboard request are deferred by 500 ms so they happen after the sheet has
        // been shown.
        bindingView.keyboardRlv.postDelayed({
            editText?.requestFocus()
            KeyboardUtils.openSoftKeyboard(editText)
        }, 500)

        editTextInit()

        bindingView.keyboardIvPhoto.setOnClickListener(this)
        bindingView.keyboardIvPhoto1.setOnClickListener(this)
        bindingView.keyboardIvEmoji.setOnClickListener(this)
        bindingView.keyboardIvEmoji1.setOnClickListener(this)
        bindingView.keyboardBtnSend.setOnClickListener(this)

        bindingView.keyboardEtInput.addTextChangedListener(object : TextWatcher{

            override fun beforeTextChanged( s: CharSequence,  start: Int, count: Int, after: Int) {}

            // Re-evaluates the layout on every edit. With any attachment the input stays stacked
            // above the send row; otherwise only text longer than 9 characters stacks it. For
            // example, typing the 10th character stacks it, and deleting back to 9 restores one
            // row.
            override fun onTextChanged( s: CharSequence,  start: Int, before: Int,  count: Int) {
                if (phoneAdapter.data.size > 0){
                    setInputStacked(true)
                    return
                }
                setInputStacked(s.length > 9)
            }

            override fun afterTextChanged( s: Editable) {}
        })

        //键盘显示/隐藏监听
        activity?.let {
            // Dropping any earlier registration first keeps repeated initView calls from leaving
            // two listeners that could each dismiss the sheet.
            keyboardUnregistrar?.unregister()
            // An open event clears isCloseKeyboard and re-sizes the panels to the new height. A
            // hide that was not flagged through isCloseKeyboard is taken as the user closing the
            // keyboard; it dismisses the sheet, and dismiss saves the draft.
            keyboardUnregistrar = KeyboardVisibilityEvent.registerEventListener(it) { isOpen ->
                if (isOpen) {
                    isCloseKeyboard = false
                    onKeyboardHeightChanged(KeyboardUtils.getKeyboardHeight(activity))
                } else if (!isCloseKeyboard) {
                    dismiss()
                }
            }
        }

        // The horizontal attachment row uses a non-scrolling layout manager, and the touch
        // listener below consumes touches that reach the list itself.
        bindingView.commentImageLayout.layoutManager = NoScrollLinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
        //设置recyclerview不可滑动
        bindingView.commentImageLayout.setOnTouchListener { v, event -> true }
        bindingView.commentImageLayout.adapter = phoneAdapter
        // A delete re-checks stacking from the remaining attachment count alone; the text length
        // is only considered again on the next edit. A tap on an image opens the viewer over all
        // attachment paths, starting at the tapped position.
        phoneAdapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.comment_delete -> {
                    phoneAdapter.removeAt(position)
                    setInputStacked(phoneAdapter.data.size > 0)
                }
                R.id.comment_image -> {
                    PicturesWrapper()
                        .setList(phoneAdapter.data.map { it.path })
                        .setPosition(position)
                        .start(activity)
                }
            }
        }

        // Runs after the adapters are attached, so the restored text and photos land in live
        // views.
        setRecord()

    }

    /**
     * Adopts the stored draft as data when one exists under the key. With rpid "" and tid "t1",
     * for example, the key is "t1"; with no key or no record, data is kept. The draft's content
     * then fills the field with the cursor at its end, and its photos replace the attachment list.
     * Both initView and setDatas call this.
     */
    private fun setRecord() {
        val rpid = data.rpid?.takeIf { it.isNotEmpty() } ?: data.tid
        (rpid?.let { RecordManager.recordList[it]} ?: data).apply {
            data = this
        }
        data.content?.apply {
            bindingView?.keyboardEtInput?.setText(this)
            bindingView?.keyboardEtInput?.setSelection(length)
        }
        data.photo?.apply {
            phoneAdapter.setList(this)
        }
    }

    /**
     * A height of 0 is skipped, so the panels keep their previous size. Otherwise the emoji panel
     * gets exactly the keyboard height and the strip 40 dp more. For example, an 800 px keyboard
     * on a 3x-density screen gives 800 and 920.
     */
    private fun onKeyboardHeightChanged(height: Int) {
        Log.e("CustomKeyboardDialog", "height:$height")
        if (height == 0) {
            return
        }
        bindingView.keyboardTlLayout.layoutParams.height = height
        bindingView.keyboardRlv.layoutParams.height = height + DensityUtil.dp2px(40f)
        bindingView.keyboardRlv.requestLayout()

    }

    /**
     * 设置是否展示发送按钮和图片id在一行还是布局id下一行
     */
    private fun setInputStacked(stacked: Boolean) {
        // Clones the parent's current constraints, rewires only keyboardLlInput's right and bottom
        // edges, and applies the set back, so other views keep their constraints. Stacked, the
        // input ends at the send button's right edge and sits 10 dp above it. Unstacked, it is
        // bottom-aligned with the emoji icon and ends 10 dp to its left.
        val constraintSet = ConstraintSet()
        constraintSet.clone(bindingView.keyboardLlInput.parent as ConstraintLayout)
        if (stacked){
            constraintSet.connect(bindingView.keyboardLlInput.id,
                ConstraintSet.RIGHT,
                R.id.keyboard_btn_send,
                ConstraintSet.RIGHT)
            constraintSet.connect(bindingView.keyboardLlInput.id,
                ConstraintSet.BOTTOM,
                R.id.keyboard_btn_send,
                ConstraintSet.TOP)
            constraintSet.setMargin(bindingView.keyboardLlInput.id,
                ConstraintSet.BOTTOM,DisplayHelper.dp2px(IKBaseApplication.context,10f))
            constraintSet.setMargin(bindingView.keyboardLlInput.id,
                ConstraintSet.RIGHT,DisplayHelper.dp2px(IKBaseApplication.context,0f))
        }else{
            constraintSet.connect(bindingView.keyboardLlInput.id,
                ConstraintSet.BOTTOM,
                R.id.keyboard_iv_emoji,
                ConstraintSet.BOTTOM)
            constraintSet.connect(bindingView.keyboardLlInput.id,
                ConstraintSet.RIGHT,
                R.id.keyboard_iv_emoji,
                ConstraintSet.LEFT)
            constraintSet.setMargin(bindingView.keyboardLlInput.id,
                ConstraintSet.BOTTOM,0)
            constraintSet.setMargin(bindingView.keyboardLlInput.id,
                ConstraintSet.RIGHT,DisplayHelper.dp2px(IKBaseApplication.context,10f))
        }

        constraintSet.applyTo(bindingView.keyboardLlInput.parent as ConstraintLayout)
    }

    /**
     * Works on whichever field is current, which is why setEditTexts calls it again. The touch
     * handler returns false, so switching back to text mode on finger lift does not block normal
     * cursor handling. Assigning filters replaces any filters the field already had with
     * EmojiExcludeFilter alone.
     */
    private fun editTextInit() {
        editText?.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                isEmoji.set(true)
                bindingView.keyboardIvEmoji.isSelected = false
                bindingView.keyboardRlv.visibility = View.VISIBLE
                bindingView.keyboardTlLayout.visibility = View.GONE
            }
            false
        }
        editText?.filters = arrayOf<InputFilter>(EmojiExcludeFilter())
        editText?.setOnFocusChangeListener { _, hasFocus ->
            bindingView.keyboardIvEmoji.isSelected = isEmoji.get() != true
            if (hasFocus && isEmoji.get() == true) {
                isEmoji.set(true)
                bindingView.keyboardRlv.visibility = View.VISIBLE
                bindingView.keyboardTlLayout.visibility = View.GONE

            }
        }
    }

    /**
     * Relies on tab i matching getBasicEmojis()[i], the same order used to fill the pager. Each
     * tab receives that group as its tag, which changeTabSelected requires. The first tab starts
     * highlighted with #E8E8E8 and extra left padding, the last gets right padding, and groups
     * with no img show ic_zdy. With a single tab only the first-tab branch applies.
     */
    private fun initTabs(tabs: IKTabLayout) {
        val context = tabs.context
        val tabCount = tabs.tabCount
        for (i in 0 until tabCount) {
            val tab = tabs.getTabAt(i)
            tab!!.tag = EmojiManager.getInstance()?.getBasicEmojis()?.get(i)
            val binding =
                DataBindingUtil.inflate<CustomTabItemBinding>(
                    LayoutInflater.from(context),
                    R.layout.custom_tab_item,
                    null,
                    false
                )
            //设置第一个tab选中
            if (i == 0) {
                binding.item.setPadding(ResHelper.getDimens(context, R.dimen.dp_21), 0, 0, 0)
                binding.ivTabIcon.setBackgroundColor(Color.parseColor("#E8E8E8"))
            } else if (i == tabs.tabCount - 1) {
                binding.item.setPadding(ResHelper.getDimens(context, R.dimen.dp_15), 0, ResHelper.getDimens(context, R.dimen.dp_21), 0)
            } else {
                binding.item.setPadding(ResHelper.getDimens(context, R.dimen.dp_15), 0, 0, 0)
            }

            if (EmojiManager.getInstance()?.getBasicEmojis()?.get(i)?.img?.isNotEmpty() == true)
                Glide.with(context).asBitmap().load(EmojiManager.getInstance()?.getBasicEmojis()?.get(i)?.img).into(binding.ivTabIcon)
            else
                Glide.with(context).asBitmap().load(R.drawable.ic_zdy).into(binding.ivTabIcon)
            tab.customView = binding.root
        }
        tabs.addOnTabSelectedListener(object : IKTabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: IKTabLayout.Tab) {
                changeTabSelected(tab, true)
            }

            override fun onTabUnselected(tab: IKTabLayout.Tab) {
                changeTabSelected(tab, false)
            }

            override fun onTabReselected(tab: IKTabLayout.Tab) {

            }
        })
    }


    /**
     * Points emoji insertion, deletion and the touch and focus handling at an external field, and
     * hides the built-in input through isShowInput. initView assigns keyboardEtInput to editText,
     * so the field given here stays in place only if this is called after initView.
     */
    fun setEditTexts(editText: ImageEditText): CustomKeyboardDialog {
        this.editText = editText
        setShowInput(false)
        editTextInit()
        return this
    }

    fun setHint(hint:String): CustomKeyboardDialog {
        this.hint.set(hint)
        return this
    }


    fun setShowInput(isShowInput: Boolean): CustomKeyboardDialog {
        this.isShowInput.set(isShowInput)
        return this
    }


    /**
     * Open so subclasses can restyle tabs. Tabs without a custom view or tag are ignored;
     * otherwise the icon background turns #E8E8E8 when selected and white when unselected.
     */
    open fun changeTabSelected(tab: IKTabLayout.Tab, isSelect: Boolean) {
        if (tab.customView == null || tab.tag == null || tab.tag as EmojiClassBean? == null) {
            return
        }
        val tabIcon = tab.customView?.findViewById<ImageView>(R.id.iv_tab_icon)
        if (isSelect) {
            tabIcon!!.setBackgroundColor(Color.parseColor("#E8E8E8"))
        } else {
            tabIcon!!.setBackgroundColor(Color.parseColor("#ffffff"))
        }
    }

    override fun getTopRadius(): Int {
        return DisplayHelper.dp2px(
            IKBaseApplication.context,
            1f
        )
    }



    /**
     * 打开相册
     */
    private fun openAlbum() {
        // Requests the camera permission with its explanation strings and observes the answer with
        // this fragment as lifecycle owner. Null answers are ignored, so only a definite grant or
        // denial reaches requestAlbumResponse.
        PermissionUtils
            .requestCamera(activity,
                IKBaseApplication.context.getString(R.string.string_相机权限使用说明_),
                IKBaseApplication.context.getString(R.string.string_用于发帖添加图片操作),
                IKBaseApplication.context.getString(R.string.string_上传))
            .observe(this,
                {
                    it?.let { granted -> requestAlbumResponse(granted) }
                })
    }

    /**
     * 相册权限请求结果
     */
    private fun requestAlbumResponse(response: Boolean) {
        // A denial shows a toast and stops. Otherwise the picker is opened with countPhoto as its
        // limit and the current attachments passed along. A non-empty result replaces the whole
        // list, including any large emoji, shows the row and stacks the input. An empty result or
        // a cancel leaves the list unchanged.
        if (!response) {
            IKToast.create(activity).show(IKBaseApplication.context.getString(R.string.string_请先授予权限以用于打开相册))
            return
        }
        IKAlbumManager.selectPhotosGif(true,
            true,
            activity,
            countPhoto,
            phoneAdapter.data as ArrayList<Photo>,
            object : SelectCallback() {
                override fun onResult(photos: ArrayList<Photo>, isOriginal: Boolean) {
                    if (photos.isEmpty()) {
                        return
                    }
                    phoneAdapter.setList(photos)
                    bindingView.commentImageLayout.visibility = View.VISIBLE
                    setInputStacked(true)
                }

                override fun onCancel() {
                }
            })
    }

    /**
     * On returning, for example from the album or the photo viewer, this re-shows the attachment
     * row when it holds items, since setDatas can hide it. In text mode it also refocuses the
     * field and reopens the keyboard after 500 ms.
     */
    override fun onResume() {
        super.onResume()

        if (phoneAdapter.data.size > 0){
            bindingView?.commentImageLayout?.visibility = View.VISIBLE
        }
        if (isEmoji.get() == true){

            editText?.requestFocus()
            editText?.postDelayed({
                KeyboardUtils.openSoftKeyboard(editText)
            }, 500)
        }
    }

    override fun onClick(v: View?) {

        when (v?.id) {
            R.id.keyboard_iv_photo , R.id.keyboard_iv_photo1-> {

                // Flagged before leaving for the album, so the keyboard hide this causes does not
                // dismiss the sheet.
                isCloseKeyboard = true
                openAlbum()
            }

            R.id.keyboard_iv_emoji , R.id.keyboard_iv_emoji1 -> {

                // Toggles the mode. Leaving text mode flags isCloseKeyboard before closing the
                // keyboard, swaps the strip for the emoji panel and marks both emoji icons
                // selected. The other branch reverses this and reopens the keyboard, and the open
                // event clears the flag again.
                if (isEmoji.get() == true) {
                    isEmoji.set(false)
                    isCloseKeyboard = true
                    bindingView.keyboardIvEmoji.isSelected = true
                    bindingView.keyboardIvEmoji1.isSelected = true
                    bindingView.keyboardRlv.visibility = View.GONE
                    bindingView.keyboardTlLayout.visibility = View.VISIBLE
                    KeyboardUtils.closeSoftKeyboard(editText, false)
                } else {
                    bindingView.keyboardIvEmoji.isSelected = false
                    bindingView.keyboardIvEmoji1.isSelected = false
                    isEmoji.set(true)
                    bindingView.keyboardRlv.visibility = View.VISIBLE
                    bindingView.keyboardTlLayout.visibility = View.GONE
                    editText?.requestFocus()
                    KeyboardUtils.openSoftKeyboard(editText)
                }
            }

            R.id.keyboard_btn_send -> {
                // The post is refused with a toast only when the trimmed text is empty and there
                // are no attachments. For example, three spaces and no photo is refused, while
                // three spaces plus one large emoji is sent with empty content.
                data.content = bindingView.keyboardEtInput.originalText.trim().toString()
                data.photo = phoneAdapter.data

                if (TextUtils.isEmpty(data.content) && phoneAdapter.data.size <= 0) {
                    if (data.photo == null) {
                        IKToast.create(context).show(IKBaseApplication.context.getString(R.string.string_请输入评论内容))
                        return
                    } else if (data.photo!!.size <= 0) {
                        IKToast.create(context).show(IKBaseApplication.context.getString(R.string.string_请输入评论内容))
                        return
                    }
                }
                loadingDialog.show()
                isCloseKeyboard = true
                // A non-null result with an empty message counts as success. The sheet is
                // dismissed, tid and pid are copied from the result, the listener is notified, the
                // stored record is removed and the photo list and text are cleared. A message goes
                // to onCommentFailed and leaves the sheet open. A null result only dismisses, and
                // dismiss saves the draft.
                commentDialogViewModel.postComment(data).observe(this,
                    { result ->
                        loadingDialog.dismiss()
                        if (result != null) {
                            if (result.message.isNullOrEmpty()) {
                                dismiss()
                                data.tid = result.tid
                                data.pid = result.pid
                                commentResultListener?.onCommentSuccess(data)
                                //清空评论的记录
                                RecordManager.recordList.remove(data.rpid?.takeIf { it.isNotEmpty() } ?: data.tid)
                                data.photo = arrayListOf<Photo>()
                                bindingView.keyboardEtInput.setText("")
                            } else {
                                commentResultListener?.onCommentFailed(result.message)
                            }
                        } else {
                            dismiss()
                        }
                    })
            }
        }
    }

    /**
     * Fills the recommended-emoji strip whose item clicks were set up in initView.
     */
    override fun initData() {
        recommendKeyboardAdapter.setList(EmojiManager.getInstance()?.getRecommendEmojis())


    }


    /**
     * Each dismissal, including the keyboard-hide and successful-post paths, copies the trimmed
     * text and the attachment list into data. It then stores data in RecordManager under rpid, or
     * under tid when rpid is null or empty; with neither, nothing is stored. setRecord reads the
     * record back when the dialog next shows for the same key.
     */
    override fun dismiss() {

        data.content = bindingView.keyboardEtInput.originalText.trim().toString()
        data.photo = phoneAdapter.data
        (data.rpid?.takeIf { it.isNotEmpty() } ?: data.tid)?.let {
            RecordManager.addRecord(it, data)
        }
        super.dismiss()

    }

    /**
     * Releasing the listener here stops later keyboard events from calling dismiss after the view
     * is gone.
     */
    override fun onDestroyView() {
        keyboardUnregistrar?.unregister()
        keyboardUnregistrar = null
        super.onDestroyView()
    }


    companion object {
        @JvmStatic
        fun newInstance(): CustomKeyboardDialog {
            return CustomKeyboardDialog()
        }
    }

    /**
     * A normal emoji is inserted as text by appending its code to the end of the field, not at the
     * cursor.
     */
    override fun onNormalEmojiClick(emojiBean: EmojiClassBean.EmojiBean) {
        editText?.append(emojiBean.code)
    }

    /**
     * Large emoji become attachments rather than text. Each is wrapped as a Photo whose uri and
     * path are the emoji url and whose type is "emoji", with zero size, dimensions and times. It
     * then shows in the row and is posted like an album photo.
     */
    override fun onCustomLargeEmojiClick(emojiBean: EmojiClassBean.EmojiBean) {
        activity?.apply {
            if (phoneAdapter.data.size >= countPhoto) return
            bindingView.commentImageLayout.visibility = View.VISIBLE
            val photo = Photo(null,
                Uri.parse(emojiBean.url),
                emojiBean.url,
                0L,
                0,
                0,
                0,
                0L,
                0L,
                "emoji")
            // This appends the emoji to the attachment list. The size check above blocks it
            // once countPhoto items are attached.
            phoneAdapter.addData(photo)
            setInputStacked(true)
        }
    }

    /**
     * Handled exactly like onCustomLargeEmojiClick, so both kinds count toward the same countPhoto
     * limit as album photos.
     */
    override fun onSystemLargeEmojiClick(emojiBean: EmojiClassBean.EmojiBean) {
        activity?.apply {
            if (phoneAdapter.data.size >= countPhoto) return
            bindingView.commentImageLayout.visibility = View.VISIBLE
            val photo = Photo(null,
                Uri.parse(emojiBean.url),
                emojiBean.url,
                0L,
                0,
                0,
                0,
                0L,
                0L,
                "emoji")
            // This appends the emoji to the attachment list, the same as the custom large
            // emoji path.
            phoneAdapter.addData(photo)
            setInputStacked(true)
        }
    }

    /**
     * Deletes by passing the field a full DEL key press, down then up, so the field's own
     * backspace handling decides what is removed at the cursor.
     */
    override fun onDeleteClick() {
        val keyDownEvent: KeyEvent = KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL)
        val keyUpEvent: KeyEvent = KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL)
        editText?.onKeyDown(KeyEvent.KEYCODE_DEL, keyDownEvent)
        editText?.onKeyUp(KeyEvent.KEYCODE_DEL, keyUpEvent)
    }

    //设置回调
    fun setCommentResultListener(commentResultListener: CommentResultListener): CustomKeyboardDialog {
        // Only one listener is kept; a later call replaces it.
        this.commentResultListener = commentResultListener
        return this
    }
    //设置需要评论的数据
    fun setDatas(data: CommentLikeData): CustomKeyboardDialog {
        // Hides the attachment row until onResume finds attachments. The hint defaults to the
        // generic text and becomes a reply-to-author hint when author is non-null. setRecord then
        // swaps in any stored draft under this data's key.
        bindingView?.commentImageLayout?.visibility = View.GONE
        this.data = data
        hint.set(IKBaseApplication.context.getString(R.string.xml_写评论))
        data.author?.apply {
            hint.set(String.format(IKBaseApplication.context.getString(R.string.string_回复给_it) , this))
        }
        setRecord()
        return this
    }
    interface CommentResultListener {
        fun onCommentSuccess(comment: CommentLikeData)
        fun onCommentFailed(errorMessage: String)
    }

    /**
     * The peek height is 40% of the screen height, truncated; for example, a 2400 px screen gives
     * 960.
     */
    override fun getPeekHeight(): Int {
        return (DisplayHelper.getScreenHeight(context) * 0.4f).toInt()
    }

    override fun showCloseHintView(): Boolean {
        return false
    }

    override fun show(manager: FragmentManager, tag: String?) {
        super.show(manager, tag)
    }
}
