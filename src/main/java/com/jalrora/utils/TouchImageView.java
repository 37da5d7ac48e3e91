/*
 * Keeps one Matrix that maps the drawable onto the view. fit resets it to a centred whole-image
 * fit whenever the image or the view size changes. The pinch listener scales it about the fingers,
 * and onTouchEvent moves it by each one-finger step. scale tracks the total zoom, so the pinch
 * clamp and the pan rule can both read it.
 */
package com.jalrora.utils;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

/**
 * Image fitted to the view, zoomed up to 4x with a pinch and moved with one finger while zoomed.
 */
public class TouchImageView extends AppCompatImageView {

    private final Matrix matrix = new Matrix();
    private final ScaleGestureDetector detector;
    private float scale = 1f, lastX, lastY;

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        detector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector d) {
                // f is the step that keeps the total zoom between 1 and 4. At scale 3.5, a pinch
                // factor of 1.5 would reach 5.25, so f becomes 4 / 3.5 ≈ 1.14 and scale ends at 4.
                float f = Math.max(1f, Math.min(4f, scale * d.getScaleFactor())) / scale;
                scale *= f;
                matrix.postScale(f, f, d.getFocusX(), d.getFocusY());
                setImageMatrix(matrix);
                return true;
            }
        });
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        fit();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fit();
    }

    private void fit() {
        Drawable d = getDrawable();
        // Width is 0 until laid out, also while the super constructor sets an XML image.
        if (getWidth() == 0 || d == null) return;
        matrix.setRectToRect(new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()),
                new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        // A fresh fit is zoom level 1, which also stops panning until the next pinch zooms in.
        scale = 1f;
        setImageMatrix(matrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        detector.onTouchEvent(event);
        // Pans only at zoom above 1 and with one finger, so the moves of a pinch go to the
        // detector alone.
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE && event.getPointerCount() == 1 && scale > 1f) {
            matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
            setImageMatrix(matrix);
        }
        // Updated on every event, the down event included, so the first move is measured from
        // where the finger touched.
        lastX = event.getX();
        lastY = event.getY();
        // Returning true keeps the move and up events coming after the down.
        return true;
    }
}
