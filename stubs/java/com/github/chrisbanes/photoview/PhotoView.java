// Stand-in for PhotoView (com.github.chrisbanes:PhotoView, JitPack only): an ImageView that shows the
// picture fitted, zooms it by pinching (a ScaleGestureDetector scaling the image matrix) and fits it
// again on a double tap, with the constructors layouts inflate.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

public class PhotoView extends AppCompatImageView {

    private final Matrix mZoom = new Matrix();
    private final ScaleType mFit;
    private final ScaleGestureDetector mScaleDetector;
    private final GestureDetector mTapDetector;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mFit = getScaleType();
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                if (getScaleType() != ScaleType.MATRIX) {
                    mZoom.set(getImageMatrix());
                    setScaleType(ScaleType.MATRIX);
                }
                // Unlike PhotoView, which keeps the scale between its minimum and maximum,
                // pinching here has no bounds.
                mZoom.postScale(detector.getScaleFactor(), detector.getScaleFactor(),
                        detector.getFocusX(), detector.getFocusY());
                setImageMatrix(mZoom);
                return true;
            }
        });
        mTapDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Unlike PhotoView, which steps through its zoom levels, a double tap here always
                // returns to the fitted view.
                setScaleType(mFit);
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Unlike PhotoView, a one-finger drag does not pan here.
        mScaleDetector.onTouchEvent(event);
        mTapDetector.onTouchEvent(event);
        return true;
    }
}
