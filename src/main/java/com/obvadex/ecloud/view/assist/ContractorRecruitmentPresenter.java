/*
 * Presenter for the contractor recruitment screen: applyInfo posts the application and parses the
 * JSON answer, and downloadImage fetches the poster and stores it in the gallery. Each request is
 * kept in call, so a new request replaces the previous reference. The application's results come
 * through UICallback's onFailureInUi and onResponseInUi. The poster uses a plain OkHttp Callback,
 * which runs on a background thread, so its view updates are posted to handler.
 */
package com.obvadex.ecloud.view.assist;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.obvadex.ecloud.base.MvpPresenter;
import com.obvadex.ecloud.model.ContractorRecruitmentBean;
import com.obvadex.ecloud.model.result.ApplyInfoResult;
import com.obvadex.ecloud.net.ECloudClient;
import com.obvadex.ecloud.net.UICallback;
import com.obvadex.ecloud.repository.ContractorRecruitmentManager;
import com.obvadex.ecloud.util.CommentUtils;
import com.google.gson.Gson;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Sends the engineer application and saves the user's poster to the gallery. The
 * engineer-contractor endpoints answer code 200 on success.
 */
public class ContractorRecruitmentPresenter extends MvpPresenter<ContractorRecruitmentView> {

    /**
     * Bound to the main looper, so posted view updates run on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * With an invitation code the application is approved at once; without one it waits for
     * review. The manager's status follows, so the other screens show it too.
     */
    public void applyInfo(final ContractorRecruitmentBean bean) {
        call = ECloudClient.getInstance().applyInfo(bean);
        call.enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String errorMsg) {
                getView().onFailed(errorMsg);
            }

            @Override
            public void onResponseInUi(Call call, String response) {
                ApplyInfoResult result = new Gson().fromJson(response, ApplyInfoResult.class);
                // Success needs both code 200 and a data object; anything else shows the server's
                // message.
                if (result.getCode() == 200 && result.getData() != null) {
                    // Passes whether an invitation code was typed, which decides the status the
                    // manager records.
                    ContractorRecruitmentManager.getInstance().setStatusToApplying(!TextUtils.isEmpty(bean.invitation_code));
                    getView().onApplySuccess(result.getData().qr_code, result.getData().staff_title);
                } else {
                    getView().onFailed(result.getMessage());
                }
            }
        });
    }

    /**
     * The poster endpoint answers with the image itself.
     */
    public void downloadImage() {
        call = ECloudClient.getInstance().generatePoster();
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A cancelled call reports nothing to the view.
                if (call.isCanceled()) return;
                handler.post(() -> getView().onFailed(String.valueOf(e.getMessage())));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A non-2xx answer or a missing body leaves bitmap null, and decodeStream also
                // gives null when the bytes are not an image.
                Bitmap bitmap = response.isSuccessful() && response.body() != null
                        ? BitmapFactory.decodeStream(response.body().byteStream()) : null;
                // Closed right after decoding and before the early returns, so those paths release
                // the response too.
                response.close();
                // Checked again after the download, so a call cancelled meanwhile neither saves
                // nor notifies.
                if (call.isCanceled()) return;
                if (bitmap == null) {
                    handler.post(() -> getView().onFailed("海报下载失败"));
                    return;
                }
                // Saving runs on the OkHttp thread, which keeps the disk write off the main
                // thread; only the view callback is posted.
                CommentUtils.saveBmp2Gallery(bitmap);
                handler.post(() -> getView().onPictureSaveSuccess());
            }
        });
    }

    @NonNull
    @Override
    protected ContractorRecruitmentView getNullObject() {
        // The no-op view defined in ContractorRecruitmentView.
        return ContractorRecruitmentView.NULL;
    }
}
