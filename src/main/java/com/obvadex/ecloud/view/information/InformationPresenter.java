/*
 * Requests article feeds, comments, forum data and like/favourite actions from ECloudClient, and
 * hands the parsed results to the attached InformationView. Most methods build an okhttp Call,
 * keep it in the inherited call field, and enqueue it with a UICallback. Each new request replaces
 * the previous one in that field. The response JSON is parsed with Gson, and a code of 0 routes
 * the data to a success method. In the list, comment and forum loads, any other code or a
 * transport failure goes to onFailed. comment() instead passes an ArticleCommentResponse to the
 * client, and getNullObject supplies the do-nothing view.
 */
package com.obvadex.ecloud.view.information;

import androidx.annotation.NonNull;

import com.obvadex.ecloud.base.BaseBean;
import com.obvadex.ecloud.base.MvpPresenter;
import com.obvadex.ecloud.model.ArticleCommentBean;
import com.obvadex.ecloud.model.InformationBean;
import com.obvadex.ecloud.model.result.ArticleCommentResult;
import com.obvadex.ecloud.model.result.InformationDataResult;
import com.obvadex.ecloud.model.result.InformationResult;
import com.obvadex.ecloud.net.ArticleCommentResponse;
import com.obvadex.ecloud.net.ECloudClient;
import com.obvadex.ecloud.net.UICallback;
import com.obvadex.ecloud.repository.CachePreferences;
import com.obvadex.ecloud.util.LogUtils;
import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

import okhttp3.Call;

public class InformationPresenter extends MvpPresenter<InformationView> {


    /**
     * 加载推薦列表
     */
    public void loadCommend(){
        // Page 0 with the fixed category "recommend" fetches the recommended feed through the same
        // client method as loadInformationList.
        call=ECloudClient.getInstance().loadInformation(0,"recommend");
        call.enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String message) {
                getView().onFailed(message);
            }

            @Override
            public void onResponseInUi(Call call, String response) {
                LogUtils.i("========++++++++++++++++= "+response);
                InformationResult result=new Gson().fromJson(response,InformationResult.class);
                // Code 0 marks success; any other value forwards the server's message to onFailed
                // instead of data.
                if (result.getCode()==0){
                    getView().onLoadCommendSuccess(result.getData());
                }else{
                    getView().onFailed(result.getMessage());
                }
            }
        });

    }

    /**
     * 加載资讯列表
     * @param page 页码
     * @param category 分类
     */
    public void loadInformationList(int page, String category){
        // page and category are passed through unchanged; the result goes to loadListSuccess
        // rather than onLoadCommendSuccess, so the view can tell the two feeds apart.
        call=ECloudClient.getInstance().loadInformation(page,category);
        call.enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String message) {
                getView().onFailed(message);
            }

            @Override
            public void onResponseInUi(Call call, String response) {
                LogUtils.i(response);
                InformationResult result=new Gson().fromJson(response,InformationResult.class);
                if (result.getCode()==0){
                    getView().loadListSuccess(result.getData());
                }else{
                    getView().onFailed(result.getMessage());
                }
            }
        });

    }

    /**
     * 加載文章評論
     * @param tid 文章 id
     * @param page 页码
     */
    public void loadComment(String tid,int page){
        // tid identifies the article whose comments are paged; success delivers that page's
        // comment list to loadCommentSuccess.
        call=ECloudClient.getInstance().loadArticleComment(tid,page);
        call.enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String message) {
                getView().onFailed(message);
            }

            @Override
            public void onResponseInUi(Call call, String response) {
                LogUtils.i(response);
                ArticleCommentResult result=new Gson().fromJson(response,ArticleCommentResult.class);
                if (result.getCode()==0){
                    getView().loadCommentSuccess(result.getData());
                }else{
                    getView().onFailed(result.getMessage());
                }
            }
        });

    }

    /**
     * 加载论坛数据
     */
    public void loadEInformationData(){
        // uid stays null when no forum entry is cached; getForum() is called twice, once for the
        // null check and once to read the uid.
        String uid= CachePreferences.getForum()==null?null:CachePreferences.getForum().getUid();
        call=ECloudClient.getInstance().loadForumData(uid);
        call.enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String message) {
                getView().onFailed(message);
            }

            @Override
            public void onResponseInUi(Call call, String response) {
                LogUtils.i(response);
                InformationDataResult result=new Gson().fromJson(response,InformationDataResult.class);
                if (result.getCode()==0){
                    // banners is null when the response has no banner block; an empty list is kept
                    // as is and still passed to the view.
                    List<InformationBean> banners=result.getBanner()==null?null:
                            result.getBanner().getData();
                    // The first banner is logged only when one exists, so get(0) never runs on an
                    // empty list.
                    if (banners!=null&&!banners.isEmpty()){
                        LogUtils.i(
                                "-------- banner  --------"+
                                banners.get(0).getTitle()+
                                "--- Tid ---"+banners.get(0).getTid()
                        );
                    }
                    // class_type is passed as the list of tab titles, followed by the article list
                    // and the banners, which may be null.
                    getView().loadEInformationDataSuccess(result.getClass_type(),
                            result.getData(),banners);
                }else{
                    getView().onFailed(result.getMessage());
                }
            }
        });

    }

    /**
     * 发表评论
     * @param tid 文章 id
     * @param content 评论内容
     */
    public void comment(String tid,String content){
        // The content is URL-encoded before sending, e.g. a space becomes "+". UTF-8 is always
        // supported by the JVM, so the catch branch is not reached in practice; if it were, the
        // raw text would be sent.
        try {
            content=URLEncoder.encode(content,"UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // This request goes through a response callback rather than an enqueued Call, so nothing
        // is stored in the call field.
        ECloudClient.getInstance().articleComment(tid, content, new ArticleCommentResponse() {
            @Override
            public void onFailed(String error) {
                getView().onFailed(error);
            }

            @Override
            public void onCommentSuccess(ArticleCommentBean bean) {
                getView().articleCommentScuuess(bean);
            }
        });

    }

    /**
     * 点赞
     */
    public void thumbsUp(String id, int type){
        // Success reports through onFabulousOrCollectionSuccess, which collection() also uses; a
        // non-zero code calls nothing on the view.
        call=ECloudClient.getInstance().thumbsUp(id, type);
        call.enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String message) {
                getView().onFailed(message);
            }

            @Override
            public void onResponseInUi(Call call, String response) {
                LogUtils.i(response);
                BaseBean bean=new Gson().fromJson(response,BaseBean.class);
                if (bean.getCode()==0){
                    getView().onFabulousOrCollectionSuccess();
                }
            }
        });


    }

    /**
     * 收藏
     */
    public void collection(String id, String uid, int type){
        // uid is forwarded along with the target id and type; as with thumbsUp, only code 0
        // reaches the view.
        call=ECloudClient.getInstance().collection(id,uid,type);
        call.enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String message) {
                getView().onFailed(message);
            }

            @Override
            public void onResponseInUi(Call call, String response) {
                LogUtils.i(response);
                BaseBean bean=new Gson().fromJson(response,BaseBean.class);
                if (bean.getCode()==0){
                    getView().onFabulousOrCollectionSuccess();
                }
            }
        });

    }

    /**
     * 评论点赞
     */
    public void thumbsUpComment(ArticleCommentBean bean){
        // tid, pid and the current recommend value are read from the comment bean; the outcome is
        // only logged, and neither failure nor success reaches the view.
        call=ECloudClient.getInstance().commentThumbsUp(bean.getTid(),bean.getPid(),bean.getRecommend());
        call.enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String message) {

            }

            @Override
            public void onResponseInUi(Call call, String response) {
                LogUtils.i(response);
            }
        });

    }

    /**
     * Supplies InformationView.NULL, whose methods all do nothing, as this presenter's null
     * object.
     */
    @NonNull
    @Override
    protected InformationView getNullObject() {
        return InformationView.NULL;
    }
}
