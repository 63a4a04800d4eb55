/*
 * Builder that collects image URLs, a start index, a cache-skip flag and the on-screen bounds of
 * the source views, then launches JBrowseImgActivity with them. Each setter returns this so calls
 * can be chained. start supplies default bounds when none were added and passes a copy of the
 * list. The URL list must be set before start is called.
 */
package com.telrotec.ikui.viewpic;

import android.app.Activity;
import android.graphics.Rect;
import android.widget.ImageView;
import android.widget.TextView;

import com.telrotec.ikui.helper.DisplayHelper;
import com.telrotec.ikui.widget.pictures.JBrowseImgActivity;
import com.telrotec.ikui.widget.pictures.util.JMatrixUtil;

import java.util.ArrayList;
import java.util.List;

public class PicturesWrapper {


    /**
     * Intent extra key for the start index, shared with PicturesActivity.
     */
    public static String POSITION = "position";

    /**
     * Intent extra key for the URL list, shared with PicturesActivity.
     */
    public static String LIST = "list";
    /**
     * 默认图片位置
     */
    private int position = 0;
    private List<String> mList;
 
    private boolean skipCache = false;

    /**
     * Filled in call order by setRectsAdd; it is never cleared, so repeated start calls reuse what
     * is already there.
     */
    List<Rect> rects = new ArrayList<>();


    public PicturesWrapper setPosition(int position) {
        this.position = position;
        return this;
    }

    public PicturesWrapper setList(List<String> list) {
        mList = list;
        return this;
    }

    public PicturesWrapper setSkipCache(boolean skipCache) {
        this.skipCache = skipCache;
        return this;
    }

    /**
     * Appends the bounds of the image's drawable inside the view; the ImageView and TextView
     * overloads can be mixed.
     */
    public PicturesWrapper setRectsAdd(ImageView imageView) {
        rects.add(JMatrixUtil.getDrawableBoundsInView(imageView));
        return this;
    }

    public PicturesWrapper setRectsAdd(TextView textView) {
        rects.add(JMatrixUtil.getTextBoundsInView(textView));
        return this;
    }

    public void start(Activity activity) {
        /**
         * 如果没有指定界面，则全部居中
         */
        if (rects.isEmpty()) {
            // Adds one zero-size rect per URL at the screen centre, for example (540,960,540,960)
            // on a 1080×1920 screen.
            mList.forEach(action -> {
                rects.add(new Rect(DisplayHelper.getScreenWidth(activity) / 2,
                        DisplayHelper.getScreenHeight(activity) / 2,
                        DisplayHelper.getScreenWidth(activity) / 2,
                        DisplayHelper.getScreenHeight(activity) / 2));
            });
        }

        // The URL list is copied into a new ArrayList, which also turns any List implementation
        // into the type the callee takes.
        JBrowseImgActivity.start(
                activity,
                new ArrayList<>(mList),
                position,
                rects,
                skipCache);
    }
}
