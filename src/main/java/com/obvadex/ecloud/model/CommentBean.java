/*
 * Holds one private string field with no constructor or accessors.
 */
package com.obvadex.ecloud.model;

public class CommentBean {

    private String aa;

}
