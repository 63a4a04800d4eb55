/*
 * Shows one text row of a forum post in a QMUI face view whose compiler turns emoji codes from
 * EmojiManager into images; binding sets the bean's prepared text as is.
 */
package com.obvadex.ecloud.view.information.forum.details;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.base.BaseViewHolder;
import com.obvadex.ecloud.model.ForumDetailsItemBean;
import com.obvadex.ecloud.util.BindView;
import com.obvadex.ecloud.util.EmojiManager;
import com.obvadex.ecloud.util.LogUtils;
import com.qmuiteam.qmui.qqface.QMUIQQFaceCompiler;
import com.qmuiteam.qmui.qqface.QMUIQQFaceView;
import com.qmuiteam.qmui.span.QMUITouchableSpan;

public class TextViewHolder extends BaseViewHolder {

    @BindView(R.id.text)
    QMUIQQFaceView text;

    public TextViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_forum_text, parent, false));
        // The compiler is set once per holder, before any text is bound.
        text.setCompiler(QMUIQQFaceCompiler.getInstance(EmojiManager.getInstance()));
    }

    public void bindView(ForumDetailsItemBean bean, int position) {
        // The text comes ready-made from the bean; no parsing happens here.
        text.setText(bean.getTextSb());
    }

    /**
     * Touchable span tied to a URL; a tap only logs that URL.
     */
    private static class LinkSpan extends QMUITouchableSpan {

        private String mUrl;

        @SuppressLint("ResourceAsColor")
        public LinkSpan(String url) {
            super(Color.RED, Color.RED, Color.GREEN, 0);
            mUrl = url;
        }

        @Override
        public void onSpanClick(View widget) {
            LogUtils.i("点击了啊啊啊啊啊啊啊啊 + " + mUrl);
        }
    }

    /**
     * Plain ClickableSpan that, like LinkSpan, only logs its URL when clicked.
     */
    private static class MyURLSpan extends ClickableSpan {    /* 内部类，实现ClickableSpan类*/

        private String mUrl;
        MyURLSpan(String url) {
            mUrl = url;
        }

        @Override
        public void onClick(View widget) {
            LogUtils.i("点击了啊啊啊啊啊啊啊啊 + " + mUrl);
        }
    }

}
