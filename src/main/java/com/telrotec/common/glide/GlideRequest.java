/*
 * Typed Glide request builder whose overrides delegate to RequestBuilder and cast the result back
 * to GlideRequest, so chained calls keep this type. Instances come from GlideRequests.as or from
 * copying another builder. Each option call returns this builder or a clone of it, and clone keeps
 * the runtime class, so the casts hold. Callers chain options, pick a model with load, then start
 * the load through the inherited into or submit.
 */
package com.telrotec.common.glide;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

import java.io.File;
import java.net.URL;
import java.util.List;

/**
 * A subclass of {@link RequestBuilder} that exposes all of the options in {@link
 * GlideOptions} and {@link com.bumptech.glide.request.RequestOptions} as methods on a single class.
 */
@SuppressWarnings("unused")
public class GlideRequest<TranscodeType> extends RequestBuilder<TranscodeType>
        implements Cloneable {
    /**
     * Copies the model and options of another builder into one with a new transcode class;
     * getDownloadOnlyRequest uses it to turn this request into a File request.
     */
    GlideRequest(@NonNull Class<TranscodeType> transcodeClass, @NonNull RequestBuilder<?> other) {
        super(transcodeClass, other);
    }

    /**
     * Fresh builder tied to a request manager and context; GlideRequests.as calls it for every
     * typed request.
     */
    GlideRequest(@NonNull Glide glide, @NonNull RequestManager requestManager,
                 @NonNull Class<TranscodeType> transcodeClass, @NonNull Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @NonNull
    @Override
    @CheckResult
    protected GlideRequest<File> getDownloadOnlyRequest() {
        // The options are applied after the copy, so the download-only settings win over any
        // copied from this request.
        return new GlideRequest<>(File.class, this).apply(DOWNLOAD_ONLY_OPTIONS);
    }

    @NonNull
    @Override
    @CheckResult
    public GlideRequest<TranscodeType> sizeMultiplier(@FloatRange(from = 0.0, to = 1.0)
                                                              float sizeMultiplier) {
        // The fraction scales the target size before loading, e.g. 0.5 on a 200 by 100 view
        // decodes at 100 by 50; @CheckResult marks that with autoClone set the call may return a
        // new copy and leave this one unchanged.
        return (GlideRequest) (GlideRequest)super.sizeMultiplier(sizeMultiplier);
    }


    @NonNull
    @Override
    @CheckResult
    public GlideRequest<TranscodeType>
    useUnlimitedSourceGeneratorsPool(boolean flag) {
        // True makes source loads run on the unlimited executor pool.
        return (GlideRequest) super.useUnlimitedSourceGeneratorsPool(flag);
    }


    @NonNull
    @Override
    @CheckResult
    public GlideRequest<TranscodeType> useAnimationPool(
            boolean flag) {
        // True runs the request on the animation executor pool.
        return (GlideRequest) super.useAnimationPool(flag);
    }

    @NonNull
    @Override
    @CheckResult
    public GlideRequest<TranscodeType> onlyRetrieveFromCache(boolean onlyRetrieveFromCache) {
        // True makes the load fail instead of fetching from the source when the resource is in
        // neither the memory nor the disk cache.
        return (GlideRequest) (GlideRequest)super.onlyRetrieveFromCache(onlyRetrieveFromCache);
    }


    @NonNull
    @Override
    @CheckResult
    public GlideRequest<TranscodeType> diskCacheStrategy(@NonNull DiskCacheStrategy strategy) {
        // Chooses whether source data, decoded data, both or neither are written to and read from
        // the disk cache.
        return (GlideRequest) (GlideRequest)super.diskCacheStrategy(strategy);
    }


    @NonNull
    @Override
    @CheckResult
    public GlideRequest<TranscodeType> priority(@NonNull Priority priority) {
        // Ordering hint for queued loads; a higher priority load starts first.
        return (GlideRequest) (GlideRequest)super.priority(priority);
    }


    @NonNull
    @Override
    @CheckResult
    public GlideRequest<TranscodeType> placeholder(@Nullable Drawable drawable) {
        // Shown while the load runs; the overload below takes a resource id instead.
        return (GlideRequest) (GlideRequest)super.placeholder(drawable);
    }


    @NonNull
    @Override
    @CheckResult
    public GlideRequest<TranscodeType> placeholder(@DrawableRes int resourceId) {
        return (GlideRequest) (GlideRequest)super.placeholder(resourceId);
    }


    @NonNull
    @Override
    @CheckResult
    public GlideRequest<TranscodeType> fallback(@Nullable Drawable drawable) {
        // Shown when the model is null; if no fallback is set, the error drawable is used, and
        // failing that the placeholder.
        return (GlideRequest) (GlideRequest)super.fallback(drawable);
    }


    @NonNull
    @Override
    @CheckResult
    public GlideRequest<TranscodeType> fallback(@DrawableRes int resourceId) {
        return (GlideRequest) (GlideRequest)super.fallback(resourceId);
    }


    @NonNull
    @Override
    @CheckResult
    public GlideRequest<TranscodeType> error(@Nullable Drawable drawable) {
        // Shown when the load fails.
        return (GlideRequest) (GlideRequest)super.error(drawable);
    }




    @NonNull
    @Override
    @CheckResult
    public GlideRequest<TranscodeType> error(@DrawableRes int resourceId) {
        return (GlideRequest) (GlideRequest)super.error(resourceId);
    }


    @NonNull
    @Override
    @CheckResult
    public GlideRequest<TranscodeType> theme(@Nullable Resources.Theme theme) {
        // Theme used to resolve resource drawables for placeholders, errors and resource-id
        // models.
        return (GlideRequest) (GlideRequest)super.theme(theme);
    }


    @NonNull
    @Override
    @CheckResult
    public GlideRequest<TranscodeType> skipMemoryCache(boolean skipMemoryCache) {
        // True bypasses the memory cache for this load; the disk cache still follows
        // diskCacheStrategy.
        return (GlideRequest) (GlideRequest)super.skipMemoryCache(skipMemoryCache);
    }


    @NonNull
    @Override
    @CheckResult
    public GlideRequest<TranscodeType> override(int width, int height) {
        // Fixed pixel size for decoding in place of the target's size.
        return (GlideRequest) (GlideRequest)super.override(width, height);
    }


    @NonNull
    @Override
    @CheckResult
    public GlideRequest<TranscodeType> override(int size) {
        // Same as override(size, size), e.g. 300 gives a 300 by 300 request.
        return (GlideRequest) (GlideRequest)super.override(size);
    }


    @NonNull
    @Override
    @CheckResult
    public GlideRequest<TranscodeType> signature(@NonNull Key signature) {
        // Extra key mixed into the cache key, so the same model with a different signature is
        // cached separately.
        return (GlideRequest) (GlideRequest)super.signature(signature);
    }


    @NonNull
    @Override
    @CheckResult
    public <Y> GlideRequest<TranscodeType> set(
            @NonNull Option<Y> option, @NonNull Y y) {
        // Sets one typed option value; the value must match the Option's type parameter Y.
        return (GlideRequest) super.set(option, y);
    }


    @NonNull
    @Override
    @CheckResult
    public GlideRequest<TranscodeType> decode(@NonNull Class<?> decodeClass) {
        // Sets the resource class the data is decoded into.
        return (GlideRequest) (GlideRequest)super.decode(decodeClass);
    }


    @NonNull
    @Override
    @CheckResult
    public GlideRequest<TranscodeType> encodeFormat(
            @NonNull Bitmap.CompressFormat format) {
        // Format used when transformed bitmaps are written to the disk cache.
        return (GlideRequest) (GlideRequest)super.encodeFormat(format);
    }


    @NonNull
    @Override
    @CheckResult
    public GlideRequest<TranscodeType> encodeQuality(int quality) {
        // Compression quality from 0 to 100 for that encoding.
        return (GlideRequest) (GlideRequest)super.encodeQuality(quality);
    }


    @NonNull
    @Override
    @CheckResult
    public GlideRequest<TranscodeType> frame(long frameTimeMicros) {
        // Time in microseconds of the video frame to take, e.g. 2000000 picks the frame at two
        // seconds.
        return (GlideRequest) (GlideRequest)super.frame(frameTimeMicros);
    }

    @NonNull
    @Override
    @CheckResult
    public GlideRequest<TranscodeType> format(@NonNull DecodeFormat format) {
        // Preferred bitmap config for decoding.
        return (GlideRequest) (GlideRequest)super.format(format);
    }


    @NonNull
    @Override
    @CheckResult
    public GlideRequest<TranscodeType> disallowHardwareConfig() {
        // Keeps decoded bitmaps out of the hardware config, so their pixels can be read.
        return (GlideRequest) (GlideRequest)super.disallowHardwareConfig();
    }

    @NonNull
    @Override
    @CheckResult
    public GlideRequest<TranscodeType> downsample(@NonNull DownsampleStrategy strategy) {
        // How the source is scaled down to the requested size.
        return (GlideRequest) (GlideRequest)super.downsample(strategy);
    }


    @NonNull
    @Override
    @CheckResult
    public GlideRequest<TranscodeType> timeout(int timeout) {
        // Timeout in milliseconds for HTTP fetches.
        return (GlideRequest) (GlideRequest)super.timeout(timeout);
    }


    @NonNull
    @Override
    @CheckResult
    public GlideRequest<TranscodeType> optionalCenterCrop() {
        // Optional variants apply only to resource types that have a matching transformation and
        // pass others through unchanged; the plain variants such as centerCrop below make the load
        // fail for such types.
        return (GlideRequest) (GlideRequest)super.optionalCenterCrop();
    }


    @NonNull
    @Override
    @CheckResult
    public GlideRequest<TranscodeType> centerCrop() {
        // Scales to fill the target and crops the overflow.
        return (GlideRequest) (GlideRequest)super.centerCrop();
    }

    @NonNull
    @Override
    @CheckResult
    public GlideRequest<TranscodeType> optionalFitCenter() {
        return (GlideRequest) (GlideRequest)super.optionalFitCenter();
    }


    @NonNull
    @Override
    @CheckResult
    public GlideRequest<TranscodeType> fitCenter() {
        // Scales to fit inside the target, keeping the aspect ratio.
        return (GlideRequest) (GlideRequest)super.fitCenter();
    }


    @NonNull
    @Override
    @CheckResult
    public GlideRequest<TranscodeType> optionalCenterInside() {
        return (GlideRequest) (GlideRequest)super.optionalCenterInside();
    }

    @NonNull
    @Override
    @CheckResult
    public GlideRequest<TranscodeType> centerInside() {
        // Like fitCenter but only scales down, never up.
        return (GlideRequest) (GlideRequest)super.centerInside();
    }


    @NonNull
    @Override
    @CheckResult
    public GlideRequest<TranscodeType> optionalCircleCrop() {
        return (GlideRequest) (GlideRequest)super.optionalCircleCrop();
    }


    @NonNull
    @Override
    @CheckResult
    public GlideRequest<TranscodeType> circleCrop() {
        // Crops to a circle.
        return (GlideRequest) (GlideRequest)super.circleCrop();
    }


    @NonNull
    @Override
    @CheckResult
    public GlideRequest<TranscodeType> transform(@NonNull Transformation<Bitmap> transformation) {
        // Replaces earlier bitmap transformations with the given one.
        return (GlideRequest) (GlideRequest)super.transform(transformation);
    }


    @NonNull
    @Override
    @CheckResult
    public GlideRequest<TranscodeType> transform(
            @NonNull Transformation<Bitmap>... transformations) {
        // Applies the given transformations in order, each to the output of the one before.
        return (GlideRequest) (GlideRequest)super.transform(transformations);
    }


    @NonNull
    @Override
    @CheckResult
    @Deprecated
    public GlideRequest<TranscodeType> transforms(
            @NonNull Transformation<Bitmap>... transformations) {
        // Deprecated alias of transform with several transformations.
        return (GlideRequest) (GlideRequest)super.transforms(transformations);
    }

    @NonNull
    @Override
    @CheckResult
    public GlideRequest<TranscodeType> optionalTransform(
            @NonNull Transformation<Bitmap> transformation) {
        return (GlideRequest) (GlideRequest)super.optionalTransform(transformation);
    }

    @NonNull
    @Override
    @CheckResult
    public <Y> GlideRequest<TranscodeType> optionalTransform(
            @NonNull Class<Y> resourceClass, @NonNull Transformation<Y> transformation) {
        // Optional transformation for a chosen resource class, such as GifDrawable.
        return (GlideRequest) super.optionalTransform(resourceClass, transformation);
    }

    @NonNull
    @Override
    @CheckResult
    public <Y> GlideRequest<TranscodeType> transform(
            @NonNull Class<Y> resourceClass, @NonNull Transformation<Y> transformation) {
        return (GlideRequest) super.transform(resourceClass, transformation);
    }

    @NonNull
    @Override
    @CheckResult
    public GlideRequest<TranscodeType> dontTransform() {
        // Removes all transformations, including any added by earlier calls.
        return (GlideRequest) (GlideRequest)super.dontTransform();
    }

    @NonNull
    @Override
    @CheckResult
    public GlideRequest<TranscodeType> dontAnimate() {
        // Turns off the transition animation.
        return (GlideRequest) super.dontAnimate();
    }

    @NonNull
    @Override
    @CheckResult
    public GlideRequest<TranscodeType> lock() {
        // Freezes the options; changing a locked instance throws unless autoClone is set.
        return (GlideRequest) (GlideRequest)super.lock();
    }

    @NonNull
    @Override
    @CheckResult
    public GlideRequest<TranscodeType> autoClone() {
        // Makes later option calls act on a copy and leave this instance as it is.
        return (GlideRequest) (GlideRequest)super.autoClone();
    }


    @NonNull
    @Override
    public GlideRequest<TranscodeType> apply(@NonNull BaseRequestOptions<?> options) {
        // Merges the given options into this request's options.
        return (GlideRequest) (GlideRequest)super.apply(options);
    }

    @NonNull
    @Override
    public GlideRequest<TranscodeType> transition(
            @NonNull TransitionOptions<?, ? super TranscodeType> transitionOptions) {
        // Sets the animation used when the resource is shown.
        return (GlideRequest) super.transition(transitionOptions);
    }

    @Override
    public GlideRequest<TranscodeType> listener(RequestListener<TranscodeType> targetListener) {
        // Replaces any listener set before; addListener below appends instead.
        return (GlideRequest) super.listener(targetListener);
    }

    @NonNull
    @Override
    public GlideRequest<TranscodeType> addListener(@NonNull RequestListener<TranscodeType> listener) {
        return (GlideRequest) super.addListener(listener);
    }

    @NonNull
    @Override
    public GlideRequest<TranscodeType> error(
            @Nullable RequestBuilder<TranscodeType> errorBuilder) {
        // Request started only when the main one fails.
        return (GlideRequest) super.error(errorBuilder);
    }

    @NonNull
    @Override
    public GlideRequest<TranscodeType> error(@Nullable Object object) {
        // Builds an error request that loads the given object as its model, using this request's
        // options.
        return (GlideRequest) super.error(object);
    }

    @NonNull
    @Override
    public GlideRequest<TranscodeType> thumbnail(
            @Nullable RequestBuilder<TranscodeType> thumbnailRequest) {
        // Request whose result is shown while the main one loads.
        return (GlideRequest) super.thumbnail(thumbnailRequest);
    }

    @NonNull
    @SafeVarargs
    @SuppressWarnings("varargs")
    @Override
    public final GlideRequest<TranscodeType> thumbnail(
            @Nullable RequestBuilder<TranscodeType>... thumbnailRequests) {
        // Java allows @SafeVarargs only on final, static or private methods, which is why this
        // override is final.
        return (GlideRequest) super.thumbnail(thumbnailRequests);
    }

    @NonNull
    @Override
    public GlideRequest<TranscodeType> thumbnail(
            @Nullable List<RequestBuilder<TranscodeType>> thumbnailRequests) {
        return (GlideRequest) super.thumbnail(thumbnailRequests);
    }

    @NonNull
    @Override
    @CheckResult
    @Deprecated
    public GlideRequest<TranscodeType> thumbnail(float sizeMultiplier) {
        // Loads the same model as a thumbnail at the given fraction of the target size, e.g. 0.25
        // gives a quarter-size image.
        return (GlideRequest) super.thumbnail(sizeMultiplier);
    }

    @NonNull
    @Override
    public GlideRequest<TranscodeType> load(@Nullable Object model) {
        // General overload; the typed ones below select Glide's handling for bitmaps, drawables,
        // strings, Uris, files, resource ids, URLs and byte arrays.
        return (GlideRequest) super.load(model);
    }

    @NonNull
    @Override
    public GlideRequest<TranscodeType> load(@Nullable Bitmap bitmap) {
        return (GlideRequest) super.load(bitmap);
    }

    @NonNull
    @Override
    public GlideRequest<TranscodeType> load(@Nullable Drawable drawable) {
        return (GlideRequest) super.load(drawable);
    }

    @NonNull
    @Override
    public GlideRequest<TranscodeType> load(@Nullable String string) {
        return (GlideRequest) super.load(string);
    }

    @NonNull
    @Override
    public GlideRequest<TranscodeType> load(@Nullable Uri uri) {
        return (GlideRequest) super.load(uri);
    }

    @NonNull
    @Override
    public GlideRequest<TranscodeType> load(@Nullable File file) {
        return (GlideRequest) super.load(file);
    }

    @NonNull
    @Override
    public GlideRequest<TranscodeType> load(@Nullable @DrawableRes @RawRes Integer resourceId) {
        // Id of a drawable or raw resource.
        return (GlideRequest) super.load(resourceId);
    }

    @NonNull
    @Override
    @CheckResult()
    @Deprecated
    public GlideRequest<TranscodeType> load(@Nullable URL url) {
        return (GlideRequest) super.load(url);
    }

    @NonNull
    @Override
    public GlideRequest<TranscodeType> load(@Nullable byte[] model) {
        return (GlideRequest) super.load(model);
    }


    @NonNull
    @Override
    public GlideRequest<TranscodeType> clone() {
        // Copy with its own options, so changes made on it leave this builder as it is.
        return (GlideRequest) super.clone();
    }
}
