package com.obvadex.ecloud.entity.forum

import com.obvadex.ecloud.utils.TimeUtils
import java.io.Serializable

/**
 * The comment a reply quotes. dateline is in seconds.
 */
class ReplyInfoEntity(
    val author: String?,
    val dateline: Long,
    var message: String?
) : Serializable {

    val time: String
        get() = TimeUtils.convertTime(dateline * 1000L)
}
