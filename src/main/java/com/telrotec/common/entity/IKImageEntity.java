/*
 * Abstract image record whose subclasses supply URLs, a Uri, ids and pixel size, and must also
 * implement Parcelable's methods.
 */
package com.telrotec.common.entity;

import android.net.Uri;
import android.os.Parcelable;

/**
 * 图片
 */

public abstract class IKImageEntity extends IKEntity implements Parcelable {

    public abstract String getOriginalUrl();

    public abstract int getMediaId();

    public abstract int width();

    public abstract int height();

    public abstract Uri getUri();

    public abstract int getIKId();

    public abstract String getThumbUrl();
}
