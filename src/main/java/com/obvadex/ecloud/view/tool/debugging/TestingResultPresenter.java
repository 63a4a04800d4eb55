/*
 * Uploads a device test result in three chained requests: the first photo, then the scene photo,
 * then the Gson-serialized TestingBean together with the two locations the photo uploads returned.
 * The fields carry state between asynchronous callbacks, and index records which photo reply is
 * being handled. uploadResult(TestingBean, File, File) must start the chain, because it resets
 * index and stores the JSON and the second photo before any upload begins. Any network failure, a
 * photo reply with code -1, or a final reply whose code is not 0 goes to the view's onFailed.
 */
package com.obvadex.ecloud.view.tool.debugging;

import androidx.annotation.NonNull;

import com.obvadex.ecloud.base.BaseBean;
import com.obvadex.ecloud.base.MvpPresenter;
import com.obvadex.ecloud.model.TestingBean;
import com.obvadex.ecloud.net.ECloudClient;
import com.obvadex.ecloud.net.UICallback;
import com.obvadex.ecloud.util.LogUtils;
import com.google.gson.Gson;

import java.io.File;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Describe: 测试成功界面Presenter
 */

public class TestingResultPresenter extends MvpPresenter<TestingResultView> {

    /**
     * JSON text of the TestingBean, built when an upload starts and posted only after both photos
     * have returned their locations.
     */
    private String result;
    /**
     * Value of the "msg" field from the first photo upload's reply.
     */
    private String pointMapLocation;
    private String livePhotoLocation;
    /**
     * Second photo, held here until the first upload succeeds.
     */
    private File livePhoto;
    /**
     * 1 while the first photo's reply is pending and 2 while the second's is pending.
     */
    private int index;

    /**
     * 上传测试结果
     *
     * @param testingBean
     * @param life
     * @param networkSceneImg
     */
    public void uploadResult(TestingBean testingBean, File life, File networkSceneImg) {
        // Reset on every call so that a repeated upload starts again from the first photo.
        index = 1;
        livePhoto = networkSceneImg;
        String result = new Gson().toJson(testingBean, TestingBean.class);
        this.result = result;
        uploadPhoto(life);
    }

    private void uploadPhoto(File file) {
        call = ECloudClient.getInstance().uploadPhoto(file);
        call.enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String message) {
                LogUtils.i(message);
                getView().onFailed("上传失败");
            }

            @Override
            public void onResponseInUi(Call call, String message) {
                LogUtils.i(message);
                // This check runs on both photo replies, so code -1 on either one stops the chain
                // before the result is posted.
                BaseBean baseBean = new Gson().fromJson(message,BaseBean.class);
                if(baseBean.getCode()  == -1){
                    getView().onFailed("现场图片已存在");
                    return;
                }
                // The first response stores pointMapLocation and uploads livePhoto. The second
                // stores livePhotoLocation and posts the result. A failed upload stops the chain
                // and reports the failure to the view.
                if (index == 2) {
                    livePhotoLocation = getResult(message);
                    uploadResult();
                } else {
                    index++;
                    pointMapLocation = getResult(message);
                    uploadPhoto(livePhoto);
                }
            }
        });
    }

    /**
     * 返回路径
     *
     * @param message 返回的数据
     * @return
     */
    private String getResult(String message) {
        // Returns the reply's "msg" field. optString gives an empty string when the key is
        // missing, so null comes back only when the message is not valid JSON.
        String location = null;
        try {
            JSONObject object = new JSONObject(message);
            location = object.optString("msg");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return location;
    }

    private void uploadResult() {
        // Runs only after both photo replies, so both location fields are filled at this point,
        // though either can be null if that reply was not valid JSON.
        call = ECloudClient.getInstance().uploadResult(result, pointMapLocation, livePhotoLocation);
        call.enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String message) {
                LogUtils.i(message);
                getView().onFailed("上传失败");
            }

            @Override
            public void onResponseInUi(Call call, String message) {
                LogUtils.i(message);
                try {
                    JSONObject object = new JSONObject(message);
                    // optInt yields 0 when "code" is missing or not numeric, so such a body takes
                    // the success branch.
                    int code = object.optInt("code");
                    // Only code 0 counts as success. A body that is not JSON is reported to the
                    // view as a failure.
                    if (code == 0) {
                        getView().uploadResultSuccess();
                    } else {
                        getView().onFailed("上传失败");
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    getView().onFailed("上传失败");
                }
            }
        });
    }

    @NonNull
    @Override
    protected TestingResultView getNullObject() {
        // Supplies the do-nothing view declared on TestingResultView.
        return TestingResultView.NULL;
    }

}
