/*
 * Shows a bitmap through an ImageView placed by one Matrix, and crops the square frame out of it.
 * setBitmap or a layout pass calls fitToFrame, which sets the smallest scale that covers the frame
 * and centres the image. Pinch gestures scale the matrix between that minimum and four times it,
 * and drags translate it; each change is followed by keepFrameCovered to pull the image back over
 * the frame. dispatchDraw shades everything outside the frame and outlines it, and clip() renders
 * the ImageView to a view-sized bitmap and cuts the frame rectangle out.
 */
package com.dradazo.cmpp.view.clip;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * Crop view for the avatar: a square frame, as wide as the view less a side margin and centred
 * vertically, over an image that can be dragged and pinch-zoomed but always covers the frame.
 * clip() returns the part of the image inside the frame.
 */
public class ClipImageLayout extends FrameLayout {

    /**
     * Upper zoom limit as a multiple of mMinScale, the fitted scale.
     */
    private static final float MAX_SCALE_TIMES = 4f;

    private final ImageView mImageView;
    /**
     * Sole source of the image's placement; each change is pushed to mImageView with
     * setImageMatrix.
     */
    private final Matrix mMatrix = new Matrix();
    private final ScaleGestureDetector mScaleDetector;
    private final Paint mShadePaint = new Paint();
    private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Margin on each side of the frame, 20dp in pixels; the frame side is the width less twice
     * this.
     */
    private final int mHorizontalPadding;

    private Bitmap mBitmap;
    private float mMinScale;
    /**
     * False until fitToFrame has run for the current bitmap at a non-zero width; onLayout uses it
     * to fit a bitmap set before the view was laid out.
     */
    private boolean mFitted;
    /**
     * Centre of the fingers at the last touch event and how many fingers there were, used to turn
     * moves into drag offsets.
     */
    private float mLastX, mLastY;
    private int mLastPointerCount;

    public ClipImageLayout(Context context) {
        this(context, null);
    }

    public ClipImageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mHorizontalPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20,
                getResources().getDisplayMetrics());
        mImageView = new ImageView(context);
        // MATRIX scale type makes the ImageView draw with the matrix given to setImageMatrix.
        mImageView.setScaleType(ImageView.ScaleType.MATRIX);
        addView(mImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        mShadePaint.setColor(Color.parseColor("#AA000000"));
        mBorderPaint.setColor(Color.WHITE);
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1,
                getResources().getDisplayMetrics()));

        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float scale = getScale();
                float factor = detector.getScaleFactor();
                // Clamps the step so the scale lands in [mMinScale, 4 × mMinScale]; e.g. at scale
                // 1 with mMinScale 0.5, a factor of 3 would reach 3 > 2, so it becomes 2 / 1 = 2.
                if (scale * factor < mMinScale) {
                    factor = mMinScale / scale;
                } else if (scale * factor > mMinScale * MAX_SCALE_TIMES) {
                    factor = mMinScale * MAX_SCALE_TIMES / scale;
                }
                // Scaling about the fingers' focus point can uncover part of the frame, hence
                // keepFrameCovered right after.
                mMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                keepFrameCovered();
                return true;
            }
        });
    }

    public void setBitmap(Bitmap bitmap) {
        mBitmap = bitmap;
        mImageView.setImageBitmap(bitmap);
        mFitted = false;
        // A zero width means no layout yet; the coming layout pass fits the image through
        // onLayout, since mFitted is now false.
        if (getWidth() > 0) {
            fitToFrame();
        } else {
            requestLayout();
        }
    }

    /**
     * The image inside the frame, at screen size.
     */
    public Bitmap clip() {
        RectF frame = getFrame();
        // Draws only the ImageView, so the shade and border from dispatchDraw stay out of the
        // crop; the result is in view pixels, not the bitmap's own resolution.
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        mImageView.draw(new Canvas(bitmap));
        // Frame coordinates are truncated to ints for the crop rectangle.
        return Bitmap.createBitmap(bitmap, (int) frame.left, (int) frame.top,
                (int) frame.width(), (int) frame.height());
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // A size change moves the frame, so the image is refitted and any zoom or drag is lost.
        if (!mFitted || changed) {
            fitToFrame();
        }
    }

    private RectF getFrame() {
        // Example: a 1080×1920 view with 40px padding gives a 1000px side and top (1920 − 1000) /
        // 2 = 460.
        float side = getWidth() - 2 * mHorizontalPadding;
        float top = (getHeight() - side) / 2;
        return new RectF(mHorizontalPadding, top, mHorizontalPadding + side, top + side);
    }

    /**
     * Scales the image so its shorter side just fills the frame, and centres it on the frame.
     */
    private void fitToFrame() {
        if (mBitmap == null || getWidth() == 0) {
            return;
        }
        RectF frame = getFrame();
        // The larger ratio makes the shorter side match the frame; e.g. a 2000×1000 bitmap in a
        // 1000px frame gives max(0.5, 1) = 1, so the image shows 2000 by 1000.
        mMinScale = Math.max(frame.width() / mBitmap.getWidth(), frame.height() / mBitmap.getHeight());
        mMatrix.setScale(mMinScale, mMinScale);
        // Moves the scaled image's centre onto the frame centre; with the example above and a
        // frame spanning 40..1040, x = 540 − 1000 = −460.
        mMatrix.postTranslate(frame.centerX() - mBitmap.getWidth() * mMinScale / 2,
                frame.centerY() - mBitmap.getHeight() * mMinScale / 2);
        mImageView.setImageMatrix(mMatrix);
        mFitted = true;
    }

    private float getScale() {
        float[] values = new float[9];
        mMatrix.getValues(values);
        // Every scale step uses equal x and y factors, so the x entry stands for both.
        return values[Matrix.MSCALE_X];
    }

    /**
     * Moves the image back so that no edge of it lies inside the frame.
     */
    private void keepFrameCovered() {
        RectF frame = getFrame();
        RectF image = new RectF(0, 0, mBitmap.getWidth(), mBitmap.getHeight());
        mMatrix.mapRect(image);
        float dx = 0, dy = 0;
        // With the scale held at or above mMinScale the image is at least as big as the frame, so
        // per axis only one edge can be inside it and one correction suffices.
        if (image.left > frame.left) {
            dx = frame.left - image.left;
        } else if (image.right < frame.right) {
            dx = frame.right - image.right;
        }
        if (image.top > frame.top) {
            dy = frame.top - image.top;
        } else if (image.bottom < frame.bottom) {
            dy = frame.bottom - image.bottom;
        }
        mMatrix.postTranslate(dx, dy);
        mImageView.setImageMatrix(mMatrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mBitmap == null) {
            return false;
        }
        // The detector sees every event, so pinches are tracked alongside the drag handling below.
        mScaleDetector.onTouchEvent(event);

        // Drags follow the centre of all fingers; a change in finger count restarts the drag.
        float x = 0, y = 0;
        int pointerCount = event.getPointerCount();
        for (int i = 0; i < pointerCount; i++) {
            x += event.getX(i);
            y += event.getY(i);
        }
        x /= pointerCount;
        y /= pointerCount;
        // Resetting the reference point when a finger is added or lifted stops the centre's jump
        // from turning into a drag step.
        if (pointerCount != mLastPointerCount) {
            mLastX = x;
            mLastY = y;
            mLastPointerCount = pointerCount;
        }

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                mMatrix.postTranslate(x - mLastX, y - mLastY);
                keepFrameCovered();
                mLastX = x;
                mLastY = y;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Zero makes the next gesture's first event set a new reference point.
                mLastPointerCount = 0;
                break;
        }
        // Consumes every event while a bitmap is set, so the rest of the gesture keeps coming to
        // this view.
        return true;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        RectF frame = getFrame();
        // Four rectangles shade above, below, left and right of the frame, leaving it clear;
        // drawing after the children puts them over the image.
        canvas.drawRect(0, 0, getWidth(), frame.top, mShadePaint);
        canvas.drawRect(0, frame.bottom, getWidth(), getHeight(), mShadePaint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, mShadePaint);
        canvas.drawRect(frame.right, frame.top, getWidth(), frame.bottom, mShadePaint);
        canvas.drawRect(frame, mBorderPaint);
    }
}
