/*
 * Callback pair for an article comment request: success delivers the parsed bean, failure delivers
 * a message.
 */
package com.obvadex.ecloud.net;

import com.obvadex.ecloud.model.ArticleCommentBean;

public interface ArticleCommentResponse {
    void onCommentSuccess(ArticleCommentBean bean);

    void onFailed(String msg);
}
