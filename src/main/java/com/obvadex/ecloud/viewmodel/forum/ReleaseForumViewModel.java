/*
 * Backs the post composer. The draft is an ordered list of entries in ReleaseForumAdapter, and the
 * user can pick a topic from ReleaseTopicAdapter before publishing. release collects the image
 * entries and uploads them first when there are any, then calls publishPost. publishPost reads the
 * subject, topic and body from the adapters, signs the request, and reports the outcome through
 * releaseSuccess and releaseError. getAdapter and getTopicAdapter must run before release,
 * publishPost, loadForumClass or setImage, because those methods use the adapter fields directly.
 * The draft and the chosen topic id can be saved to and restored from shared preferences.
 */
package com.obvadex.ecloud.viewmodel.forum;

import android.app.Application;
import android.text.Editable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.emoji.EmojiManager;
import com.obvadex.ecloud.entity.EditableTypeAdapter;
import com.obvadex.ecloud.entity.forum.ForumAccountEntity;
import com.obvadex.ecloud.entity.forum.ForumClassEntity;
import com.obvadex.ecloud.entity.forum.ForumClassResult;
import com.obvadex.ecloud.entity.forum.ForumCommentResult;
import com.obvadex.ecloud.entity.forum.ReleaseForumEntity;
import com.obvadex.ecloud.manager.ForumAccountManager;
import com.obvadex.ecloud.manager.UserDataManager;
import com.obvadex.ecloud.network.ForumHttpClient;
import com.obvadex.ecloud.network.ForumObserver;
import com.obvadex.ecloud.view.forum.adapter.ReleaseForumAdapter;
import com.obvadex.ecloud.view.forum.adapter.ReleaseTopicAdapter;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.telrotec.common.IKBaseApplication;
import com.telrotec.common.imageuploader.ImageBean;
import com.telrotec.common.imageuploader.ImageUploader;
import com.telrotec.common.utils.MD5Utils;
import com.telrotec.common.utils.SharedPreferencesUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

public class ReleaseForumViewModel extends AndroidViewModel {
    private ReleaseForumAdapter mAdapter;
    private ReleaseTopicAdapter mTopicAdapter;
    /**
     * Set by setTypeId and used by loadForumClass to find the section and preselect a topic;
     * release and publishPost take their own fid argument instead.
     */
    private String fid ;
    private String typeId ;

    /**
     * Gets true on success and false on any upload or publish failure; read releaseError when it
     * is false.
     */
    public MutableLiveData<Boolean> releaseSuccess = new MutableLiveData<>();
    /**
     * Default failure text, replaced by the server or exception message whenever a failure occurs.
     */
    public String releaseError = IKBaseApplication.context.getString(R.string.string_发布失败_);

    public ReleaseForumViewModel(@NonNull Application application) {
        super(application);
    }

    public void  setTypeId(String  typeid,String fid){
        this.typeId       = typeid;
        this.fid      = fid;
    }
    public ReleaseForumAdapter getAdapter() {
        if (mAdapter == null) {
            mAdapter = new ReleaseForumAdapter();
            mAdapter.setHasStableIds(true);
            mAdapter.setData(new ArrayList<>());
            // A new draft starts with two entries: a type-100 entry at index 0, whose subject
            // publishPost reads, and a type-101 text entry that holds a hint string.
            mAdapter.add(new ReleaseForumEntity(100));
            mAdapter.add(new ReleaseForumEntity(IKBaseApplication.context.getString(R.string.string_请填写帖子内容_图文并茂更佳哦_), 101));
        }
        return mAdapter;
    }

    public ReleaseTopicAdapter getTopicAdapter(ReleaseTopicAdapter.OnItemClickListener itemClickListener) {
        if (mTopicAdapter == null) {
            mTopicAdapter = new ReleaseTopicAdapter(itemClickListener);
        }
        return mTopicAdapter;
    }

    /**
     * 有图片时先上传图片再发帖，否则直接发帖
     */
    public void release(String fid) {
        List<ReleaseForumEntity> data = mAdapter.getData();
        List<ImageBean> images = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            ReleaseForumEntity entity = data.get(i);
            if (entity.getType() == 102) {
                // The loop index becomes the image's tag so the uploaded URL can be written back
                // into the same entry.
                images.add(new ImageBean(entity.getImagerFile(), String.valueOf(i)));
            }
        }
        if (images.size() > 0) {
            uploadImages(images, fid);
        } else {
            publishPost(fid);
        }
    }
    public MutableLiveData<ForumClassResult> loadForumClass() {
        MutableLiveData<ForumClassResult> liveData = new MutableLiveData<>();
        String uid = "";
        if (ForumAccountManager.getInstance().getForumInfo() != null) {
            uid = ForumAccountManager.getInstance().getForumInfo().getUid();
        }

        ForumHttpClient.Builder.getApi().loadForumClass(uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ForumObserver<ForumClassResult>() {
                    @Override
                    protected void onSuccess(ForumClassResult result) {

                        // Nothing is matched unless the reply succeeded and has data; the result
                        // still goes to observers either way.
                        if (result.isSuccess() && result.getData() != null) {
                            result.getData().forEach(it -> {
                                // Only the section whose fid equals this.fid is used. fid must
                                // hold a number, because Long.parseLong throws on anything else.
                                if (fid != null && it != null && it.getFid() == Long.parseLong(fid)) {
                                    if (it.threadclass != null) {
                                        List<ForumClassEntity.ThreadclassBean> listBean = it.getEffectiveThreadclass();

                                        if (listBean != null && !listBean.isEmpty()) {
                                            // hasTopic tells observers that this section offers
                                            // topics to pick from.
                                            result.hasTopic = true;
                                            mTopicAdapter.setListBean(listBean);
                                            listBean.forEach(new Consumer<ForumClassEntity.ThreadclassBean>() {
                                                @Override
                                                public void accept(ForumClassEntity.ThreadclassBean bean) {
                                                    // When a topic's typeid equals the saved typeId,
                                                    // that topic is selected and its name fills the
                                                    // subject only if the subject is still empty, so a
                                                    // subject the user typed is kept.
                                                    if (bean != null && !TextUtils.isEmpty(typeId) && typeId.equals(bean.typeid)) {
                                                        if (mAdapter.getData() != null && !mAdapter.getData().isEmpty()) {
                                                            if (TextUtils.isEmpty(mAdapter.getData().get(0).getSubject())) {
                                                                mAdapter.getData().get(0).setSubject(bean.getTopic());
                                                            }
                                                            mAdapter.notifyItemChanged(0);
                                                        }
                                                        // The position comes from indexOf, which searches
                                                        // listBean using equals.
                                                        int index = listBean.indexOf(bean);
                                                        mTopicAdapter.setSelectPosition(index);
                                                    }
                                                }
                                            });
                                            mTopicAdapter.notifyDataSetChanged();
                                        }
                                    }
                                }
                            });

                        }
                        liveData.setValue(result);
                    }

                    @Override
                    protected void onFailed(String errorMessage) {

                    }
                });
        return liveData;
    }
    private void uploadImages(List<ImageBean> images, String fid) {
        ImageUploader imageUploader = new ImageUploader();
        Map<String, String> headers = new HashMap<>();
        // The upload request carries the client id from the user data manager as a header.
        headers.put("telrotec-client-id", UserDataManager.getInstance().getClientId());
        imageUploader.setHeaders(headers);
        imageUploader.uploadImages(images, null)
                .subscribe(new Observer<ImageBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ImageBean image) {
                        // The tag holds the entry index: tag "3" writes the uploaded URL into
                        // entry 3, so entries must not be reordered while uploads run.
                        mAdapter.getData().get(Integer.valueOf(image.getTag())).setImagerUrl(image.result.data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An upload error reports failure and skips publishing, because onComplete
                        // does not run after onError.
                        releaseError = e.getMessage();
                        releaseSuccess.postValue(false);
                    }

                    @Override
                    public void onComplete() {
                        // Publishing waits for the stream to complete, so every image entry has
                        // its URL before getContent builds the body.
                        publishPost(fid);
                    }
                });
    }

    public void publishPost(String fid) {
        ForumAccountEntity entity = ForumAccountManager.getInstance().getForumInfo();

        List<ReleaseForumEntity> editables = mAdapter.getData();
        // Unix time in seconds; it is sent as the time field and is also part of the signature.
        long time = System.currentTimeMillis() / 1000;
        String username = entity.getUid();
        String subject  = editables.get(0).getSubject();
        String typeid =null;

        // A position of -1 means no topic is chosen; typeid then stays null and the subject is
        // left as typed.
        if (mTopicAdapter.getSelectPosition()!=-1){
            ForumClassEntity.ThreadclassBean  threadclassBean = mTopicAdapter.getList_bean().get(mTopicAdapter.getSelectPosition());
            if (TextUtils.isEmpty(subject)){
                subject =  threadclassBean.getTopic();
            }
            typeid = threadclassBean.typeid;
        }

        String message = getContent(editables);
        // The signature input is time, subject, uid, message and the integer fid joined with no
        // separator. For example, time 100, subject "Hi", uid "7", message "abc" and fid "012"
        // give the input "100Hi7abc12", because Integer.valueOf drops the leading zero.
        String sign = MD5Utils.phpMd5(time + subject + username + message + Integer.valueOf(fid));

        ForumHttpClient.Builder.getApi()
                .releasePost("post_thread", Long.valueOf(fid),
                        subject, message, username, String.valueOf(time), sign,typeid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ForumObserver<ForumCommentResult>() {
                    @Override
                    protected void onSuccess(ForumCommentResult result) {
                        // A reply that arrives but reports failure still counts as a failure, and
                        // its message becomes releaseError.
                        if (result.isSuccess()) {
                            releaseSuccess.postValue(true);
                        } else {
                            releaseError = result.getMessage();
                            releaseSuccess.postValue(false);
                        }
                    }

                    @Override
                    protected void onFailed(String errorMessage) {
                        releaseError = errorMessage;
                        releaseSuccess.postValue(false);
                    }
                });
    }

    private String getContent(List<ReleaseForumEntity> entities) {
        StringBuffer sb = new StringBuffer();
        // Text entries are added after emoji conversion, each followed by a newline. Empty text
        // entries are skipped, and image entries become [img]url[/img] with no newline. For
        // example, text "hi", image u and empty text give "hi\n[img]u[/img]".
        for (ReleaseForumEntity e : entities) {
            if (e.getType() == 101) {
                if (!TextUtils.isEmpty(e.getContent()))
                    sb.append(EmojiManager.convertPcEmoji(e.getContent())).append("\n");
            } else if (e.getType() == 102) {
                sb.append("[img]").append(e.getImagerUrl()).append("[/img]");
            }
        }
        // Only one trailing newline is removed, so a body that ends with text has no final line
        // break.
        if (sb.length() > 0 && sb.charAt(sb.length() - 1) == '\n') {
            sb.deleteCharAt(sb.length() - 1);
        }
        return sb.toString();
    }

    public void setImage(ArrayList<Photo> photos) {
        // The row that was last before the append is redrawn, because the new rows follow it.
        if (mAdapter.getItemCount() > 1) {
            int index = mAdapter.getItemCount() - 1;
            mAdapter.notifyItemChanged(index);
        }
        // Each photo adds an image entry followed by an empty text entry, so the user can type
        // after every picture.
        for (Photo photo : photos) {
            mAdapter.add(new ReleaseForumEntity(102, photo.path));
            mAdapter.add(new ReleaseForumEntity("", 101));
        }
        // Redraws the final two rows, which are the last image and text pair added.
        if (mAdapter.getData().size() > 2) {
            mAdapter.notifyItemRangeChanged(mAdapter.getData().size() - 2, 2);
        }
    }

    public void saveData() {
        // The Editable type adapter lets the entries' Editable fields go into JSON; restoreData
        // registers the same adapter to read them back.
        SharedPreferencesUtil.saveString("release_forum_data", new GsonBuilder()
                .registerTypeAdapter(Editable.class, new EditableTypeAdapter())
                .create().toJson(mAdapter.getData()));
    }

    public void restoreData() {
        Gson gson = new GsonBuilder().registerTypeAdapter(Editable.class, new EditableTypeAdapter()).create();
        String data = SharedPreferencesUtil.getString("release_forum_data");
        // When no draft is stored, the adapter keeps its current entries.
        if (!TextUtils.isEmpty(data)) {
            List<ReleaseForumEntity> entities = gson.fromJson(data, new TypeToken<List<ReleaseForumEntity>>() {
            }.getType());
            entities.forEach(it -> {
                // Restored text entries that have content get a fresh Editable built from their
                // content string.
                if (it.getType() == 101 && !TextUtils.isEmpty(it.getContent())) {
                    it.setEditable(Editable.Factory.getInstance().newEditable(it.getContent()));
                }
            });
            mAdapter.setData(entities);
        }
    }

    public void clearData() {
        // Only removes the stored draft; the entries in the adapter stay as they are.
        SharedPreferencesUtil.remove("release_forum_data");
    }
    public void saveTypeId(String   typeId) {
        // Saved under "topicId", separate from the draft; clearTypeId and restoreTypeId use the
        // same key.
        SharedPreferencesUtil.saveString("topicId",typeId);
    }
    public void clearTypeId() {
        SharedPreferencesUtil.remove("topicId");
    }
    public String restoreTypeId() {
       return SharedPreferencesUtil.getString("topicId");
    }
}
