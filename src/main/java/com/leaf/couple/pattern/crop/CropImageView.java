/*
 * Shows a bitmap through one image matrix that fits it inside the view and centres it. A copy of
 * that matrix is kept in every crop frame so frames draw over the right pixels. Fitting waits
 * until the view has a width, and layout changes refit. Touches pick the first frame under the
 * finger, focus only that frame, and feed drag deltas to its moveBy.
 */
package com.leaf.couple.pattern.crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the bitmap fitted into the view and draws the crop frames over it. A touch focuses the
 * frame under it and a drag moves that frame.
 */
public class CropImageView extends ImageView {
    /**
     * Public so the crop screen can find the focused frame; frames should be added through
     * addFrame so they get the current matrix.
     */
    public final List<CropFrame> frames = new ArrayList<>();
    private final Matrix matrix = new Matrix();
    private Bitmap bitmap;
    private CropFrame dragged;
    private float lastX, lastY;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
    }

    public void addFrame(CropFrame frame) {
        frame.matrix.set(matrix);
        frames.add(frame);
        invalidate();
    }

    /** reset: drop the frames of the old image and fit the new one into the view. */
    public void setImage(Bitmap bitmap, boolean reset) {
        this.bitmap = bitmap;
        setImageBitmap(bitmap);
        if (reset) {
            frames.clear();
            fit();
        }
    }

    public void setImage(RotatedBitmap bitmap, boolean reset) {
        setImage(bitmap.getBitmap(), reset);
    }

    private float fitScale() {
        // Takes the smaller ratio so the whole image fits: a 2000x1000 bitmap in a 1080x1600 view
        // gets min(0.54, 1.6) = 0.54, drawing it 1080x540.
        return Math.min((float) getWidth() / bitmap.getWidth(), (float) getHeight() / bitmap.getHeight());
    }

    private void fit() {
        // Before layout the width is 0; onLayout runs this again once the size is known.
        if (bitmap == null || getWidth() == 0)
            return;
        matrix.setScale(fitScale(), fitScale());
        center(true, true);
    }

    /** Centres the image along the given axes. */
    public void center(boolean horizontal, boolean vertical) {
        if (bitmap == null || getWidth() == 0)
            return;
        RectF rect = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        matrix.mapRect(rect);
        // Continuing the example, the 540-pixel-high image in a 1600-pixel view moves down (1600 -
        // 540) / 2 = 530.
        matrix.postTranslate(horizontal ? (getWidth() - rect.width()) / 2 - rect.left : 0,
                vertical ? (getHeight() - rect.height()) / 2 - rect.top : 0);
        setImageMatrix(matrix);
        // Frames copy the new matrix so they move with the image.
        for (CropFrame frame : frames)
            frame.matrix.set(matrix);
        invalidate();
    }

    /** The zoom over the fit-to-view size; 1 when the image just fits. */
    public float getScale() {
        if (bitmap == null || getWidth() == 0)
            return 1F;
        float[] values = new float[9];
        matrix.getValues(values);
        return values[Matrix.MSCALE_X] / fitScale();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (changed)
            fit();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (CropFrame frame : frames)
            frame.draw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
        case MotionEvent.ACTION_DOWN:
            // A touch outside every frame leaves focus as it was and drags nothing.
            dragged = null;
            for (CropFrame frame : frames)
                if (dragged == null && frame.screenRect().contains(x, y))
                    dragged = frame;
            if (dragged != null)
                for (CropFrame frame : frames)
                    frame.setFocus(frame == dragged);
            break;
        case MotionEvent.ACTION_MOVE:
            if (dragged != null)
                dragged.moveBy(x - lastX, y - lastY);
            break;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            dragged = null;
            break;
        }
        // Updated on every event, touch-down included, so the first move is measured from the
        // touch-down point.
        lastX = x;
        lastY = y;
        // Always true, so the view keeps receiving the rest of the gesture.
        return true;
    }
}
