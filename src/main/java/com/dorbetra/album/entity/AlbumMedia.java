/*
 * Represents one MediaStore image by its row id, MIME type and size, with a content URI built from
 * the id, and carries it as a Parcelable. Equality and hashing use the id alone, so objects for
 * the same row match in sets even when they come from separate queries or parcels.
 */
package com.dorbetra.album.entity;

import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.MediaStore;

/**
 * One image of the MediaStore.
 */
public class AlbumMedia implements Parcelable {
    private final long mId;
    private final String mMimeType;
    private final long mSize;
    private final Uri mUri;

    private AlbumMedia(long id, String mimeType, long size) {
        mId = id;
        mMimeType = mimeType;
        mSize = size;
        // Builds the item URI by appending the id to the external images URI; id 42 gives that URI
        // with "/42" on the end.
        mUri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);
    }

    /**
     * Reads in writeToParcel's order: id, MIME type, size, URI. The URI is read back rather than
     * rebuilt from the id.
     */
    private AlbumMedia(Parcel source) {
        mId = source.readLong();
        mMimeType = source.readString();
        mSize = source.readLong();
        mUri = source.readParcelable(Uri.class.getClassLoader());
    }

    /**
     * Reads the row the cursor stands on (columns _id, mime_type, _size).
     */
    public static AlbumMedia valueOf(Cursor cursor) {
        // getColumnIndexOrThrow throws IllegalArgumentException when the cursor's projection lacks
        // one of the three columns.
        return new AlbumMedia(
                cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID)),
                cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.MIME_TYPE)),
                cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.SIZE)));
    }

    public Uri getUri() {
        return mUri;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof AlbumMedia && ((AlbumMedia) obj).mId == mId;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(mId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(mId);
        dest.writeString(mMimeType);
        dest.writeLong(mSize);
        dest.writeParcelable(mUri, 0);
    }

    public static final Creator<AlbumMedia> CREATOR = new Creator<AlbumMedia>() {
        @Override
        public AlbumMedia createFromParcel(Parcel source) {
            return new AlbumMedia(source);
        }

        @Override
        public AlbumMedia[] newArray(int size) {
            return new AlbumMedia[size];
        }
    };
}
