/*
 * Describes one content block, either an image, a text paragraph or a title, told apart by the
 * type field. It also carries the image's size, path, thumbnail and caption. It is Parcelable so
 * blocks can be handed between screens, and writeToParcel and the Parcel constructor must keep the
 * same field order. width(), height() and getPicturePath() return the same fields as getWidth,
 * getHeight and getImagePath.
 */
package com.obvadex.ecloud.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.obvadex.ecloud.gallery.model.Item;

public class ReleasedForumBean implements Parcelable {

    /**
     * Distinct values for the type field; neither the constructor nor setType checks that type is
     * one of them.
     */
    public static final int TYPE_IMAGE = 0x1001;
    public static final int TYPE_TEXT = 0x1002;
    public static final int TYPE_TITLE = 0x1003;
    private int type;
    private int width;
    private int height;
    private String text;
    private String title;
    private String imagePath;
    private String imageDescribe;
    private String convertText;
    private String thumbnails_img;
    /**
     * item and convertText are not written to the parcel, so an instance rebuilt through CREATOR
     * has both as null.
     */
    private Item item;

    public void setItem(Item item) {
        this.item = item;
    }

    public Item getItem() {
        return item;
    }

    public void setThumbnails_img(String thumbnails_img) {
        this.thumbnails_img = thumbnails_img;
    }

    public String getThumbnails_img() {
        return thumbnails_img;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    /**
     * Sets only the type; every other field stays null or zero until its setter runs.
     */
    public ReleasedForumBean(int type) {
        this.type = type;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setConvertText(String convertText) {
        this.convertText = convertText;
    }

    public String getConvertText() {
        return convertText;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setImageDescribe(String imageDescribe) {
        this.imageDescribe = imageDescribe;
    }

    public String getImageDescribe() {
        return imageDescribe;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    /**
     * The no-argument form leaves type at 0, which matches none of the TYPE_ constants.
     */
    public ReleasedForumBean() {
    }

    public int width() {
        return width;
    }

    public int height() {
        return height;
    }

    public String getPicturePath() {
        return imagePath;
    }



    public static final Parcelable.Creator<ReleasedForumBean> CREATOR = new Parcelable.Creator<ReleasedForumBean>() {
        public ReleasedForumBean createFromParcel(Parcel source) {
            return new ReleasedForumBean(source);
        }

        public ReleasedForumBean[] newArray(int size) {
            return new ReleasedForumBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel,int i) {
        // The order here is type, width, height, text, title, imagePath, thumbnails_img,
        // imageDescribe, and the Parcel constructor reads in the same order. Reordering either
        // side shifts every later value into the wrong field.
        parcel.writeInt(this.type);
        parcel.writeInt(this.width);
        parcel.writeInt(this.height);
        parcel.writeString(text);
        parcel.writeString(title);
        parcel.writeString(imagePath);
        parcel.writeString(thumbnails_img);
        parcel.writeString(imageDescribe);
    }

    protected ReleasedForumBean(Parcel in) {
        this.type = in.readInt();
        this.width = in.readInt();
        this.height = in.readInt();
        this.text = in.readString();
        this.title = in.readString();
        this.imagePath = in.readString();
        this.thumbnails_img = in.readString();
        this.imageDescribe = in.readString();
    }
}
