/*
 * Plain holder for share content: title, description, screenshot and link, an icon given as a URL,
 * bitmap, name or path, and an attached SharedModel.
 */
package com.obvadex.ecloud.entity;

import android.graphics.Bitmap;

import com.telrotec.ikui.entity.SharedModel;

public class ShareEntity {

    public String title;
    public String description;
    public String iconUrl;
    public String screenshot;
    public Bitmap iconBitmap;
    public String iconName;
    public String iconPath;
    public String shareLink;

    public SharedModel sharedModel;
}
