/* Stand-in for chrisbanes PhotoView (no registry serves it): an ImageView that zooms. Pinch scales
   the image about the fingers, a double tap zooms in (or back out), a drag moves the zoomed image,
   all through the ImageView's matrix; a single tap is a click. Unzoomed it shows the image with the
   scale type it was given. */
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

public class PhotoView extends ImageView {
    private static final float MAX_SCALE = 3f;
    private static final float DOUBLE_TAP_SCALE = 2f;

    private ScaleType mScaleType;
    private boolean mZoomed;
    private float mScale = 1f;
    private final Matrix mZoom = new Matrix();
    private final ScaleGestureDetector mScaleDetector;
    private final GestureDetector mGestureDetector;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = Math.max(1f / mScale, Math.min(detector.getScaleFactor(), MAX_SCALE / mScale));
                mScale *= factor;
                mZoom.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                applyZoom();
                return true;
            }
        });
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return performClick();
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                mZoom.reset();
                if (mScale > 1f) {
                    mScale = 1f;
                } else {
                    mScale = DOUBLE_TAP_SCALE;
                    mZoom.setScale(mScale, mScale, e.getX(), e.getY());
                }
                applyZoom();
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (mScale <= 1f) {
                    return false;
                }
                mZoom.postTranslate(-distanceX, -distanceY);
                applyZoom();
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mScaleDetector.onTouchEvent(event);
        mGestureDetector.onTouchEvent(event);
        if (mZoomed && getParent() != null) {
            // A zoomed image keeps the drag instead of letting a pager swipe away.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return true;
    }

    @Override
    public void setScaleType(ScaleType scaleType) {
        mScaleType = scaleType;
        if (!mZoomed) {
            super.setScaleType(scaleType);
        }
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        if (mZoom != null) {
            mZoom.reset();
            mScale = 1f;
            applyZoom();
        }
    }

    private void applyZoom() {
        if (mScale < 1.01f) {
            mScale = 1f;
            mZoom.reset();
        }
        Drawable drawable = getDrawable();
        mZoomed = mScale > 1f && drawable != null && getWidth() > 0;
        if (!mZoomed) {
            super.setScaleType(mScaleType != null ? mScaleType : ScaleType.FIT_CENTER);
            return;
        }
        // Fit the image in the view, then apply the zoom on top of it.
        Matrix matrix = new Matrix();
        matrix.setRectToRect(new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()),
                new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        matrix.postConcat(mZoom);
        super.setScaleType(ScaleType.MATRIX);
        setImageMatrix(matrix);
    }
}
