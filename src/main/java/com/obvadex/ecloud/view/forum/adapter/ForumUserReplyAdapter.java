/*
 * Declares ForumUserReplyAdapter, a class that has no fields or methods.
 */
package com.obvadex.ecloud.view.forum.adapter;

public class ForumUserReplyAdapter {
}
