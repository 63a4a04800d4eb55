/*
 * Builds a text that has two HTML links and shows it in texttttt with clickable link spans.
 * setUpView parses the HTML and puts a MyURLSpan over the range of each URLSpan. The other
 * lifecycle hooks are left empty.
 */
package com.obvadex.ecloud.view;

import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.base.TitleActivity;
import com.obvadex.ecloud.util.BindView;
import com.qmuiteam.qmui.widget.textview.QMUILinkTextView;

public class AAAAATest extends TitleActivity {

    @BindView(R.id.text)
    QMUILinkTextView tv;
    @BindView(R.id.texttttt)
    TextView texttttt;


    @Override
    protected void setUpView() {

        // Html.fromHtml treats the "\n" characters as whitespace, so they collapse and do not
        // produce line breaks. Only the two anchor tags become URLSpans.
        Spanned span = Html.fromHtml(
                "请点击" +
                        "<a " +
                        "href=\"http://www.baidu.com\">" +
                        "这里是百度哦哦哦哦哦哦" +
                        "</a>" +
                        "查看详情ajdqojoq记得去哦当前哦哦点进去\n" +
                        "ad阿迪看看去\n" +
                        "\n" +
                        "dqwdasd" +
                        "<a " +
                        "href=\"http://www.baidu.com\">" +
                        "这里是百度哦哦哦哦哦哦" +
                        "</a>"
        );

        // The Spanned returned by fromHtml cannot take new spans. Copying it into a
        // SpannableStringBuilder keeps its spans and allows setSpan.
        SpannableStringBuilder strBuilder = new SpannableStringBuilder(span);
// 获取URLSpans对象
        URLSpan[] urlSpans = strBuilder.getSpans(0, span.length(), URLSpan.class);
// 替换URLSpan span到自定义span上
        for (final URLSpan urlSpan : urlSpans) {
            MyURLSpan myURLSpan = new MyURLSpan(urlSpan.getURL());
            // The new span uses the original span's start, end and flags, so it covers exactly the
            // same text. The URLSpan is not removed and stays on that range as well.
            strBuilder.setSpan(myURLSpan, strBuilder.getSpanStart(urlSpan), strBuilder.getSpanEnd(urlSpan), strBuilder.getSpanFlags(urlSpan));
        }
// 将替换好的strBuilder设置给textview
        texttttt.setText(strBuilder);
// 设置点击监听
        texttttt.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * A ClickableSpan that keeps the link's URL in mUrl. Its onClick does nothing.
     */
    private static class MyURLSpan extends ClickableSpan {

        private String mUrl;

        MyURLSpan(String url) {
            mUrl = url;
        }

        @Override
        public void onClick(View widget) {
        }
    }

    @Override
    protected int getResLayoutId() {
        return R.layout.aaaaaa_test;
    }

    @Override
    protected void setUpData() {

    }

    @Override
    protected void noNetWork() {

    }
}
