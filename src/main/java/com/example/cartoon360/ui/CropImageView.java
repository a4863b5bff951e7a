package com.example.cartoon360.ui;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * ImageView that scales its image to cover the view, keeping the corner given by the crop type.
 */
public class CropImageView extends ImageView {

    public enum CropType {
        TOP_LEFT_CROP
    }

    private CropType cropType;

    public CropImageView(Context context) {
        super(context);
    }

    public void setCropType(CropType cropType) {
        this.cropType = cropType;
        setScaleType(ScaleType.MATRIX);
        applyCrop();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        applyCrop();
    }

    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
        boolean changed = super.setFrame(l, t, r, b);
        applyCrop();
        return changed;
    }

    private void applyCrop() {
        Drawable drawable = getDrawable();
        if (cropType == null || drawable == null) {
            return;
        }
        int drawableWidth = drawable.getIntrinsicWidth();
        int drawableHeight = drawable.getIntrinsicHeight();
        int viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int viewHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        // Drawables without a size (solid colours) already fill the view.
        if (drawableWidth <= 0 || drawableHeight <= 0 || viewWidth <= 0 || viewHeight <= 0) {
            return;
        }
        // The larger scale covers the whole view; the image is anchored at the top left, so the
        // right or bottom part is cut off.
        float scale = Math.max((float) viewWidth / drawableWidth, (float) viewHeight / drawableHeight);
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        setImageMatrix(matrix);
    }
}
