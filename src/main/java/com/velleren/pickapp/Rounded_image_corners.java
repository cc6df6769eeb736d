/*
 * Image view that clips each draw to a rounded rectangle of fixed radius 50 before the normal
 * image drawing runs.
 */
package com.velleren.pickapp;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class Rounded_image_corners extends AppCompatImageView {
    private Path path;
    private RectF rect;

    private float radius = 50;

    public Rounded_image_corners(Context ctx, AttributeSet attr) {
        super(ctx, attr);

        init();
    }
    public Rounded_image_corners(Context ctx) {
        super(ctx);

        init();
    }

    public Rounded_image_corners(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        path = new Path();
    }


    @Override
    protected void onDraw(Canvas canvas) {
        // Starts at x 10, y 20, so a 200 by 100 view shows its image only in a 190 by 80 area.
        rect = new RectF(10, 20, getWidth(), getHeight());
        // The path is reused, so clearing it stops earlier rectangles from piling up.
        path.reset();
        path.addRoundRect(rect, radius, radius, Path.Direction.CW);
        canvas.clipPath(path);
        super.onDraw(canvas);
    }

}
