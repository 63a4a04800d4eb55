/*
 * Loads two pictures from the CloudStandIn server through one ImageLoad whose listener records
 * each decoded bitmap. The two links share the file name logo.png, and the test asserts that their
 * top-left pixels differ.
 */
package com.obvadex.ecloud.image;

import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;

import android.graphics.Bitmap;

import com.obvadex.ecloud.StandInRule;
import com.obvadex.standin.CloudStandIn;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Two pictures at different links that end in the same file name each show their own image. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageLoadTest {
    @Rule
    public final StandInRule server = new StandInRule();

    /**
     * A one-element array lets the anonymous listener write the bitmap that the test thread reads;
     * load clears it before each request so the first picture isn't taken for the second.
     */
    private final Bitmap[] loaded = new Bitmap[1];
    private final LoadImageListener listener = new LoadImageListener() {
        @Override
        public void onProgress(int progress) {
        }

        @Override
        public void onSuccess(Bitmap bitmap) {
            loaded[0] = bitmap;
        }

        @Override
        public void onError() {
        }
    };

    @Test
    public void linksEndingInTheSameFileNameLoadTheirOwnPictures() {
        ImageLoad imageLoad = new ImageLoad(listener);
        Bitmap shop = load(imageLoad, CloudStandIn.baseUrl() + "img/shop/logo.png");
        Bitmap forum = load(imageLoad, CloudStandIn.baseUrl() + "img/forum/logo.png");
        assertNotEquals("the second link showed the first link's picture", shop.getPixel(0, 0), forum.getPixel(0, 0));
    }

    private Bitmap load(ImageLoad imageLoad, String url) {
        loaded[0] = null;
        imageLoad.loadImage(url);
        // await runs the main looper while the download finishes, returning the bitmap once
        // onSuccess stores it, or null after 10 seconds.
        Bitmap bitmap = StandInRule.await(() -> loaded[0], 10);
        assertNotNull("no picture came for " + url, bitmap);
        return bitmap;
    }
}
