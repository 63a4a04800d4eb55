package com.obvadex.ecloud.weight;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * The floor plan of a Wi-Fi survey: the picture fitted to the view's width, with the test points
 * (MyMapPointWithTitleView) placed on it. A long press on the plan reports its position.
 */
public class MyMapView extends FrameLayout {

    private final ImageView mapView;
    private final ArrayList<MyMapPointWithTitleView> mapPoints = new ArrayList<>();
    private final GestureDetector gestureDetector;
    private Bitmap mBitmap;
    private float firstScale = 1f;
    private MyMapViewOnLongClickListener longClickListener;

    public MyMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mapView = new ImageView(context);
        mapView.setScaleType(ImageView.ScaleType.FIT_START);
        mapView.setAdjustViewBounds(true);
        addView(mapView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                if (longClickListener != null) longClickListener.myMapViewOnLongClick(e.getX(), e.getY());
            }
        });
    }

    /**
     * Shows the plan picture; its scale is the view's width over the picture's width.
     */
    public void setMapState(Bitmap bitmap, int width, int height) {
        mBitmap = bitmap;
        mapView.setImageBitmap(bitmap);
        post(() -> firstScale = width == 0 ? 1f : getWidth() / (float) width);
    }

    public Bitmap getmBitmap() {
        return mBitmap;
    }

    public float getFirstScale() {
        return firstScale;
    }

    public ArrayList<MyMapPointWithTitleView> getMapPoints() {
        return mapPoints;
    }

    public void setMapOnLongClickListener(MyMapViewOnLongClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }

    /**
     * Places the point at its first coordinates; position -1 appends it to the list, other
     * positions insert it there.
     */
    public void addMapPoint(MyMapPointWithTitleView point, int position) {
        if (position < 0 || position > mapPoints.size()) {
            mapPoints.add(point);
        } else {
            mapPoints.add(position, point);
        }
        addView(point, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        point.setFirstXShow((float) point.getFirstX());
        point.setFirstYShow((float) point.getFirstY());
    }

    /**
     * Removes the point of this test point number.
     */
    public void deleteMapPoint(int pointNumber) {
        for (int i = 0; i < mapPoints.size(); i++) {
            MyMapPointWithTitleView point = mapPoints.get(i);
            if (point.getBean() != null && point.getBean().getPointNumber() == pointNumber) {
                removeView(point);
                mapPoints.remove(i);
                return;
            }
        }
    }

    /**
     * Turns the plan picture a quarter turn clockwise.
     */
    public void setRotate() {
        if (mBitmap == null) return;
        Matrix matrix = new Matrix();
        matrix.postRotate(90);
        mBitmap = Bitmap.createBitmap(mBitmap, 0, 0, mBitmap.getWidth(), mBitmap.getHeight(), matrix, true);
        setMapState(mBitmap, mBitmap.getWidth(), mBitmap.getHeight());
    }

    /**
     * Back to the unscrolled view, as the report picture is taken from it.
     */
    public void reset() {
        scrollTo(0, 0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }

    public interface MyMapViewOnLongClickListener {
        void myMapViewOnLongClick(float x, float y);
    }
}
