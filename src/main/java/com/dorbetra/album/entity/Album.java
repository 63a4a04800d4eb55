/*
 * Holds one album of the picker, with an id, a cover image URI, a display name and an image count,
 * and carries it between components as a Parcelable. The id ALBUM_ID_ALL marks the combined album,
 * and every other id is a MediaStore bucket id.
 */
package com.dorbetra.album.entity;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * One image folder (MediaStore bucket), or all images together.
 */
public class Album implements Parcelable {
    /**
     * The combined album's id is the string "-1". isAll compares ids by value, so an album read
     * back from a parcel still matches.
     */
    public static final String ALBUM_ID_ALL = String.valueOf(-1);

    private final String mId;
    private final Uri mCoverUri;
    private final String mDisplayName;
    /**
     * Not final, so that addCaptureCount can raise it after construction.
     */
    private long mCount;

    public Album(String id, Uri coverUri, String displayName, long count) {
        mId = id;
        mCoverUri = coverUri;
        mDisplayName = displayName;
        mCount = count;
    }

    /**
     * Reads fields in the order writeToParcel writes them: id, cover, name, count. Changing one
     * side alone scrambles the fields.
     */
    private Album(Parcel source) {
        mId = source.readString();
        mCoverUri = source.readParcelable(Uri.class.getClassLoader());
        mDisplayName = source.readString();
        mCount = source.readLong();
    }

    public String getId() {
        return mId;
    }

    public Uri getUri() {
        return mCoverUri;
    }

    public String getDisplayName() {
        return mDisplayName;
    }

    public long getCount() {
        return mCount;
    }

    /**
     * Counts the camera entry shown first in the "all" album.
     */
    public void addCaptureCount() {
        mCount++;
    }

    public boolean isAll() {
        return ALBUM_ID_ALL.equals(mId);
    }

    /**
     * After addCaptureCount, an album with no images reports 1 and is no longer empty.
     */
    public boolean isEmpty() {
        return mCount == 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mId);
        dest.writeParcelable(mCoverUri, 0);
        dest.writeString(mDisplayName);
        dest.writeLong(mCount);
    }

    public static final Creator<Album> CREATOR = new Creator<Album>() {
        @Override
        public Album createFromParcel(Parcel source) {
            return new Album(source);
        }

        @Override
        public Album[] newArray(int size) {
            return new Album[size];
        }
    };
}
