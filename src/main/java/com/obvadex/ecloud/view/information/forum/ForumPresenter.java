/*
 * Fetches forum sections, post lists, post details and replies over the network, reshapes the text
 * and image data for display, and reports results to a ForumView. Each request method builds a
 * call through ECloudClient, stores it in call and enqueues it. Replies are parsed with Gson, and
 * a code of 200 counts as success. OkHttp Callback objects run off the main thread, so those paths
 * parse and convert text there and then post view calls through the main-looper handler. Post
 * details fill currentForum and detailsList before replies are requested, and a comment with an
 * image is sent only after the upload returns a URL.
 */
package com.obvadex.ecloud.view.information.forum;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import androidx.annotation.NonNull;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.URLSpan;

import com.obvadex.ecloud.base.BaseBean;
import com.obvadex.ecloud.base.MvpPresenter;
import com.obvadex.ecloud.gallery.model.Item;
import com.obvadex.ecloud.model.ForumDetailsBean;
import com.obvadex.ecloud.model.ForumDetailsItemBean;
import com.obvadex.ecloud.model.ForumItemBean;
import com.obvadex.ecloud.model.result.ForumCommentResult;
import com.obvadex.ecloud.model.result.ForumDetailsResult;
import com.obvadex.ecloud.model.result.ForumListResult;
import com.obvadex.ecloud.model.result.ForumSendCommentResult;
import com.obvadex.ecloud.model.result.ForumTypeResult;
import com.obvadex.ecloud.model.result.UploadForumImageResult;
import com.obvadex.ecloud.net.ECloudClient;
import com.obvadex.ecloud.net.UICallback;
import com.obvadex.ecloud.util.EmojiManager;
import com.obvadex.ecloud.util.LinkSpan;
import com.obvadex.ecloud.util.LogUtils;
import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class ForumPresenter extends MvpPresenter<ForumView> {

    /**
     * Set from the first entry of a successful details reply, by both loadForumDetails and
     * refreshDetails.
     */
    private ForumDetailsBean currentForum;
    /**
     * Holds the message items of currentForum after image filtering. The String overload of
     * convertForumDetails appends to it, so it must be set before that overload runs.
     */
    private List<ForumDetailsItemBean> detailsList;
    /**
     * Bound to the main looper, so runnables posted from OkHttp's background threads run on the UI
     * thread.
     */
    final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * authorid and sort are passed unchanged into every loadForumReplies request, and both stay
     * null until setSort is called.
     */
    private String authorid;
    private String sort;

    /**
     * Only stores the filter values, which take effect on the next loadForumReplies call.
     */
    public void setSort(String authorid, String sort) {
        this.authorid = authorid;
        this.sort = sort;
    }

    /**
     * Returns the field itself rather than a copy, and it is null before the first successful
     * details load.
     */
    public List<ForumDetailsItemBean> getDetailsList() {
        return detailsList;
    }

    /**
     * Returns ForumView.NULL, whose methods all have empty bodies.
     */
    @Override
    @NonNull
    protected ForumView getNullObject() {
        return ForumView.NULL;
    }
    /**
     *
     * 加载版块列表
     */
    public void onLoadTab() {
        // Each request here and below replaces the previous value of call.
        call = ECloudClient.getInstance().loadForumType();
        call.enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String e) {
                getView().onFailed("请检查网络连接是否断开!");
            }

            @Override
            public void onResponseInUi(Call call, String response) {
                LogUtils.i("result = " + response);
                ForumTypeResult result = new Gson().fromJson(response, ForumTypeResult.class);
                // Any code other than 200 produces one fixed message, and the server's own message
                // is not shown.
                if (result.getCode() == 200) {
                    getView().loadTabSuccess(result.getData());
                } else {
                    getView().onFailed("加载失败");
                }
            }
        });
    }

    /**
     * 加载论坛列表
     * @param page
     */
    public void onLoadForumList(int page, int fid) {
        call = ECloudClient.getInstance().loadForumList(page, fid);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        getView().onFailed("请检查网络连接是否断开!");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // This runs on OkHttp's thread, so the body is read and parsed here, and the image
                // and emoji passes below also run off the UI thread.
                final String rs = response.body().string();
                LogUtils.i("result = " + rs);
                final ForumListResult result = new Gson().fromJson(rs, ForumListResult.class);
                if (result.getCode() == 200) {
                    final List<ForumItemBean> data = result.getData();
                    // Items are changed in place, and the same list object is then handed to the
                    // view.
                    for (ForumItemBean forumItemBean : data) {
                        //处理帖子封面数据
                        if(forumItemBean.getImages() != null){
                            forumItemBean.setImages(convertImage(forumItemBean.getImages()));
                        }
                        //处理帖子内容
                        if(!TextUtils.isEmpty(forumItemBean.getMessage())){
                            forumItemBean.setMessage(EmojiManager.convertEmojiMsg(forumItemBean.getMessage()));
                        }
                    }
                    // Only the view call is posted to the main thread, after all items have been
                    // processed.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            getView().loadForumListSuccess(data);
                        }
                    });

                } else {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            getView().onFailed("加载失败");
                        }
                    });
                }
            }
        });
    }

    /**
     * 处理帖子封面数据
     * @param image
     * @return
     */
    private List<String> convertImage(List<String> image){
        for (int i = 0; i<image.size(); i++){
            // An entry is kept only if it starts with "http", which also covers "https".
            boolean start = image.get(i).startsWith("http"), end = image.get(i).startsWith("https");
            if(!start && !end){
                // Stepping i back after a removal means the entry that shifted into slot i is
                // checked rather than skipped.
                image.remove(i);
                i--;
            }
        }
        return image;
    }

    /**
     * 获取论坛详情
     * @param tid
     * @param pid
     */
    public void loadForumDetails(final Activity activity, final long tid, final long pid) {
        call = ECloudClient.getInstance().loadForumDetails(tid, pid);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        getView().onFailed("请检查网络连接是否断开!");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String rs = response.body().string();
                LogUtils.i("resultt = " + rs);
                final ForumDetailsResult result = new Gson().fromJson(rs, ForumDetailsResult.class);
                // A 200 reply with a null or empty data list is treated as a failure.
                if (result.getCode() == 200 && result.getData() != null && result.getData().size() >= 1) {
                    currentForum = result.getData().get(0);
                    detailsList = new ArrayList<>();
                    detailsList = currentForum.getMessage();
                    //处理论坛正文内容
                    convertForumDetails(activity, currentForum.getMessage());

                    //去除非http前缀的图片
                    for (int i = 0; i < detailsList.size(); i++) {
                        ForumDetailsItemBean bean = detailsList.get(i);
                        // Only image items with a non-empty URL are checked, so an image item with
                        // an empty URL stays in the list.
                        if (bean.getType() == 1 && !TextUtils.isEmpty(bean.getImgUrl())) {
                            boolean start = bean.getImgUrl().startsWith("http");
                            boolean end = bean.getImgUrl().startsWith("https");
                            if (!start && !end) {
                                // Because detailsList is the same list as currentForum's messages,
                                // removing items here also changes what loadForumDetailsSuccess
                                // receives. The index steps back so that the shifted item is still
                                // checked.
                                detailsList.remove(i);
                                i--;
                            }
                        }
                    }
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            getView().loadForumDetailsSuccess(currentForum);
                        }
                    });
                    // Replies are requested at page 0 only after the details have been posted.
                    loadForumReplies(pid, tid, 0);
                } else {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            getView().loadForumDetailsFailed("加载失败");
                        }
                    });
                }
            }
        });
    }

    /**
     * Updates currentForum without telling the view. A failure or a non-200 reply leaves it
     * unchanged, and detailsList is not rebuilt.
     */
    public void refreshDetails(long fid, long tid) {
        call = ECloudClient.getInstance().loadForumDetails(fid, tid);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String rs = response.body().string();
                final ForumDetailsResult result = new Gson().fromJson(rs, ForumDetailsResult.class);
                if (result.getCode() == 200 && result.getData() != null && result.getData().size() >= 1) {
                    currentForum = result.getData().get(0);
                }
            }
        });
    }

    /**
     * Each admin action reports success through onAdminSuccess and failure through onFailed with a
     * message specific to that action.
     */
    public void adminMoveForum(long fid, long id, String mFid) {
        call = ECloudClient.getInstance().adminMoveForum(fid, id, mFid);
        call.enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String e) {
                getView().onFailed("帖子移动失败");
            }

            @Override
            public void onResponseInUi(Call call, String result) {
                BaseBean basePacketEntity = new Gson().fromJson(result, BaseBean.class);
                if (basePacketEntity.getCode() == 200) {
                    getView().onAdminSuccess();
                } else {
                    getView().onFailed("帖子移动失败");
                }
            }
        });
    }

    public void adminDeleteForum(String fid, String id) {
        call = ECloudClient.getInstance().adminDeleteForum(fid, id);
        call.enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String e) {
                getView().onFailed("帖子删除失败");
            }

            @Override
            public void onResponseInUi(Call call, String result) {
                LogUtils.i("删除帖子 = " + result);
                BaseBean baseBean = new Gson().fromJson(result, BaseBean.class);
                if (baseBean.getCode() == 200) {
                    getView().onAdminSuccess();
                } else {
                    getView().onFailed("帖子删除失败");
                }
            }
        });
    }

    public void adminMoveForumDown(long fid, String topicId) {
        call = ECloudClient.getInstance().adminMoveForumDown(fid, topicId);
        call.enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String e) {
                getView().onFailed("帖子移除位置失败");
            }

            @Override
            public void onResponseInUi(Call call, String result) {
                LogUtils.i("移除置顶位置 = " + result);
                BaseBean baseBean = new Gson().fromJson(result, BaseBean.class);
                if (baseBean.getCode() == 200) {
                    getView().onAdminSuccess();
                } else {
                    getView().onFailed("帖子移除位置失败");
                }
            }
        });
    }

    /**
     * This overload differs from the earlier adminDeleteForum only in taking fid as a long.
     */
    public void adminDeleteForum(long fid, String id) {
        call = ECloudClient.getInstance().adminDeleteForum(fid, id);
        call.enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String e) {
                getView().onFailed("帖子删除失败");
            }

            @Override
            public void onResponseInUi(Call call, String result) {
                LogUtils.i("删除帖子 = " + result);
                BaseBean baseBean = new Gson().fromJson(result, BaseBean.class);
                if (baseBean.getCode() == 200) {
                    getView().onAdminSuccess();
                } else {
                    getView().onFailed("帖子删除失败");
                }
            }
        });
    }

    /**
     * Builds display text for type 0 items only. Image items and any other types are left as they
     * are.
     */
    public void convertForumDetails(Activity activity, List<ForumDetailsItemBean> list) {

        for (ForumDetailsItemBean bean : list) {
            if (bean.getType() == 0) {
                // CRLF pairs at both ends are stripped before emoji conversion and HTML parsing.
                String b = EmojiManager.convertEmojiMsg(removeEnter(bean.getText()));
                Spanned message = Html.fromHtml(b);
                SpannableStringBuilder sp = new SpannableStringBuilder(message);
                URLSpan[] urlSpans = sp.getSpans(0, message.length(), URLSpan.class);
                for (URLSpan urlSpan : urlSpans) {
                    // A LinkSpan bound to the activity is laid over each URLSpan's exact range
                    // with the same flags. The URLSpan itself is not removed.
                    LinkSpan linkSpan = new LinkSpan(activity, urlSpan.getURL());
                    linkSpan.setIsNeedUnderline(true);
                    int start = sp.getSpanStart(urlSpan);
                    int end = sp.getSpanEnd(urlSpan);
                    int flags = sp.getSpanFlags(urlSpan);
                    sp.setSpan(linkSpan, start, end, flags);
                }
                // text keeps the converted HTML source, while textSb holds the parsed and linked
                // version.
                bean.setText(b);
                bean.setTextSb(sp);
            }
        }

    }

    /**
     * Splits HTML into text items (type 0) and image items (type 1) and appends them to
     * detailsList. Example: "hi<img src='a.png'/>bye" appends text "hi" and image "a.png", and
     * then, through the recursive call on "bye", text "bye".
     */
    public void convertForumDetails(String content) {
        boolean isEnd = false;
        String img = "";
        String tempImgUrl = "";
        Pattern p_image;
        Matcher m_image;
        // Matches the first img tag, case-insensitively, ending at "/>", "></img>" or the first
        // ">".
        String regex = "<(img|IMG)(.*?)(/>|></img>|>)";
        p_image = Pattern.compile(regex, Pattern.CASE_INSENSITIVE);
        m_image = p_image.matcher(content);
        if (m_image.find()) {
            String str = m_image.group();
            // Captures lazily up to a quote, ">" or whitespace, so src='a.png' gives a.png. This
            // pattern is compiled without CASE_INSENSITIVE.
            String reg = "src\\s*=\\s*['\"]?(.*?)(['\"]|>|\\s+)";
            Pattern p_url = Pattern.compile(reg);
            Matcher m_url = p_url.matcher(str);
            if (m_url.find()) {
                String src = m_url.group(1);
                img = src;
                tempImgUrl = str;
            } else {
                isEnd = true;
            }
        } else {
            isEnd = true;
        }
        // When there is no tag, or a tag has no matching src, all of the remaining content, tag
        // included, becomes one text item. Empty content adds nothing, and both cases end the
        // recursion.
        if (isEnd) {
            if (!TextUtils.isEmpty(content)) {
                ForumDetailsItemBean bean = new ForumDetailsItemBean();
                bean.setType(0);
                bean.setText(EmojiManager.convertEmojiMsg(removeEnter(content)));
                detailsList.add(bean);
            }
        } else {
            // content.split treats the tag text as literal text. Only the first piece, the text before
            // the tag, is used.
            String[] sArray = content.split(Pattern.quote(tempImgUrl));
            // The emptiness test uses the trimmed text, but the stored text is trimmed only by
            // removeEnter.
            if (sArray != null && sArray.length >= 1 && !TextUtils.isEmpty(sArray[0].trim())) {
                ForumDetailsItemBean bean = new ForumDetailsItemBean();
                bean.setType(0);
                bean.setText(EmojiManager.convertEmojiMsg(removeEnter(sArray[0])));
                detailsList.add(bean);
            }

            ForumDetailsItemBean imageItem = new ForumDetailsItemBean();
            imageItem.setType(1);
            imageItem.setImgUrl(img);
            detailsList.add(imageItem);

            // Recurses on the text after the first occurrence of the tag. This adds one level per
            // image and keeps the order text, image, rest.
            convertForumDetails(content.substring(content.indexOf(tempImgUrl) + tempImgUrl.length()));
        }
    }

    /**
     * Example: "\r\n\r\nhi\r\n" becomes "hi". A lone "\n" or "\r" is not removed.
     */
    private String removeEnter(String content) {
        while (content.startsWith("\r\n")) {
            content = content.substring(2);
        }
        while (content.endsWith("\r\n")) {
            content = content.substring(0, content.length() - 2);
        }
        return content;
    }

    public void setFavorite(int flag, long forumId) {
        String action;
        // A flag of 1 favorites the post, and any other value unfavorites it.
        if (flag == 1) {
            action = "favorite";
        } else {
            action = "unfavorite";
        }
        call = ECloudClient.getInstance().forumFavorite(action, forumId);
        call.enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String e) {
                getView().onFailed("请检查网络连接是否断开!");
            }

            @Override
            public void onResponseInUi(Call call, String response) {
                BaseBean baseBean = new Gson().fromJson(response, BaseBean.class);
                // The view gets a single boolean that is true only for code 200.
                getView().onFavoriteComplete(baseBean.getCode() == 200);
            }
        });
    }

    public void loadForumReplies(long fid, long tid, int page) {
        call = ECloudClient.getInstance().loadForumReplies(fid, tid, page, authorid, sort);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        getView().onFailed("请检查网络连接是否断开!");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String rs = response.body().string();
                LogUtils.i(rs);
                final ForumCommentResult result = new Gson().fromJson(rs, ForumCommentResult.class);
                if (result.getCode() == 200) {
                    final List<ForumDetailsItemBean> data = result.getData();
                    // Every reply is set to type 4. A null or empty list skips this loop but is
                    // still passed to loadCommentSuccess.
                    if (data != null && data.size() > 0) {
                        for (ForumDetailsItemBean bean : data) {
                            bean.setType(4);
                            if (!TextUtils.isEmpty(bean.getMessage())) {
                                bean.setMessage(EmojiManager.convertEmojiMsg(removeEnter(bean.getMessage())));
                            }
                        }
                    }
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            getView().loadCommentSuccess(data);
                        }
                    });
                } else {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Unlike the other requests, a failure here shows the server's message
                            // rather than a fixed one.
                            getView().onFailed(result.getMessage());
                        }
                    });
                }

            }
        });
    }

    /**
     * @param fid
     * @param tid
     * @param pid
     * @param content
     * @param item     如果为null表示 没有图片 否则就是有图片
     * @param comment  如果为null表示 普通评论 否则为回复
     */
    public void startComment(final ForumDetailsItemBean bean, long fid, long tid, long pid, String content, Item item, ForumDetailsItemBean comment) {
        // With an image selected, the comment is sent in two steps: the image is uploaded first,
        // then the comment is sent with the image link appended.
        if (item != null) {
            File file = new File(item.realPath);
            //进行图片上传
            uploadImage(bean, fid, tid, pid, content, file, comment);
        } else {
            //进行评论发表
            sendComment(bean, fid, tid, pid, content, comment);
        }

    }

    /**
     * 上传论坛图片
     *
     * @param fid
     * @param tid
     * @param pid
     * @param content
     * @param file
     * @param comment
     */
    private void uploadImage(final ForumDetailsItemBean bean, final long fid, final long tid, final long pid, final String content, final File file, final ForumDetailsItemBean comment) {
        // Uses a local Call, so call is not replaced while the upload runs. It is replaced once
        // sendComment starts.
        Call callImg = ECloudClient.getInstance().uploadForumPic(file);
        callImg.enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String e) {
                getView().sendCommentFailed("上传图片失败");
            }

            @Override
            public void onResponseInUi(Call call, String response) {
                LogUtils.i("result = " + response);
                UploadForumImageResult uploadResult = new Gson().fromJson(response, UploadForumImageResult.class);
                if (uploadResult.getCode() == 200) {
                    String url = uploadResult.getData();
                    LogUtils.i("评论图片 =  " + url);
                    // A 200 reply with no URL is still treated as a failed upload.
                    if (url == null) {
                        getView().sendCommentFailed("上传图片失败");
                    } else {
                        bean.setImgUrl(url);
                        // Example: content "nice" with url "u" sends "nice\n[img]u[/img]". bean
                        // also keeps the uploaded URL.
                        sendComment(bean, fid, tid, pid, content + "\n[img]" + url + "[/img]", comment);
                    }
                } else {
                    getView().sendCommentFailed("上传图片失败");
                }

            }
        });
    }

    private void sendComment(final ForumDetailsItemBean bean, long fid, long tid, long pid, String content, ForumDetailsItemBean comment) {
        // Emoji are converted with convertPcEmoji before the text goes to the server.
        String msg = EmojiManager.convertPcEmoji(content);
        LogUtils.i("发布的数据 = " + msg);
        call = ECloudClient.getInstance().sendForumComment(fid, tid, pid, msg, comment);
        call.enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String e) {
                getView().sendCommentFailed("发布失败");
            }

            @Override
            public void onResponseInUi(Call call, String response) {
                LogUtils.i("result = " + response);
                ForumSendCommentResult result = new Gson().fromJson(response, ForumSendCommentResult.class);
                if (result.getCode() == 200) {
                    // The pid and tid assigned by the server are written back into the caller's
                    // bean before the view is told.
                    bean.setPid(result.getData().getPid());
                    bean.setTid(result.getData().getTid());
                    getView().sendCommentSuccess();
                } else {
                    getView().sendCommentFailed("发布失败");
                }
            }
        });
    }

    /**
     * A successful like is silent. Only a failed request or a non-200 code reaches the view.
     */
    public void thumbsUp(long fid, long tid) {
        call = ECloudClient.getInstance().thumbsUpForum(fid, tid);
        call.enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String e) {
                getView().onFailed("点赞失败");
            }

            @Override
            public void onResponseInUi(Call call, String response) {
                LogUtils.i("result = " + response);
                BaseBean baseBean = new Gson().fromJson(response, BaseBean.class);
                if (baseBean.getCode() != 200) {
                    getView().onFailed("点赞失败");
                }
            }
        });
    }


}
