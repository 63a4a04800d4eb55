package com.telrotec.tool.tachometer.core;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * OkHttp callback that reads the body on the network thread and reports on the main thread. A
 * response that is not successful counts as a failure.
 */
public abstract class UICallback implements Callback {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public abstract void onFailureInUi(Call call, String e);

    public abstract void onResponseInUi(Call call, String response);

    @Override
    public void onFailure(Call call, IOException e) {
        MAIN.post(() -> onFailureInUi(call, String.valueOf(e)));
    }

    @Override
    public void onResponse(Call call, Response response) {
        try (ResponseBody body = response.body()) {
            String text = body == null ? "" : body.string();
            if (response.isSuccessful()) {
                MAIN.post(() -> onResponseInUi(call, text));
            } else {
                MAIN.post(() -> onFailureInUi(call, "HTTP " + response.code()));
            }
        } catch (IOException e) {
            onFailure(call, e);
        }
    }
}
