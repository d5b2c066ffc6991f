/*
 * Holds a frame's rectangle in bitmap pixels together with a copy of the view's image matrix.
 * Drawing maps the rectangle to view pixels, and moving maps the touch delta back through the
 * inverse. The owning view keeps the matrix copy current and calls draw, moveBy and setFocus,
 * while getCropRect gives the pixels to cut.
 */
package com.leaf.couple.pattern.crop;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.view.View;

/**
 * One crop rectangle, kept in bitmap coordinates and drawn through the view's image matrix.
 * It moves as a whole inside the image; its size is fixed by setup.
 */
public class CropFrame {
    private final View view;
    final Matrix matrix = new Matrix();
    private final Rect imageRect = new Rect();
    private final RectF cropRect = new RectF();
    private boolean circle;
    private boolean focused;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CropFrame(View view) {
        this.view = view;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3F);
    }

    public void setup(Matrix matrix, Rect imageRect, RectF cropRect, boolean circle, boolean keepAspect) {
        // All three are copied, so the caller may reuse its objects afterwards.
        this.matrix.set(matrix);
        this.imageRect.set(imageRect);
        this.cropRect.set(cropRect);
        this.circle = circle;
    }

    public void setFocus(boolean focus) {
        focused = focus;
        view.invalidate();
    }

    public boolean hasFocus() {
        return focused;
    }

    /** The frame in bitmap pixels, kept inside the bitmap. */
    public Rect getCropRect() {
        Rect rect = new Rect();
        // Rounds each edge to the nearest pixel, then clips to the image bounds.
        cropRect.round(rect);
        rect.intersect(imageRect);
        return rect;
    }

    RectF screenRect() {
        RectF rect = new RectF();
        matrix.mapRect(rect, cropRect);
        return rect;
    }

    /** Moves by a distance in view pixels, stopping at the image's edges. */
    void moveBy(float dx, float dy) {
        Matrix inverse = new Matrix();
        matrix.invert(inverse);
        float[] delta = { dx, dy };
        // mapVectors ignores translation, so only the scale converts the drag: at scale 0.5 a 10
        // px drag moves 20 bitmap pixels.
        inverse.mapVectors(delta);
        cropRect.offset(delta[0], delta[1]);
        // Pushes the frame right or down if it crossed the left or top edge; the next line does
        // the same for the right and bottom edges.
        cropRect.offset(Math.max(0, imageRect.left - cropRect.left), Math.max(0, imageRect.top - cropRect.top));
        cropRect.offset(Math.min(0, imageRect.right - cropRect.right), Math.min(0, imageRect.bottom - cropRect.bottom));
        view.invalidate();
    }

    void draw(Canvas canvas) {
        Path path = new Path();
        if (circle)
            path.addOval(screenRect(), Path.Direction.CW);
        else
            path.addRect(screenRect(), Path.Direction.CW);
        if (focused) {
            canvas.save();
            // When focused, everything outside the frame is dimmed; save and restore keep the clip
            // from cutting off the outline drawn next.
            canvas.clipPath(path, Region.Op.DIFFERENCE);
            canvas.drawColor(0x88000000);
            canvas.restore();
        }
        paint.setColor(focused ? Color.WHITE : Color.GRAY);
        canvas.drawPath(path, paint);
    }
}
