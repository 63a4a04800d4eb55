/*
 * Declares the forum HTTP endpoints as a Retrofit interface whose methods each return an RxJava
 * Observable of a parsed result type. Every endpoint targets the same script path,
 * source/api/api.php. The operation is picked by a "type" value that is either a caller argument
 * or fixed in the annotation's query string. Builder.getApi supplies the implementation, so
 * callers get an instance there and subscribe to the returned Observable to send the request.
 */
package com.obvadex.ecloud.network;

import com.obvadex.ecloud.entity.forum.ForumAccountEntity;
import com.obvadex.ecloud.entity.forum.ForumAccountResult;
import com.obvadex.ecloud.entity.forum.ForumClassResult;
import com.obvadex.ecloud.entity.forum.ForumCommentResult;
import com.obvadex.ecloud.entity.forum.ForumDetailsResult;
import com.obvadex.ecloud.entity.forum.ForumItemEntity;
import com.obvadex.ecloud.entity.forum.ForumListResult;
import com.obvadex.ecloud.entity.forum.ForumUnReadCountResult;
import com.obvadex.ecloud.entity.forum.ReceivedMessageResult;
import com.obvadex.ecloud.entity.keybooard.EmojiClassBean;
import com.obvadex.ecloud.view.forum.comment.bean.CommentResultData;
import com.telrotec.common.entity.IKBaseEntity;
import com.telrotec.common.network.RequestType;
import com.telrotec.common.network.bean.ResultData;
import com.telrotec.common.network.factory.HttpBuildFactory;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ForumHttpClient {

    @POST("source/api/api.php")
    @FormUrlEncoded
    Observable<ResultData<ForumAccountEntity>> loadBbsRegister(@Field("type") String type, @Field("username") String username, @Field("password") String password, @Field("email") String email, @Field("user_id") String user_id);

    @POST("source/api/api.php")
    @FormUrlEncoded
    Observable<ResultData<ForumAccountEntity>> loadBbsLogin(@Field("type") String type, @Field("username") String username, @Field("password") String password, @Field("user_id") String user_id);

    /**
     * getApi asks HttpBuildFactory to build this interface under RequestType.BBS, passing null as
     * the third argument. Callers use it instead of building Retrofit themselves.
     */
    class Builder {
        public static ForumHttpClient getApi() {
            return HttpBuildFactory.getInstance().create(ForumHttpClient.class, RequestType.BBS, null);
        }
    }


    /**
     * 登录情况下，获取已经绑定过的论坛账号
     *
     * @param userId 用户ID
     */
    @GET("source/api/api.php?type=check_bind")
    Observable<ForumAccountResult> loadBbsAccountList(@Query("user_id") long userId);


    /**
     * page and length drive paging, fid selects the forum, and v is passed through as an integer
     * version field.
     */
    @POST("source/api/api.php")
    @FormUrlEncoded
    Observable<ForumListResult> loadForumList(@Field("type") String type, @Field("fid") long fid, @Field("uid") String uid, @Field("page") int page, @Field("length") int length, @Field("v") int v);

    /**
     * Sends tid and uid as URL query parameters rather than a form body. Its result is the bare
     * IKBaseEntity with no payload type.
     */
    @GET("source/api/api.php")
    Observable<IKBaseEntity> onForumFavorite(@Query("type") String type, @Query("tid") long tid, @Query("uid") String uid);

    /**
     * Uses the same fields as loadForumList plus typeid and order, so a topic list can be filtered
     * and sorted.
     */
    @POST("source/api/api.php")
    @FormUrlEncoded
    Observable<ForumListResult> loadTopicForumList(@Field("type") String type, @Field("fid") long fid, @Field("uid") String uid, @Field("page") int page, @Field("length") int length, @Field("v") int v, @Field("typeid") String typeid, @Field("order") String order);

    //帖子详情
    @POST("source/api/api.php")
    @FormUrlEncoded
    Observable<ForumDetailsResult> loadForumDetails(@Field("type") String type, @Field("tid") long tid, @Field("uid") String uid, @Field("pid") long pid, @Field("v") int v);

    /**
     * This short overload and the longer one below share a name. Java picks between them by
     * argument list; the longer one adds authorid, v and sortname.
     */
    @POST("source/api/api.php")
    @FormUrlEncoded
    Observable<ForumCommentResult> loadForumComments(@Field("type") String type, @Field("tid") long tid, @Field("pid") long pid, @Field("uid") String uid, @Field("page") int page, @Field("length") int length, @Field("sort") String sort);

    @POST("source/api/api.php")
    @FormUrlEncoded
    Observable<ForumCommentResult> loadForumComments(@Field("type") String type, @Field("tid") long tid, @Field("pid") long pid, @Field("uid") String uid, @Field("page") int page, @Field("length") int length, @Field("authorid") String authorid, @Field("sort") String sort, @Field("v") int v, @Field("sortname") String sortname);

    /**
     * The type is fixed in the path's query string. Retrofit appends uid after it, giving
     * "?type=get_forum_class&uid=...".
     */
    @GET("source/api/api.php?type=get_forum_class")
    Observable<ForumClassResult> loadForumClass(@Query("uid") String userId);

    @POST("source/api/api.php")
    @FormUrlEncoded
    Observable<ForumCommentResult> loadForum2Comments(@Field("type") String type, @Field("pid") long pid, @Field("uid") String uid, @Field("page") int page, @Field("length") int length);

    /**
     * tid, pid and rpid are Strings here, unlike the long ids used elsewhere. The Java parameter
     * base64Str is sent under the form name "sign" next to timestamp.
     */
    @POST("source/api/api.php")
    @FormUrlEncoded
    Observable<ResultData<CommentResultData>> repliesPost(@Field("type") String type, @Field("tid") String tid, @Field("pid") String pid, @Field("rpid") String rpid, @Field("content") String content, @Field("authorid") String authorid, @Field("timestamp") String timestamp, @Field("sign") String base64Str);

    /**
     * Posting a new thread also sends timestamp and sign fields. The response is parsed as
     * ForumCommentResult, not a thread type.
     */
    @POST("source/api/api.php")
    @FormUrlEncoded
    Observable<ForumCommentResult> releasePost(@Field("type") String type, @Field("fid") long fid, @Field("subject") String subject, @Field("content") String content, @Field("authorid") String authorid, @Field("timestamp") String timestamp, @Field("sign") String sign, @Field("typeid") String typeid);

    /**
     * Both type and v=2 are fixed in the URL, so only uid and the paging values vary.
     */
    @GET("source/api/api.php?type=get_user_favorite&v=2")
    Observable<ForumListResult> loadUserFavoriteForumList(@Query("uid") String uid, @Query("page") int page, @Query("length") int length);

    @GET("source/api/api.php?type=get_user_theard&v=2")
    Observable<ForumListResult> loadUserPostsForumList(@Query("uid") String uid, @Query("page") int page, @Query("length") int length);

    @GET("source/api/api.php?type=get_user_replies&v=2")
    Observable<ForumListResult> loadUserReplyForumList(@Query("uid") String uid, @Query("page") int page, @Query("length") int length);

    /**
     * Like on a thread or post, with numeric tid and pid.
     */
    @POST("source/api/api.php")
    @FormUrlEncoded
    Observable<IKBaseEntity> onForumLike(@Field("type") String type, @Field("tid") long tid, @Field("pid") long pid, @Field("uid") String uid);

    /**
     * Comment like takes tid and pid as Strings, and its parameter order differs from onForumLike:
     * uid comes before tid.
     */
    @POST("source/api/api.php")
    @FormUrlEncoded
    Observable<IKBaseEntity> onForumCommentLike(@Field("type") String type, @Field("uid") String uid, @Field("tid") String tid, @Field("pid") String pid);

    /**
     * ac and reason are sent alongside the ids as Strings. The raw ResultData carries no typed
     * payload.
     */
    @POST("source/api/api.php")
    @FormUrlEncoded
    Observable<ResultData> onAdminOperate(@Field("type") String type, @Field("ac") String ac, @Field("uid") String uid, @Field("tid") String tid, @Field("fid") String fid, @Field("pid") String pid, @Field("reason") String reason);
    /**
     * Takes no arguments; the operation is named entirely in the URL.
     */
    @GET("source/api/api.php?type=get_recommend_emoji")
    Observable<ResultData<EmojiClassBean>> getRecommendEmojiList();

    /**
     * Mixes a URL query (type) with a form body (uid) in one POST. Retrofit sends both.
     */
    @POST("source/api/api.php?type=get_user_emoji")
    @FormUrlEncoded
    Observable<ResultData<EmojiClassBean>> getUserEmojiList(@Field("uid")String uid);

    /**
     * Sends the same URL and fields as editEmoji; only the method name differs.
     */
    @POST("source/api/api.php?type=update_user_emoji")
    @FormUrlEncoded
    Observable<ResultData> addEmoji(@Field("uid")String uid, @Field("url")String url);

    /**
     * The fixed ac=del in the query turns the update_user_emoji call into a removal of url.
     */
    @POST("source/api/api.php?type=update_user_emoji&ac=del")
    @FormUrlEncoded
    Observable<ResultData> deleteEmoji(@Field("uid")String uid, @Field("url")String url);

    @POST("source/api/api.php?type=update_user_emoji")
    @FormUrlEncoded
    Observable<ResultData> editEmoji(@Field("uid")String uid, @Field("url")String url);

    /**
     * Unread notice counts for uid, parsed as ForumUnReadCountResult.
     */
    @GET("source/api/api.php?type=get_user_notice")
    Observable<ForumUnReadCountResult> getForumUnReadCounts(@Query("uid")String uid);

    /**
     * Unlike the recommend and user calls, the payload here is a List of EmojiClassBean.
     */
    @GET("source/api/api.php?type=get_emoji")
    Observable<ResultData<List<EmojiClassBean>>> getEmojiList();

    /**
     * word is the search text and order the sort key. The results come back as a plain list of
     * ForumItemEntity inside ResultData.
     */
    @POST("source/api/api.php")
    @FormUrlEncoded
    Observable<ResultData<List<ForumItemEntity>>> loadUserSearchForumList(@Field("type")String type, @Field("uid")String uid, @Field("word")String word, @Field("order")String order, @Field("page")int page, @Field("length")int length);

    /**
     * v=2 is fixed in the URL, while type is a query argument, so one method can serve several
     * message kinds.
     */
    @GET("source/api/api.php?v=2")
    Observable<ReceivedMessageResult> getReceivedMsgList(@Query("type")String type, @Query("uid")String uid, @Query("page")int page, @Query("length")int length);
}
