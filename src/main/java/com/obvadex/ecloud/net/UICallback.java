/*
 * Moves OkHttp's background callbacks onto the main thread: the body is read first, non-2xx
 * replies go to the failure path as code plus reason text, and subclasses implement only the two
 * InUi methods.
 */
package com.obvadex.ecloud.net;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * An OkHttp callback that hands the reply body, or the failure text, to the main thread. A call
 * cancelled by its presenter reports nothing.
 */
public abstract class UICallback implements Callback {

    /**
     * One handler on the main looper, shared by every instance.
     */
    private static final Handler sMainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void onFailure(Call call, IOException e) {
        if (call.isCanceled()) return;
        String message = String.valueOf(e.getMessage());
        sMainHandler.post(() -> onFailureInUi(call, message));
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        ResponseBody body = response.body();
        // The body is read here, on OkHttp's thread, because string() can block on I/O and
        // consumes the body; a missing body becomes "".
        String content = body == null ? "" : body.string();
        if (call.isCanceled()) return;
        if (response.isSuccessful()) {
            sMainHandler.post(() -> onResponseInUi(call, content));
        } else {
            // A 404 reply with reason "Not Found" gives "404 Not Found".
            String message = response.code() + " " + response.message();
            sMainHandler.post(() -> onFailureInUi(call, message));
        }
    }

    public abstract void onFailureInUi(Call call, String errorMsg);

    public abstract void onResponseInUi(Call call, String response);
}
