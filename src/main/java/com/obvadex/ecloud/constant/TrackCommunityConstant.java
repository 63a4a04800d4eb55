/*
 * Holds event-name strings for community screen interactions; interface fields are implicitly
 * public static final, so callers read them as TrackCommunityConstant.CLICK_SEARCH and so on.
 */
package com.obvadex.ecloud.constant;

public interface TrackCommunityConstant {

    /**
     * TrackConstant also has a CLICK_SEARCH with a different value, so code that sees both
     * interfaces must qualify the name.
     */
    String CLICK_SEARCH                 = "click_search";               /*社区搜索*/
    String CLICK_SECTION_CLASSIFICATION = "click_sectionClassification";/*社区分类切换*/
    String CLICK_RECEIVED_LIKES         = "click_receivedLikes";        /*社区收到的点赞*/
    String CLICK_MY_HOME                = "click_myHome";
    String CLICK_PUBLISH                = "click_publish";              /*社区发布*/
    String CLICK_POSTS                  = "click_Posts";                /*社区帖子*/
    String CLICK_LIKE                   = "click_like";                 /*社区点赞*/
    String CLICK_COMMENT                = "click_comment";              /*社区评论*/
    String CLICK_REPLY                  = "click_reply";                /*社区回复*/
    String CLICK_SHARE                  = "click_share";                /*社区分享*/

}
