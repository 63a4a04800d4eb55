package com.obvadex.ecloud.gallery.model;

import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.MediaStore;

import java.util.Objects;

/**
 * One picture: its content uri and its file path. A picture from the server has only realPath.
 */
public class Item implements Parcelable {

    public Uri uri;
    public String realPath;

    public Item() {
    }

    private Item(Parcel source) {
        uri = source.readParcelable(Uri.class.getClassLoader());
        realPath = source.readString();
    }

    /**
     * Reads the row the cursor is on; the cursor comes from AlbumMediaCollection.
     */
    public static Item valueOf(Cursor cursor) {
        Item item = new Item();
        long id = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID));
        item.uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);
        item.realPath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
        return item;
    }

    public Uri getContentUri() {
        return uri;
    }

    public String getPicturePath() {
        return realPath;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof Item)) {
            return false;
        }
        Item other = (Item) obj;
        return Objects.equals(uri, other.uri) && Objects.equals(realPath, other.realPath);
    }

    @Override
    public int hashCode() {
        return Objects.hash(uri, realPath);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(uri, flags);
        dest.writeString(realPath);
    }

    public static final Creator<Item> CREATOR = new Creator<Item>() {
        @Override
        public Item createFromParcel(Parcel source) {
            return new Item(source);
        }

        @Override
        public Item[] newArray(int size) {
            return new Item[size];
        }
    };
}
