/*
 * Clickable span for one message link, created by EmojiTextViews over each occurrence of the
 * link's url. A tap first sets the owning view's isExpandedClick. It then either opens a forum
 * thread, using the second dash-separated piece of the url as the thread id, or opens the url as
 * an external web page. The link is drawn blue without underline.
 */
package com.obvadex.ecloud.widget.emoji;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.obvadex.ecloud.entity.forum.MessageLinksData;
import com.obvadex.ecloud.utils.AdNavigator;
import com.obvadex.ecloud.view.forum.wrapper.ForumDetailsWrapper;

public class MessageLinkSpan extends ClickableSpan {
    private Context context;
    private MessageLinksData messageLinksData;
    private EmojiTextViews mEmojiTextViews;
    public MessageLinkSpan(Context context, MessageLinksData messageLinksData,EmojiTextViews emojiTextViews) {
        this.context = context;
        this.messageLinksData = messageLinksData;
        this.mEmojiTextViews = emojiTextViews;
    }

    @Override
    public void onClick(View widget) {
        // 处理 URL 点击事件
        if (messageLinksData != null && messageLinksData.url != null) {
            mEmojiTextViews.isExpandedClick = true;
            if (messageLinksData.isBbs()) {
                // For a url such as thread-123 the pieces are thread and 123, so thread 123 is
                // opened; a url with no dash opens nothing, and a non-numeric second piece makes
                // Long.valueOf throw NumberFormatException.
                String[] urlData = messageLinksData.url.split("-");
                if (urlData.length > 1){
                    String tid = urlData[1];
                    // The context is cast to Activity here, so this branch needs the span to be
                    // created with an Activity context.
                    new ForumDetailsWrapper().setTid(Long.valueOf(tid)).start((Activity) context);
                }
            } else {
                AdNavigator.INSTANCE.openExternalH5(context, messageLinksData.url);
            }

        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setColor(Color.BLUE); // 设置链接颜色
        ds.setUnderlineText(false); // 设置不显示下划线
    }
}
