/*
 * Callbacks an emoji panel uses to report taps on custom, normal and system emoji, and on delete.
 */
package com.obvadex.ecloud.keyboard.widget

import com.obvadex.ecloud.entity.keybooard.EmojiClassBean

interface EmojiClickListener {
    fun onCustomLargeEmojiClick(emojiBean: EmojiClassBean.EmojiBean)
    fun onNormalEmojiClick(emojiBean: EmojiClassBean.EmojiBean)
    fun onSystemLargeEmojiClick(emojiBean: EmojiClassBean.EmojiBean)
    fun onDeleteClick()
}
