/*
 * Draws emoji images over placeholder codes as they are typed or pasted into this edit text. At
 * construction a text watcher is attached and the placeholder-to-URL map is filled from
 * EmojiManager. Each text change scans only the inserted characters for placeholders. For every
 * hit, the URL is loaded with Glide, and a centered image span covers the placeholder once the
 * image arrives. The characters themselves are not replaced, so originalText keeps the placeholder
 * codes, while deletePreviousCharacter sends a backspace through a freshly created input
 * connection.
 */
package com.obvadex.ecloud.keyboard

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.Spannable
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.Log
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.telrotec.ikui.widget.textview.IKEditText

class ImageEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : IKEditText(context, attrs, defStyleAttr) {

    /**
     * Maps each placeholder code to its image URL. It is declared before the init block, so it
     * already exists when init fills it, and it stays empty if EmojiManager yields no map.
     */
    private val imageUrlMap = mutableMapOf<String, String>()

    /**
     * Holds the full current text, raw placeholder codes included, and is refreshed on every
     * change; callers can only read it.
     */
    var originalText: String = ""
        private set

    init {
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                s?.let {
                    originalText = it.toString()
                    Log.d("ImageEditText", "originalText: "+originalText)
                    // Only the inserted run is searched: inserting "ab" at index 5 with count 2
                    // gives changedText "ab", a hit at 0, and a span over 5..7.
                    val changedText = s.subSequence(start, start + count).toString()
                    imageUrlMap.forEach { (placeholder, imageUrl) ->
                        var startIndex = changedText.indexOf(placeholder)
                        while (startIndex != -1) {
                            replaceTextWithImage(start + startIndex, placeholder, imageUrl)
                            // Resuming one past the previous hit also finds overlapping
                            // occurrences, and -1 ends the loop.
                            startIndex = changedText.indexOf(placeholder, startIndex + 1)
                        }
                    }
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        val emojiCodeMap:Map<String,String>? =EmojiManager.getInstance()?.getEmojiCodeMap()
        setImageUrlMap(emojiCodeMap?: emptyMap())
    }

    /**
     * 设置占位符和对应的图片 URL 的映射关系
     * imageUrlMap 占位符为key,图片地址为value
     */
    private fun setImageUrlMap(imageUrlMap: Map<String, String>) {
        // Clearing first makes this a full replacement rather than a merge.
        this.imageUrlMap.clear()
        this.imageUrlMap.putAll(imageUrlMap)
    }

    /**
     * 使用 Glide 异步加载图片，并替换文本中的占位符
     */
    private fun replaceTextWithImage(startIndex: Int, placeholder: String, imageUrl: String) {
        // Loading is asynchronous, so a marker span holds the placeholder's place meanwhile and
        // moves with the edits made before the image arrives.
        val marker = Any()
        editableText?.setSpan(marker, startIndex, startIndex + placeholder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        Glide.with(context).load(imageUrl).diskCacheStrategy(DiskCacheStrategy.ALL).into(object : CustomTarget<Drawable>() {
            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                // The image is a square one and a half times the text size, so 40px text gives
                // 60px sides.
                val imageSpanSize = (textSize * 1.5).toInt()
                resource.setBounds(0, 0, imageSpanSize, imageSpanSize)
                val centerImageSpan = CenterImageSpan(resource)
                val text = editableText ?: return
                // getSpanStart returns -1 when the marker is no longer attached, and the check
                // below relies on that.
                val start = text.getSpanStart(marker)
                val end = text.getSpanEnd(marker)
                // The marker is removed in every case, so unused markers do not pile up.
                text.removeSpan(marker)
                // Nothing is drawn over a placeholder that was deleted or altered meanwhile.
                if (start >= 0 && text.substring(start, end) == placeholder) {
                    text.setSpan(centerImageSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }

            override fun onLoadCleared(placeholder: Drawable?) {
                // 加载被清除时的处理（可选）
            }
        })
    }

    // 删除一个字符的方法
    fun deletePreviousCharacter() {
        val inputConnection: InputConnection? = getInputConnection()
        // A down-then-up DEL pair acts as one backspace press; with a null connection nothing is
        // sent.
        inputConnection?.sendKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL))
        inputConnection?.sendKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL))
    }

    // 获取输入连接
    private fun getInputConnection(): InputConnection? {
        // A new EditorInfo and connection are created on every call, and the filled EditorInfo is
        // then discarded.
        val outAttrs = EditorInfo()
        val inputConnection = onCreateInputConnection(outAttrs)
        return inputConnection
    }
}
