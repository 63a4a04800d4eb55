package com.obvadex.ecloud.gallery;

import android.database.Cursor;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * One folder of pictures, read from a row of the cursor AlbumCollection loads. The first row is
 * the album of all pictures.
 */
public class Album implements Parcelable {

    public static final String ALBUM_ID_ALL = String.valueOf(-1);

    private final String mId;
    private final Uri mCoverUri;
    private final String mDisplayName;
    private long mCount;

    private Album(String id, Uri coverUri, String displayName, long count) {
        mId = id;
        mCoverUri = coverUri;
        mDisplayName = displayName;
        mCount = count;
    }

    private Album(Parcel source) {
        mId = source.readString();
        mCoverUri = source.readParcelable(Uri.class.getClassLoader());
        mDisplayName = source.readString();
        mCount = source.readLong();
    }

    public static Album valueOf(Cursor cursor) {
        String cover = cursor.getString(cursor.getColumnIndexOrThrow(AlbumCollection.COLUMN_URI));
        return new Album(
                cursor.getString(cursor.getColumnIndexOrThrow(AlbumCollection.COLUMN_BUCKET_ID)),
                cover == null ? null : Uri.parse(cover),
                cursor.getString(cursor.getColumnIndexOrThrow(AlbumCollection.COLUMN_BUCKET_DISPLAY_NAME)),
                cursor.getLong(cursor.getColumnIndexOrThrow(AlbumCollection.COLUMN_COUNT)));
    }

    String getId() {
        return mId;
    }

    public Uri getCoverUri() {
        return mCoverUri;
    }

    public String getDisplayName() {
        return mDisplayName;
    }

    public long getCount() {
        return mCount;
    }

    /**
     * Counts the camera cell in.
     */
    public void addCaptureCount() {
        mCount++;
    }

    public boolean isAll() {
        return ALBUM_ID_ALL.equals(mId);
    }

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
        dest.writeParcelable(mCoverUri, flags);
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
