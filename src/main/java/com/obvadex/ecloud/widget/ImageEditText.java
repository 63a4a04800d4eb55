/*
 * An EditText that embeds local images inline. Each image's file path is written into the text and
 * covered by an ImageSpan that draws the decoded bitmap, and the inserted paths are remembered.
 * getImagePaths later reports which of those paths still appear in the text.
 */
package com.obvadex.ecloud.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.telrotec.ikui.widget.refresh.util.DensityUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ImageEditText extends AppCompatEditText {

    private List<String> imagePaths = new ArrayList<>();

    public ImageEditText(Context context) {
        super(context);
    }

    public ImageEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImageEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void insertLocalImage(String imagePath) {
        // A null or empty path, or a file that does not decode to a bitmap, leaves the text
        // unchanged.
        if (null == imagePath || imagePath.isEmpty()) return;
        Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
        if (null == bitmap) return;
        Editable editable = getText();
        // Selection offsets are -1 when there is no selection, so they are clamped to 0. A
        // selected range from start to end is replaced by the image.
        int start = Math.max(0, getSelectionStart());
        int end = Math.max(0, getSelectionEnd());

        //处理插入之前的文案
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(editable.subSequence(0, start)).append("\n");

        int start2 = builder.length();

        //插入本地图片路径，渲染成图片形式
        Drawable drawable = new BitmapDrawable(getResources(), bitmap);
        // The image takes the full current view width and is 200 dp tall; before layout the width
        // is 0.
        drawable.setBounds(0, 0, getWidth(), DensityUtil.dp2px(200));
        ImageSpan imageSpan = new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM);
        imagePaths.add(imagePath);
        builder.append(imagePath);
        builder.setSpan(imageSpan, start2, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append("\n");

        // Example: text "ab" with the cursor after "a" and path "/p.png" becomes "a\n/p.png\nb\n",
        // with the span covering "/p.png".
        builder.append(editable.subSequence(end, editable.length())).append("\n");

        setText(builder);
        // The whole text is replaced, so the cursor is moved to the end.
        setSelection(builder.length());
    }

    public List<String> getImagePaths() {
        String content = getText().toString();
        Iterator<String> iterator = imagePaths.iterator();
        while (iterator.hasNext()) {
            // Removes paths whose text was deleted, then returns the same internal list rather
            // than a copy. A path inserted twice stays listed twice while any occurrence remains.
            if (!content.contains(iterator.next())) iterator.remove();
        }
        return imagePaths;
    }
}
