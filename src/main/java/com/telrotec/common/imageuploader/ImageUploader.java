/*
 * Compresses local images with Luban and uploads each one as a multipart POST through Retrofit,
 * exposing the work as RxJava Observables. The constructor picks a Retrofit builder from the
 * upload type (MINI uses the DEBUG request type, anything else BBS) and creates the UploadService
 * once. uploadImage reads the config again later to choose which endpoint to call, so
 * setUploadConfig after construction changes only the endpoint, never the base URL. uploadImages
 * fans out one uploadImage per bean on the io scheduler and forwards each finished bean. Progress
 * is reported by wrapping the file body in ProgressRequestBody, whose CountingSink counts bytes as
 * OkHttp writes them.
 */
package com.telrotec.common.imageuploader;

import android.util.Log;

import com.telrotec.common.IKBaseApplication;
import com.telrotec.common.R;
import com.telrotec.common.network.IKHttp;
import com.telrotec.common.network.RequestType;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.net.SocketException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class ImageUploader {
    /**
     * Read when each upload request is built, so a map set through setHeaders applies to every
     * upload whose compression finishes afterwards; empty by default.
     */
    private Map<String, String> headers=new HashMap<>();

    /**
     * Created once in the constructor, so both upload endpoints share the base URL of the Retrofit
     * chosen there.
     */
    private UploadService uploadService;
    private Retrofit retrofit;

    /**
     * May be null until getUploadConfig lazily fills it with a BBS config.
     */
    private UploadConfig uploadConfig;

    /**
     * The field is still null here, so getUploadConfig defaults it to BBS and this constructor
     * always builds the BBS Retrofit.
     */
    public ImageUploader() {
        switch (getUploadConfig().getUploadType()) {
            case BBS: {
                retrofit = IKHttp.getInstance().getBuilderConfigsImage(RequestType.BBS,null).build();
                break;
            }
            case MINI: {
                retrofit = IKHttp.getInstance().getBuilderConfigsImage(RequestType.DEBUG,null).build();
                break;
            }
            default: {
                retrofit = IKHttp.getInstance().getBuilderConfigsImage(RequestType.BBS,null).build();
                break;
            }
        }
        uploadService = retrofit.create(UploadService.class);
    }

    /**
     * Same selection as the no-arg constructor but driven by the given config; a null config, or a
     * config with a null type, throws NullPointerException here.
     */
    public ImageUploader(UploadConfig uploadConfig) {
        this.uploadConfig = uploadConfig;
        switch (uploadConfig.getUploadType()) {
            case BBS: {
                retrofit = IKHttp.getInstance().getBuilderConfigsImage(RequestType.BBS,null).build();
                break;
            }
            // MINI is the only type mapped to RequestType.DEBUG; OSS falls to the default branch
            // and uses BBS.
            case MINI: {
                retrofit = IKHttp.getInstance().getBuilderConfigsImage(RequestType.DEBUG,null).build();
                break;
            }
            default: {
                retrofit = IKHttp.getInstance().getBuilderConfigsImage(RequestType.BBS,null).build();
                break;
            }
        }
        uploadService = retrofit.create(UploadService.class);
    }

    /**
     * Lazy default so the constructors and uploadImage never see a null config; after
     * setUploadConfig(null) the next call creates a fresh BBS config.
     */
    public UploadConfig getUploadConfig() {
        if (uploadConfig == null) {
            uploadConfig = new UploadConfig(UploadConfig. UploadType. BBS);
        }
        return uploadConfig;
    }

    /**
     * Changes which endpoint uploadImage calls; retrofit and uploadService keep the base URL
     * picked at construction.
     */
    public void setUploadConfig(UploadConfig uploadConfig) {
        this.uploadConfig = uploadConfig;
    }

    /**
     * Emits each bean as its upload succeeds, in completion order rather than list order, because
     * flatMap merges the concurrent io-scheduler uploads. It completes after all of them finish,
     * and the first failure errors the whole stream. An empty list completes at once with no
     * items.
     */
    public Observable<ImageBean> uploadImages(List<ImageBean> imageBeans, ProgressListener progressListener) {
        return Observable.create(new ObservableOnSubscribe<ImageBean>() {
            @Override
            public void subscribe(ObservableEmitter<ImageBean> emitter) throws Exception {
                // Built inside subscribe, so nothing is compressed or uploaded until the returned
                // Observable is subscribed, and each subscription starts a fresh set of uploads.
                Observable.fromIterable(imageBeans)
                        .flatMap(imageBean -> uploadImage(imageBean, progressListener).subscribeOn(Schedulers.io()))
                        .subscribe(new Observer<ImageBean>() {
                            // Linking the inner subscription to the emitter makes disposing the
                            // returned Observable dispose every in-flight upload.
                            @Override public void onSubscribe(Disposable d) { emitter.setDisposable(d); }
                            @Override public void onNext(ImageBean imageBean) { emitter.onNext(imageBean); }
                            @Override public void onError(Throwable e) { emitter.onError(e); }
                            @Override public void onComplete() { emitter.onComplete(); }
                        });
            }
        });
    }




    /**
     * Compresses the image into the app cache dir, then uploads the result and emits the bean with
     * its FileEntity set. Luban skips compression for files below the ignoreBy threshold of 5120,
     * which Luban measures in KB.
     */
    private Observable<ImageBean> uploadImage(ImageBean imageBean, ProgressListener progressListener) {
        return Observable.create(emitter -> {
            Luban.with(IKBaseApplication.context)
                    .load(imageBean.getImagePath())
                    .ignoreBy(5120)
                    .setTargetDir(IKBaseApplication.context.getCacheDir().getAbsolutePath())
                    .setCompressListener(new OnCompressListener() {
                        @Override
                        public void onStart() {Log.d("Luban", "开始压缩");}
                        @Override
                        public void onSuccess(File file) {
                            // The body is always sent with media type image/png, under form field
                            // "file" with the compressed file's name.
                            RequestBody fileBody = RequestBody.create(MediaType.parse("image/png"), file);
                            // Wrapping the body lets progressListener see bytes as they are
                            // written; a null listener is allowed because CountingSink checks for
                            // it.
                            ProgressRequestBody progressRequestBody = new ProgressRequestBody(fileBody, progressListener);
                            MultipartBody.Part filePart = MultipartBody.Part.createFormData("file", file.getName(), progressRequestBody);
                            // BBS and OSS post to the api.php endpoint with type=uploadImg; MINI
                            // posts to app/upload with both path and bucket set to auth.
                            if (Objects.requireNonNull(getUploadConfig().getUploadType()) != UploadConfig. UploadType.MINI) {
                                Call<FileEntity> uploadCall = uploadService.uploadImage(headers,"uploadImg", filePart);
                                // Disposing the subscriber from now on cancels the HTTP call.
                                emitter.setCancellable(uploadCall::cancel);
                                uploadCall.enqueue(new Callback<FileEntity>() {
                                    @Override
                                    public void onResponse(Call<FileEntity> call, Response<FileEntity> response) {
                                        FileEntity fileEntity = response.body();
                                        // Success needs HTTP 200 and a body code of 200 or 2000;
                                        // for example, HTTP 200 with body code 500 goes to the
                                        // failure branch.
                                        if (response.code() == 200 && fileEntity != null && (fileEntity.code == 200 || fileEntity.code == 2000) ) {
                                            imageBean.setResult(fileEntity);
                                            // Emitting then completing makes each uploadImage a
                                            // single-item Observable, which the flatMap in
                                            // uploadImages relays.
                                            emitter.onNext(imageBean);emitter.onComplete();
                                        } else {
                                            // The reason holds the body code, or a note that the
                                            // body was empty, plus the HTTP status message; it is
                                            // only logged, not passed to the subscriber.
                                            String reason = "上传失败：" + (fileEntity != null ? "code=" + fileEntity.code : "响应体为空")+ ", message=" + response.message();
                                            Log.e("Upload", reason);
                                            // Statuses 408, 502, 503 and 504 map to the localized
                                            // network error string; every other failure gets a
                                            // fixed generic message.
                                            if ( response.code()==408
                                                    || response.code()==502
                                                    || response.code()==503
                                                    || response.code()==504) {
                                                emitter.onError(new Throwable(IKBaseApplication.context.getString(R.string.string_网络连接异常)));
                                            }else {
                                                emitter.onError(new Throwable("上传失败"));
                                            }
                                        }
                                    }
                                    @Override public void onFailure(Call<FileEntity> call, Throwable t) {
                                        // tryOnError drops the error quietly if the downstream is
                                        // already disposed or terminated, for example after
                                        // cancellation, instead of sending it to the global RxJava
                                        // error handler.
                                        emitter.tryOnError(t);
                                        Log.e("Upload", "上传失败：" + t.getMessage(), t);
                                        if (t instanceof SocketException && t.getMessage().contains("Software caused connection abort")) {
                                            Log.e("Upload", "连接被对方关闭，可能是服务端拒绝、网络中断或超时");
                                        }
                                    }
                                });
                            } else {
                                // Uses the same success and error rules as the other branch and
                                // differs only in endpoint and query values.
                                Call<FileEntity> uploadCall = uploadService.uploadFile(headers,filePart,"auth","auth");
                                emitter.setCancellable(uploadCall::cancel);
                                uploadCall.enqueue(new Callback<FileEntity>() {
                                    @Override
                                    public void onResponse(Call<FileEntity> call, Response<FileEntity> response) {
                                        FileEntity fileEntity = response.body();
                                        if (response.code() == 200 && fileEntity != null && (fileEntity.code == 200 || fileEntity.code == 2000) ) {
                                            imageBean.setResult(fileEntity);
                                            emitter.onNext(imageBean);emitter.onComplete();
                                        } else {
                                            String reason = "上传失败：" + (fileEntity != null ? "code=" + fileEntity.code : "响应体为空")+ ", message=" + response.message();
                                            Log.e("Upload", reason);
                                            if ( response.code()==408
                                                    || response.code()==502
                                                    || response.code()==503
                                                    || response.code()==504) {
                                                emitter.onError(new Throwable(IKBaseApplication.context.getString(R.string.string_网络连接异常)));
                                            }else {
                                                emitter.onError(new Throwable("上传失败"));
                                            }
                                        }
                                    }
                                    @Override public void onFailure(Call<FileEntity> call, Throwable t) {
                                        emitter.tryOnError(t);
                                        Log.e("Upload", "上传失败：" + t.getMessage(), t);
                                        if (t instanceof SocketException && t.getMessage().contains("Software caused connection abort")) {
                                            Log.e("Upload", "连接被对方关闭，可能是服务端拒绝、网络中断或超时");
                                        }
                                    }
                                });
                            }
                        }
                        // A compression failure ends the stream with Luban's error before any
                        // request is made.
                        @Override
                        public void onError(Throwable e) {emitter.onError(e);}
                    }).launch();
        });
    }

    /**
     * Returns the live map, so callers can add headers in place instead of replacing it.
     */
    public Map<String, String> getHeaders() {return headers;}
    public void setHeaders(Map<String, String> headers) {this.headers = headers; }

    // ================== 进度监听工具类 ==================

    public interface ProgressListener {
        /**
         * bytesWritten is cumulative; totalLength is the wrapped body's contentLength, or 0 if
         * reading it threw.
         */
        void onProgress(long bytesWritten, long totalLength);
    }
    /**
     * Passes type and length through to the wrapped body and intercepts only the writing, to count
     * bytes.
     */
    private class ProgressRequestBody extends RequestBody {
        private RequestBody requestBody;

        public ProgressRequestBody(RequestBody requestBody, ProgressListener progressListener) {
            this.requestBody = requestBody;
            this.progressListener = progressListener;
        }
        private ProgressListener progressListener;
        @Override   public MediaType contentType() { return requestBody.contentType(); }
        @Override   public long contentLength() throws IOException { return requestBody.contentLength(); }
        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            // Each writeTo call builds a new CountingSink starting at zero, so a repeated write
            // reports progress from the start again.
            BufferedSink bufferedSink = Okio.buffer(new CountingSink(sink));
            requestBody.writeTo(bufferedSink);
            // The buffered wrapper may still hold bytes the outer sink has not received, and
            // without this flush the request body would be cut short.
            bufferedSink.flush();
        }

        private class CountingSink extends ForwardingSink {
            private long bytesWritten = 0;
            private long contentLength = 0;

            public CountingSink(Sink delegate) {
                super(delegate);
                try {
                    // Length is captured once when the sink is created, and an IOException leaves
                    // it at 0.
                    contentLength = ProgressRequestBody.this.contentLength();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override   public void write(Buffer source, long byteCount) throws IOException {
                super.write(source, byteCount);
                // Bytes are counted only after the delegate write returns, so a failed write is
                // not counted; for example, writes of 8192, 8192 and 3616 bytes for a 20000-byte
                // file report 8192, 16384 and 20000, each against 20000.
                bytesWritten += byteCount;
                if (progressListener != null) {  progressListener.onProgress(bytesWritten, contentLength);   }
            }
        }
    }
}
