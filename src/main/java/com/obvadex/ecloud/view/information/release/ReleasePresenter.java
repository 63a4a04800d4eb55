/*
 * Turns the adapter's rows into a published post. setReleaseData has to run first: it keeps the
 * rows and takes the title from row 0, the image items in row order, and a flag for empty content.
 * startUpload rejects a blank title or content, then starts every image upload asynchronously;
 * once all have returned URLs, or at once when there are no images, convertContent builds the body
 * with [img] tags in row order and release posts fid, title and body. Outcomes reach ReleaseView
 * through success, failure and network-failure callbacks.
 */
package com.obvadex.ecloud.view.information.release;

import androidx.annotation.NonNull;
import android.text.TextUtils;

import com.obvadex.ecloud.ECloudApplication;
import com.obvadex.ecloud.base.BaseBean;
import com.obvadex.ecloud.base.MvpPresenter;
import com.obvadex.ecloud.gallery.model.Item;
import com.obvadex.ecloud.model.ReleasedForumBean;
import com.obvadex.ecloud.model.result.UploadForumImageResult;
import com.obvadex.ecloud.net.ECloudClient;
import com.obvadex.ecloud.net.UICallback;
import com.obvadex.ecloud.repository.CacheManager;
import com.obvadex.ecloud.util.EmojiManager;
import com.obvadex.ecloud.util.LogUtils;
import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class ReleasePresenter extends MvpPresenter<ReleaseView> {

    private String title;
    private String content;
    private boolean isNullContent;
    /**
     * Failures are counted across all images together, not per image.
     */
    private static final int MAX_UPLOAD_ERROR_COUNT = 5;

    private int uploadErrorCount;
    private int uploadCount;
    private int compressCount;
    private File[] compressFiles;
    private String[] forumImageUrl;
    private List<Item> uploadImg;
    private List<ReleasedForumBean> forumList;
    /**
     * Sent with the post; it stays 0 unless setFid is called before release.
     */
    private int fid;

    public void setFid(int fid){
        this.fid = fid;
    }
    public void setReleaseData(List<ReleasedForumBean> data){
        forumList = data;
        // uploadImg keeps image items in row order, the same order the URLs are later spliced into
        // the body.
        uploadImg = new ArrayList<>();
        for (ReleasedForumBean bean : data){
            if (bean.getType() == 4097){
                uploadImg.add(bean.getItem());
            }
        }
        // Row 0 is read as the title; if data holds only that row, the scan below does not run and
        // isNullContent keeps its earlier value, false at first.
        title = data.get(0).getTitle();
        // An image row or a non-empty text row ends the scan with false. Otherwise an empty text
        // row gives true.
        for (int i=1; i<data.size();i++){
            if (data.get(i).getType() == 4097){
                isNullContent = false;
                break;
            } else if (!TextUtils.isEmpty(data.get(i).getText())){
                isNullContent = false;
                break;
            } else {
                isNullContent = true;
            }
        }
    }
    public void startUpload(){
        // Checks run in this order, so a blank title is reported before empty content.
        if (TextUtils.isEmpty(title)){
            getView().onReleaseFailed("标题不能为空");
            LogUtils.i("标题不能为空");
            return;
        }
        if (isNullContent){
            getView().onReleaseFailed("内容不能为空");
            LogUtils.i("内容不能为空");
            return;
        }
        // With no images the body is built and posted at once.
        if (uploadImg.size() == 0) {
            convertContent();
        } else {
            startUploadFiles();
        }
    }

    /**
     * Compresses each image with Luban into the forum image cache folder, skipping files below the
     * ignoreBy threshold of 100; results land in compressFiles by index, and the last success
     * starts the uploads.
     */
    private void compressPicture(){
        compressCount = 0;
        compressFiles = new File[uploadImg.size()];
        for (int i = 0; i< uploadImg.size(); i++){
            final int index = i;
            Luban.with(ECloudApplication.context).load(uploadImg.get(i).realPath).ignoreBy(100)
                    .setTargetDir(CacheManager.getInstance().getForumImageFolder()).setCompressListener(new OnCompressListener() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(File file) {
                    compressFiles[index] = file;
                    compressCount++;
                    if (compressCount >= compressFiles.length){
                        LogUtils.i("压缩完成 ");
                        startUploadFiles();
                    }
                }

                @Override
                public void onError(Throwable e) {
                    // A failure is only logged, so compressCount never reaches the total and the
                    // uploads do not start.
                    LogUtils.i("压缩失败，上传失败 ");
                }
            }).launch();
        }
    }

    private void startUploadFiles(){
        uploadCount = 0;
        uploadErrorCount = 0;
        // Slot i receives the URL for uploadImg item i, whatever order the uploads finish in.
        forumImageUrl = new String[uploadImg.size()];
        for (int i=0; i < uploadImg.size(); i++){
            // Uploads the file at each item's realPath.
            uploadImage(new File(uploadImg.get(i).realPath),i);
        }
    }

    private void uploadImage(final File file, final int position){
        ECloudClient.getInstance().uploadForumPic(file).enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String e) {
                uploadImageError(file,position);
            }

            @Override
            public void onResponseInUi(Call call, String response) {
                UploadForumImageResult result = new Gson().fromJson(response, UploadForumImageResult.class);
                if (result.getCode() == 200){
                    uploadCount++;
                    // uploadCount counts successes only, so the body is built once every image has
                    // a URL.
                    forumImageUrl[position] = result.getData();
                    if (uploadCount >= uploadImg.size()){
                        convertContent();
                    }
                }else{
                    // A non-200 code is retried the same way as a network failure.
                    uploadImageError(file,position);
                }
                LogUtils.i("上传图片结果 = " + response);
            }
        });
    }

    private void uploadImageError(final File file,final int position){
        uploadErrorCount++;
        // E.g. the first four failures each retry their image; the fifth reports failure and that
        // image is not retried, while uploads already enqueued continue.
        if (uploadErrorCount < MAX_UPLOAD_ERROR_COUNT){
            uploadImage(file,position);
        }else{
            getView().onReleaseFailed("发布失败");
        }
    }

    private void convertContent(){
        StringBuilder builder = new StringBuilder();
        int index = 0;
        // Starts at 1 to skip the title row.
        for (int i=1; i<forumList.size();i++){
            if (forumList.get(i).getType() == 4098){
                if (!TextUtils.isEmpty(forumList.get(i).getConvertText())){
                    // Text rows are appended with no separator between them.
                    builder.append(EmojiManager.convertPcEmoji(forumList.get(i).getConvertText()));
                }
            } else if (forumList.get(i).getType() == 4097){
                // index walks forumImageUrl in the row order that built uploadImg, so the kth
                // image row gets the kth URL; e.g. rows title, text a, image u0 with caption b
                // give a, newline, [img]u0[/img], newline, b.
                builder.append("\n").append("[img]").append(forumImageUrl[index]).append("[/img]");
                index++;
                // Tests text but appends convert text; the adapter's watchers set both to the same
                // string.
                if (!TextUtils.isEmpty(forumList.get(i).getText())){
                    builder.append("\n").append(EmojiManager.convertPcEmoji(forumList.get(i).getConvertText()));
                }
            }
        }
        content = builder.toString();
        release();
    }

    @Override
    @NonNull
    protected ReleaseView getNullObject() {
        // Supplies the no-op ReleaseView.NULL to the base presenter.
        return ReleaseView.NULL;
    }

    public void release(){
        call = ECloudClient.getInstance().releaseForum(fid,title,content);
        call.enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String e) {
                // A network failure goes to onFailed, while a non-200 reply goes to
                // onReleaseFailed.
                getView().onFailed("请检查网络连接是否断开!");
            }

            @Override
            public void onResponseInUi(Call call, String response) {
                LogUtils.i("上传结果 ： " + response);
                BaseBean bean = new Gson().fromJson(response, BaseBean.class);
                if (bean.getCode() == 200) {
                    getView().onReleaseSuccess();
                } else {
                    getView().onReleaseFailed("发布失败");
                }
            }
        });
    }
}
