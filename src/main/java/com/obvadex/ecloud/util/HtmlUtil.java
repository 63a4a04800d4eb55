package com.obvadex.ecloud.util;

import android.text.TextUtils;

public class HtmlUtil {

    /**
     * Turns the common HTML entities back into characters, e.g. "&lt;p&gt;" into "<p>".
     */
    public static String htmlDecode(String html) {
        if (TextUtils.isEmpty(html)) return "";
        return html.replace("&lt;", "<")
                .replace("&gt;", ">")
                .replace("&quot;", "\"")
                .replace("&#39;", "'")
                .replace("&nbsp;", " ")
                .replace("&amp;", "&");
    }

    /**
     * The text without HTML tags; with oneLine also without line breaks and runs of blanks, for
     * list items.
     */
    public static String delHTMLTag(String html, boolean oneLine) {
        if (TextUtils.isEmpty(html)) return "";
        String text = html.replaceAll("(?is)<script[^>]*>.*?</script>", "")
                .replaceAll("(?is)<style[^>]*>.*?</style>", "")
                .replaceAll("<[^>]+>", "");
        if (oneLine) {
            text = text.replaceAll("\\s+", " ");
        }
        return text.trim();
    }
}
